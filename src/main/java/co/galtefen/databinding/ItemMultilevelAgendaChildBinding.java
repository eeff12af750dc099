/*
 * Binds one child row of a multi-level agenda list. It copies an agenda item's name, brief,
 * first-in-section flag and schedule id, plus an optional image, an activity and a time-range
 * string, into eight views, and it routes two clicks back to listeners. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose mask overlaps them. The item is also observed at
 * slot 0, so its property changes come back through onFieldChange and set narrower bits, while the
 * click callbacks read the current item, activity and listeners when the click happens.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemMultilevelAgendaChildBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * With no included layouts and no id table, mapBindings finds all eight views by their binding
     * tags, and the constructor clears each tag after the cast.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final AbsTextView agendaRootDateStart;
    public final View agendaSecondLevelConnection;
    public final AbsTextView description;
    public final ImageView image;
    public final CheckableImageView schedulabeImage;
    public final View schedulabeImageClickArea;
    public final AbsTextView titleView;
    /**
     * mCallback25 handles clicks on the root layout as source id 1, and mCallback26 handles clicks
     * on the schedule click area as source id 2.
     */
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    /**
     * Bit layout: 1 item, 2 activity, 4 itemImage, 8 action listener, 16 time range, 32 item
     * listener, 64 and 128 item property changes, 256 full rebind. Every read and write of this
     * field is inside synchronized(this).
     */
    private long mDirtyFlags;
    private IActivityClickListener mActionClickListener;
    private AlsmaActivity mActivity;
    private String mEventTimeRange;
    private IAgendaItem mItem;
    private IClickableClickListener mItemClickListener;
    private Drawable mItemImage;
    private final ConstraintLayout mboundView0;

    public ItemMultilevelAgendaChildBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, which setItem fills at index 0.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll below narrows the value to 256.
        this.mDirtyFlags = -1L;
        // Returns 8 views indexed by their tag positions, with the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.agendaRootDateStart = (AbsTextView) bindings[1];
        this.agendaRootDateStart.setTag((Object) null);
        this.agendaSecondLevelConnection = (View) bindings[2];
        this.agendaSecondLevelConnection.setTag((Object) null);
        this.description = (AbsTextView) bindings[5];
        this.description.setTag((Object) null);
        this.image = (ImageView) bindings[3];
        this.image.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.schedulabeImage = (CheckableImageView) bindings[6];
        this.schedulabeImage.setTag((Object) null);
        this.schedulabeImageClickArea = (View) bindings[7];
        this.schedulabeImageClickArea.setTag((Object) null);
        this.titleView = (AbsTextView) bindings[4];
        this.titleView.setTag((Object) null);
        // Records this binding on the root view.
        this.setRootTag(root);
        // The ids 1 and 2 come back as sourceId in _internalCallbackOnClick, which is how the two
        // clicks are told apart.
        this.mCallback25 = new OnClickListener(this, 1);
        this.mCallback26 = new OnClickListener(this, 2);
        // Schedules the first full bind through requestRebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            case 3:
                this.setActionClickListener((IActivityClickListener) variable);
                break;
            case 4:
                this.setActivity((AlsmaActivity) variable);
                break;
            case 30:
                this.setEventTimeRange((String) variable);
                break;
            case 64:
                this.setItem((IAgendaItem) variable);
                break;
            case 65:
                this.setItemClickListener((IClickableClickListener) variable);
                break;
            case 67:
                this.setItemImage((Drawable) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setItem(IAgendaItem Item) {
        // Moves observer slot 0 to the new item, so that item's property changes reach
        // onFieldChange.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            // Bit 1 is in masks 449, 257, 321 and 385, so name, brief, first-in-section visibility
            // and schedule checked state are all recomputed.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    public IAgendaItem getItem() {
        return this.mItem;
    }

    public void setActivity(AlsmaActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 2 is only in mask 258, so this refreshes just the schedule icon and click-area
            // visibility. The activity is also read again on each schedule click.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AlsmaActivity getActivity() {
        return this.mActivity;
    }

    public void setItemImage(Drawable ItemImage) {
        this.mItemImage = ItemImage;
        synchronized (this) {
            // Bit 4 is only in mask 260, which drives the image, its visibility and both text
            // paddings.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(67);
        super.requestRebind();
    }

    public Drawable getItemImage() {
        return this.mItemImage;
    }

    public void setActionClickListener(IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized (this) {
            // Bit 8 is in no mask, because the listener is read at click time, so no view needs
            // updating.
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public IActivityClickListener getActionClickListener() {
        return this.mActionClickListener;
    }

    public void setEventTimeRange(String EventTimeRange) {
        this.mEventTimeRange = EventTimeRange;
        synchronized (this) {
            // Bit 16 is only in mask 272, which sets the date text.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    public String getEventTimeRange() {
        return this.mEventTimeRange;
    }

    public void setItemClickListener(IClickableClickListener ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized (this) {
            // Bit 32 is in no mask, for the same click-time reason as the action listener.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    public IClickableClickListener getItemClickListener() {
        return this.mItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean retVal = false;
        switch (localFieldId) {
            case 0:
                retVal = this.onChangeItem((IAgendaItem) object, fieldId);
            default:
                return retVal;
        }
    }

    /**
     * Field id 0 sets bit 1, a full item refresh. Id 38 sets bit 64, which only mask 321 reads, so
     * only first-in-section visibility is recomputed. Id 100 sets bit 128, which only mask 385
     * reads, so only the checked state is recomputed. Any other id returns false and sets nothing.
     */
    private boolean onChangeItem(IAgendaItem Item, int fieldId) {
        boolean result = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    break;
                }
            case 38:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                    break;
                }
            case 100:
                synchronized (this) {
                    this.mDirtyFlags |= 128L;
                    break;
                }
            default:
                result = false;
        }

        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IAgendaItem item = this.mItem;
        String itemBrief = null;
        int firstInSectionVisibility = 0;
        AlsmaActivity activity = this.mActivity;
        int activityVisibility = 0;
        boolean isFirstInSection = false;
        float descriptionPadding = 0.0F;
        float titlePadding = 0.0F;
        int imageVisibility = 0;
        Drawable itemImage = this.mItemImage;
        boolean itemScheduleItemIdNotNull = false;
        String itemScheduleItemId = null;
        String eventTimeRange = this.mEventTimeRange;
        String itemName = null;

        // 449 is 256 | 128 | 64 | 1, which is any bit that concerns the item.
        if ((449L & dirtyFlags) != 0L) {
            // With a null item, name and brief stay null, so both texts are cleared.
            if ((257L & dirtyFlags) != 0L && item != null) {
                itemBrief = item.getBrief();
                itemName = item.getName();
            }

            // 321 is 256 | 64 | 1.
            if ((321L & dirtyFlags) != 0L) {
                if (item != null) {
                    isFirstInSection = item.isFirstInSection();
                }

                if ((321L & dirtyFlags) != 0L) {
                    if (isFirstInSection) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE. The date header and connector line show
                // only on the first row of a section, and a null item counts as not first, so both
                // are hidden.
                if (isFirstInSection) {
                    firstInSectionVisibility = 0;
                } else {
                    firstInSectionVisibility = 8;
                }
            }

            // 385 is 256 | 128 | 1. A null item or a null schedule id leaves the icon unchecked.
            if ((385L & dirtyFlags) != 0L) {
                if (item != null) {
                    itemScheduleItemId = item.getScheduleItemId();
                }

                if (itemScheduleItemId != null) {
                    itemScheduleItemIdNotNull = true;
                } else {
                    itemScheduleItemIdNotNull = false;
                }
            }
        }

        // 258 is 256 | 2. A null activity hides the schedule icon together with its click area, so
        // the click area can't be tapped.
        if ((258L & dirtyFlags) != 0L) {
            boolean activityNull = activity == null;
            if ((258L & dirtyFlags) != 0L) {
                if (activityNull) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            if (activityNull) {
                activityVisibility = 8;
            } else {
                activityVisibility = 0;
            }
        }

        // 260 is 256 | 4.
        if ((260L & dirtyFlags) != 0L) {
            boolean itemImageNull = itemImage == null;
            boolean itemImageNotNull = itemImage != null;
            if ((260L & dirtyFlags) != 0L) {
                if (itemImageNull) {
                    dirtyFlags = dirtyFlags | 16384L | 65536L;
                } else {
                    dirtyFlags = dirtyFlags | 8192L | 32768L;
                }
            }

            if ((260L & dirtyFlags) != 0L) {
                if (itemImageNotNull) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            // Without an image, text is indented so it lines up with image-bearing rows
            if (itemImageNull) {
                descriptionPadding = this.description.getResources().getDimension(R.dimen.agenda_multilevel_gone_image_margin);
            } else {
                descriptionPadding = 0.0F;
            }

            if (itemImageNull) {
                titlePadding = this.titleView.getResources().getDimension(R.dimen.agenda_multilevel_gone_image_margin);
            } else {
                titlePadding = 0.0F;
            }

            // The image view is shown only when a drawable exists, which is also the case where
            // both paddings are zero.
            if (itemImageNotNull) {
                imageVisibility = 0;
            } else {
                imageVisibility = 8;
            }
        }

        // Only a full rebind sets these, since the drawables and click listeners depend on no
        // variable.
        if ((256L & dirtyFlags) != 0L) {
            // The same drawable is set as both the left and the start drawable.
            TextViewBindingAdapter.setDrawableLeft(this.agendaRootDateStart, getDrawableFromResource(this.agendaRootDateStart, R.drawable.ic_event_day));
            TextViewBindingAdapter.setDrawableStart(this.agendaRootDateStart, getDrawableFromResource(this.agendaRootDateStart, R.drawable.ic_event_day));
            this.mboundView0.setOnClickListener(this.mCallback25);
            this.schedulabeImageClickArea.setOnClickListener(this.mCallback26);
        }

        // 272 is 256 | 16. A null time range clears the date text.
        if ((272L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.agendaRootDateStart, eventTimeRange);
        }

        if ((321L & dirtyFlags) != 0L) {
            this.agendaRootDateStart.setVisibility(firstInSectionVisibility);
            this.agendaSecondLevelConnection.setVisibility(firstInSectionVisibility);
        }

        // Each padding value is applied as both left and start padding.
        if ((260L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setPaddingLeft(this.description, descriptionPadding);
            ViewBindingAdapter.setPaddingStart(this.description, descriptionPadding);
            ImageViewBindingAdapter.setImageDrawable(this.image, itemImage);
            this.image.setVisibility(imageVisibility);
            ViewBindingAdapter.setPaddingLeft(this.titleView, titlePadding);
            ViewBindingAdapter.setPaddingStart(this.titleView, titlePadding);
        }

        if ((257L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.description, itemBrief);
            TextViewBindingAdapter.setText(this.titleView, itemName);
        }

        if ((258L & dirtyFlags) != 0L) {
            this.schedulabeImage.setVisibility(activityVisibility);
            this.schedulabeImageClickArea.setVisibility(activityVisibility);
        }

        if ((385L & dirtyFlags) != 0L) {
            // Checked exactly when the item has a non-null schedule id.
            this.schedulabeImage.setChecked(itemScheduleItemIdNotNull);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                IAgendaItem item = this.mItem;
                IClickableClickListener itemClickListener = this.mItemClickListener;
                boolean hasItemClickListener;
                if (itemClickListener != null) {
                    hasItemClickListener = true;
                } else {
                    hasItemClickListener = false;
                }

                if (hasItemClickListener) {
                    itemClickListener.onItemClick(item);
                }
                break;
            }
            case 2: {
                IAgendaItem item = this.mItem;
                AlsmaActivity resolvedActivity = this.mActivity;
                IActivityClickListener actionClickListener = this.mActionClickListener;
                boolean hasActionClickListener;
                if (actionClickListener != null) {
                    hasActionClickListener = true;
                } else {
                    hasActionClickListener = false;
                }

                if (hasActionClickListener) {
                    actionClickListener.onActionClick(item, resolvedActivity);
                }
                break;
            }
            default:
        }
    }

    /**
     * Uses the default binding component.
     */
    public static ItemMultilevelAgendaChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMultilevelAgendaChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it.
        return (ItemMultilevelAgendaChildBinding) DataBindingUtil.inflate(inflater, R.layout.item_multilevel_agenda_child, root, attachToRoot, bindingComponent);
    }

    public static ItemMultilevelAgendaChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMultilevelAgendaChildBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.item_multilevel_agenda_child, (ViewGroup) null, false), bindingComponent);
    }

    public static ItemMultilevelAgendaChildBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag check makes sure the view is the root of this layout. Any other view, including one
     * with a null tag, throws a RuntimeException that names the actual tag.
     */
    public static ItemMultilevelAgendaChildBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_multilevel_agenda_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemMultilevelAgendaChildBinding(bindingComponent, view);
        }
    }
}
