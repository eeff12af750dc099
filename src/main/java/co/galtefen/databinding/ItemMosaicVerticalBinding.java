/*
 * Binds the item_mosaic_vertical layout to eight variables: an item, two sublines, a chat
 * activity, date flags and three click listeners. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under a
 * lock and touches only the views whose inputs changed. Two generated click callbacks, for the
 * root and the activity text, run _internalCallbackOnClick. That method reads the current fields
 * at click time and forwards them to the matching listener. The item is the only variable observed
 * for its own property changes, through onFieldChange.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.ConstraintLayoutBindingAdapter;

public class ItemMosaicVerticalBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to their slot in the bindings
        // array; only the image, at slot 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 9);
    }

    public final View divider;
    public final Guideline guideline;
    public final ImageView image;
    private final ConstraintLayout mboundView0;
    private final AbsTextView mboundView6;
    private final AbsTextView mboundView8;
    public final ImageView menu;
    /**
     * Observed as local field 0 through updateRegistration, so changes inside the item also
     * trigger a rebind.
     */
    private StructuredListItem mItem;
    private View.OnClickListener mMenuClickListener;
    /**
     * Generated click callback with source id 2; it is set on the activity text view and routes to
     * the action listener.
     */
    private final View.OnClickListener mCallback30;
    private SublineItem mSubline2;
    /**
     * Generated click callback with source id 1; it is set on the root layout and routes to the
     * item listener.
     */
    private final View.OnClickListener mCallback29;
    private SublineItem mSubline1;
    public final AbsTextView subline1View;
    public final AbsTextView subline2View;
    private IActivityClickListener mActionClickListener;
    public final AbsTextView title;
    private AlsmaActivity mChatActivity;
    private Integer mSublineDateFlags;
    private IClickableClickListener mItemClickListener;
    /**
     * Bits 1 to 128 mark which variable changed, in setter order. Bit 256 (0x100) means rebind
     * everything. Bits above 256 are only set on the local copy inside executeBindings.
     */
    private long mDirtyFlags;

    public ItemMosaicVerticalBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument 1 is the number of observed fields, matching the single registration
        // slot used by setItem.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Collects the 10 views of the layout into an array indexed by binding slot; slots 0 to 8
        // come from binding tags and slot 9 from the image id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[7];
        // Each bound view's tag is cleared once mapped; the image keeps its tag because it was
        // found by id, not by a binding tag.
        this.divider.setTag(null);
        this.guideline = (Guideline) bindings[3];
        this.guideline.setTag(null);
        this.image = (ImageView) bindings[9];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (AbsTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.menu = (ImageView) bindings[1];
        this.menu.setTag(null);
        this.subline1View = (AbsTextView) bindings[4];
        this.subline1View.setTag(null);
        this.subline2View = (AbsTextView) bindings[5];
        this.subline2View.setTag(null);
        this.title = (AbsTextView) bindings[2];
        this.title.setTag(null);
        this.setRootTag(root);
        this.mCallback30 = new OnClickListener(this, 2);
        this.mCallback29 = new OnClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit 256 and schedules the first
        // executeBindings pass.
        this.invalidateAll();
    }

    public static ItemMosaicVerticalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ItemMosaicVerticalBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMosaicVerticalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMosaicVerticalBinding) DataBindingUtil.inflate(inflater, R.layout.item_mosaic_vertical, root, attachToRoot, bindingComponent);
    }

    public static ItemMosaicVerticalBinding inflate(LayoutInflater inflater) {
        return ItemMosaicVerticalBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMosaicVerticalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check below applies.
        return ItemMosaicVerticalBinding.bind(inflater.inflate(R.layout.item_mosaic_vertical, null, false), bindingComponent);
    }

    public static ItemMosaicVerticalBinding bind(View view) {
        return ItemMosaicVerticalBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMosaicVerticalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view throws instead of being mapped
        // with the wrong slots.
        if (!"layout/item_mosaic_vertical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMosaicVerticalBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 256 already covers every view in executeBindings.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 10:
                this.setChatActivity((AlsmaActivity) variable);
                break;
            case 117:
                this.setSublineDateFlags((Integer) variable);
                break;
            case 64:
                this.setItem((StructuredListItem) variable);
                break;
            case 3:
                this.setActionClickListener((IActivityClickListener) variable);
                break;
            case 115:
                this.setSubline1((SublineItem) variable);
                break;
            case 82:
                this.setMenuClickListener((View.OnClickListener) variable);
                break;
            case 116:
                this.setSubline2((SublineItem) variable);
                break;
            case 65:
                this.setItemClickListener((IClickableClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(StructuredListItem Item) {
        // Moves the property-change observer from the previous item to this one, or drops it for
        // null, before the field is replaced.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    public StructuredListItem getItem() {
        return this.mItem;
    }

    public void setMenuClickListener(View.OnClickListener MenuClickListener) {
        this.mMenuClickListener = MenuClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(82);
        super.requestRebind();
    }

    public View.OnClickListener getMenuClickListener() {
        return this.mMenuClickListener;
    }

    public void setSubline2(SublineItem Subline2) {
        this.mSubline2 = Subline2;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(116);
        super.requestRebind();
    }

    public SublineItem getSubline2() {
        return this.mSubline2;
    }

    public void setSubline1(SublineItem Subline1) {
        this.mSubline1 = Subline1;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        // Bit 8 only; date flags and subline2 use their own bits, so each subline is redrawn
        // independently.
        this.notifyPropertyChanged(115);
        super.requestRebind();
    }

    public SublineItem getSubline1() {
        return this.mSubline1;
    }

    public void setActionClickListener(IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        // Bit 16 is not read by executeBindings, because the click callback reads this field when
        // the click happens; the rebind request only clears the pending bit.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public IActivityClickListener getActionClickListener() {
        return this.mActionClickListener;
    }

    public void setChatActivity(AlsmaActivity ChatActivity) {
        this.mChatActivity = ChatActivity;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    public AlsmaActivity getChatActivity() {
        return this.mChatActivity;
    }

    public void setSublineDateFlags(Integer SublineDateFlags) {
        this.mSublineDateFlags = SublineDateFlags;
        synchronized (this) {
            // Bit 64 is part of masks 0x144 and 0x148, so a new date flag value redraws both
            // sublines without touching their visibility.
            this.mDirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(117);
        super.requestRebind();
    }

    public Integer getSublineDateFlags() {
        return this.mSublineDateFlags;
    }

    public void setItemClickListener(IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            // Like the action listener, bit 128 has no view work; the root callback looks up this
            // field on each click.
            this.mDirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    public IClickableClickListener getItemClickListener() {
        return this.mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is ever registered; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeItem((StructuredListItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(StructuredListItem Item, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the library's id for a change to the whole object; a change to a single
            // named property returns false and causes no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StructuredListItem item = this.mItem;
        View.OnClickListener menuClickListener = this.mMenuClickListener;
        // Defaults used when a block below is skipped; they are only pushed to views under the
        // same mask that computed them.
        int verticalProportion = 0;
        boolean hasVerticalProportion = false;
        int subline1MaxLines = 0;
        String brief = null;
        float percentage = 0.0F;
        SublineItem subline2 = this.mSubline2;
        String title = null;
        float proportionPercentage = 0.0F;
        SublineItem subline1 = this.mSubline1;
        String symbolicName = null;
        int subline2Visibility = 0;
        String iconSn = null;
        IActivityClickListener actionClickListener = this.mActionClickListener;
        int menuVisibility = 0;
        AlsmaActivity chatActivity = this.mChatActivity;
        int chatActivityVisibility = 0;
        Integer sublineDateFlags = this.mSublineDateFlags;
        IClickableClickListener itemClickListener = this.mItemClickListener;
        int subline1Visibility = 0;

        // Mask 0x101 means the item changed or a full rebind. A null item leaves the proportion at
        // 0, which counts as present.
        if ((0x101L & dirtyFlags) != 0L) {
            if (item != null) {
                verticalProportion = item.getVerticalProportion();
                brief = item.getBrief();
                title = item.getTitle();
            }
            hasVerticalProportion = (verticalProportion >= 0);
            if (hasVerticalProportion) {
                // Local bits 0x1000 and 0x800 record which branch was taken; only 0x1000 is read
                // later, to gate the percentage division.
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }

        if ((0x102L & dirtyFlags) != 0L) {
            boolean hasMenuClickListener = (menuClickListener != null);
            if (hasMenuClickListener) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            // The menu icon is shown only when a menu listener exists, e.g. null gives GONE.
            menuVisibility = hasMenuClickListener ? View.VISIBLE : View.GONE;
        }

        if ((0x144L & dirtyFlags) != 0L) {
            // Mask 0x144 also fires on a date-flag change, but the visibility and max-lines values
            // are computed only when subline2 itself changed or on a full rebind.
            if ((0x104L & dirtyFlags) != 0L) {
                boolean hasSubline2 = (subline2 != null);
                if (hasSubline2) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                }
                // subline 1 may take two lines when there is no subline 2
                subline1MaxLines = hasSubline2 ? 1 : 2;
                // With subline2 present, subline1 is limited to one line and subline2 is VISIBLE;
                // with null, subline1 gets two lines and subline2 is GONE.
                subline2Visibility = hasSubline2 ? View.VISIBLE : View.GONE;
            }
        }

        if ((0x148L & dirtyFlags) != 0L) {
            if ((0x108L & dirtyFlags) != 0L) {
                boolean hasSubline1 = (subline1 != null);
                if (hasSubline1) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
                // Null subline1 hides its view; its text is still passed to setSubline under mask
                // 0x148.
                subline1Visibility = hasSubline1 ? View.VISIBLE : View.GONE;
            }
        }

        if ((0x120L & dirtyFlags) != 0L) {
            boolean hasChatActivity = (chatActivity != null);
            if (hasChatActivity) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            if (chatActivity != null) {
                symbolicName = chatActivity.getSymbolicName();
                iconSn = chatActivity.getIconSn();
            }
            // The activity drives three things together: divider and activity text visibility,
            // plus the symbolic name and icon id read from it, which stay null when it is absent.
            chatActivityVisibility = hasChatActivity ? View.VISIBLE : View.GONE;
        }

        if ((0x1000L & dirtyFlags) != 0L) {
            // Converts a percent to a fraction, e.g. 40 becomes 0.4F; float division keeps values
            // such as 33 as 0.33F.
            proportionPercentage = verticalProportion / 100.0F;
        }

        if ((0x101L & dirtyFlags) != 0L) {
            // A negative proportion, e.g. -1, falls back to 0.0F, so the guideline sits at the top
            // instead of a negative position.
            percentage = hasVerticalProportion ? proportionPercentage : 0.0F;
        }

        if ((0x120L & dirtyFlags) != 0L) {
            this.divider.setVisibility(chatActivityVisibility);
            this.mboundView8.setVisibility(chatActivityVisibility);
            BindingAdapters.setTextSymbolic(this.mboundView8, symbolicName);
            // Icon size comes from a dimension resource and tint from a color resource, both
            // resolved on each activity change.
            BindingAdapters.setSublineIcon(this.mboundView8, iconSn,
                    Float.valueOf(this.mboundView8.getResources().getDimension(R.dimen.item_structured_action_icon_size)),
                    getColorFromResource(this.mboundView8, R.color.colorSynergy));
        }

        if ((0x101L & dirtyFlags) != 0L) {
            // The guideline position, brief text and title are all item-derived, so they share the
            // item mask.
            ConstraintLayoutBindingAdapter.setGuidelineVerticalPercentage(this.guideline, percentage);
            TextViewBindingAdapter.setText(this.mboundView6, brief);
            TextViewBindingAdapter.setText(this.title, title);
        }

        if ((0x100L & dirtyFlags) != 0L) {
            // Click listeners are fixed objects, so they are attached only on a full rebind, never
            // on single-variable changes.
            this.mboundView0.setOnClickListener(this.mCallback29);
            this.mboundView8.setOnClickListener(this.mCallback30);
        }

        if ((0x102L & dirtyFlags) != 0L) {
            // Attached even when null, which clears a previous listener from the menu view.
            this.menu.setOnClickListener(menuClickListener);
            this.menu.setVisibility(menuVisibility);
        }

        if ((0x104L & dirtyFlags) != 0L) {
            // Max lines and subline2 visibility are applied together because both come from
            // whether subline2 is null.
            this.subline1View.setMaxLines(subline1MaxLines);
            this.subline2View.setVisibility(subline2Visibility);
        }

        if ((0x108L & dirtyFlags) != 0L) {
            this.subline1View.setVisibility(subline1Visibility);
        }

        if ((0x148L & dirtyFlags) != 0L) {
            // Mask 0x148 reruns on a subline1 change, a date-flag change or a full rebind;
            // setSubline receives the possibly null subline and date flags.
            BindingAdapters.setSubline(this.subline1View, subline1, sublineDateFlags,
                    this.subline1View.getResources().getDimension(R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline1View, R.color.item_subline_icon_color));
        }

        if ((0x144L & dirtyFlags) != 0L) {
            // Same as above for subline2 under mask 0x144, with the same icon size and color
            // resources.
            BindingAdapters.setSubline(this.subline2View, subline2, sublineDateFlags,
                    this.subline2View.getResources().getDimension(R.dimen.item_structured_subline_icon_size),
                    getColorFromResource(this.subline2View, R.color.item_subline_icon_color));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                StructuredListItem item = this.mItem;
                IClickableClickListener itemClickListener = this.mItemClickListener;
                boolean hasItemClickListener = itemClickListener != null;
                if (hasItemClickListener) {
                    // Passes the current item, which may be null if none was set; with no listener
                    // the click is ignored.
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                AlsmaActivity alsmaActivity = this.mChatActivity;
                StructuredListItem item = this.mItem;
                IActivityClickListener actionClickListener = this.mActionClickListener;
                boolean hasActionClickListener = actionClickListener != null;
                if (hasActionClickListener) {
                    // Sends the current item and chat activity together, either of which may be
                    // null.
                    actionClickListener.onActionClick(item, alsmaActivity);
                }
                break;
            }
        }
    }
}
