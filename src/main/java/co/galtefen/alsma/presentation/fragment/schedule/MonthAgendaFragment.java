/*
 * Shows one month's agenda as a calendar plus a list of schedules grouped under day headers,
 * loaded for that month's millisecond range. newInstance sets the arguments and router. The
 * @AfterInject step builds the adapter, and the @AfterViews steps then bind the calendar, attach
 * the adapter and start the request. Tapping a schedule in the list or a day in the calendar opens
 * a day agenda fragment in the dayAgendaFragmentLayout container, passing year, month and Day in a
 * bundle. That fragment's result is passed to onData with false.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.response.ScheduleResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.MonthAgendaAdapter;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.alsma.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EFragment(R.layout.month_agenda_fragment_layout)
public class MonthAgendaFragment extends SupportFragment implements
        IExplorableContainer
{
    @FragmentArg("data")
    Month mMonth;
    @ViewById(R.id.calendar)
    CalendarView mCalendarView;
    @ViewById(android.R.id.list)
    RecyclerView mRecyclerView;

    MonthAgendaAdapter mAdapter;

    public static MonthAgendaFragment newInstance(Bundle b, IRouter router)
    {
        // Creates the AndroidAnnotations subclass, which injects the argument and views declared
        // here.
        MonthAgendaFragment fragment = new MonthAgendaFragment_();
        fragment.setArguments(b);
        fragment.setSupportRouter(router);
        return fragment;
    }

    @AfterInject
    void create()
    {
        // The adapter starts with an empty list until the schedules response arrives.
        mAdapter = new MonthAgendaAdapter(getContext(), new ArrayList(), (Object data) ->
        {
            // Only schedule items open a day view; taps on header items fall through with no
            // action.
            if(Utils.isSameClass(data, AlsmSchedule.class))
            {
                Bundle b = new Bundle();
                b.putInt("year", mMonth.year);
                b.putInt("month", mMonth.id);
                // The Day comes from the month model, looked up by the schedule's event day.
                b.putParcelable("day", mMonth.getDay(((AlsmSchedule) data).getEventDay()));

                showFragment(DayAgendaFragment_.class, b, true, R.id.dayAgendaFragmentLayout, (Object result) ->
                {
                    this.onData(result, false);
                });
            }
        });
    }

    @AfterViews
    void fill()
    {
        mCalendarView.setDotsEnabled(true);

        mCalendarView.setMonthModel(mMonth);
        mCalendarView.setCurrentMonth(mMonth.year, mMonth.id);
        mCalendarView.setSelectionListener((year, month, day) ->
        {
            // The year and month passed to the listener are not used; the bundle always carries
            // mMonth's year and id.
            Day selectedDay = mCalendarView.getSelectedDay(day);

            Bundle b = new Bundle();
            b.putInt("year", mMonth.year);
            b.putInt("month", mMonth.id);
            b.putParcelable("day", selectedDay);

            showFragment(DayAgendaFragment_.class, b, true, R.id.dayAgendaFragmentLayout, (Object result) ->
            {
                this.onData(result, false);
            });
        });

        // Safe to attach here because create runs after injection and before the views are bound,
        // so mAdapter already exists.
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Updates a day fragment already shown in the container, and does nothing if none is there.
     */
    public void showDay(int year, int month, Day d)
    {
        DayAgendaFragment dayAgendaFragment = (DayAgendaFragment) getFragment(R.id.dayAgendaFragmentLayout);
        if (dayAgendaFragment != null)
            dayAgendaFragment.setDay(year, month, d);
    }

    @AfterViews
    void callGetSchedules()
    {
        // range[0] is the month's start and range[1] its end, both in milliseconds.
        long[] range = DateTimeUtils.getStartAndEndMonthMS(mMonth.getYear(), mMonth.id);

        showProgress();
        // The request runs on a new thread while results are handled on the main thread, so the
        // adapter and progress can be touched.
        addSubscription(AlsmSDK.getInstance().getApi().getSchedules(range[0], range[1])
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ScheduleResponse response) ->
                        {
                            List<Object> items = new ArrayList<>();

                            // -1 matches no day of the month, so the first schedule's day always
                            // differs from it.
                            int lastHeaderDay = -1;
                            // DateUtils format flags for the day headers
                            int datesFlags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
                            int currentDay = DateTimeUtils.currentDayOfMonth();

                            // A header is added only when a schedule's start day differs from the
                            // last header's day. Each day therefore gets a single header only if
                            // the response lists schedules in day order.
                            for (AlsmSchedule s : response.getSchedules())
                            {
                                Calendar from = s.getFromCalendar();
                                Calendar to = s.getFromCalendar();

                                int scheduleDay = from.get(Calendar.DAY_OF_MONTH);
                                // For example, schedules starting on days 3, 3 and 5 yield
                                // header(3), schedule, schedule, header(5), schedule.
                                if(lastHeaderDay != scheduleDay && !s.isSameDay(mMonth.getYear(), mMonth.id, lastHeaderDay))
                                {
                                    lastHeaderDay = scheduleDay;
                                    Title temp = new Title<>();

                                    temp.title = DateTimeUtils.formatDateRangeInTimeZone(getContext(),
                                            from.getTimeInMillis(),
                                            to.getTimeInMillis(),
                                            from.getTimeZone(),
                                            datesFlags);

                                    // This compares only the day number against today's, not the
                                    // month or year.
                                    temp.isSelected = scheduleDay == currentDay;
                                    items.add(temp);
                                }

                                items.add(s);
                            }

                            mAdapter.setItems(items, true);
                            cancelProgress();
                        },
                        (Throwable error) ->
                        {
                            // On failure the list keeps its previous items and only the progress
                            // is hidden.
                            error.printStackTrace();
                            cancelProgress();
                        }));
    }

    @Override
    public IExplorableRouter getParentExplorableRouter()
    {
        // Both router getters return the same router, so parent and own explorable routers
        // coincide.
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableRouter getExplorableRouter()
    {
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData()
    {
        // This container supplies no container data.
        return null;
    }

    @Override
    public List<IExplorableContainer> getNestedChildren()
    {
        // It exposes no nested explorable children.
        return Collections.emptyList();
    }
}
