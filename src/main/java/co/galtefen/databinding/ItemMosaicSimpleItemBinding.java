/*
 * Binds one list row to a StructuredListItem and two click listeners, filling a root
 * ConstraintLayout, a menu ImageView and a title text view. Each setter stores its value, sets its
 * bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and
 * clears that mask and updates only the views whose bits are set. The item is also observed in
 * slot 0, so its change notifications come back through onFieldChange and mark the title dirty
 * again. Clicks on the root go through mCallback14 to _internalCallbackOnClick, which passes the
 * current item to the click listener.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemMosaicSimpleItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this table to put divider in slot 3 and image in slot 4 of the array the
     * constructor reads; slots 0 to 2 are filled without it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    @NonNull
    public final ImageView menu;
    @NonNull
    public final AbsTextView title;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * divider and image are only looked up here; executeBindings never writes to them.
     */
    public final android.view.View divider;
    public final android.widget.ImageView image;
    // variables
    @Nullable
    private StructuredListItem mItem;
    @Nullable
    private android.view.View.OnClickListener mMenuClickListener;
    @Nullable
    private IClickableClickListener mClickListener;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Pending-change bit mask, laid out as in the flag mapping at the end; every read and write of
     * it happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMosaicSimpleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots, matching the single updateRegistration(0, ...)
        // call in setItem.
        super(bindingComponent, root, 1);
        // Five slots in total: 0 root, 1 menu, 2 title, 3 divider, 4 image.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[3];
        this.image = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menu = (android.widget.ImageView) bindings[1];
        this.menu.setTag(null);
        this.title = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with flag 3 (0x8), which executeBindings reads as a full
                // pass that also attaches the root click callback.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 64, 82 or 13, so a caller can tell this layout has no
     * such variable; a value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
                case 64 :
                    setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
                    break;
                case 82 :
                    setMenuClickListener((android.view.View.OnClickListener) variable);
                    break;
                case 13 :
                    setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
                    break;
                default:
                    variableSet = false;
            }
            return variableSet;
    }

    public void setItem(@Nullable StructuredListItem Item) {
        // Moves the slot 0 observer from the previous item to this one, so later changes on the
        // new item reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public StructuredListItem getItem() {
        return mItem;
    }
    public void setMenuClickListener(@Nullable View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getMenuClickListener() {
        return mMenuClickListener;
    }
    public void setClickListener(@Nullable IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((StructuredListItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the item dirty and returns true; any other field id returns false and
     * causes no rebind.
     */
    private boolean onChangeItem(StructuredListItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during binding sets a new
        // bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        android.view.View.OnClickListener menuClickListener = mMenuClickListener;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        int menuVisibility = 0;
        boolean menuClickListenerNotEquals = false;

        // 0x9 covers an item change and a full pass; a null item leaves title null, so the text
        // view is given null text.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.title
                title = item.getTitle();
            }
        }
        // 0xa covers a menu listener change and a full pass. A null listener gives visibility 8
        // (GONE), hiding the menu; a non-null one gives 0 (VISIBLE).
        if ((dirtyFlags & 0xaL) != 0) {
            menuClickListenerNotEquals = menuClickListener != null;
            if ((dirtyFlags & 0xaL) != 0) {
                if(menuClickListenerNotEquals) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
        if(menuClickListenerNotEquals) {
                    menuVisibility = 0;
                } else {
                    menuVisibility = 8;
                }
        }

        // Attached only on a full pass, because mCallback14 is final and looks up the listener and
        // item at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Listener and visibility are set together, so the menu is shown only when it has a
            // click handler.
            this.menu.setOnClickListener(menuClickListener);
            this.menu.setVisibility(menuVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.title, title);
        }
    }
    // Listener Stub Implementations
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;



        // Both fields are read at click time, so a listener set after binding takes effect at
        // once. With no listener the click is dropped, and a null item is passed on unchanged.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClick(item);
        }
    }
    @NonNull
    public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. attachToRoot decides whether the inflated row is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMosaicSimpleItemBinding)DataBindingUtil.<ItemMosaicSimpleItemBinding>inflate(inflater, R.layout.item_mosaic_simple_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMosaicSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row gets no layout params from a parent before bind
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_mosaic_simple_item, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMosaicSimpleItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMosaicSimpleItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, which rejects views from any other layout;
        // otherwise a RuntimeException naming the tag is thrown.
        if (!"layout/item_mosaic_simple_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMosaicSimpleItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): menuClickListener
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): menuClickListener != null is false (GONE)
        flag 5 (0x20L): menuClickListener != null is true (VISIBLE)
    flag mapping end*/
}
