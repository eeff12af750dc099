/*
 * Binds one brand list row to a BrandItem, a pick-mode flag, a has-action flag, an action object
 * and three click listeners. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views those bits affect. Setting the BrandItem also registers it for change
 * notifications, so a change to the whole item or to its picked value sets bits through
 * onFieldChange. Clicks on the root layout, checkbox and handset image reach
 * _internalCallbackOnClick with a source id that picks the listener to call, and the static
 * inflate and bind helpers build instances only on a root view whose tag matches this layout.
 */
package co.galtefen.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;

public class ItemBrandListBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image view is looked up by its id into binding slot 7 instead of by tag, which is
        // why the constructor never clears its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 7);
    }
    // views
    public final co.galtefen.alsma.presentation.view.CheckableImageView checkbox;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView description;
    public final android.widget.ImageView handsetImage;
    public final android.widget.ImageView image;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView location;
    public final android.widget.ImageView locationIcon;
    /**
     * Private because it serves only as the click target for the whole row; callers reach the row
     * through the binding's root.
     */
    private final android.widget.RelativeLayout rootLayout;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    // variables
    private boolean mPickMode;
    /**
     * The listeners and the action are read only when a click happens, so changing them never
     * redraws a view.
     */
    private IPickableClickListener mPickClickListener;
    private co.galtefen.alsma.data.models.view.AlsmaActivity mAction;
    private co.galtefen.alsma.data.model.BrandItem mBrandItem;
    private IActivityClickListener mActionClickListener;
    private boolean mHasAction;
    private IClickableClickListener mItemClickListener;
    // listeners
    private android.view.View.OnClickListener mItemClickCallback;
    private android.view.View.OnClickListener mActionCallback;
    private android.view.View.OnClickListener mPickCallback;
    // dirty flags, all set until the first binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBrandListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved; setBrandItem uses slot 0 of it to watch the current
        // BrandItem.
        super(bindingComponent, root, 1);
        // Eight slots: indices 0 to 6 come from the tagged views of the layout and index 7 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.checkbox = (co.galtefen.alsma.presentation.view.CheckableImageView) bindings[1];
        this.checkbox.setTag(null);
        this.description = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.description.setTag(null);
        this.handsetImage = (android.widget.ImageView) bindings[2];
        this.handsetImage.setTag(null);
        this.image = (android.widget.ImageView) bindings[7];
        this.location = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5];
        this.location.setTag(null);
        this.locationIcon = (android.widget.ImageView) bindings[4];
        this.locationIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.title.setTag(null);
        // Tags the root with this binding so later lookups on the same view return this instance.
        setRootTag(root);
        // listeners
        mItemClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        mActionCallback = new android.databinding.generated.callback.OnClickListener(this, 3);
        mPickCallback = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The first executeBindings therefore sees the 0x100 bit and attaches the click callbacks
        // as well as filling every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the initial all-ones value. Every mask
                // tested in executeBindings includes 0x100, which makes every view refresh.
                mDirtyFlags = 0x100L;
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
     * Maps binding variable ids to the typed setters and returns false for an id this layout does
     * not use. For ids 94 and 43 a null value throws NullPointerException when it is unboxed to
     * boolean.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 94 :
                setPickMode((boolean) variable);
                break;
            case 2 :
                setAction((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
                break;
            case 8 :
                setBrandItem((co.galtefen.alsma.data.model.BrandItem) variable);
                break;
            case 43 :
                setHasAction((boolean) variable);
                break;
            case 93 :
                setPickClickListener((IPickableClickListener) variable);
                break;
            case 3 :
                setActionClickListener((IActivityClickListener) variable);
                break;
            case 65 :
                setItemClickListener((IClickableClickListener) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setPickMode(boolean PickMode) {
        this.mPickMode = PickMode;
        synchronized(this) {
            // Bit 0x2 only drives the checkbox visibility in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public boolean getPickMode() {
        return mPickMode;
    }
    public void setPickClickListener(IPickableClickListener PickClickListener) {
        this.mPickClickListener = PickClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    public IPickableClickListener getPickClickListener() {
        return mPickClickListener;
    }
    public void setAction(co.galtefen.alsma.data.models.view.AlsmaActivity Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.models.view.AlsmaActivity getAction() {
        return mAction;
    }
    public void setBrandItem(co.galtefen.alsma.data.model.BrandItem BrandItem) {
        // Moves change observation from the previous item to this one at local field 0, so
        // notifications from the old item no longer reach onFieldChange.
        updateRegistration(0, BrandItem);
        this.mBrandItem = BrandItem;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread title, description, address and picked state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.BrandItem getBrandItem() {
        return mBrandItem;
    }
    public void setActionClickListener(IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }
    public void setHasAction(boolean HasAction) {
        this.mHasAction = HasAction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public boolean getHasAction() {
        return mHasAction;
    }
    public void setItemClickListener(IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBrandItem((co.galtefen.alsma.data.model.BrandItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole item changed, so bit 0x1 refreshes all of its texts. Id 95 sets
     * only 0x80, which updates just the checked state. Returning true asks the caller to schedule
     * a rebind, and any other field id is ignored.
     */
    private boolean onChangeBrandItem(co.galtefen.alsma.data.model.BrandItem BrandItem, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 95 : {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter running during the binding
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pickMode = false;
        java.lang.String brandItemAddress = null;
        int pickModeViewVISIBLEViewGONE = 0;
        boolean hasAction = false;
        int addressViewGone = 0;
        co.galtefen.alsma.data.model.BrandItem brandItem = null;
        java.lang.String brandItemname = null;
        java.lang.String brandItemDescription = null;
        int hasActionViewVISIBLEViewGONE = 0;
        boolean brandItemPicked = false;

        pickMode = mPickMode;
        brandItem = mBrandItem;
        hasAction = mHasAction;
        // 0x102 is the pickMode bit or the invalidate-all bit. For example, after
        // setPickMode(true) alone the flags are 0x2, so the checkbox becomes VISIBLE and no other
        // section runs.
        if ((dirtyFlags & 0x102L) != 0) {
            if((dirtyFlags & 0x102L) != 0) {
                if(pickMode) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            pickModeViewVISIBLEViewGONE = pickMode ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x181 covers a new item, a picked-only change or a full invalidate. The inner 0x101 test
        // rereads the texts only for the first and last of these, so a picked-only change (0x80)
        // skips straight to isPicked.
        if ((dirtyFlags & 0x181L) != 0) {
            if((dirtyFlags & 0x101L) != 0) {


                    // With a null item all three strings stay null, so the texts are cleared and
                    // the empty-address rule below hides the location views.
                    if (brandItem != null) {
                        // read brandItem.address
                        brandItemAddress = brandItem.getAddress();
                        // read brandItem.name
                        brandItemname = brandItem.getName();
                        // read brandItem.description
                        brandItemDescription = brandItem.getDescription();
                    }

                // read TextUtils.isEmpty(brandItem.address)
                boolean addressJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(brandItemAddress);
                if((dirtyFlags & 0x101L) != 0) {
                    if(addressJavaLangStringIsEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // An empty or null address hides the location text and its icon together, because
                // both views take this value.
                addressViewGone = addressJavaLangStringIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // With a null item brandItemPicked stays false, so the checkbox shows unchecked.
            if (brandItem != null) {
                // read brandItem.picked
                brandItemPicked = brandItem.isPicked();
            }
        }
        // 0x120 is the hasAction bit or a full invalidate, and it controls only the handset image
        // visibility.
        if ((dirtyFlags & 0x120L) != 0) {
            if((dirtyFlags & 0x120L) != 0) {
                if(hasAction) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            hasActionViewVISIBLEViewGONE = hasAction ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The callbacks are fixed objects that read the current fields when clicked, so they need
        // attaching only once, on a full invalidate.
        if ((dirtyFlags & 0x100L) != 0) {

            this.checkbox.setOnClickListener(mPickCallback);
            this.handsetImage.setOnClickListener(mActionCallback);
            this.rootLayout.setOnClickListener(mItemClickCallback);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.checkbox.setVisibility(pickModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.checkbox.setChecked(brandItemPicked);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.description, brandItemDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.location, brandItemAddress);
            this.location.setVisibility(addressViewGone);
            this.locationIcon.setVisibility(addressViewGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, brandItemname);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.handsetImage.setVisibility(hasActionViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {

                IClickableClickListener itemClickListener = mItemClickListener;
                boolean itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);

                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;

                if (itemClickListenerJavaLangObjectNull) {
                        // The item is passed even when it is null; only the listener is checked.
                        itemClickListener.onItemClick(brandItem);
                }
                break;
            }
            case 2: {

                IPickableClickListener pickClickListener = mPickClickListener;
                boolean pickClickListenerJavaLangObjectNull = (pickClickListener) != (null);

                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;

                if (pickClickListenerJavaLangObjectNull) {
                        pickClickListener.onPickableViewClick(brandItem);
                }
                break;
            }
            case 3: {

                IActivityClickListener actionClickListener = mActionClickListener;
                boolean actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);

                co.galtefen.alsma.data.model.BrandItem brandItem = mBrandItem;

                boolean brandItemJavaLangObjectNull = (brandItem) != (null);

                co.galtefen.alsma.data.models.view.AlsmaActivity action = mAction;


                if (actionClickListenerJavaLangObjectNull) {
                    // The action click needs both a listener and an item, because the item id is
                    // read from it. The action itself may be null and is passed unchanged.
                    if (brandItemJavaLangObjectNull) {

                    java.lang.String brandItemId = brandItem.getId();


                    actionClickListener.onActionClick(brandItemId, action);
                    }
                }
                break;
            }
        }
    }
    public static ItemBrandListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBrandListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemBrandListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_brand_list, root, attachToRoot, bindingComponent);
    }
    public static ItemBrandListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBrandListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag check still
        // applies.
        return bind(inflater.inflate(co.galtefen.R.layout.item_brand_list, null, false), bindingComponent);
    }
    public static ItemBrandListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBrandListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of this layout, including one with a null tag, by
        // throwing RuntimeException.
        if (!"layout/item_brand_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): brandItem
        flag 1 (0x2L): pickMode
        flag 2 (0x4L): pickClickListener
        flag 3 (0x8L): action
        flag 4 (0x10L): actionClickListener
        flag 5 (0x20L): hasAction
        flag 6 (0x40L): itemClickListener
        flag 7 (0x80L): brandItem.picked
        flag 8 (0x100L): null
        flag 9 (0x200L): hasAction ? View.VISIBLE : View.GONE
        flag 10 (0x400L): hasAction ? View.VISIBLE : View.GONE
        flag 11 (0x800L): TextUtils.isEmpty(brandItem.address) ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): TextUtils.isEmpty(brandItem.address) ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): pickMode ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): pickMode ? View.VISIBLE : View.GONE
    flag mapping end*/
}
