/*
 * Binds a list row to a StructuredListItem and a click listener. The item's title goes into the
 * text view, and a click on the row's root layout passes the current item to the listener. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views tied to them. The item is
 * also registered as an observed object, so a change it reports through onFieldChange marks the
 * title dirty again without another setItem call.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import co.galtefen.R;

public class ItemMosaicItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image view's id to slot 2 of the bindings array, so mapBindings finds it by id
     * rather than by a binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView1;
    public final android.widget.ImageView image;
    // variables
    private co.galtefen.alsma.data.model.StructuredListItem mItem;
    // listeners
    private co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;

    // OnClick listener callbacks
    private final View.OnClickListener mCallback35;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The 1 passed to super reserves one observed-object slot, which setItem fills through
     * updateRegistration(0, ...). mapBindings fills three slots: 0 is the root RelativeLayout, 1
     * is the text view and 2 is the image. The tags on slots 0 and 1 are cleared after lookup. The
     * click callback is built once with source id 1 and attached only during a full binding pass.
     */
    public ItemMosaicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 1);
        // Runs last so that mDirtyFlags goes from its all-ones start value to the single full-pass
        // bit, and the first pass sets the title and attaches the click callback with every field
        // already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the item, 0x2 the click listener and 0x4 everything.
                // Assigning instead of OR-ing drops any pending bits, which loses nothing because
                // 0x4 selects every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit that no view update uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts the same ids that the setters pass to notifyPropertyChanged. An unknown id
        // leaves all state unchanged and returns false.
        switch(variableId) {
            case 64 :
                setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
                break;
            case 65 :
                setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(co.galtefen.alsma.data.model.StructuredListItem Item) {
        // Moves observation slot 0 to the new item, so later change events from it arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.StructuredListItem getItem() {
        return mItem;
    }
    public void setItemClickListener(co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
                // This bit alone makes hasPendingBindings true and schedules a rebind, but
                // executeBindings updates no view for it, because the click callback reads
                // mItemClickListener at click time.
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is observed; any other slot returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((co.galtefen.alsma.data.model.StructuredListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.StructuredListItem Item, int fieldId) {
        // Only field id 0 marks the title dirty and returns true. Changes reported under any other
        // field id are ignored, so the text is not refreshed for them.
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
        // Copying and resetting under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of having them cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        java.lang.String itemTitle = null;
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;

        // 0x5 combines the item bit 0x1 and the full bit 0x4. Example: after only setItem,
        // dirtyFlags is 0x1, so 0x1 & 0x5 = 0x1 and the title is refreshed, while 0x1 & 0x4 = 0
        // skips re-attaching the callback. A null item leaves itemTitle null, and that null is
        // written to the text view.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // The callback object never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;



        // Both fields are read when the click happens, so a listener or item set after the last
        // pass is still used. The single source id is not checked. With no listener the click does
        // nothing, and the item passed may be null.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {




            itemClickListener.onItemClick(item);
        }
    }
    /**
     * The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
     */
    public static ItemMosaicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemMosaicItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_item, root, attachToRoot, bindingComponent);
    }
    public static ItemMosaicItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check still applies.
        return bind(inflater.inflate(co.galtefen.R.layout.item_mosaic_item, null, false), bindingComponent);
    }
    public static ItemMosaicItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other tag, including null, throws a
        // RuntimeException instead of casting unrelated views.
        if (!"layout/item_mosaic_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMosaicItemBinding(bindingComponent, view);
    }
}
