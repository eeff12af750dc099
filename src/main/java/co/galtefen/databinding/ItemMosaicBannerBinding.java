/*
 * Binds a banner item and a click listener to a layout whose root view is a single image. The
 * setters store a variable, set its bit in mDirtyFlags and ask for a rebind. executeBindings later
 * takes a snapshot of those bits and clears them. The only view work it does is attaching the
 * click callback on a full rebind. A click goes to _internalCallbackOnClick, which reads mItem and
 * mClickListener at that moment. So later changes to either variable take effect without touching
 * the view.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

public class ItemMosaicBannerBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView image;
    // variables
    private co.galtefen.alsma.data.model.BannerItem mItem;
    private co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener;

    /**
     * Expects the root already tagged by the layout, as checked in bind; the image is reached
     * through its tag rather than by id.
     */
    public ItemMosaicBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed field slots: neither variable is watched for its own change notifications,
        // so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // One bound view is mapped, and slot 0 is the root itself, so image and root are the same
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Runs after mCallback3 is created, because the full rebind it schedules attaches that
        // callback to the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 is the full-rebind bit and replaces any pending
                // per-variable bits.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches on the same ids the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (64 == variableId) {
            setItem((co.galtefen.alsma.data.model.BannerItem) variable);
        }
        else if (13 == variableId) {
            setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(co.galtefen.alsma.data.model.BannerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; executeBindings has no view output for it, because the click
            // handler reads mItem directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.BannerItem getItem() {
        return mItem;
    }
    public void setClickListener(co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, so a setter running during binding sets fresh
        // bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.BannerItem item = mItem;
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // Only the full-rebind bit attaches the listener; the callback object never changes, so
        // once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.image.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.BannerItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // With no listener set, a click is silently ignored.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onItemClick(item);
        }
    }
    // Listeners
    // callback impl
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public static ItemMosaicBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil so the view can be inflated into a parent and optionally
     * attached to it.
     */
    public static ItemMosaicBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMosaicBannerBinding)DataBindingUtil.<ItemMosaicBannerBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_banner, root, attachToRoot, bindingComponent);
    }
    public static ItemMosaicBannerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicBannerBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a parent are not applied, then checks
        // the tag through bind.
        return bind(inflater.inflate(co.galtefen.R.layout.item_mosaic_banner, null, false), bindingComponent);
    }
    public static ItemMosaicBannerBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicBannerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag, for example a view inflated
        // from another layout.
        if (!"layout/item_mosaic_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMosaicBannerBinding(bindingComponent, view);
    }
}
