/*
 * Binds one list row (a container, a checkable icon and a text view) to a ListItem, two mode flags
 * and three click listeners through the Android data binding library. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose inputs changed. The item is also
 * observed, so its own change notices arrive through onFieldChange and mark bits in the same way.
 * Clicks on the container and on the icon both return to _internalCallbackOnClick, which chooses a
 * listener from the source id and the current mode.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemListItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.image to slot 3, so mapBindings finds that view by its id rather than by a binding
     * tag and places it at bindings[3].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    public final ImageView image;
    /**
     * Slots 0 to 2 are found through binding tags; they stay private because only executeBindings
     * writes to them.
     */
    private final LinearLayout mboundView0;
    private final CheckableImageView mboundView1;
    private final AbsTextView mboundView2;
    // variables
    private IClickableClickListener mClickListener;
    private ListItem mItem;
    /**
     * Together with mPickMode, this decides the icon's drawable and visibility, and which listener
     * a click on the icon reaches.
     */
    private boolean mDeleteMode;
    private boolean mPickMode;
    private IPickableClickListener mPickClickListener;
    private IDeleteViewClickListener mDelClickListener;
    // listeners
    private final View.OnClickListener mItemClickCallback;
    private final View.OnClickListener mDeleteOrPickCallback;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public ItemListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns 4 slots: indexes 0 to 2 come from tags and
        // index 3 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags were only needed for the lookup in mapBindings, so they are cleared once each
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CheckableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // listeners
        mItemClickCallback = new OnClickListener(this, 1);
        mDeleteOrPickCallback = new OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 is part of every mask tested in
                // executeBindings (0xc1, 0x81, 0x84, 0x8c and 0x80), so this one bit reruns all
                // steps and makes the other bits redundant.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left since the last executeBindings counts as pending, including the
            // full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 64 :
                setItem((ListItem) variable);
                break;
            case 13 :
                setClickListener((IClickableClickListener) variable);
                break;
            case 22 :
                setDeleteMode((Boolean) variable);
                break;
            case 94 :
                setPickMode((Boolean) variable);
                break;
            case 93 :
                setPickClickListener((IPickableClickListener) variable);
                break;
            case 21 :
                setDelClickListener((IDeleteViewClickListener) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ListItem Item) {
        // Moves observation at local slot 0 from the previous item to this one; onFieldChange
        // dispatches on that same slot number.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 reruns the picked-state step (mask 0xc1) and the name step (mask 0x81).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public ListItem getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 appears in none of the masks in executeBindings, so a new listener repaints nothing;
     * the click handler reads mClickListener when the click happens. Bits 0x10 and 0x20 of the
     * other two listeners behave the same way.
     */
    public void setClickListener(IClickableClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * Bit 0x4 reruns both the icon drawable step (0x84) and the visibility step (0x8c).
     */
    public void setDeleteMode(boolean deleteMode) {
        this.mDeleteMode = deleteMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public boolean getDeleteMode() {
        return mDeleteMode;
    }
    /**
     * Bit 0x8 reruns only the visibility step (0x8c).
     */
    public void setPickMode(boolean pickMode) {
        this.mPickMode = pickMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public boolean getPickMode() {
        return mPickMode;
    }
    public void setPickClickListener(IPickableClickListener pickClickListener) {
        this.mPickClickListener = pickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public IPickableClickListener getPickClickListener() {
        return mPickClickListener;
    }
    public void setDelClickListener(IDeleteViewClickListener delClickListener) {
        this.mDelClickListener = delClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public IDeleteViewClickListener getDelClickListener() {
        return mDelClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ListItem) object, fieldId);
        }
        return false;
    }
    /**
     * A field id of 0 marks the whole item, the same as setItem. Field id 95 sets 0x40, which only
     * appears in mask 0xc1, so only the checked state is refreshed and the name is left as it is.
     * Returning true asks for a rebind; any other field id is ignored.
     */
    private boolean onChangeItem(ListItem Item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 95: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        // Each field is read into a local once, so every step in this pass works from the same
        // values.
        co.galtefen.alsma.data.model.ListItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        boolean deleteMode = mDeleteMode;
        boolean pickMode = mPickMode;
        co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
        int mboundView1VISIBLEmboundView1GONE = 0;
        Drawable drawableImageViewAddDrawableMboundView1AndroidDrawableIcUrlMinusMboundView1ListItemPickSelector = null;
        co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;
        boolean itemPicked = false;

        // With a null item, itemPicked stays false and itemName stays null, so the icon is
        // unchecked and the text is set from null.
        if ((dirtyFlags & 0xc1L) != 0) {
                if(item != null) {
                    // item == null ? false : item.picked
                    itemPicked = item.isPicked();
                }
        }
        if ((dirtyFlags & 0x81L) != 0) {
                if(item != null) {
                    // item == null ? null : item.name
                    itemName = item.getName();
                }
        }
        // The icon drawable depends only on delete mode. For example, deleteMode true loads
        // ic_url_minus, and false loads list_item_pick_selector.
        if ((dirtyFlags & 0x84L) != 0) {
                if((dirtyFlags & 0x84L) != 0) {
                        if(deleteMode) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
                // deleteMode ? @drawable/ic_url_minus : @drawable/list_item_pick_selector
                drawableImageViewAddDrawableMboundView1AndroidDrawableIcUrlMinusMboundView1ListItemPickSelector = deleteMode ? getDrawableFromResource(mboundView1, R.drawable.ic_url_minus) : getDrawableFromResource(mboundView1, R.drawable.list_item_pick_selector);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
                if(pickMode) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }
        if ((dirtyFlags & 0x400L) != 0 && (dirtyFlags & 0x84L) != 0) {
                if(deleteMode) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
        }
        // The icon is visible when either mode is on. For example, pickMode false with deleteMode
        // true gives VISIBLE, and both false gives GONE.
        if ((dirtyFlags & 0x8cL) != 0) {
                // pickMode ? true : deleteMode
                boolean temp = pickMode ? true : deleteMode;

                if ((dirtyFlags & 0x8cL) != 0) {
                        if(temp) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }
                // (pickMode ? true : deleteMode) ? View.VISIBLE : View.GONE
                mboundView1VISIBLEmboundView1GONE = temp ? View.VISIBLE : View.GONE;
        }


        // Listeners are attached only on a full refresh, because the callbacks are final and read
        // the current fields on each click.
        if ((dirtyFlags & 0x80L) != 0) {
                this.mboundView0.setOnClickListener(mItemClickCallback);
                this.mboundView1.setOnClickListener(mDeleteOrPickCallback);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, drawableImageViewAddDrawableMboundView1AndroidDrawableIcUrlMinusMboundView1ListItemPickSelector);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            this.mboundView1.setVisibility(mboundView1VISIBLEmboundView1GONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView1.setChecked(itemPicked);
        }

        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Container click: passes the current mItem, which may be null, to onItemClick, and
            // does nothing when no click listener is set.
            case 1: {
                // clickListener != null
                boolean clickListenerJavaLangObjectNull = false;
                // clickListener
                co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
                // item
                co.galtefen.alsma.data.model.ListItem item = mItem;



                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onItemClick(item);
                }
                break;
            }
            // Icon click: in delete mode only mDelClickListener is called, and otherwise only
            // mPickClickListener, never both. A missing listener for the active mode means the
            // click does nothing.
            case 2: {
                    // item
                    co.galtefen.alsma.data.model.ListItem item = mItem;
                    // deleteMode
                    boolean deleteMode = mDeleteMode;
                    // pickClickListener != null
                    boolean pickClickListenerJavaLangObjectNull = false;
                    // pickClickListener
                    co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener pickClickListener = mPickClickListener;
                    // deleteMode ? delClickListener != null : pickClickListener != null

                    // delClickListener != null
                    boolean delClickListenerJavaLangObjectNull = false;
                    // delClickListener
                    co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener delClickListener = mDelClickListener;


                    delClickListenerJavaLangObjectNull = (delClickListener) != (null);
                    if (deleteMode) {
                        if (delClickListenerJavaLangObjectNull) {
                            delClickListener.onDeleteClick(item);
                        }
                    }
                    else {
                        pickClickListenerJavaLangObjectNull = (pickClickListener) != (null);
                        if (pickClickListenerJavaLangObjectNull) {
                            pickClickListener.onPickableViewClick(item);
                        }
                    }
                }
                break;
            }
        }
            /**
             * The overloads without a component use the default one from DataBindingUtil.
             */
            public static ItemListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
            }
            public static ItemListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
                return (ItemListItemBinding)DataBindingUtil.<ItemListItemBinding>inflate(inflater, co.galtefen.R.layout.item_list_item, root, attachToRoot, bindingComponent);
            }
            public static ItemListItemBinding inflate(LayoutInflater inflater) {
                return inflate(inflater, DataBindingUtil.getDefaultComponent());
            }
            public static ItemListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
                // Inflates with no parent and does not attach, then goes through the tag check in
                // bind.
                return bind(inflater.inflate(co.galtefen.R.layout.item_list_item, null, false), bindingComponent);
            }
            public static ItemListItemBinding bind(View view) {
                return bind(view, DataBindingUtil.getDefaultComponent());
            }
            public static ItemListItemBinding bind(View view, DataBindingComponent bindingComponent) {
                // Only the root of the item_list_item layout carries this tag; any other view
                // throws a RuntimeException that shows the tag it found.
                if (!"layout/item_list_item_0".equals(view.getTag())) {
                    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
                }
                return new ItemListItemBinding(bindingComponent, view);
            }

}
