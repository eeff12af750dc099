/*
 * Shows one year of the schedule as a list of months, taking the year from the "month" fragment
 * argument, and hosts nested agenda fragments inside its own layout. create builds the
 * CalendarHolder-backed MonthsAdapter; the AfterViews steps then set the weekday labels, scroll to
 * a month and load that year's schedules into the days of every month. The adapter's callback
 * opens DayAgendaFragment, and a Date it returns is sent back through setDayInDayAgendaFragment to
 * whichever agenda fragment is open. mMonth holds the current month; scrolling and the agenda
 * toggle replace it with a month taken from the adapter.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.ScheduleResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.MonthsAdapter;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.TextUtilsExtend;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EFragment(R.layout.month_fragment_layout)
public class MonthFragment extends SupportFragment
        implements IExplorableContainer {

    @ViewById(android.R.id.list)
    RecyclerView mRecyclerView;

    @ViewById(R.id.agenda)
    ImageButton mAgendaButton;

    @ViewById(R.id.back)
    AbsTextView mBackView;

    @ViewById(R.id.today)
    AbsTextView mTodayLabel;

    @ViewById(R.id.toolbar)
    AbsToolbar mToolbar;

    /**
     * The labels run Monday to Sunday, matching the order from
     * getWeekNamesOrdered(Calendar.MONDAY) in setStrings.
     */
    @ViewsById({R.id.mondayShortLabel, R.id.tuesdayShortLabel, R.id.wednesdayShortLabel, R.id.thursdayShortLabel, R.id.fridayShortLabel, R.id.saturdayShortLabel,
                R.id.sundayShortLabel})
    List<AbsTextView> mDaysTextViewArray;

    /**
     * Its year picks which year the adapter lists; scrollTo and agenda later replace it with a
     * Month object from the adapter.
     */
    @FragmentArg("month")
    Month mMonth;

    /**
     * The adapter's items are read both as List<Base> and as List<Month>, so they are expected to
     * be Month objects.
     */
    MonthsAdapter mAdapter;

    CalendarHolder mCalendarHolder;

    private IStringResources mStringResources;

    @AfterInject
    void create() {
        // Runs after injection, so mMonth is already set here and must be non-null, because its
        // year builds the month list.
        mCalendarHolder = new CalendarHolder(getContext());
        mStringResources = App.getApplication(getContext()).getStringResources();
        // The callback opens DayAgendaFragment with the Bundle the adapter passes, and a Date it
        // sends back selects that day in the open agenda.
        mAdapter = new MonthsAdapter<>(
                getContext(),
                mCalendarHolder.getMonthsByYear(mMonth.getYear()),
                data -> showFragment(DayAgendaFragment_.class, (Bundle) data, true, R.id.dayAgendaFragmentLayout, result -> {
                    setDayInDayAgendaFragment((Date) result);
                }));
    }

    @AfterViews
    void setStrings() {
        mTodayLabel.setText(mStringResources.getString(SR.today_text));

        // Label i receives weekdays[i], so the array needs at least as many entries as there are
        // labels (seven).
        String[] weekdays = DateTimeUtils.getInstance().getWeekNamesOrdered(Calendar.MONDAY);
        for (int i = 0; i < mDaysTextViewArray.size(); i++) {
            AbsTextView tvDay = mDaysTextViewArray.get(i);
            tvDay.setText(weekdays[i]);
        }
    }

    @AfterViews
    void fill() {
        mBackView.setText(String.valueOf(mMonth.year));
        mRecyclerView.setAdapter(mAdapter);

        // Jumps without animation. Before the first layout pass no item is fully visible, so this
        // falls back to the month of mMonth.
        scrollTo(false, false);
    }

    @Click
    void back() {
        this.getRouter().getExplorableRouter().performBackClick();
    }

    @Click
    void agenda(View v) {
        // The button's selected state is the toggle flag: each click flips it, and the new state
        // decides whether to show or remove a fragment.
        v.setSelected(!v.isSelected());
        // When a day agenda is open, the button toggles the schedules list over it instead of the
        // month agenda.
        if (hasFragment(R.id.dayAgendaFragmentLayout)) {
            if (v.isSelected()) {
                Bundle b = new Bundle();
                b.putParcelable("data", mMonth);
                showFragment(SchedulesListFragment_.class, b, true, R.id.schedulesListFragmentLayout, data -> {
                    if (data instanceof String) {
                        // "hide_toolbar" is the only result this callback acts on; any other data
                        // is ignored.
                        if (TextUtils.equals(String.valueOf(data), "hide_toolbar")) {
                            mToolbar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                removeFragmentById(R.id.schedulesListFragmentLayout);
            }
        } else {
            if (v.isSelected()) {
                // Takes the first fully visible month, so the month agenda opens on the month the
                // user scrolled to.
                mMonth = provideUpdatedMonth(false);

                Calendar calendar = Calendar.getInstance();
                // Mid-month fits every month, and the GMT label below cannot move it into the
                // month before or after.
                calendar.set(Calendar.DAY_OF_MONTH, 15);
                calendar.set(Calendar.YEAR, mMonth.year);
                calendar.set(Calendar.MONTH, mMonth.id);

                // The flags give month and year without the day. The first character is
                // uppercased, which matters for locales whose month names start in lower case.
                mBackView.setText(TextUtilsExtend.firstCharToUp(DateTimeUtils.formatInGMT(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY)));

                Bundle b = new Bundle();
                b.putParcelable("data", mMonth);
                showFragment(MonthAgendaFragment_.class, b, true, R.id.monthAgenda, data -> setDayInDayAgendaFragment((Date) data));
            } else {
                // Closing the month agenda puts the year back in the header, as fill does.
                mBackView.setText(String.valueOf(mMonth.year));
                removeFragmentById(R.id.monthAgenda);
            }
        }
    }

    @Click
    void today() {
        // Shows today in an open agenda. Only when none is open, or today is not in the listed
        // year, does it smooth-scroll to the current month.
        if (!setDayInDayAgendaFragment(null)) {
            scrollTo(true, true);
        }
    }

    /**
     * Null means today. Finds the Month matching the calendar's year and zero-based month, then
     * the Day whose id equals the day of month, and hands it to the day agenda first, else to the
     * month agenda. It returns false when the year is not listed, no day matches, or neither
     * fragment is open. For example, the fifth day of the third month matches Month.id 2 and
     * Day.id 5.
     */
    private boolean setDayInDayAgendaFragment(Date day) {
        Calendar c;
        if (day == null) {
            c = Calendar.getInstance();
        } else {
            // Uses the default time zone, the same as Calendar.getInstance in the null case.
            c = new GregorianCalendar();
            c.setTimeInMillis(day.getTime());
        }
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);

        Base selectedMonth = null;
        Day selectedDay;
        List<Base> items = mAdapter.getItems();
        for (Base item : items) {
            if ((item instanceof Month) && ((Month) item).year == currentYear && item.id == currentMonth) {
                selectedMonth = item;
                break;
            }
        }

        if (selectedMonth != null) {
            // An unchecked cast; the month's days are expected to be Day objects.
            List<Day> days = (List<Day>) ((Month) (selectedMonth)).getDays();
            for (Day d : days) {
                if (d.id == currentDay) {
                    selectedDay = d;

                    DayAgendaFragment dayAgendaFragment = (DayAgendaFragment) getFragment(R.id.dayAgendaFragmentLayout);
                    if (dayAgendaFragment != null) {
                        dayAgendaFragment.setDay(currentYear, currentMonth, selectedDay);
                        return true;
                    }
                    MonthAgendaFragment monthAgendaFragment = (MonthAgendaFragment) getFragment(R.id.monthAgenda);
                    if (monthAgendaFragment != null) {
                        monthAgendaFragment.showDay(currentYear, currentMonth, selectedDay);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Click
    void add() {
        // ScheduleFragment returns a two-item list: the action string at index 0 and the
        // AlsmSchedule at index 1.
        showFragment(ScheduleFragment_.class, Bundle.EMPTY, true, R.id.scheduleFragmentLayout, result -> {
            String action = (String) ((List<?>) result).get(0);
            AlsmSchedule s = (AlsmSchedule) ((List<?>) result).get(1);
            switch (action) {
                // Only "update" is handled: the schedule is passed to the day agenda if one is
                // open; otherwise nothing happens.
                case "update": {
                    DayAgendaFragment dayAgenda = (DayAgendaFragment) getFragment(R.id.dayAgendaFragmentLayout);
                    if (dayAgenda != null) {
                        dayAgenda.putSchedule(s);
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * today selects the current date; otherwise the first fully visible month is used. If no
     * matching Month is in the adapter, nothing changes and nothing scrolls.
     */
    public void scrollTo(boolean smooth, boolean today) {
        Month month = provideUpdatedMonth(today);
        if (month != null) {
            mMonth = month;
            List<Base> items = mAdapter.getItems();
            if (smooth) {
                // indexOf finds the Month instance taken from the adapter's own list.
                mRecyclerView.smoothScrollToPosition(items.indexOf(mMonth));
            } else {
                mRecyclerView.scrollToPosition(items.indexOf(mMonth));
            }
        }
    }

    @Nullable
    private Month provideUpdatedMonth(boolean today) {
        Calendar c;
        if (mMonth == null || today) {
            c = Calendar.getInstance();
        } else {
            c = new GregorianCalendar(mMonth.year, mMonth.id, 1);
        }

        //find first visible Month
        if (!today) {
            int position = -1;
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }
            if (position != -1) {
                // The cast requires every adapter position to hold a Month.
                return (Month) mAdapter.getItem(position);
            }
        }
        return getMonthForCalendar(c);
    }

    /**
     * A linear search by year and zero-based month; it returns null when the calendar falls
     * outside the year the adapter lists.
     */
    private Month getMonthForCalendar(Calendar c) {
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);

        List<Base> items = mAdapter.getItems();
        for (Base item : items) {
            if ((item instanceof Month) && ((Month) item).year == currentYear && item.id == currentMonth) {
                return (Month) item;
            }
        }

        return null;
    }

    @AfterViews
    void callGetSchedules() {
        // Requests the schedules between the year's start and end times on the io scheduler and
        // handles the result on the main thread.
        showProgress();
        final int year = mMonth.getYear();
        long[] ms = DateTimeUtils.getStartAndEndYearMS(year);
        AlsmSDK.getInstance().getApi()
                .getSchedules(ms[0], ms[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (ScheduleResponse response) -> {
                            // One calendar is reused as the bounds of each day to avoid allocating
                            // a new one per schedule.
                            Calendar tempCalendar = new GregorianCalendar();

                            List<Month> months = mAdapter.getItems();
                            for (Month month : months) {
                                List<Day> daysOfMonth = month.items;
                                for (Day day : daysOfMonth) {
                                    // Clearing first means a repeated load replaces the day's
                                    // schedules instead of adding duplicates.
                                    day.items.clear();
                                    // Resetting to 0 zeroes the millisecond field, which the set
                                    // call below leaves unchanged, so the bounds fall exactly on
                                    // whole seconds.
                                    tempCalendar.setTimeInMillis(0L);
                                    for (AlsmSchedule schedule : response.getSchedules()) {
                                        Calendar fromCalendar = schedule.getFromCalendar();
                                        Calendar toCalendar = schedule.getToCalendar();

                                        // Uses midnight at the start of the day. A schedule that
                                        // starts before midnight counts if it ends after it;
                                        // otherwise it counts if it starts before 23:59:59. For
                                        // example, one from 10:00 to 11:00 that day takes the
                                        // second branch and is added, while one starting the next
                                        // day is not.
                                        tempCalendar.set(year, month.id, day.id, 0, 0, 0);
                                        if (fromCalendar.before(tempCalendar)) {
                                            if (toCalendar.after(tempCalendar)) {
                                                day.items.add(schedule);
                                            }
                                        } else {
                                            tempCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                            tempCalendar.set(Calendar.MINUTE, 59);
                                            tempCalendar.set(Calendar.SECOND, 59);
                                            if (fromCalendar.before(tempCalendar)) {
                                                day.items.add(schedule);
                                            }
                                        }
                                    }
                                }
                                // Only ids are compared because every month in the list belongs to
                                // the same year; mMonth then shares that month's day list.
                                if (month.id == mMonth.id) {
                                    mMonth.items = month.items;
                                }
                            }
                            // The adapter refresh and hiding the progress are posted to the UI
                            // thread, only while the fragment is still attached.
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                mAdapter.notifyDataSetChanged();
                                cancelProgress();
                            });
                        },
                        (Throwable error) -> {
                            // On failure the days keep whatever items they had before, and only
                            // the progress indicator is hidden.
                            error.printStackTrace();
                            cancelProgress();
                        });

    }


    // IExplorableContainer

    @Override
    public IExplorableRouter getExplorableRouter() {
        // Both router getters return the same router from getRouter.
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        // No container data is provided; callers receive null.
        return null;
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        // An empty, immutable list: no nested containers are reported.
        return Collections.emptyList();
    }
}
