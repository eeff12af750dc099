/*
 * Binds a structured list item, two optional sublines, an optional chat activity and three click
 * listeners to a constraint-layout row. Each setter stores its variable, sets one bit in
 * mDirtyFlags (0x1 up to 0x80) and requests a rebind; invalidateAll sets 0x100. executeBindings
 * takes and clears those bits, computes only the values whose bits are set, and pushes them into
 * the views. The item is also observed, so a whole-object change notification from it marks it
 * dirty again. Clicks on the root and on the activity view go through _internalCallbackOnClick,
 * which reads the current listeners and variables at click time.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

public class ItemMosaicHorizontalBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // image is the only view found by its resource id, in slot 9; the others are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.galtefen.R.id.image, 9);
    }
    // views
    public final co.galtefen.alsma.presentation.view.text.AbsTextView brief;
    public final android.view.View divider;
    public final android.support.constraint.Guideline guideline;
    public final android.widget.ImageView image;
    private final android.support.constraint.ConstraintLayout mboundView0;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView8;
    public final android.widget.ImageView menu;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView subline1View;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView subline2View;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    // variables
    private co.galtefen.alsma.data.model.StructuredListItem mItem;
    private android.view.View.OnClickListener mMenuClickListener;
    private co.galtefen.alsma.data.model.SublineItem mSubline2;
    private co.galtefen.alsma.data.model.SublineItem mSubline1;
    private co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener mActionClickListener;
    private co.galtefen.alsma.data.models.view.AlsmaActivity mChatActivity;
    private java.lang.Integer mSublineDateFlags;
    private co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener mItemClickListener;

    public ItemMosaicHorizontalBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field slot, used by updateRegistration(0, ...) in setItem to watch the
        // item.
        super(bindingComponent, root, 1);
        // Ten bound views are mapped; slot 0 is the root ConstraintLayout, and slots 1 to 8 are
        // tagged children.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.brief = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.brief.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.divider.setTag(null);
        this.guideline = (android.support.constraint.Guideline) bindings[1];
        this.guideline.setTag(null);
        // No tag reset here, because this view was found by id and carries no binding tag.
        this.image = (android.widget.ImageView) bindings[9];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.menu = (android.widget.ImageView) bindings[2];
        this.menu.setTag(null);
        this.subline1View = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.subline1View.setTag(null);
        this.subline2View = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5];
        this.subline2View.setTag(null);
        this.title = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        // Must follow the callback creation, since the full pass it schedules attaches both
        // callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x100 is included in every mask tested in executeBindings,
                // so it forces every view update.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits set by setters whose values need no view
            // work, such as the two click listeners.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id here matches the one its setter passes to notifyPropertyChanged; an unmatched id
        // returns false and leaves all state alone.
        if (64 == variableId) {
            setItem((co.galtefen.alsma.data.model.StructuredListItem) variable);
        }
        else if (82 == variableId) {
            setMenuClickListener((android.view.View.OnClickListener) variable);
        }
        else if (116 == variableId) {
            setSubline2((co.galtefen.alsma.data.model.SublineItem) variable);
        }
        else if (115 == variableId) {
            setSubline1((co.galtefen.alsma.data.model.SublineItem) variable);
        }
        else if (3 == variableId) {
            setActionClickListener((co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener) variable);
        }
        else if (10 == variableId) {
            setChatActivity((co.galtefen.alsma.data.models.view.AlsmaActivity) variable);
        }
        else if (117 == variableId) {
            setSublineDateFlags((java.lang.Integer) variable);
        }
        else if (65 == variableId) {
            setItemClickListener((co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(co.galtefen.alsma.data.model.StructuredListItem Item) {
        // Moves the change subscription from the old item to the new one in slot 0; passing null
        // only drops the old one.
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
    public void setMenuClickListener(android.view.View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getMenuClickListener() {
        return mMenuClickListener;
    }
    public void setSubline2(co.galtefen.alsma.data.model.SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.SublineItem getSubline2() {
        return mSubline2;
    }
    public void setSubline1(co.galtefen.alsma.data.model.SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.SublineItem getSubline1() {
        return mSubline1;
    }
    public void setActionClickListener(co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            // Bit 0x10 is not in any executeBindings mask; the listener is used only when
            // mboundView8 is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }
    public void setChatActivity(co.galtefen.alsma.data.models.view.AlsmaActivity ChatActivity) {
        this.mChatActivity = ChatActivity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.models.view.AlsmaActivity getChatActivity() {
        return mChatActivity;
    }
    public void setSublineDateFlags(java.lang.Integer SublineDateFlags) {
        this.mSublineDateFlags = SublineDateFlags;
        synchronized(this) {
            // Date flags feed both subline adapters, so bit 0x40 is part of masks 0x144 and 0x148.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    public java.lang.Integer getSublineDateFlags() {
        return mSublineDateFlags;
    }
    public void setItemClickListener(co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // Bit 0x80, like 0x10, triggers no view update; the root click reads
            // mItemClickListener directly.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the item registered in setItem; no other slot exists, so any other id
                // returns false.
                return onChangeItem((co.galtefen.alsma.data.model.StructuredListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(co.galtefen.alsma.data.model.StructuredListItem Item, int fieldId) {
        switch (fieldId) {
            // Only field id 0 re-marks the item dirty; a change reported under any other field id
            // is ignored and returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and zeroes them under the lock; a setter racing with this pass sets
            // new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemBrief = null;
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // menuClickListener
        android.view.View.OnClickListener menuClickListener = mMenuClickListener;
        // subline2 != null
        boolean subline2JavaLangObjectNull = false;
        // actionClickListener
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        // subline1 != null ? View.VISIBLE : View.GONE
        int subline1JavalangObjectNullViewVISIBLEViewGONE = 0;
        // chatActivity.getIconSn()
        java.lang.String chatActivityIconSn = null;
        // subline1 != null
        boolean subline1JavaLangObjectNull = false;
        // chatActivity != null ? View.VISIBLE : View.GONE
        int chatActivityJavaLangObjectNullViewVISIBLEViewGONE = 0;
        // item.getHorizontalProportion() >= 0 ? item.getHorizontalProportion() / 100.0f : 0.0f
        float itemHorizontalProportionFloat100 = 0.0f;
        // chatActivity
        co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
        // item != null ? item.getHorizontalProportion() >= 0 : true
        boolean itemJavaLangObjectNullItemGetHorizontalProportionInt0True = false;
        // subline2 != null ? 1 : 2
        int subline2JavaLangObjectNull12 = 0;
        // chatActivity.getSymbolicName()
        java.lang.String chatActivitySymbolicName = null;
        // subline1
        co.galtefen.alsma.data.model.SublineItem subline1 = mSubline1;
        // sublineDateFlags
        java.lang.Integer sublineDateFlags = mSublineDateFlags;
        // item != null ? item.getHorizontalProportion() : 0
        int itemJavaLangObjectNullItemGetHorizontalProportion0 = 0;
        // chatActivity != null
        boolean chatActivityJavaLangObjectNull = false;
        // subline2
        co.galtefen.alsma.data.model.SublineItem subline2 = mSubline2;
        // item
        co.galtefen.alsma.data.model.StructuredListItem item = mItem;
        // subline2 != null ? View.VISIBLE : View.GONE
        int subline2JavaLangObjectNull0 = 0;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;
        // menuClickListener != null
        boolean menuClickListenerJavaLangObjectNull = false;
        // menuClickListener != null ? View.VISIBLE : View.GONE
        int menuClickListenerJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // 0x16f combines every bit with derived values to compute; it leaves out 0x10 and 0x80
        // because the listeners they mark are read only on click.
        if ((dirtyFlags & 0x16fL) != 0) {


            // Title, brief and the guideline percent all derive from the item, so they are
            // recomputed together whenever it changes.
            if ((dirtyFlags & 0x101L) != 0) {

                    // read item != null
                    itemJavaLangObjectNull = (item) != (null);


                // A null item leaves title and brief null, and the text adapter is then given null
                // for both views.
                if (itemJavaLangObjectNull) {
                    // read item.getBrief()
                    itemBrief = item.getBrief();
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }


                    // read item != null ? item.getHorizontalProportion() : 0
                    itemJavaLangObjectNullItemGetHorizontalProportion0 = ((itemJavaLangObjectNull) ? (item.getHorizontalProportion()) : (0));


                    // read item != null ? item.getHorizontalProportion() >= 0 : true
                    itemJavaLangObjectNullItemGetHorizontalProportionInt0True = ((itemJavaLangObjectNull) ? (itemJavaLangObjectNullItemGetHorizontalProportion0 >= 0) : (true));
                // The same test repeats inside, so the value extra bits are put only into the
                // local copy of the flags.
                if((dirtyFlags & 0x101L) != 0) {
                    if(itemJavaLangObjectNullItemGetHorizontalProportionInt0True) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read itemJavaLangObjectNullItemGetHorizontalProportionInt0True ? (itemJavaLangObjectNullItemGetHorizontalProportion0) / (100.0f) : 0.0f
                    itemHorizontalProportionFloat100 = ((itemJavaLangObjectNullItemGetHorizontalProportionInt0True) ? (((float) (itemJavaLangObjectNullItemGetHorizontalProportion0)) / (100.0f)) : (0.0f));
            }
            // The menu icon is hidden when no menu listener is set; GONE also removes the space it
            // would take up.
            if ((dirtyFlags & 0x102L) != 0) {

                    // read menuClickListener != null
                    menuClickListenerJavaLangObjectNull = (menuClickListener) != (null);
                if((dirtyFlags & 0x102L) != 0) {
                    if(menuClickListenerJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read menuClickListener != null ? View.VISIBLE : View.GONE
                    menuClickListenerJavaLangObjectNullViewVISIBLEViewGONE = ((menuClickListenerJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x144 also covers the date flags, because subline2 itself feeds the setSubline
            // call; visibility and line count are applied only under 0x104.
            if ((dirtyFlags & 0x144L) != 0) {

                    // read subline2 != null
                    subline2JavaLangObjectNull = (subline2) != (null);

                if((dirtyFlags & 0x104L) != 0) {
                    if(subline2JavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read subline2 != null ? 1 : 2
                    subline2JavaLangObjectNull12 = ((subline2JavaLangObjectNull) ? (1) : (2));


                    // read subline2 != null ? View.VISIBLE : View.GONE
                    subline2JavaLangObjectNull0 = ((subline2JavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Like subline2, this null check also runs on a date-flag change, but the visibility
            // of subline1View is applied only under 0x108.
            if ((dirtyFlags & 0x148L) != 0) {

                    // read subline1 != null
                    subline1JavaLangObjectNull = (subline1) != (null);
                if((dirtyFlags & 0x108L) != 0) {
                    if(subline1JavaLangObjectNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read subline1 != null ? View.VISIBLE : View.GONE
                    subline1JavalangObjectNullViewVISIBLEViewGONE = ((subline1JavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The divider and the activity view share one visibility: both show only when a chat
            // activity is set.
            if ((dirtyFlags & 0x120L) != 0) {

                    // read chatActivity != null
                    chatActivityJavaLangObjectNull = (chatActivity) != (null);
                if((dirtyFlags & 0x120L) != 0) {
                    if(chatActivityJavaLangObjectNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // Without an activity, the symbolic name and icon stay null and are still passed
                // to the adapters below.
                if (chatActivity != null) {
                    // read chatActivity.getSymbolicName()
                    chatActivitySymbolicName = chatActivity.getSymbolicName();
                    // read chatActivity.getIconSn()
                    chatActivityIconSn = chatActivity.getIconSn();
                }


                    // read chatActivity != null ? View.VISIBLE : View.GONE
                    chatActivityJavaLangObjectNullViewVISIBLEViewGONE = ((chatActivityJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }


        if ((dirtyFlags & 0x101L) != 0) {

            TextViewBindingAdapter.setText(this.brief, itemBrief);
            // Applies the fraction to the guideline, which splits the row between image and text.
            co.galtefen.alsma.utils.binding.ConstraintLayoutBindingAdapter.setGuidelineVerticalPercentage(this.guideline, itemHorizontalProportionFloat100);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Divider and mboundView8 are updated together, so they never show different states.
            this.divider.setVisibility(chatActivityJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(chatActivityJavaLangObjectNullViewVISIBLEViewGONE);
            co.galtefen.alsma.presentation.other.BindingAdapters.setTextSymbolic(this.mboundView8, chatActivitySymbolicName);
            // The icon size is read from a dimension resource and the tint from a color resource,
            // each time this block runs.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSublineIcon(this.mboundView8, chatActivityIconSn, (mboundView8.getResources().getDimension(co.galtefen.R.dimen.item_structured_action_icon_size)), getColorFromResource(mboundView8, co.galtefen.R.color.colorSynergy));
        }
        // The callbacks are attached only on a full rebind; they are the same objects for the life
        // of this binding.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView0.setOnClickListener(mCallback15);
            this.mboundView8.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Null clears the click handler at the same time as the icon is hidden.
            this.menu.setOnClickListener(menuClickListener);
            this.menu.setVisibility(menuClickListenerJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Line count and subline2 visibility depend only on whether subline2 is null, so they
            // need just bit 0x4 or a full rebind.
            this.subline1View.setMaxLines(subline2JavaLangObjectNull12);
            this.subline2View.setVisibility(subline2JavaLangObjectNull0);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.subline1View.setVisibility(subline1JavalangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // Called with null when subline1 is absent; the view is then GONE through the 0x108
            // block.
            co.galtefen.alsma.presentation.other.BindingAdapters.setSubline(this.subline1View, subline1, sublineDateFlags, subline1View.getResources().getDimension(co.galtefen.R.dimen.item_structured_subline_icon_size), getColorFromResource(subline1View, co.galtefen.R.color.item_subline_icon_color));
        }
        if ((dirtyFlags & 0x144L) != 0) {

            co.galtefen.alsma.presentation.other.BindingAdapters.setSubline(this.subline2View, subline2, sublineDateFlags, subline2View.getResources().getDimension(co.galtefen.R.dimen.item_structured_subline_icon_size), getColorFromResource(subline2View, co.galtefen.R.color.item_subline_icon_color));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Branch ids match those given to mCallback15 and mCallback16 in the constructor.
        switch(sourceId) { 
        case 2: {
            // localize variables for thread safety
            // chatActivity
            co.galtefen.alsma.data.models.view.AlsmaActivity chatActivity = mChatActivity;
            // item
            co.galtefen.alsma.data.model.StructuredListItem item = mItem;
            // actionClickListener != null
            boolean actionClickListenerJavaLangObjectNull = false;
            // actionClickListener
            co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;



            actionClickListenerJavaLangObjectNull = (actionClickListener) != (null);
            if (actionClickListenerJavaLangObjectNull) {





                // Passes both the item and the activity as they are at click time; either may be
                // null.
                actionClickListener.onActionClick(item, chatActivity);
            }
            break;
        }
        case 1: {
            // localize variables for thread safety
            // item
            co.galtefen.alsma.data.model.StructuredListItem item = mItem;
            // itemClickListener != null
            boolean itemClickListenerJavaLangObjectNull = false;
            // itemClickListener
            co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;



            itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
            // With no item listener set, a click on the row does nothing.
            if (itemClickListenerJavaLangObjectNull) {


                itemClickListener.onItemClick(item);
            }
            break;
        }
        }
    }
    // Listeners
    // callback impl
    private final android.view.View.OnClickListener mCallback15;
    // callback impl
    private final android.view.View.OnClickListener mCallback16;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public static ItemMosaicHorizontalBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, so the row can be attached to the given parent or only
     * sized against it.
     */
    public static ItemMosaicHorizontalBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMosaicHorizontalBinding)DataBindingUtil.<ItemMosaicHorizontalBinding>inflate(inflater, co.galtefen.R.layout.item_mosaic_horizontal, root, attachToRoot, bindingComponent);
    }
    public static ItemMosaicHorizontalBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicHorizontalBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root tag through bind before building the
        // binding.
        return bind(inflater.inflate(co.galtefen.R.layout.item_mosaic_horizontal, null, false), bindingComponent);
    }
    public static ItemMosaicHorizontalBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMosaicHorizontalBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; any other view causes a
        // RuntimeException that shows the tag found.
        if (!"layout/item_mosaic_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMosaicHorizontalBinding(bindingComponent, view);
    }
}
