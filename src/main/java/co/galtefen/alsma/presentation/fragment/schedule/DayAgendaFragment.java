/*
 * Shows one day's schedules in a DayAgendaView below a row of seven week-day labels, and opens a
 * schedule screen when a schedule is picked. Year, month and Day arrive as fragment arguments;
 * after injection the day's timestamp is computed, and once the views are bound the title, agenda
 * and labels are filled from it. setDay repeats that filling for another day on a fragment already
 * on screen. Results from the schedule screen update or remove schedules in both the view and the
 * Day model, and tapping a label hands its date to onData.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.view.DayAgendaView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * Inflates day_agenda_fragment_layout and acts as the listener for its own agenda view's schedule
 * taps.
 */
@EFragment(R.layout.day_agenda_fragment_layout)
public class DayAgendaFragment extends SupportFragment implements DayAgendaView.DayAgendaListener {

    private static final String LOG_TAG = DayAgendaFragment.class.getSimpleName();

    @FragmentArg("day")
    Day mDay;

    @FragmentArg("year")
    int mYear;

    @FragmentArg("month")
    int mMonth;

    @ViewById(R.id.dayAgendaView)
    DayAgendaView mDayAgendaView;

    @ViewById(R.id.dayAgendaScroll)
    ScrollView mDayAgendaScrollView;

    @ViewById(R.id.currentDayText)
    AbsTextView mCurrentDayTitleTextView;

    /**
     * Index i is paired with the i-th date from getWeekDays in fillDaysLabels, which reads indices
     * 0 to 6.
     */
    @ViewsById({R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat, R.id.sun})
    List<AbsTextView> mDaysTextViewArray;

    @ViewById(R.id.weekDaysContainer)
    LinearLayout mWeekDaysContainer;

    /**
     * Timestamp of the shown day, built from mYear, mMonth and mDay.id; it is recomputed whenever
     * those change.
     */
    long mDayTimestamp;

    /**
     * Runs once arguments are injected but before any view is bound, so only the timestamp is set
     * here; mDay must already be non-null.
     */
    @AfterInject
    void onCreate() {
        mDayTimestamp = DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id);
    }

    /**
     * The scroll is posted because the header heights and the current-time position are only
     * measured after layout; views not yet laid out report a height of 0.
     */
    @AfterViews
    void onViewCreated() {
        mCurrentDayTitleTextView.setText(DateTimeUtils.fullDate(mDayTimestamp));
        mDayAgendaView.setDate(mDayTimestamp);
        mDayAgendaView.setSchedules(mDay.getSchedules());
        mDayAgendaView.setDayAgendaListener(this);
        // scroll so the current time appears just below the header views
        mDayAgendaScrollView.post(() -> {
            // Current-time offset minus both header heights and a further 50 px: a position of 900
            // with headers of 120 and 60 scrolls to 670.
            int yPos = mDayAgendaView.getCurrentTimePosition() -
                    (mWeekDaysContainer.getHeight() + mCurrentDayTitleTextView.getHeight()) - 50;
            mDayAgendaScrollView.smoothScrollTo(0, yPos);
        });
    }

    /**
     * Sets each label to its date's day of month, checks the label equal to mDay.id, and stores
     * the Date in the tag for onClick.
     */
    @AfterViews
    void fillDaysLabels() {
        Date[] eventDaysOfWeek = DateTimeUtils.getWeekDays(DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id));

        for (int i = 0 ; i < 7 ; i++) {
            int day = eventDaysOfWeek[i].getDate();
            mDaysTextViewArray.get(i).setText(String.valueOf(day));
            mDaysTextViewArray.get(i).setChecked(mDay.id == day);
            mDaysTextViewArray.get(i).setTag(eventDaysOfWeek[i]);
        }
    }

    /**
     * Reads back the Date that fillDaysLabels stored in the tag and passes it to onData with
     * false.
     */
    @Click(value = {R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat, R.id.sun})
    void onClick(View v) {
        Date date = (Date) v.getTag();
        onData(date, false);
    }

    /**
     * The chosen schedule is passed as a Parcelable argument, and a router callback is installed
     * before the screen is shown so the result comes back here.
     */
    @Override
    public void onScheduleSelected(AlsmSchedule schedule) {
        Bundle b = new Bundle();
        b.putParcelable("schedule", schedule);

        ScheduleFragment scheduleFragment = new ScheduleFragment_();
        scheduleFragment.setArguments(b);
        // result is a list of [action, schedule]
        scheduleFragment.setSupportRouter(result -> {
            if (result instanceof List) {
                String action = (String) ((List) result).get(0);
                AlsmSchedule s = (AlsmSchedule) ((List) result).get(1);

                // "update" goes through putSchedule; "remove" drops the schedule from both the
                // view and the Day's list and then redraws; any other action is ignored.
                switch (action) {
                    case "update":
                        putSchedule(s);
                        break;
                    case "remove":
                        if (result instanceof AlsmSchedule) {
                            mDayAgendaView.removeSchedule((AlsmSchedule) result);
                            mDay.getSchedules().remove(result);
                        } else {
                            mDayAgendaView.removeSchedule(s);
                            mDay.getSchedules().remove(s);
                        }
                        mDayAgendaView.invalidate();
                        break;
                }
            }
        });

        getRouter().getExplorableRouter().showScreen(scheduleFragment);
    }

    /**
     * Needs bound views, since it writes straight to the title and agenda views; the scroll
     * position is left where it was.
     */
    public void setDay(int year, int month, Day day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mDayTimestamp = DateTimeUtils.fullDateTimestamp(mYear, mMonth, mDay.id);
        mCurrentDayTitleTextView.setText(DateTimeUtils.fullDate(mDayTimestamp));

        fillDaysLabels();

        mDayAgendaView.setDate(mDayTimestamp);
        mDayAgendaView.setSchedules(mDay.getSchedules());
    }

    /**
     * The view is updated first, then the Day model, and then a redraw is requested.
     */
    public void putSchedule(AlsmSchedule schedule) {
        mDayAgendaView.updateSchedule(schedule);
        mDay.updateSchedule(schedule);
        mDayAgendaView.invalidate();
    }

}
