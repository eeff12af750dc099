/*
 * Binds a one-image carousel entry so that clicks on its image report the current
 * CarouselAdIdeaItem to an IClickableClickListener. The setters store the item or the listener and
 * request a rebind, but executeBindings acts only on the invalidate-all bit, and then it just
 * attaches the click callback to the image. The image content is never set here. On a click,
 * _internalCallbackOnClick reads the current listener and item and calls onItemClick when a
 * listener is present. Instances come from the inflate and bind helpers, which first check the
 * root's layout tag.
 */
package co.galtefen.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public class ItemCarouselImageItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-based lookups, the single view is found only through its tag.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView image;
    // variables
    private IClickableClickListener mClickListener;
    private co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem mItem;
    // listeners
    private android.view.View.OnClickListener mClickCallback;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCarouselImageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so nothing is watched and onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit executeBindings tests, so this is what attaches the
                // callback.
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

    /**
     * Ids 64 and 13 map to setItem and setClickListener. Any other id returns false, telling the
     * caller this layout lacks that variable.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 64 :
                setItem((co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem) variable);
                break;
            case 13 :
                setClickListener((IClickableClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setItem(co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bits 0x1 and 0x2 trigger a rebind pass that changes no view, because the item and
            // listener are read only when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem getItem() {
        return mItem;
    }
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
        synchronized(this) {
            // Snapshot and clear happen under one lock, so bits set by a concurrent setter carry
            // over to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem item = mItem;
        IClickableClickListener clickListener = mClickListener;
        if ((dirtyFlags & 0x4L) != 0) {

            this.image.setOnClickListener(mClickCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Both fields are read at click time, so the most recent setItem and setClickListener
        // values are used. A null item is passed through unchanged.
        IClickableClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = (clickListener) != (null);

        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem item = mItem;


        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClick(item);
        }
    }
    public static ItemCarouselImageItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCarouselImageItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCarouselImageItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_carousel_image_item, root, attachToRoot, bindingComponent);
    }
    public static ItemCarouselImageItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCarouselImageItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the tag through bind before constructing.
        return bind(inflater.inflate(co.galtefen.R.layout.item_carousel_image_item, null, false), bindingComponent);
    }
    public static ItemCarouselImageItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCarouselImageItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view that is not this layout's root, including one with
        // a null tag.
        if (!"layout/item_carousel_image_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCarouselImageItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
