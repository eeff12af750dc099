/*
 * Draws one day's agenda: 24 hour rows with labels and rules, a current-time marker when the shown
 * date is today, and schedules as tinted rectangles placed side by side when they overlap.
 * setSchedules, removeSchedule and updateSchedule change the schedule list and rerun
 * calcScheduleColumns, which sorts schedules by start and puts each one in the column after one
 * holding an overlapping schedule. onDraw draws the rows, then drawEvents walks the columns from
 * last to first, narrows each rect until it clears the rects already drawn, and records it in
 * mExistsRects. onTouchEvent hit-tests those rects and reports the tapped schedule to the
 * DayAgendaListener. setDate supplies the day that drawEvents matches schedule dates against and
 * that decides whether the marker shows.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.utils.CalendarHelper;
import co.galtefen.alsma.utils.StreamUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DayAgendaView extends View {
    DisplayMetrics mDisplayMetrics;

    /**
     * Scratch calendar. setDate leaves it at the shown date, and drawEvents resets it to
     * mCurrentTime before comparing schedule dates with it.
     */
    Calendar mTempCalendar = Calendar.getInstance();
    /**
     * Both hold "start plus 15 minutes" end times. Two are needed because checkCandidatePeriod may
     * extend the planned and the candidate schedule at once and compares the two results with each
     * other.
     */
    Calendar mMinTimeCalendar = Calendar.getInstance();
    Calendar mMinTimeCalendar2 = Calendar.getInstance();

    int mHourCellHeight;
    int mHourCellPadding;
    int mTopPadding;
    int mLinePadding;
    int mHourTextSize;
    int mCurrentTimeTextSize;
    /**
     * Hour and minute of the date given to setDate; they place the current-time marker and the
     * value of getCurrentTimePosition.
     */
    int mCurrentHour;
    int mCurrentMinute;
    int mTextColor;
    int mCurrentTimeColor;
    Paint mPaint;
    Paint mCurrentTimePaint;
    List<String> mHours = new ArrayList<>();
    List<AlsmSchedule> mSchedules = new ArrayList<>();
    /**
     * True only when setDate's date has today's year and day of year; only then does drawRules
     * draw the marker.
     */
    boolean mIsCurrentDay;

    int mScheduleDefaultColor;
    int mScheduleDefaultColorTransparent;
    Paint mSchedulePaint;
    int mScheduleTextColor, mScheduleTextSize;

    /**
     * Outer index is the column. A schedule goes into column k+1, where k is the first column
     * checked that holds a schedule overlapping it; a schedule that overlaps nothing goes into
     * column 0.
     */
    ArrayList<ArrayList<AlsmSchedule>> mColumnSchedules = new ArrayList<>();

    /**
     * Schedules shorter than this are laid out and drawn as if they lasted 15 minutes.
     */
    public final static long MIN_EVENT_TIME_MIN = 15L;
    public final static long MIN_EVENT_TIME_MILLIS = TimeUnit.MINUTES.toMillis(MIN_EVENT_TIME_MIN);

    long mCurrentTime;
    int mTouchSlop;

    DayAgendaListener mDayAgendaListener;
    private int[] mTemp2IntArray = new int[2];
    /**
     * Rects drawn in the latest pass, in draw order. isRightIntersect narrows new rects against
     * them and onTouchEvent hit-tests them; they are cleared whenever the schedules change so taps
     * cannot match an old layout.
     */
    List<EventRect> mExistsRects = new ArrayList<>();


    public DayAgendaView(Context context) {
        super(context);
        init();
    }

    public DayAgendaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayAgendaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDisplayMetrics = new DisplayMetrics();
        mDisplayMetrics.setToDefaults();

        // Formats offsets 0h to 23h from the epoch in GMT, so each label shows its own hour
        // whatever the device zone; the loop yields 24 labels, which fixes the row count and the
        // view height.
        long hourInMs = 0;
        while (hourInMs < DateUtils.DAY_IN_MILLIS) {
            mHours.add(DateTimeUtils.formatInTimeZone(getContext(), hourInMs, "GMT", 1));
            hourInMs += DateUtils.HOUR_IN_MILLIS;
        }

        Resources r = getResources();
        mHourCellHeight = r.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_height);
        mHourCellPadding = r.getDimensionPixelSize(R.dimen.day_agenda_hour_cell_padding);
        mTopPadding = mHourCellPadding * 2;
        mHourTextSize = r.getDimensionPixelSize(R.dimen.day_agenda_hour_text_size);
        // Puts each hour rule half a text height plus 4px below the row top, near the middle of
        // its label, whose baseline sits at mHourTextSize. drawEvents and onTouchEvent use the
        // same offset, so schedules line up with the rules.
        mLinePadding = mHourTextSize / 2 + 4;
        mCurrentTimeTextSize = r.getDimensionPixelSize(R.dimen.day_agenda_current_time_text_size);
        mScheduleTextSize = r.getDimensionPixelSize(R.dimen.day_agenda_schedule_text_size);
        mTextColor = ContextCompat.getColor(getContext(), R.color.text_gray);
        mScheduleTextColor = ContextCompat.getColor(getContext(), R.color.black);
        mCurrentTimeColor = ContextCompat.getColor(getContext(), R.color.day_agenda_current_time);
        mScheduleDefaultColor = ContextCompat.getColor(getContext(), R.color.schedule_temp_color);
        mScheduleDefaultColorTransparent = ContextCompat.getColor(getContext(), R.color.schedule_temp_color_transparent);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mHourTextSize);
        mPaint.setColor(mTextColor);

        mCurrentTimePaint = new Paint();
        mCurrentTimePaint.setAntiAlias(true);
        mCurrentTimePaint.setTextSize(mCurrentTimeTextSize);
        mCurrentTimePaint.setColor(mCurrentTimeColor);

        mSchedulePaint = new Paint();
        mSchedulePaint.setAntiAlias(true);
        mSchedulePaint.setTextSize(mScheduleTextSize);

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }


    public void setDayAgendaListener(DayAgendaListener dayAgendaListener) {
        this.mDayAgendaListener = dayAgendaListener;
    }

    /**
     * Does not invalidate; the caller must trigger a redraw. Today and the given date are compared
     * by year and day of year in the calendar's default zone.
     */
    public void setDate(long date) {
        int[] currentDate = new int[2];
        mTempCalendar.setTimeInMillis(System.currentTimeMillis());
        currentDate[0] = mTempCalendar.get(Calendar.YEAR);
        currentDate[1] = mTempCalendar.get(Calendar.DAY_OF_YEAR);

        mTempCalendar.setTimeInMillis(date);
        this.mCurrentTime = date;
        this.mCurrentHour = mTempCalendar.get(Calendar.HOUR_OF_DAY);
        this.mCurrentMinute = mTempCalendar.get(Calendar.MINUTE);
        this.mIsCurrentDay = currentDate[0] == mTempCalendar.get(Calendar.YEAR)
                && currentDate[1] == mTempCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the view until it
     * is set again.
     */
    public void setSchedules(List<AlsmSchedule> schedules) {
        this.mExistsRects.clear();
        this.mSchedules.clear();
        this.mSchedules.addAll(schedules);
        calcScheduleColumns();
        invalidate();
    }

    /**
     * List.remove drops only the first element equal to the argument. The layout is recomputed and
     * redrawn even when nothing was removed.
     */
    public boolean removeSchedule(AlsmSchedule schedule) {
        boolean removed = false;
        if (mSchedules != null) {
            removed = mSchedules.remove(schedule);
            mExistsRects.clear();
            calcScheduleColumns();
            invalidate();
        }
        return removed;
    }

    /**
     * Replaces the first schedule that isSameSchedule matches, or appends when none does. It
     * recomputes columns but neither clears mExistsRects nor invalidates, so the change shows at
     * the next draw.
     */
    public void updateSchedule(AlsmSchedule schedule) {
        if (mSchedules == null) {
            return;
        }

        boolean containsGroup = false;
        for (int i = 0; i < mSchedules.size(); i++) {
            if (mSchedules.get(i).isSameSchedule(schedule)) {
                mSchedules.set(i, schedule);
                containsGroup = true;
                break;
            }
        }

        if (!containsGroup) {
            mSchedules.add(schedule);
        }
        calcScheduleColumns();
    }

    /**
     * Ignores the minute and the top padding: with 120px cells, 14:40 gives 14 × 120 = 1680.
     */
    public int getCurrentTimePosition() {
        return mCurrentHour * mHourCellHeight;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mExistsRects.clear();

        canvas.save();
        canvas.translate(0, mTopPadding);
        drawRules(canvas);
        // drawRules leaves the canvas 24 rows down. This moves back to the first row and down by
        // mLinePadding, so y = 0 in drawEvents is the 00:00 rule.
        canvas.translate(0, -(mHourCellHeight * mHours.size()) + mLinePadding);
        drawEvents(canvas);
        canvas.restore();
    }

    private void drawRules(Canvas canvas) {
        for (int i = 0; i < mHours.size(); i++) {
            String timeText = mHours.get(i);
            float txtWidth = mPaint.measureText(timeText);

            canvas.drawText(timeText, mHourCellPadding, mHourTextSize, mPaint);
            // The rule starts after the label width plus two paddings, so it never crosses the
            // label.
            canvas.drawLine(hourTextSpacedWidth(txtWidth), mLinePadding, getWidth(), mLinePadding, mPaint);

            if (mIsCurrentDay && i == mCurrentHour) {
                // One dp per minute, independent of mHourCellHeight. With density 2, minute 30
                // puts the marker 60px below this hour's rule.
                int posDP = (int) (mCurrentMinute * mDisplayMetrics.density);
                canvas.drawCircle(hourTextSpacedWidth(txtWidth), mLinePadding + posDP, 6, mCurrentTimePaint);
                canvas.drawLine(hourTextSpacedWidth(txtWidth), mLinePadding + posDP, getWidth(), mLinePadding + posDP, mCurrentTimePaint);
                // The time text appears only clear of this row's label and the next one. With text
                // size 30 and cell height 120, that means posDP from 31 to 104.
                if (posDP > mHourTextSize && posDP < mHourCellHeight - mHourTextSize / 2) {
                    timeText = DateTimeUtils.formatInTimeZone(getContext(), mCurrentTime, (TimeZone) null, 1);
                    canvas.drawText(timeText, (float) (mHourCellPadding * 1.5), posDP + mCurrentTimeTextSize, mCurrentTimePaint);
                }
            }

            // Each row shifts the canvas by one cell, which is why onDraw translates back
            // afterwards.
            canvas.translate(0, mHourCellHeight);
        }
    }

    private float hourTextSpacedWidth(float txtWidth) {
        return txtWidth + (mHourCellPadding * 2);
    }

    /**
     * Lays out and paints every schedule relative to the 00:00 rule. It also fills mExistsRects,
     * so it must run before any hit-testing.
     */
    public void drawEvents(Canvas canvas) {
        float poTextWidth = mPaint.measureText(mHours.get(0));  // width of an hour label

        mTempCalendar.setTimeInMillis(mCurrentTime);
        int colCount = mColumnSchedules.size();
        // Columns run from last to first, so rects of later columns are already in mExistsRects
        // when an earlier column's rect is narrowed.
        for (int i = mColumnSchedules.size() - 1; i >= 0; i--) {
            int absLeft = (int) (mHourCellPadding + 32f + poTextWidth);
            final int rectPadding = 16;
            int absRight = getWidth() - rectPadding;
            int absWidth = absRight - absLeft;
            for (AlsmSchedule schedule : mColumnSchedules.get(i)) {
                Calendar calendarFromTZ = schedule.getFromCalendar();
                Calendar calendarToTZ = schedule.getToCalendar();

                // The integer division happens before the multiply. With absWidth 301, 3 columns
                // and i = 2, the offset is 100 × 2 = 200.
                final int cellWidth = absWidth / colCount * i;
                int left = absLeft + cellWidth;
                int right = absRight;
                int hour, minute;
                // A schedule that began on an earlier date starts at the 00:00 row.
                if (DateTimeUtils.isSameDate(calendarFromTZ, mTempCalendar)) {
                    hour = calendarFromTZ.get(Calendar.HOUR_OF_DAY);
                    minute = calendarFromTZ.get(Calendar.MINUTE);
                } else {
                    hour = minute = 0;
                }
                int dpFromTime = (int) (mHourCellHeight * hour + minute * mDisplayMetrics.density);
                int dpToTime;
                if (DateTimeUtils.isSameDate(calendarToTZ, mTempCalendar)) {
                    // Short schedules are stretched to 15 minutes: 9:00 to 9:10 is drawn to 9:15.
                    if (calendarToTZ.getTimeInMillis() - calendarFromTZ.getTimeInMillis() > MIN_EVENT_TIME_MILLIS) {
                        hour = calendarToTZ.get(Calendar.HOUR_OF_DAY);
                        minute = calendarToTZ.get(Calendar.MINUTE);
                    } else {
                        mMinTimeCalendar.setTimeInMillis(calendarFromTZ.getTimeInMillis());
                        mMinTimeCalendar.add(Calendar.MILLISECOND, (int) MIN_EVENT_TIME_MILLIS);
                        hour = mMinTimeCalendar.get(Calendar.HOUR_OF_DAY);
                        minute = mMinTimeCalendar.get(Calendar.MINUTE);
                    }
                } else {
                    // A schedule that ends on a later date runs to 23:59.
                    hour = 23;
                    minute = 59;
                }
                dpToTime = (int) (mHourCellHeight * hour + minute * mDisplayMetrics.density);
                // A stretched end can wrap past midnight: 23:50 plus 15 minutes gives 00:05, which
                // lies above the start, so the rect runs to the view bottom instead.
                if (dpToTime < dpFromTime) {
                    dpToTime = getHeight();
                }

                final EventRect eventRect = new EventRect(left, dpFromTime, right, dpToTime);

                // Counts the columns from this one through the last. It bounds how far the rect
                // can be narrowed: the loop stops when num reaches 0.
                int num = colCount - i;

                // shrink the rect until it no longer overlaps an already drawn one
                while (num > 0 && isRightIntersect(eventRect)) {
                    // Trace with 3 columns, absWidth 300, i = 0 and a persistent overlap: right
                    // becomes left+300, then left+200, then left+100, and the loop stops at num 0.
                    // The rect is never narrower than one column.
                    eventRect.right = absWidth / colCount * num + left;
                    --num;
                }

                eventRect.setSchedule(schedule);

                mExistsRects.add(eventRect);

                mSchedulePaint.setColor(schedule.getParsedColor());

                // setColor also sets alpha from the color, so alpha must be set afterwards. The
                // fill is translucent, then opaque 4px bars are drawn along the left and top
                // edges.
                mSchedulePaint.setAlpha(100);
                canvas.drawRect(eventRect, mSchedulePaint);

                mSchedulePaint.setAlpha(255);
                final int RECT_OFFSET = 4;
                canvas.drawRect(eventRect.left, dpFromTime, eventRect.left + RECT_OFFSET, dpToTime, mSchedulePaint);
                canvas.drawRect(eventRect.left, dpFromTime, eventRect.right, dpFromTime + RECT_OFFSET, mSchedulePaint);

                mSchedulePaint.setColor(mScheduleTextColor);
                String scheduleNameTmp, scheduleName = schedule.getName();
                final int VERTICAL_OFFSET = 4;
                int j = 0, txtToBreakIndex = 0;
                final float rectWidthForText = eventRect.getWidthForText();
                // Wraps the name onto lines for as long as the next baseline is inside the rect.
                // With text size 30 and height 100, baselines fall at 30, 64 and 98, so there are
                // three lines.
                while (mScheduleTextSize + (mScheduleTextSize + VERTICAL_OFFSET) * j < eventRect.height()) {
                    // Once the name is used up, substring yields an empty string and the remaining
                    // lines draw nothing.
                    scheduleNameTmp = scheduleName.substring(txtToBreakIndex);
                    int endIndex = mSchedulePaint.breakText(scheduleNameTmp, true, rectWidthForText, null);

                    canvas.drawText(scheduleNameTmp.substring(0, endIndex), eventRect.getTextLeft(), eventRect.top + mScheduleTextSize + (mScheduleTextSize + VERTICAL_OFFSET) * j, mSchedulePaint);
                    txtToBreakIndex += endIndex;
                    ++j;
                }
            }
        }
    }

    /**
     * Rebuilds the columns from scratch. The outer forEach sees schedules in start order, so every
     * schedule already placed starts no later than the one being placed.
     */
    private void calcScheduleColumns() {
        mColumnSchedules = new ArrayList<>();
        Stream.of(mSchedules)
                .sorted((o1, o2) -> {
                    // Ties on start time are ordered by CalendarHelper.compareDuration.
                    int result = o1.getFromCalendar().compareTo(o2.getFromCalendar());
                    if (result == 0) {
                        result = CalendarHelper.compareDuration(o1.getFromCalendar(), o1.getToCalendar(), o2.getFromCalendar(), o2.getToCalendar());
                    }
                    return result;
                })
                .forEach(schedule -> {
                    // The filter adds the schedule as a side effect, and findFirst stops at the
                    // first column where it returns true. The schedule is therefore added once, to
                    // the column after that one, and a new column is appended when that column was
                    // the last.
                    Optional addedToColumn =
                            Stream.of(mColumnSchedules)
                                    .custom(new StreamUtils.Reverse<>())
                                    .filter(alsmSchedules -> {

                                        Optional<AlsmSchedule> include =
                                                Stream.of(alsmSchedules)
                                                        .filter(plannedSchedule -> checkCandidatePeriod(plannedSchedule, schedule))
                                                        .findFirst();
                                        boolean added = false;
                                        if (include.isPresent()) {
                                            // indexOf finds the column by list equality.
                                            int currentIndex = mColumnSchedules.indexOf(alsmSchedules);
                                            if (currentIndex == mColumnSchedules.size() - 1) {
                                                mColumnSchedules.add(new ArrayList<>());
                                            }
                                            mColumnSchedules.get(currentIndex + 1).add(schedule);
                                            added = true;
                                        }
                                        return added;
                                    })
                                    .findFirst();


                    // No column held an overlapping schedule, so the schedule goes into column 0,
                    // which is created if needed.
                    if (!addedToColumn.isPresent()) {
                        if (mColumnSchedules.size() == 0) {
                            mColumnSchedules.add(new ArrayList<>());
                        }
                        mColumnSchedules.get(0).add(schedule);
                    }
                });
    }

    /**
     * Returns true when the candidate starts in [planned start, planned end) or ends in (planned
     * start, planned end]. For example, planned 10:00 to 10:05, stretched to 10:15, and candidate
     * 10:10 to 11:00 overlap because 10:10 lies in [10:00, 10:15).
     */
    private boolean checkCandidatePeriod(AlsmSchedule planned, AlsmSchedule candidate) {
        Calendar candidateToCalendar = candidate.getToCalendar();
        Calendar plannedToCalendar = planned.getToCalendar();

        // The same 15-minute minimum that drawEvents applies, so overlap here matches the heights
        // that get drawn.
        if (candidate.getToCalendar().getTimeInMillis() - candidate.getFromCalendar().getTimeInMillis() < MIN_EVENT_TIME_MILLIS) {
            mMinTimeCalendar.setTimeInMillis(candidate.getFromCalendar().getTimeInMillis());
            mMinTimeCalendar.add(Calendar.MILLISECOND, (int) MIN_EVENT_TIME_MILLIS);
            candidateToCalendar = mMinTimeCalendar;
        }

        if (planned.getToCalendar().getTimeInMillis() - planned.getFromCalendar().getTimeInMillis() < MIN_EVENT_TIME_MILLIS) {
            mMinTimeCalendar2.setTimeInMillis(planned.getFromCalendar().getTimeInMillis());
            mMinTimeCalendar2.add(Calendar.MILLISECOND, (int) MIN_EVENT_TIME_MILLIS);
            plannedToCalendar = mMinTimeCalendar2;
        }
        //check that candidate from time always >= than planned from time but < planned to time
        //or candidate to time always > than planned from time but <= planned to time
        return (candidate.getFromCalendar().compareTo(planned.getFromCalendar()) >= 0 && candidate.getFromCalendar().compareTo(plannedToCalendar) < 0)
                || (candidateToCalendar.compareTo(planned.getFromCalendar()) > 0 && candidateToCalendar.compareTo(plannedToCalendar) <= 0);
    }

    /**
     * The four clauses test vertical overlap of the half-open spans. There is a hit only if the
     * new rect's right edge also passes the existing rect's left edge: spans 0 to 100 and 50 to
     * 150 with right 400 against left 300 return true.
     */
    private boolean isRightIntersect(EventRect event) {
        float gBottom = event.bottom;
        float gTop = event.top;
        float gRight = event.right;

        for (EventRect eRect : mExistsRects) {
            if ((gTop >= eRect.top && gTop < eRect.bottom)
                    || ((gBottom > eRect.top && gBottom <= eRect.bottom))
                    || ((eRect.top >= gTop && eRect.top < gBottom))
                    || (eRect.bottom > gTop && eRect.bottom <= gBottom)) {
                if (gRight > eRect.left) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Time of the last ACTION_UP that was handled. Releases within 1000 ms of it are ignored, and
     * it is updated even when no rect is hit.
     */
    long lastClick = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastClick >= 1000) {
            lastClick = System.currentTimeMillis();
            for (EventRect rect : mExistsRects) {
                // Subtracts the same offset onDraw applies before drawEvents. The first rect in
                // draw order that contains the point wins.
                if (rect.contains(event.getX(), event.getY() - (mTopPadding + mLinePadding)) && mDayAgendaListener != null) {
                    mDayAgendaListener.onScheduleSelected(rect.getSchedule());
                    break;
                }
            }
        }
        // Returns true for every event, so the view keeps receiving the gesture through ACTION_UP.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always forced to the full day; the width follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getDesiredHeight(), MeasureSpec.EXACTLY));
    }

    private int getDesiredHeight() {
        // With 120px cells and 16px padding, this gives 24 × 120 + 32 = 2912.
        return mHours.size() * mHourCellHeight + mHourCellPadding * 2;
    }

    /**
     * Drawn rectangle that carries its schedule, so a tap can be mapped back to it.
     */
    private class EventRect extends RectF {
        AlsmSchedule schedule;

        EventRect(float left, float top, float right, float bottom) {
            super(left, top, right, bottom);
        }

        AlsmSchedule getSchedule() {
            return this.schedule;
        }

        void setSchedule(AlsmSchedule scheduleGroup) {
            this.schedule = scheduleGroup;
        }

        int getTextLeft() {
            // Text is inset 10px from the left edge, clearing the 4px colored bar.
            final int TEXT_OFFSET = 10;
            return (int) (left + TEXT_OFFSET);
        }

        float getWidthForText() {
            // 16px narrower than the rect; breakText wraps the name to this width.
            return width() - 16;
        }
    }


    /**
     * Receives the schedule whose drawn rect was tapped.
     */
    public interface DayAgendaListener {
        void onScheduleSelected(AlsmSchedule schedule);
    }
}
