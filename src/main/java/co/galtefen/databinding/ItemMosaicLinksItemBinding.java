/*
 * Binds a single text view to a MosaicLinkItem, its parent LinksItem and a click listener. The
 * item's title becomes the text, the parent's font color tints both the text and its arrow
 * drawable, and a click passes the current item to the listener. Each setter sets its own bit in
 * mDirtyFlags and requests a rebind, and executeBindings takes and clears those bits and reruns
 * only the view updates tied to them. Only the parent is observed, through slot 0, so a change it
 * reports re-applies the color. A change inside the item itself shows only after setItem is called
 * again.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import co.galtefen.R;

public class ItemMosaicLinksItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the only view is the root, found by its binding tag at slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView0;
    // variables
    private co.galtefen.alsma.data.model.MosaicLinkItem mItem;
    /**
     * Supplies only the font color, and is the one variable observed for changes.
     */
    private co.galtefen.alsma.data.model.LinksItem mParentItem;
    // listeners
    private co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mClickListener;

    // OnClick listener callbacks
    private final View.OnClickListener mCallback27;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * One observed slot, used for the parent item, and a bindings array with a single slot holding
     * the root text view.
     */
    public ItemMosaicLinksItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        // Replaces the all-ones start value with the full-pass bit, so the first pass sets the
        // drawables, listener, color and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the parent item, 0x2 the item, 0x4 the click listener and 0x8
                // everything.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts the same ids the setters pass to notifyPropertyChanged. An unknown id changes
        // nothing and returns false.
        switch(variableId) {
            case 64 :
                setItem((co.galtefen.alsma.data.model.MosaicLinkItem) variable);
                break;
            case 92 :
                setParentItem((co.galtefen.alsma.data.model.LinksItem) variable);
                break;
            case 13 :
                setClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(co.galtefen.alsma.data.model.MosaicLinkItem Item) {
        // The item is not registered for observation, so changes inside it never reach
        // onFieldChange and need a new setItem call to show.
        this.mItem = Item;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.MosaicLinkItem getItem() {
        return mItem;
    }
    public void setParentItem(co.galtefen.alsma.data.model.LinksItem ParentItem) {
        // Moves observation slot 0 to the new parent, so its change events arrive with
        // localFieldId 0 and re-apply the color.
        updateRegistration(0, ParentItem);
        this.mParentItem = ParentItem;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.LinksItem getParentItem() {
        return mParentItem;
    }
    public void setClickListener(co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
                // No view update reads this bit, because the click callback reads mClickListener
                // when the click happens.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getClickListener() {
        return mClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the parent item, is observed; any other slot returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeParentItem((co.galtefen.alsma.data.model.LinksItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParentItem(co.galtefen.alsma.data.model.LinksItem ParentItem, int fieldId) {
        // Only field id 0 marks the color dirty and returns true; any other field id is ignored.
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
        // Copying and resetting under the lock keeps bits set by a setter during this pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.MosaicLinkItem item = mItem;
        java.lang.String itemTitle = null;
        co.galtefen.alsma.data.model.LinksItem parentItem = mParentItem;
        int parentItemFontColor = 0;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;

        // 0xa combines the item bit 0x2 and the full bit 0x8. Example: after only setItem, 0x2 &
        // 0xa = 0x2 refreshes the title, while 0x2 & 0x9 = 0 leaves the color as it was.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // 0x9 combines the parent bit 0x1 and the full bit 0x8. A null parent leaves
        // parentItemFontColor at 0, and 0 is then applied as both the tint and the text color.
        if ((dirtyFlags & 0x9L) != 0) {



                if (parentItem != null) {
                    // read parentItem.fontColor
                    parentItemFontColor = parentItem.getFontColor();
                }
        }
        // The arrow drawable is set as both left and start drawable so it appears in both layout
        // directions. It never changes, so it is set, along with the click callback, only on a
        // full pass.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView0, getDrawableFromResource(this.mboundView0, R.drawable.ic_mosaic_link_arrow));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView0, getDrawableFromResource(this.mboundView0, R.drawable.ic_mosaic_link_arrow));
            this.mboundView0.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The tint and the text color take the same value, so the arrow always matches the
            // text.
            co.galtefen.alsma.utils.binding.CustomDataBindingAdapter.setDrawableTint(this.mboundView0, parentItemFontColor);
            this.mboundView0.setTextColor(parentItemFontColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener clickListener = mClickListener;
        // item
        co.galtefen.alsma.data.model.MosaicLinkItem item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Both fields are read at click time, so a listener or item set after the last pass is
        // still used. Without a listener the click is ignored, and the item passed may be null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onItemClick(item);
        }
    }
    public static ItemMosaicLinksItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicLinksItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemMosaicLinksItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_links_item, root, attachToRoot, bindingComponent);
    }
    public static ItemMosaicLinksItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicLinksItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then routes through bind for the tag
        // check.
        return bind(inflater.inflate(co.galtefen.R.layout.item_mosaic_links_item, null, false), bindingComponent);
    }
    public static ItemMosaicLinksItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicLinksItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including a null tag, throws a RuntimeException
        // instead of being cast and bound.
        if (!"layout/item_mosaic_links_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMosaicLinksItemBinding(bindingComponent, view);
    }
}
