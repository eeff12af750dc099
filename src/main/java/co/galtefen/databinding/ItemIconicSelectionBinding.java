/*
 * Binds one row of the item_iconic_selection layout to an IconicSelectionItem and a click
 * listener. setItem and setClickListener store their values and set dirty bits. executeBindings
 * then reads the item's name and active flag to choose the root background, show or hide the
 * ImageView in slot 1, and set the label. The item is not observed, so changes inside it appear
 * only after setItem is called again. A root click reaches _internalCallbackOnClick, which hands
 * the current item to the current listener.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemIconicSelectionBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image view carries an id rather than a binding expression, so it is found through
     * R.id.image and placed in slot 3; its tag is left as is.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }

    /**
     * Bits: 0x1 item, 0x2 click listener, 0x4 full rebind. The field starts as all ones and
     * becomes 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView image;
    private final RelativeLayout mboundView0;
    private final ImageView mboundView1;
    private final AbsTextView mboundView2;

    private IconicSelectionItem mItem;

    private IClickableClickListener mClickListener;

    private final View.OnClickListener mCallback7;


    public ItemIconicSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: no model is registered, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Four slots: root at 0, the ImageView at 1, the text view at 2, and image at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 is part of both masks tested in executeBindings, so setting it alone
                // refreshes every view and attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Ids 64 and 13 go to the item and click listener setters; any other id returns false. A value
     * of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 64 :
                setItem((IconicSelectionItem) variable);
                break;
            case 13 :
                setClickListener((IClickableClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(IconicSelectionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public IconicSelectionItem getItem() {
        return mItem;
    }
    /**
     * Bit 0x2 is in no mask that executeBindings tests; the listener is read only when the root is
     * clicked.
     */
    public void setClickListener(IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public IClickableClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock lets a setter called mid-pass
        // queue another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.IconicSelectionItem item = mItem;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        java.lang.String itemName = null;
        android.graphics.drawable.Drawable itemActiveMboundView0AndroidDrawableIconicSelectionItemSelectedBackgroundMboundView0AndroidDrawableIconicSelectionItemBackground = null;
        boolean itemActive = false;
        int itemActiveVISIBLEGone = 0;


        // Mask 0x5 (item or full rebind) drives every item-dependent view. Example: an active item
        // gets the selected background and a VISIBLE slot-1 image. A null item leaves the name
        // null and active false, giving the plain background and GONE.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemName = item.getName();
                    itemActive = item.isActive();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                // These bits only record the chosen branch in the local copy, and nothing
                // afterwards tests them.
                if (itemActive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                itemActiveVISIBLEGone = ((itemActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Both drawables come from the root view's resources, looked up again on every
                // pass where the item or full-rebind bit is set.
                itemActiveMboundView0AndroidDrawableIconicSelectionItemSelectedBackgroundMboundView0AndroidDrawableIconicSelectionItemBackground = ((itemActive) ? (getDrawableFromResource(mboundView0, R.drawable.iconic_selection_item_selected_background)) : (getDrawableFromResource(mboundView0, R.drawable.iconic_selection_item_background)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, itemActiveMboundView0AndroidDrawableIconicSelectionItemSelectedBackgroundMboundView0AndroidDrawableIconicSelectionItemBackground);
            this.mboundView1.setVisibility(itemActiveVISIBLEGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
        }
        // the click listener is attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is a single callback, so sourceId is not checked. The current item, possibly null,
        // goes to the listener only when one is set.
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        co.galtefen.alsma.data.model.IconicSelectionItem item = mItem;
        boolean clickListenerJavaLangObjectNull = false;



        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onItemClick(item);
        }
    }
    public static ItemIconicSelectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIconicSelectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemIconicSelectionBinding>inflate(inflater, co.galtefen.R.layout.item_iconic_selection, root, attachToRoot, bindingComponent);
    }
    public static ItemIconicSelectionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIconicSelectionBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.item_iconic_selection, null, false), bindingComponent);
    }
    public static ItemIconicSelectionBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemIconicSelectionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout's root tag makes this throw
        // RuntimeException, so the slot casts in the constructor never run on another layout.
        if (!"layout/item_iconic_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIconicSelectionBinding(bindingComponent, view);
    }
}
