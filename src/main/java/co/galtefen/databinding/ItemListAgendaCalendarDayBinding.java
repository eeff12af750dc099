/*
 * Binds an agenda calendar day row: a LinearLayout holding two AbsTextViews, one for the weekday
 * name and one for the day of the month, each taken from the item's fromDay Calendar. Setters for
 * item, checked and weekdays set bits 0x1, 0x2 and 0x4, and bit 0x8 marks a full rebind.
 * executeBindings tests combined masks so that each view is rebuilt only when one of its inputs
 * changed. The checked flag drives the row background and both texts' checked state, and the
 * weekdays array supplies the weekday name.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.Calendar;

public class ItemListAgendaCalendarDayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    public final AbsTextView text1;
    public final AbsTextView text2;
    private AgendaFilterParameter mItem;
    private boolean mChecked;
    private String[] mWeekdays;
    /**
     * Starts at -1 so the first pass sees every bit; invalidateAll then replaces the value with
     * 0x8 alone.
     */
    private long mDirtyFlags = -1L;

    public ItemListAgendaCalendarDayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text1 = (AbsTextView) bindings[1];
        this.text1.setTag(null);
        this.text2 = (AbsTextView) bindings[2];
        this.text2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 64:
                setItem((AgendaFilterParameter) variable);
                return true;
            case 11:
                setChecked((Boolean) variable);
                return true;
            case 138:
                // The array is stored by reference, so changing its entries later does not set a
                // dirty bit or trigger a rebind.
                setWeekdays((String[]) variable);
                return true;
        }
        return false;
    }

    public void setItem(AgendaFilterParameter Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public AgendaFilterParameter getItem() {
        return mItem;
    }

    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public boolean getChecked() {
        return mChecked;
    }

    public void setWeekdays(String[] Weekdays) {
        this.mWeekdays = Weekdays;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    public String[] getWeekdays() {
        return mWeekdays;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AgendaFilterParameter item = mItem;
        final boolean checked = mChecked;
        final String[] weekdays = mWeekdays;
        // These defaults are used when inputs are missing: with a null item or fromDay, the
        // weekday index stays 0 and the day of month stays 0.
        Calendar itemFromDay = null;
        int itemFromDayInt5 = 0;
        String itemFromDayInt5StringValueOf = null;
        int dayWeekIndex = 0;
        String weekdaysDayWeekIndexString = null;
        // Mask 0xa matches a checked change or a full rebind. A checked row gets the agenda
        // background drawable, and an unchecked row gets null, which removes the background.
        if ((dirtyFlags & 0xaL) != 0) {
            Drawable background = (checked) ? getDrawableFromResource(this.mboundView0, R.drawable.item_list_agenda_calendar_bg) : null;
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            this.text1.setChecked(checked);
            this.text2.setChecked(checked);
        }
        // Mask 0xd matches an item change, a weekdays change or a full rebind, which are the
        // inputs that affect the weekday text.
        if ((dirtyFlags & 0xdL) != 0) {

            if (item != null) {
                // read item.fromDay
                itemFromDay = item.__fromDay;
            }

            if (itemFromDay != null) {
                // read item.fromDay.get(DAY_OF_WEEK)
                dayWeekIndex = itemFromDay.get(Calendar.DAY_OF_WEEK);
            }

            if (weekdays != null) {
                // ViewDataBinding.getFromArray returns null for an index outside the array, which
                // leaves text1 empty rather than throwing.
                weekdaysDayWeekIndexString = getFromArray(weekdays, dayWeekIndex);
            }

            // The day of month does not depend on weekdays, so a change to weekdays alone (0x4)
            // skips this step and leaves text2 as it is.
            if ((dirtyFlags & 0x9L) != 0) {
                if (itemFromDay != null) {
                    // read item.fromDay.get(DAY_OF_MONTH)
                    itemFromDayInt5 = itemFromDay.get(Calendar.DAY_OF_MONTH);
                }
                // With no date, this gives "0". For example, a fromDay of the 15th gives "15".
                itemFromDayInt5StringValueOf = String.valueOf(itemFromDayInt5);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, a fromDay on a Wednesday gives DAY_OF_WEEK 4, and text1 shows
            // weekdays[4].
            TextViewBindingAdapter.setText(this.text1, weekdaysDayWeekIndexString);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.text2, itemFromDayInt5StringValueOf);
        }
    }

    public static ItemListAgendaCalendarDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListAgendaCalendarDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemListAgendaCalendarDayBinding>inflate(inflater, R.layout.item_list_agenda_calendar_day, root, attachToRoot, bindingComponent);
    }

    public static ItemListAgendaCalendarDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListAgendaCalendarDayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_list_agenda_calendar_day, null, false), bindingComponent);
    }

    public static ItemListAgendaCalendarDayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemListAgendaCalendarDayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag can be bound; any other tag throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/item_list_agenda_calendar_day_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListAgendaCalendarDayBinding(bindingComponent, view);
    }
}
