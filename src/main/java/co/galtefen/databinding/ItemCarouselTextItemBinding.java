/*
 * Binds one text page of the carousel: the subject and description come from the item, and a click
 * on the root is passed on with the current item. Each setter stores its value, sets its dirty bit
 * and requests a rebind. executeBindings later takes the bits under the lock and updates only the
 * views whose masks match. The root's click handler is one callback object made in the constructor
 * and attached on the first pass (bit 0x4). It reads mClickListener and mItem only when a click
 * happens, so values set later still reach the click without the handler being attached again.
 */
package co.galtefen.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

/**
 * Binds item_carousel_text_item: a text page of the carousel with the item's subject and
 * description. A click on the page hands the item to the click listener.
 */
public class ItemCarouselTextItemBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views; mapBindings finds all three views by
        // their binding positions.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView subject;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView description;
    // variables
    private IClickableClickListener mClickListener;
    private co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem mItem;
    // listeners
    private android.view.View.OnClickListener mClickCallback;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCarouselTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subject = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.subject.setTag(null);
        this.description = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.description.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, since both masks 0x5 and 0x4 include it, so the texts and
                // the root listener are all applied.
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

    public boolean setVariable(int variableId, Object variable)  {
        // An unknown id leaves everything untouched and returns false.
        boolean variableSet = true;
        switch(variableId) {
            // The same id that setItem passes to notifyPropertyChanged.
            case 64 :
                // A value of another type fails the cast with ClassCastException; null passes and
                // clears both texts on the next pass.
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
            // Or-ing keeps bits already pending. For example, with 0x4 still set from the
            // constructor the flags become 0x5, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem getItem() {
        return mItem;
    }
    public void setClickListener(IClickableClickListener ClickListener) {
        // No view mask includes 0x2; the click callback reads the listener when the click happens.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem item = mItem;
        java.lang.String itemSubject = null;
        java.lang.String itemDescription = null;

        // Mask 0x5 is the item bit (0x1) or the full rebind (0x4); a pass caused only by the
        // listener bit 0x2 skips it.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null item clears both texts.
                if (item != null) {
                    // read item.subject
                    itemSubject = item.getSubject();
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full rebind; a pass with flags 0x1 or 0x2 leaves the root's listener
            // as it is.
            this.mboundView0.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setItem(x) gives flags 0x1. 0x1 & 0x5 is nonzero, so both texts are
            // rewritten from x, while 0x1 & 0x4 is zero, so the listener step above was skipped.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subject, itemSubject);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is not checked, since this binding makes only the one callback, id 1. The
        // listener and item are read at click time, so the latest values set are used.
        IClickableClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = (clickListener) != (null);

        // Null if no item was set; it is passed to the listener as is.
        co.galtefen.alsma.data.model.ad.CarouselAdIdea.CarouselAdIdeaItem item = mItem;


        // With no listener set, the click is ignored.
        if (clickListenerJavaLangObjectNull) {
            clickListener.onItemClick(item);
        }
    }
    public static ItemCarouselTextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCarouselTextItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast is needed because the generic call returns ViewDataBinding here.
        return (ItemCarouselTextItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_carousel_text_item, root, attachToRoot, bindingComponent);
    }
    public static ItemCarouselTextItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCarouselTextItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(co.galtefen.R.layout.item_carousel_text_item, null, false), bindingComponent);
    }
    public static ItemCarouselTextItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCarouselTextItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws with the tag in the message.
        if (!"layout/item_carousel_text_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCarouselTextItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
