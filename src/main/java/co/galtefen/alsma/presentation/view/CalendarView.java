/*
 * Draws one month as a grid of week rows in one of three layouts chosen by a layout attribute:
 * year (compact, with a weekday header), month, and month agenda. onDraw walks a scratch calendar
 * from the start of the week that holds the 1st, draws day numbers, the selection circle, today's
 * colour, weekend colours and up to three event dots per day, and records a DayRect hit area for
 * every cell. Outside year mode, a down/up pair that stays within the touch slop counts as a tap.
 * The tap is matched against those hit areas and reported to the CalendarListener. The reported
 * year and month come from the model passed to setMonthModel, not from the displayed month.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Size;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import co.galtefen.R;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Event;
import co.galtefen.alsma.presentation.model.Month;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Supplier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends View {

    /**
     * These values match the integer read from index 0 of the Calendar styleable in init. Year
     * mode ignores taps, while the other two modes draw row dividers, weekend colours and event
     * dots.
     */
    public static final int MODE_YEARS = 0;
    public static final int MODE_MONTHS = 1;
    public static final int MODE_MONTH_AGENDA = 2;

    public interface CalendarListener {
        void onDateSelected(int year, int month, int day);
    }

    private final static int DAYS_PER_WEEK = 7;
    /**
     * This is an upper bound on rows. The draw loop stops after the first row whose following day
     * falls outside the shown month.
     */
    private final static int WEEKS_COUNT = 7;

    int mMonthTitleTextSize;
    /**
     * Only year mode loads this size. In the other modes it stays 0, so the weekday header takes
     * no height.
     */
    int mWeekdaysTextSize;
    int mDaysTextSize;
    int mMonthDayColor;
    int mMonthDayOffColor;
    int mWeekDayColor;
    int mTodayColor;
    int mDotColor;
    int mMonthTitleColor;
    int mDotSize;

    int mWeekY;
    int mDividerY;
    int mDaysY;
    int mPadding;
    int mHeight;
    int mDaysTopPadding;
    int mDaysBottomPadding;
    int mRowsPadding;
    int mMode;
    TextPaint mPaint;
    /**
     * Supplies the per-day events for dots and the year and id used in selection callbacks.
     */
    Month<Day> mMonth;
    /**
     * Holds a day inside the displayed month; setCurrentMonth sets it to the 1st.
     */
    private Calendar mShowedMonth;
    private Calendar mTodayDate;
    private Calendar mSelectedDate;
    /**
     * Scratch cursor that each drawn cell advances by one day, so every draw mutates it.
     */
    private Calendar mTempCalendar;
    private String[] mWeekdays;
    private boolean mShortNames = false;
    private Paint.FontMetrics mPaintFontMetrics;
    private float mDaysDistance;
    private boolean mIsDotsEnabled;
    private CalendarListener mCalendarListener;
    /**
     * Day-of-month ids that have schedules, rebuilt by setMonthModel.
     */
    ArrayList<Integer> mDaysWhichHasSchedules = new ArrayList<>();

    /**
     * Holds one hit rectangle per drawn cell, in view coordinates. x starts at 0 because the tap
     * modes draw with no horizontal padding.
     */
    private ArrayList<DayRect> mDaysHolders =  new ArrayList<>();

    private float mStartX;
    private float mStartY;
    private int mTouchSlop;

    Drawable mSelector;
    /**
     * Mirrors the canvas's accumulated vertical translation so cell rectangles can be stored in
     * view coordinates.
     */
    int weekRowsStart = 0;

    public CalendarView(Context context) {
        super(context);
        init(null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setShortMonth(boolean shortMonth){
        mShortNames = shortMonth;
    }

    /**
     * The mode is read first because the dimension set loaded below depends on it. A mode value
     * outside the three constants leaves every size at 0.
     */
    protected void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Calendar);
            mMode = a.getInt(0, 0);
            a.recycle();
        }
        setupCalendars();

        Context ctx = getContext();
        Resources res = ctx.getResources();

        switch (mMode) {
            case MODE_YEARS:
                mMonthTitleTextSize = res.getDimensionPixelSize(R.dimen.fragment_calendar_month_title_textsize);
                mWeekdaysTextSize = res.getDimensionPixelSize(R.dimen.fragment_calendar_weekday_textsize);
                mDaysTextSize = res.getDimensionPixelSize(R.dimen.fragment_calendar_day_textsize);
                mDaysTopPadding = res.getDimensionPixelSize(R.dimen.fragment_calendar_days_top_padding);
                mRowsPadding = res.getDimensionPixelSize(R.dimen.fragment_calendar_rows_padding);
                mDotSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_dot_size);
                break;
            case MODE_MONTHS:
                mMonthTitleTextSize = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_month_title_textsize);
                mDaysTextSize = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_day_textsize);
                mDaysTopPadding = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_days_top_padding);
                mRowsPadding = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_rows_padding);
                mDotSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_dot_size);
                mDaysBottomPadding = res.getDimensionPixelSize(R.dimen.month_fragment_calendar_bottom_text_padding);
                break;
            case MODE_MONTH_AGENDA:
                mMonthTitleTextSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_month_title_textsize);
                mDaysTextSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_day_textsize);
                mDaysTopPadding = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_days_top_padding);
                mRowsPadding = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_rows_padding);
                mDotSize = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_dot_size);
                mDaysBottomPadding = res.getDimensionPixelSize(R.dimen.month_agenda_calendar_bottom_text_padding);
                break;
        }

        // Example: title 40, row padding 10 and year-mode weekday size 12 give mDividerY 50,
        // mWeekY 62 and mDaysY 12.
        mDividerY = mMonthTitleTextSize + mRowsPadding;
        mWeekY = mDividerY + mWeekdaysTextSize;
        mDaysY = mWeekdaysTextSize;

        mMonthTitleColor = ContextCompat.getColor(ctx, R.color.colorPrimary);

        mWeekDayColor = ContextCompat.getColor(ctx, R.color.calendar_week_day);
        mMonthDayColor = ContextCompat.getColor(ctx, R.color.calendar_month_day);
        mTodayColor = ContextCompat.getColor(ctx, R.color.white);
        mDotColor = ContextCompat.getColor(ctx, R.color.calendar_dot);
        mMonthDayOffColor = ContextCompat.getColor(ctx, R.color.calendar_month_day_off);

        mSelector = ContextCompat.getDrawable(ctx, R.drawable.calendar_selection);

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mMonthDayColor);
        mPaint.setAntiAlias(true);
        mPaintFontMetrics = mPaint.getFontMetrics();
        // Weekday names start at the locale's first day, so column i of every row lines up with
        // mWeekdays[i]. drawWeek also uses this array's length as its cell count.
        mWeekdays = DateTimeUtils.getInstance().getWeekNamesOrdered(DateTimeUtils.firstDayOfTheWeek());

        mTouchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
    }

    /**
     * All four calendars share the first day of the week, so week-start alignment and same-date
     * checks agree between them.
     */
    private void setupCalendars() {
        mTempCalendar = DateTimeUtils.getNewGMTCalendarInstance();
        mTodayDate = DateTimeUtils.getNewGMTCalendarInstance();
        mShowedMonth = DateTimeUtils.getNewGMTCalendarInstance();
        mSelectedDate = DateTimeUtils.getNewGMTCalendarInstance();

        int firstDayOfWeek =  DateTimeUtils.firstDayOfTheWeek();
        mTempCalendar.setFirstDayOfWeek(firstDayOfWeek);
        mTodayDate.setFirstDayOfWeek(firstDayOfWeek);
        mShowedMonth.setFirstDayOfWeek(firstDayOfWeek);
        mSelectedDate.setFirstDayOfWeek(firstDayOfWeek);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Month and agenda modes ignore horizontal padding so cells span the full width. This
        // keeps the DayRect x values aligned with touch x.
        int paddingLeft = isMonthAgendaMode() || isMonthMode() ? 0 : getPaddingLeft();
        int paddingRight = isMonthAgendaMode() || isMonthMode() ? 0 : getPaddingRight();
        mPadding = getPaddingTop();
        // Example: width 360 with no padding gives 51.43 per column.
        mDaysDistance = (float)(getWidth() - paddingRight - paddingLeft) / DAYS_PER_WEEK;
        weekRowsStart = 0;
        // day hit areas are rebuilt on every draw
        mDaysHolders.clear();

        canvas.save();

        // Agenda mode draws no title and no divider; its grid starts at the top of the view.
        if (!isMonthAgendaMode()) {
            canvas.translate(paddingLeft, getPaddingTop() + 5);

            // Month mode draws the title black when the shown month is not today's month.
            // Otherwise the title uses the primary colour.
            mPaint.setColor(isMonthMode() && !DateTimeUtils.isSameMonth(mTodayDate, mShowedMonth) ? Color.BLACK : mMonthTitleColor);
            mPaint.setTextSize(mMonthTitleTextSize);
            canvas.drawText(getMonthName(mShowedMonth).toUpperCase(), 0, mMonthTitleTextSize, mPaint);

            mPaint.setColor(mWeekDayColor);
            canvas.drawLine(0, mDividerY, getWidth() - paddingLeft  - paddingRight, mDividerY, mPaint);

            canvas.translate(0, mWeekY - 8);
            // Must match the two translations above, the padding-plus-5 shift and the
            // mWeekY-minus-8 shift, or the hit rectangles drift from the drawn rows.
            weekRowsStart = getPaddingTop() + 5 + mWeekY - 8;
        }

        mPaint.setColor(mWeekDayColor);
        mPaint.setTextSize(mWeekdaysTextSize);

        if (isYearMode()) drawWeekdays(canvas);

        // mDaysY equals the weekday text size, so outside year mode this shift is just 10.
        canvas.translate(0, mDaysY + 10);
        weekRowsStart += mDaysY + 10;

        mPaint.setColor(mMonthDayColor);
        mPaint.setTextSize(mDaysTextSize);

        // Clearing drops the time fields. The cursor is then moved from the 1st back to the start
        // of its week, so the first row may begin with days of the previous month, which drawWeek
        // leaves blank.
        mTempCalendar.clear();
        mTempCalendar.setFirstDayOfWeek(mTodayDate.getFirstDayOfWeek());
        mTempCalendar.set(mShowedMonth.get(Calendar.YEAR), mShowedMonth.get(Calendar.MONTH), 1);
        DateTimeUtils.moveCalendarDateToWeekStart(mTempCalendar, mShowedMonth);

        // Each drawWeek call advances the cursor seven days, so the check below looks at the first
        // day of the next row. If that day lies outside the month, this row is the last one. A
        // month that ends on the last weekday therefore stops right after its final row.
        for (int i = 0; i < WEEKS_COUNT; i++) {
            drawWeek(canvas, i);
            boolean shouldDrawLine = DateTimeUtils.isSameMonth(mShowedMonth, mTempCalendar);

            if (shouldDrawLine) {

                // The divider is drawn at mDividerY in row-local coordinates, below the row's
                // numbers. Year mode draws no row dividers.
                if (!isYearMode()) {
                    mPaint.setColor(mWeekDayColor);
                    canvas.drawLine(0, mDividerY, getWidth(), mDividerY, mPaint);
                }

                canvas.translate(0, mRowsPadding + mDaysTextSize);
                weekRowsStart += mRowsPadding + mDaysTextSize;

            } else {

                // Only agenda mode draws a divider under the final row.
                if (isMonthAgendaMode()) {
                    mPaint.setColor(mWeekDayColor);
                    canvas.drawLine(0, mDividerY, getWidth(), mDividerY, mPaint);
                }

                canvas.translate(0, mRowsPadding + mDaysTextSize);
                weekRowsStart += mRowsPadding + mDaysTextSize;
                break;
            }
        }

        canvas.restore();
    }

    private String getMonthName(Calendar calendar) {
        // These flags give the month name alone, with no day or year; it is abbreviated after
        // setShortMonth(true).
        int flags = DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;

        if (mShortNames) {
            flags |= DateUtils.FORMAT_ABBREV_MONTH;
        }

        return DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), flags);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        if (isYearMode()) {
            result = super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mStartY = event.getY();
            mStartX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP &&
                Math.abs(mStartX - event.getX()) < mTouchSlop &&
                Math.abs(mStartY - event.getY()) < mTouchSlop) {
            OnClick(event.getX(), event.getY());
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * A day of 0 marks a blank cell or no hit, so no selection is reported for it.
     */
    private void OnClick(float x, float y) {
        if (!isYearMode() && isValuableClick(x, y)) {
            int day = findDayByXY(x, y);
            if (day != 0) {
                notifyAboutSelection(mMonth.getYear(), mMonth.id, day);
            }
        }
    }

    private boolean isValuableClick(float x, float y){
        return Stream.of(mDaysHolders).anyMatch(rect -> rect.contains(x, y));
    }

    /**
     * Each label is centred in its column before the canvas shifts one column right. The final
     * translate undoes the seven shifts.
     */
    private void drawWeekdays(Canvas canvas) {
        for (int i = 0; i < DAYS_PER_WEEK; i++) {
            float asc = mPaint.measureText(mWeekdays[i]);
            canvas.drawText(mWeekdays[i].toUpperCase(), (mDaysDistance - asc) / 2, mWeekdaysTextSize, mPaint);
            canvas.translate(mDaysDistance, 0);
        }

        canvas.translate(-mDaysDistance * DAYS_PER_WEEK, 0);
    }

    /**
     * Draws seven cells at the current translation. A cell outside the shown month stays blank,
     * but it still adds a zero-size DayRect with day 0.
     */
    private void drawWeek(Canvas canvas, int week) {
        // The hit height includes the bottom padding. Example: 12 + 14 + 6 gives 32.
        int height = mRowsPadding + mDaysTextSize + mDaysBottomPadding;

        for (int i = 0, count = mWeekdays.length; i < count; i++) {
            int day = 0;

            int x1 = 0, y1 = 0, x2 = 0, y2 = 0;

            if (DateTimeUtils.isSameMonth(mShowedMonth, mTempCalendar)) {
                day = mTempCalendar.get(Calendar.DAY_OF_MONTH);
                String text = String.valueOf(day);
                float asc = mPaint.measureText(text);
                // This is the text baseline. Outside year mode it is pushed down by the top
                // padding.
                float y = mDaysTextSize + (isYearMode() ? 0 : mDaysTopPadding);
                // The product is truncated after multiplying. With 51.43 and i=3, x1=154 and
                // x2=205.
                x1 = (int)(mDaysDistance * i);
                y1 = weekRowsStart;
                x2 = (int) (x1 + mDaysDistance);
                y2 = y1 + height;

                boolean isSelected = false;

                if (DateTimeUtils.isSameDate(mSelectedDate, mTempCalendar)) {
                    isSelected = true;
                    mPaint.setColor(mMonthTitleColor);
                    // The circle is centred in the column with radius textSize/1.2. It sits 2
                    // lower in year mode and 6 lower otherwise, behind the number drawn
                    // afterwards.
                    canvas.drawCircle(mDaysDistance / 2, (isYearMode() ? mDaysTextSize / 2 : mDaysTopPadding + mDaysTextSize / 2) + (float)(isYearMode() ? 2 : 6), mDaysTextSize / 1.2f, mPaint);
                }

                if (DateTimeUtils.isSameDate(mTempCalendar, mTodayDate)) {
                    mPaint.setColor(mTodayColor);
                } else {
                    int dayOfWeek = mTempCalendar.get(Calendar.DAY_OF_WEEK);
                    // A selected day is white. Otherwise, a Saturday or Sunday in month or agenda
                    // mode uses the off colour, and every other day uses the normal colour.
                    mPaint.setColor(isSelected ? Color.WHITE : (isMonthMode() || isMonthAgendaMode()) && (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) ? mMonthDayOffColor : mMonthDayColor);
                }

                canvas.drawText(text, (mDaysDistance - asc) / 2, y, mPaint);

                // Dots need a non-year mode, dots enabled, a model set, and the day listed in
                // mDaysWhichHasSchedules.
                if (!isYearMode() && mIsDotsEnabled && dayHasSchedules(day)) {
                    Day d = mMonth.getDay(day);
                    int dotsCount = d.items.size();

                    // One dot is centred. Two dots sit mDotSize either side of centre. With three
                    // or more, only items 0, 1 and 2 are drawn: right, centre and left. All dots
                    // share y = 2.5 × text size + dot size.
                    if (dotsCount == 1) {
                        mPaint.setColor(d.get(0).getParsedColor());
                        canvas.drawCircle(mDaysDistance / 2, mDaysTextSize * 2.5f + mDotSize, mDotSize / 2, mPaint);
                    } else if (dotsCount == 2) {
                        mPaint.setColor(d.get(0).getParsedColor());
                        canvas.drawCircle(mDaysDistance / 2 + mDotSize, mDaysTextSize * 2.5f + mDotSize, mDotSize / 2, mPaint);

                        mPaint.setColor(d.get(1).getParsedColor());
                        canvas.drawCircle(mDaysDistance / 2 - mDotSize, mDaysTextSize * 2.5f + mDotSize, mDotSize / 2, mPaint);
                    } else if (dotsCount >= 3) {
                        mPaint.setColor(d.get(0).getParsedColor());
                        canvas.drawCircle((float)(mDaysDistance / 2 + mDotSize * 1.5), mDaysTextSize * 2.5f + mDotSize, mDotSize / 2, mPaint);

                        mPaint.setColor(d.get(2).getParsedColor());
                        canvas.drawCircle((float)(mDaysDistance / 2 - mDotSize * 1.5), mDaysTextSize * 2.5f + mDotSize, mDotSize / 2, mPaint);

                        mPaint.setColor(d.get(1).getParsedColor());
                        canvas.drawCircle(mDaysDistance / 2, mDaysTextSize * 2.5f + mDotSize, mDotSize / 2, mPaint);
                    }
                }
            }

            canvas.translate(mDaysDistance, 0);

            // A rectangle is added even for blank cells, keeping seven entries per row.
            DayRect rect = new DayRect(x1, y1 , x2, y2);
            rect.setDay(day);
            mDaysHolders.add(rect);

            mTempCalendar.add(Calendar.DATE, 1);
        }

        // Returns to the left edge. In month and agenda modes this also steps down by the bottom
        // padding, which weekRowsStart mirrors.
        canvas.translate(-mDaysDistance * DAYS_PER_WEEK, isMonthMode() || isMonthAgendaMode() ? mDaysBottomPadding : 0);
        weekRowsStart += isMonthMode() || isMonthAgendaMode() ? mDaysBottomPadding : 0;
    }

    private boolean dayHasSchedules(int day) {
        // Returns false until setMonthModel has supplied a model.
        return mMonth != null && mDaysWhichHasSchedules.contains(day);
    }

    private int findDayByXY(float x, float y){

        // Picks the first rectangle containing the point. RectF.contains never matches zero-size
        // rectangles, so blank cells are skipped, and the fallback yields day 0.
        DayRect daySquare = Stream.of(mDaysHolders)
                                  .filter(rect -> rect.contains(x, y))
                                  .findFirst()
                                  .orElseGet(new DayRect(0, 0, 0, 0));

        return daySquare.getDay();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width follows the parent's spec, while height is forced to the computed value.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getDesiredHeight(), MeasureSpec.EXACTLY));
    }

    private int getDesiredHeight(){
        // Example for month mode with title 40, weekday 0, top padding 8, day text 14, row padding
        // 12, bottom padding 6 and no view padding: 40+8+98+56+20 = 222, plus 32+24 gives 278.
        // mRowsPadding*7 is an int product before the division by 1.5.
        double height = mMonthTitleTextSize +
                        mWeekdaysTextSize +
                        mDaysTopPadding +
                       (mDaysTextSize * 7) +
                       (mRowsPadding * 7 / 1.5) +
                        getPaddingTop() * 2 +
                        getPaddingBottom() * 2 + 20
                        + (isMonthMode() ? mDaysTopPadding * 4 + mDaysBottomPadding * 4 : 0);

        // Agenda mode adds three times both paddings instead of four.
        height += isMonthAgendaMode() ? (mDaysTopPadding * 3 + mDaysBottomPadding * 3) : 0;

       return (int)height;
    }

    /**
     * We do not support onClickListener. Click events are processed by CalendarView.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Date taps reach callers only through setSelectionListener.
        throw new UnsupportedOperationException("CalendarView don't support click listener this functionality!");
    }

    /**
     * month is zero-based as in Calendar.MONTH. Clearing first removes time fields so same-date
     * checks compare dates only.
     */
    public void setSelectedPosition(int year, int month, int day) {
        mSelectedDate.clear();
        mSelectedDate.set(year, month, day);
        invalidate();
    }

    /**
     * The array holds year, zero-based month and day in that order. Passing false defers the
     * redraw so several changes can share one invalidate.
     */
    public void setSelectedPosition(@Size(value = 3) final int[] data, final boolean invalidate) {
        mSelectedDate.clear();
        mSelectedDate.set(data[0], data[1], data[2]);
        if (invalidate) {
            invalidate();
        }
    }

    /**
     * Expects a non-null model. It does not redraw, so call invalidate or a setter that does
     * before expecting new dots.
     */
    public void setMonthModel(Month<Day> monthModel) {
        mMonth = monthModel;
        mDaysWhichHasSchedules.clear();

        for (Day day : monthModel.getDays()) {
            if (day.hasSchedules()) {
                mDaysWhichHasSchedules.add(day.id);
            }
        }
    }

    public void setCurrentMonth(int year, int month) {
        mShowedMonth.clear();
        // Clearing and setting day 1 keeps the time fields out of same-month checks.
        mShowedMonth.set(year, month, 1);
        notifyAboutMonthChange();
        invalidate();
    }

    public void nextMonth() {
        // Calendar.add carries across years, so December moves to January of the next year.
        mShowedMonth.add(Calendar.MONTH, 1);
        notifyAboutMonthChange();
        invalidate();
    }

    public void previousMonth() {
        mShowedMonth.add(Calendar.MONTH, -1);
        notifyAboutMonthChange();
        invalidate();
    }

    private void notifyAboutMonthChange() {
        if (mCalendarListener != null) {

        }
    }

    private void notifyAboutSelection(int year, int month, int day) {
        // Without a listener the tap is dropped.
        if (mCalendarListener != null) {
            mCalendarListener.onDateSelected(year, month, day);
        }
    }

    public void setSelectionListener(CalendarListener selectionListener) {
        mCalendarListener = selectionListener;
    }

    public Calendar getTodayDate() {
        // Returns the live instance, so changes made by callers affect the next draw.
        return mTodayDate;
    }

    public Calendar getShowedMonth() {
        return mShowedMonth;
    }

    public Calendar getSelectedDate() {
        return mSelectedDate;
    }

    public Day getSelectedDay(final int day) {

        // The id must exist in the model, because get() on an empty Optional throws.
        return (Day) Stream.of(mMonth.items)
                     .filter(dayItem -> ((Day) dayItem).id == day)
                     .findFirst()
                     .get();
    }

    /**
     * Takes effect on the next draw; this setter does not invalidate.
     */
    public void setDotsEnabled(boolean isEnabled) {
        mIsDotsEnabled = isEnabled;
    }

    public void setAppointments(List<Event> appointmentsList) {
        invalidate();
    }

    private boolean isYearMode() {
        return mMode == MODE_YEARS;
    }

    private boolean isMonthMode() {
        return mMode == MODE_MONTHS;
    }

    private boolean isMonthAgendaMode() {
        return mMode == MODE_MONTH_AGENDA;
    }

    /**
     * A hit rectangle that carries its day of month, where 0 marks an empty cell.
     */
    class DayRect extends RectF implements Supplier{

        int day;

        DayRect(float left, float top, float right, float bottom){
            super(left, top, right, bottom);
        }

        public int getDay(){
            return day;
        }
        public void setDay(int data){
            day = data;
        }

        @Override
        public Object get() {
            return 0;
        }
    }
}
