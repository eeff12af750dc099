/*
 * Binds one text view to an AlsmaActivity. Its symbolic name is set as the text, and its icon is
 * shown as a subline icon sized and colored from app resources, both through BindingAdapters
 * methods. setItem and invalidateAll each set a bit in mDirtyFlags and request a rebind, and
 * executeBindings clears the bits and reapplies both adapters when either bit is set. No object is
 * observed, so a change inside the item shows only after setItem is called again.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import co.galtefen.R;

public class ItemMosaicMenuOverflowItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView0;
    // variables
    private co.galtefen.alsma.data.models.view.AlsmaActivity mItem;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ItemMosaicMenuOverflowItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 passed to super reserves no observed-object slots, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 is the item and 0x2 everything. Assigning 0x2 replaces the
                // all-ones start value.
                mDirtyFlags = 0x2L;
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
        // Only the item id is accepted; any other id changes nothing and returns false.
        switch(variableId) {
            case 64 :
                setItem((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(co.galtefen.alsma.data.models.view.AlsmaActivity Item) {
        // The item is stored without registering for observation, so edits inside it need another
        // setItem call to reach the view.
        this.mItem = Item;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.models.view.AlsmaActivity getItem() {
        return mItem;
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
        co.galtefen.alsma.data.models.view.AlsmaActivity item = mItem;
        java.lang.String itemIconSn = null;
        java.lang.String itemSymbolicName = null;
        java.lang.Float iconSublineSize = null;
        java.lang.Integer iconSublineColor = null;

        // 0x3 covers both bits that exist, so every pass with pending bits updates the view. A
        // null item leaves itemIconSn and itemSymbolicName null, and those nulls go to both
        // adapters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.iconSn
                    itemIconSn = item.getIconSn();
                    // read item.symbolicName
                    itemSymbolicName = item.getSymbolicName();
                }
        }
        // The icon size and color are read from resources on every such pass rather than being
        // cached. getDimension returns the size in pixels for the current display metrics.
        if ((dirtyFlags & 0x3L) != 0) {


                // read @dimen/item_mosaic_overflow_menu_icon_size
                iconSublineSize = mboundView0.getResources().getDimension(R.dimen.item_mosaic_overflow_menu_icon_size);
                // read @color/colorSynergy
                iconSublineColor = getColorFromResource(mboundView0, R.color.colorSynergy);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text and the subline icon are applied together in the same pass.
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextSymbolic(this.mboundView0, itemSymbolicName);
            co.galtefen.alsma.presentation.other.BindingAdapters.setSublineIcon(this.mboundView0, itemIconSn, iconSublineSize, iconSublineColor);
        }
    }
    public static ItemMosaicMenuOverflowItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicMenuOverflowItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemMosaicMenuOverflowItemBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_menu_overflow_item, root, attachToRoot, bindingComponent);
    }
    public static ItemMosaicMenuOverflowItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicMenuOverflowItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the tag
        // check applies.
        return bind(inflater.inflate(co.galtefen.R.layout.item_mosaic_menu_overflow_item, null, false), bindingComponent);
    }
    public static ItemMosaicMenuOverflowItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicMenuOverflowItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including a null tag, throws a RuntimeException before
        // any cast happens.
        if (!"layout/item_mosaic_menu_overflow_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMosaicMenuOverflowItemBinding(bindingComponent, view);
    }
}
