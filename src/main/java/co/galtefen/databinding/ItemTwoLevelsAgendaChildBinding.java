/*
 * Binds one agenda child row: an IAgendaItem, an icon Drawable, a group header string and a
 * time-range string are pushed into views taken from the inflated layout. Each setter stores its
 * value, sets a bit in mDirtyFlags under the object's lock and requests a rebind. The item is also
 * observed, so its property changes arrive through onFieldChange and set further bits.
 * executeBindings later takes and clears all bits at once and updates only the views whose mask
 * matches, deriving visibilities from the item's relative level and its first-in-level and
 * last-in-level flags. Instances come from the static inflate and bind methods, which require the
 * root view to carry this layout's tag.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class ItemTwoLevelsAgendaChildBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts the two id-only views into slots 8 and 9 of the bindings array; neither receives a
     * value in executeBindings, so the constructor leaves their tags untouched.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.left_line_top, 8);
        sViewsWithIds.put(R.id.horizontal_line, 9);
    }

    // views
    public final View agendaSecondLevelConnection;
    public final View bottomTimelineLeft;
    public final AbsTextView fromToTime;
    /**
     * Set from bindings slot 2 and shown only when the item is not first in its level.
     */
    private final View firstInLevelLine;
    public final View horizontalAdd;
    public final View horizontalLine;
    public final AbsTextView isLastInSectionText;
    public final View leftLineTop;
    private final RelativeLayout rootLayout;
    public final ImageView timeLineImageClock;
    // variables
    private IAgendaItem mItem;
    private String mEventTimeRange;
    private String mGroupHeader;
    private Drawable mIconImage;
    /**
     * Pending-change bits: 0x1 item replaced, 0x2 icon, 0x4 group header, 0x8 time range, 0x10,
     * 0x20 and 0x40 item property changes, 0x80 everything. Starting at -1 (all bits) makes the
     * binding count as pending even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemTwoLevelsAgendaChildBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, used as local field id 0 for the item.
        super(bindingComponent, root, 1);
        // Walks the inflated tree into a ten-slot array; the slot numbers read below must match
        // the layout's numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.agendaSecondLevelConnection = (View) bindings[1];
        // Each bound view's marker tag is cleared once it is mapped; slots 8 and 9, found by id,
        // keep their tags.
        this.agendaSecondLevelConnection.setTag(null);
        this.bottomTimelineLeft = (View) bindings[5];
        this.bottomTimelineLeft.setTag(null);
        this.fromToTime = (AbsTextView) bindings[7];
        this.fromToTime.setTag(null);
        this.horizontalAdd = (View) bindings[6];
        this.horizontalAdd.setTag(null);
        this.horizontalLine = (View) bindings[9];
        this.isLastInSectionText = (AbsTextView) bindings[3];
        this.isLastInSectionText.setTag(null);
        this.leftLineTop = (View) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstInLevelLine = (View) bindings[2];
        this.firstInLevelLine.setTag(null);
        this.timeLineImageClock = (ImageView) bindings[4];
        this.timeLineImageClock.setTag(null);
        setRootTag(root);
        // Marks every bit dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so one rebind refreshes all
            // views.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has taken and cleared the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a value by its numeric variable id to the matching setter; false tells the caller
        // this layout has no such variable, and a value of the wrong type fails its cast with a
        // ClassCastException.
        switch (variableId) {
            case 64:
                setItem((co.galtefen.alsma.data.model.agenda.IAgendaItem) variable);
                return true;
            case 61:
                setIconImage((android.graphics.drawable.Drawable) variable);
                return true;
            case 42:
                setGroupHeader((java.lang.String) variable);
                return true;
            case 30:
                setEventTimeRange((java.lang.String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(IAgendaItem item) {
        // Moves observation from the previous item to the new one, or drops it for null, so the
        // item's property changes reach onFieldChange with local id 0.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear the change, then a rebind is requested to apply the new
        // bit.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public IAgendaItem getItem() {
        return mItem;
    }

    public void setIconImage(Drawable iconImage) {
        this.mIconImage = iconImage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public Drawable getIconImage() {
        return mIconImage;
    }

    public void setGroupHeader(String groupHeader) {
        this.mGroupHeader = groupHeader;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public String getGroupHeader() {
        return mGroupHeader;
    }

    public void setEventTimeRange(String eventTimeRange) {
        this.mEventTimeRange = eventTimeRange;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public String getEventTimeRange() {
        return mEventTimeRange;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the item registered in setItem, is observed; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeItem((co.galtefen.alsma.data.model.agenda.IAgendaItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(IAgendaItem item, int fieldId) {
        // Field id 0 means the whole item changed and sets the same bit as setItem. Ids 75, 36 and
        // 72 set 0x10, 0x20 and 0x40, which executeBindings tests with the level, first-in-level
        // and last-in-level reads respectively. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null: level 0 and both in-level flags false.
        int itemLevelRelative = 0;
        co.galtefen.alsma.data.model.agenda.IAgendaItem item = mItem;
        boolean itemFirstInLevel = false;
        int agendaSecondLevelConnectionVisibility = 0;
        int firstInLevelLineVisibility = 0;
        int horizontalAddVisibility = 0;
        int groupHeaderVisibility = 0;
        boolean groupHeaderJavaLangObjectNull = false;
        java.lang.String groupHeader = mGroupHeader;
        java.lang.String eventTimeRange = mEventTimeRange;
        android.graphics.drawable.Drawable iconImage = mIconImage;
        boolean itemLevelRelativeInt1 = false;
        int bottomTimelineLeftVisibility = 0;
        boolean itemLastInLevel = false;

        // 0xf1 is the union of the three item masks below, so the item is not read when only the
        // strings or the icon changed.
        if ((dirtyFlags & 0xf1L) != 0) {

            if ((dirtyFlags & 0x91L) != 0) {
                if (item != null) {
                    itemLevelRelative = item.getLevelRelative();
                }


                // Example: levelRelative 2 gives true, so horizontalAdd becomes INVISIBLE (keeping
                // its space) and the connection VISIBLE; levelRelative 1 or a null item gives
                // VISIBLE and GONE.
                itemLevelRelativeInt1 = itemLevelRelative > 1;
                if ((dirtyFlags & 0x91L) != 0) {
                    if (itemLevelRelativeInt1) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                horizontalAddVisibility = (itemLevelRelativeInt1) ? View.INVISIBLE : View.VISIBLE;
                agendaSecondLevelConnectionVisibility = (itemLevelRelativeInt1) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (item != null) {
                    itemLastInLevel = item.isLastInLevel();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (itemLastInLevel) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // GONE when the item is last in its level; a null item counts as not last, so the
                // segment is shown.
                bottomTimelineLeftVisibility = (itemLastInLevel) ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (item != null) {
                    itemFirstInLevel = item.isFirstInLevel();
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (itemFirstInLevel) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // A null item counts as not first, so this line is shown.
                firstInLevelLineVisibility = (itemFirstInLevel) ? View.GONE : View.VISIBLE;
            }
        }

        if ((dirtyFlags & 0x84L) != 0) {
            // True when groupHeader is non-null; null hides the header view with GONE, any other
            // value shows it.
            groupHeaderJavaLangObjectNull = (groupHeader) != (null);
            if ((dirtyFlags & 0x84L) != 0) {
                if (groupHeaderJavaLangObjectNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            groupHeaderVisibility = (groupHeaderJavaLangObjectNull) ? View.VISIBLE : View.GONE;
        }
        // Each view is written only when a bit in its mask is set, and the same masks guard the
        // computations above, so a written value always comes from a branch that ran.
        if ((dirtyFlags & 0x91L) != 0) {

            this.agendaSecondLevelConnection.setVisibility(agendaSecondLevelConnectionVisibility);
            this.horizontalAdd.setVisibility(horizontalAddVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.bottomTimelineLeft.setVisibility(bottomTimelineLeftVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            TextViewBindingAdapter.setText(this.fromToTime, eventTimeRange);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The header text and its visibility are applied together, so the view never shows
            // stale text while visible.
            TextViewBindingAdapter.setText(this.isLastInSectionText, groupHeader);
            this.isLastInSectionText.setVisibility(groupHeaderVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.firstInLevelLine.setVisibility(firstInLevelLineVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Runs only on 0x2 or a full refresh, replacing the clock image with the current icon,
            // null included.
            ImageViewBindingAdapter.setImageDrawable(this.timeLineImageClock, iconImage);
        }
    }

    /**
     * Uses the default binding component held by DataBindingUtil.
     */
    public static ItemTwoLevelsAgendaChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTwoLevelsAgendaChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTwoLevelsAgendaChildBinding>inflate(inflater, co.galtefen.R.layout.item_two_levels_agenda_child, root, attachToRoot, bindingComponent);
    }
    public static ItemTwoLevelsAgendaChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTwoLevelsAgendaChildBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container, then
        // validates it through bind.
        return bind(inflater.inflate(co.galtefen.R.layout.item_two_levels_agenda_child, null, false), bindingComponent);
    }
    public static ItemTwoLevelsAgendaChildBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTwoLevelsAgendaChildBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, such as a root from another
        // layout, with a RuntimeException naming the tag found.
        if (!"layout/item_two_levels_agenda_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTwoLevelsAgendaChildBinding(bindingComponent, view);
    }
}
