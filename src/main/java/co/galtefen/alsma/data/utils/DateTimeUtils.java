/*
 * Date and time helpers. Formatting and parsing go through two shared SimpleDateFormat instances:
 * one is pinned to GMT, the other to a settable app time zone. Static helpers add calendar
 * arithmetic, week and month range builders, minute stamps and fixed-pattern conversions between
 * strings and timestamps. The instance is a process-wide singleton that initialize must create
 * before getInstance, currentDayOfMonth or toUTC_0 are used. The shared formatters are built
 * lazily and then only get a new pattern on each call, so the synchronized format and parse
 * methods stop one thread's pattern from being swapped under another's. Helpers that build their
 * own Calendar.getInstance() work in the device's default zone.
 */
package co.galtefen.alsma.data.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resouces.SR;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

@SuppressWarnings("MagicNumber")
public class DateTimeUtils {
    public static final String DATE_SLASHED_MONTH = "MM/dd/yyyy";
    public static final String DATE_FULL = "MMMMMMM, dd | yyyy";
    public static final String DATE_MONTH_YEAR = "MMMMMMM, yyyy";
    public static final String TIME_FORMAT_12h = "hh:mm a";
    public static final String TIME_FORMAT_24h = "HH:mm";
    /**
     * Pieces are joined by literal plus signs, and the trailing z adds the zone's name, so parsing
     * needs that zone text present.
     */
    public static final String TIME_FORMAT_12h_DATE_FULL = "MM/dd/yyyy'+'hh:mm'+'a'+'z";
    /**
     * The quoted Z is plain text, so no offset is read or written; the zone comes from whichever
     * formatter applies the pattern.
     */
    public static final String CHAT_MESSAGE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String CHAT_MESSAGE_GROUP = "dd MMMM yyyy";
    public static final String GMT_TIMEZONE_ID = "GMT";
    /**
     * Read once when the class loads, so a later change of the device zone is not seen here.
     */
    public static final String DEFAULT_TIMEZONE = TimeZone.getDefault().getID();
    public static final int WEEKDAYS_COUNT = 7;

    private static final int FIRST_DAY_OF_THE_WEEK = Calendar.MONDAY;

    private static DateTimeUtils sInstance;
    private static final String TAG = DateTimeUtils.class.getName();

    private Context mContext;
    /**
     * Shared formatters, created lazily; setLocale nulls both so they are rebuilt with the new
     * locale.
     */
    private SimpleDateFormat mGMTFormatter;
    private SimpleDateFormat mAlsmaFormatter;
    /**
     * Null or empty means the device zone captured in DEFAULT_TIMEZONE.
     */
    private String mAlsmaTimeZone = null;
    private Locale mLocale = Locale.getDefault();

    /**
     * Zone-specific parsers keyed by time zone ID, filled by the parse overload that takes a
     * TimeZone.
     */
    private HashMap<String, SimpleDateFormat> mDateFormatHashMap;
    private String[] mWeekNames;
    private String[] mWeekFullNames;
    private static String[] mMonths;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DATE_TIME_STAMPS {
    }

    /**
     * Nulling the formatters is what makes the new locale take effect; the next format or parse
     * rebuilds them with it.
     */
    public void setLocale(Locale locale) {
        mLocale = locale;
        mGMTFormatter = null;
        mAlsmaFormatter = null;
    }

    /**
     * The application context is kept because this instance lives as long as the static singleton.
     */
    public DateTimeUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Replaces any earlier instance, dropping its formatters, zone and locale settings.
     */
    public static void initialize(Context context) {
        sInstance = new DateTimeUtils(context);
    }

    /**
     * Null until initialize runs.
     */
    public static DateTimeUtils getInstance() {
        return sInstance;
    }

    /**
     * Returns a calendar in the device zone; the GMT formatter sets its own zone after installing
     * it.
     */
    public static Calendar getNewGMTCalendarInstance() {
        return Calendar.getInstance();
    }

    public Calendar getNewAlsmaCalendar() {
        // Locale.US fixes calendar rules such as the first day of the week, independent of
        // mLocale, which drives the text.
        return Calendar.getInstance(
                TimeZone.getTimeZone(TextUtils.isEmpty(mAlsmaTimeZone) ? DEFAULT_TIMEZONE : mAlsmaTimeZone),
                Locale.US);
    }

    public void setAlsmaTimeZone(String timeZone) {
        mAlsmaTimeZone = timeZone;
        if (mAlsmaFormatter != null) {
            // Swapping the calendar also swaps the formatter's zone; if no formatter exists yet,
            // the next one is built with the new zone.
            mAlsmaFormatter.setCalendar(getNewAlsmaCalendar());
        }
    }

    public static int firstDayOfTheWeek() {
        return FIRST_DAY_OF_THE_WEEK;
    }

    public static boolean isSameDate(Calendar first, Calendar second) {
        // Each calendar's fields are read in its own zone, so one instant seen in two zones can
        // fall on different dates.
        return first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR) && first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    public static boolean isSameMonth(Calendar first, Calendar second) {
        return first.get(Calendar.MONTH) == second.get(Calendar.MONTH) && first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    public synchronized String formatWithPattern(Date date, String pattern, boolean forceGMT) {
        // The chosen formatter gets the pattern applied and then formats, both under this
        // instance's lock.
        return (forceGMT ? getSimpleDateFormatGMT(pattern) : getSimpleDateFormatAlsma(pattern)).format(date);
    }

    public static String formatInGMT(Context context, Date date, int format) {
        Formatter formatter = new Formatter();
        // Equal start and end make formatDateRange print a single moment; a fresh Formatter per
        // call avoids sharing its buffer.
        return DateUtils.formatDateRange(context, formatter, date.getTime(), date.getTime(), format, GMT_TIMEZONE_ID).toString();
    }

    public static String formatInGMT(Context context, long time, int format) {
        Formatter formatter = new Formatter();
        return DateUtils.formatDateRange(context, formatter, time, time, format, GMT_TIMEZONE_ID).toString();
    }

    public static String formatInTimeZone(Context context, long time, TimeZone timeZone, int format) {
        Formatter formatter = new Formatter();
        // A null zone is passed on as null, which formatDateRange treats as the device's local
        // zone.
        return DateUtils.formatDateRange(context, formatter, time, time, format, timeZone == null ? null : timeZone.getID()).toString();
    }

    public static String formatInTimeZone(Context context, long time, String timeZone, int format) {
        Formatter formatter = new Formatter();
        return DateUtils.formatDateRange(context, formatter, time, time, format, timeZone).toString();
    }

    public static String formatDateRangeInTimeZone(Context context, long timeSt, long timeEnd, TimeZone timeZone, int format) {
        Formatter formatter = new Formatter();
        return DateUtils.formatDateRange(context, formatter, timeSt, timeEnd, format, timeZone == null ? null : timeZone.getID()).toString();
    }

    public synchronized Date parse(String dateString, String format, boolean forceGMT) {
        try {
            // Any failure, including a null or unparsable string, is logged and ends as a null
            // return.
            return forceGMT ? getSimpleDateFormatGMT(format).parse(dateString) : getSimpleDateFormatAlsma(format).parse(dateString);
        } catch (Exception e) {
            Timber.e(e, "Error parsing dateTime");
        }
        return null;
    }

    public synchronized Date parse(String dateString, String format, TimeZone timeZone) {
        Date date = null;
        SimpleDateFormat formatter;
        try {
            if (timeZone == null) {
                formatter = getSimpleDateFormatAlsma(format);
                date = formatter.parse(dateString);
            } else {
                // Formatters are cached per zone ID.
                if (mDateFormatHashMap == null) {
                    mDateFormatHashMap = new HashMap<>();
                }
                // Each cached parser keeps its zone; only the pattern changes between calls, under
                // the instance lock.
                formatter = mDateFormatHashMap.get(timeZone.getID());
                if (formatter == null) {
                    // Built without a pattern; applyPattern below sets one on every call.
                    formatter = new SimpleDateFormat();
                    formatter.setTimeZone(timeZone);
                    mDateFormatHashMap.put(timeZone.getID(), formatter);
                }
                formatter.applyPattern(format);
                date = formatter.parse(dateString);
            }
        } catch (Exception e) {
            Timber.e(e, "Error parsing dateTime");
        }
        return date;
    }

    public String getDateNameForChatMessage(Date date) {
        IStringResources stringResources = App.getApplication(mContext).getStringResources();

        // Today and yesterday are judged by the device clock and zone, while other dates are
        // printed in the app zone as day, full month name and four-digit year.
        if (DateUtils.isToday(date.getTime()))
            return stringResources.getString(SR.today_text).toString();
        else if (isYesterday(date))
            return stringResources.getString(SR.yesterday_text).toString();
        else
            return formatWithPattern(date, DateTimeUtils.CHAT_MESSAGE_GROUP, false);
    }

    /**
     * Check if this date is in 1 minute from current time
     *
     * @param date - Date to compare
     * @return - bool resolve
     */
    public static boolean isNow(Date date) {
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        // Future dates give a negative difference and return false; exactly 60000 ms ago still
        // returns true.
        return diff >= 0 && diff <= DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * Check is this dateTime yesterday?
     *
     * @param date date to check
     * @return bool resolve
     */
    public static boolean isYesterday(Date date) {
        final Calendar yesterday = Calendar.getInstance();
        // Stepping the calendar back one day handles month and year boundaries, so the first of
        // January compares against the last day of the previous year.
        yesterday.add(Calendar.DATE, -1);

        final Calendar selected = Calendar.getInstance();
        selected.setTime(date);

        return yesterday.get(Calendar.YEAR) == selected.get(Calendar.YEAR) &&
                yesterday.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Make sure that GMT Formatter isn't used by other threads
     *
     * @param format - pattern to use for date formatting
     * @return lock available formatter
     */
    private synchronized SimpleDateFormat getSimpleDateFormatGMT(String format) {
        if (mGMTFormatter == null) {
            mGMTFormatter = new SimpleDateFormat(format, mLocale);
            // The calendar is installed before the zone because setCalendar would otherwise
            // replace the GMT zone with the new calendar's device zone.
            mGMTFormatter.setCalendar(getNewGMTCalendarInstance());
            mGMTFormatter.setTimeZone(TimeZone.getTimeZone(GMT_TIMEZONE_ID));
        } else {
            mGMTFormatter.applyPattern(format);
        }
        return mGMTFormatter;
    }

    private SimpleDateFormat getSimpleDateFormatAlsma(String format) {
        if (mAlsmaFormatter == null) {
            // Its zone comes from getNewAlsmaCalendar; this method relies on its synchronized
            // callers for exclusive use.
            mAlsmaFormatter = new SimpleDateFormat(format, mLocale);
            mAlsmaFormatter.setCalendar(getNewAlsmaCalendar());
        } else {
            mAlsmaFormatter.applyPattern(format);
        }
        return mAlsmaFormatter;
    }

    public static void moveCalendarDateToWeekStart(final Calendar calendar, final int firstDayOfWeek) {
        // Steps back one day at a time, at most six times, keeping the time of day; firstDayOfWeek
        // must be a Calendar DAY_OF_WEEK value from 1 to 7 or the loop never stops.
        while (calendar.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
    }


    /**
     * Moves the date back to the calendar's first day of week, and six more days back
     * when the visible calendar is on a Sunday
     *
     * @param date            date to move
     * @param visibleCalendar currently shown calendar, may be null
     */
    public static void moveCalendarDateToWeekStart(final Calendar date, final Calendar visibleCalendar) {
        boolean isFirstHeadline = visibleCalendar != null && visibleCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

        // Steps back while the weekday number is above the calendar's own first day; with Sunday
        // as the first day, a Wednesday (4) moves back three days to Sunday (1).
        while (date.get(Calendar.DAY_OF_WEEK) > date.getFirstDayOfWeek()) {
            date.add(Calendar.DAY_OF_MONTH, -1);
        }

        if (isFirstHeadline) {
            // Applied after the loop, so the date lands six days before the computed week start.
            date.add(Calendar.DAY_OF_MONTH, -6);
        }
    }


    /**
     * Returns a minute stamp from supplied hours and minutes, 24 hours when 0 is a first hour
     */
    public static int convertToMinutesStamp(final int hour, final int minute) {
        // Convert current hours to total minutes
        int currentMinuteStamp = hour * 60;

        // Add current minutes
        currentMinuteStamp += minute;

        // For 13:45 this gives 13 * 60 + 45 = 825; getHoursFromStamp and getMinutesFromStamp split
        // it back into 13 and 45.
        return currentMinuteStamp;
    }

    /**
     * Return a minutes from minute stamp
     */
    public static int getMinutesFromStamp(final int minuteStamp) {
        // The remainder drops whole hours, for example 825 % 60 = 45.
        return minuteStamp % 60;
    }

    /**
     * Return an hours from minutes stamp
     */
    public static int getHoursFromStamp(final int minuteStamp) {
        // Integer division drops the minutes: 825 / 60 = 13; stamps above 1439 give hours above
        // 23.
        return minuteStamp / 60;
    }

    public String[] getWeekNamesOrdered(int firstDayOfWeek) {
        // Get short names of all the weekdays.
        String[] shortWeekDays = DateFormatSymbols.getInstance().getShortWeekdays();

        // The symbol array has eight entries, with an empty entry at index 0, so it is always
        // reordered into seven names.
        if (shortWeekDays.length != WEEKDAYS_COUNT) {
            String[] orderedWeekDays = new String[WEEKDAYS_COUNT];
            for (int i = 0; i < orderedWeekDays.length; i++) {
                if (shortWeekDays.length <= i + firstDayOfWeek) {
                    // Past the end of the array the index wraps: with Monday (2) as the first day,
                    // i = 6 gives 8, which maps to 8 - 7 = 1, Sunday.
                    orderedWeekDays[i] = shortWeekDays[i + firstDayOfWeek - Calendar.SATURDAY];
                } else {
                    orderedWeekDays[i] = shortWeekDays[i + firstDayOfWeek];
                }
            }
            shortWeekDays = orderedWeekDays;
        }
        return shortWeekDays;
    }

    /**
     * Construct a dateTime timestamp value
     */
    public static long fullDateTimestamp(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Only the year, the zero-based month and the day are set; hour, minute, second and
        // millisecond keep the current clock values.
        c.set(year, month, dayOfMonth);

        return c.getTimeInMillis();
    }

    public static String fullDate(long timestamp) {
        // Full style in the device's default locale and zone.
        DateFormat df = SimpleDateFormat.getDateInstance(DateFormat.FULL);

        return df.format(timestamp);
    }

    public static int currentDayOfMonth() {
        // Needs initialize to have run; the day is read in the app zone.
        Calendar c = DateTimeUtils.getInstance().getNewAlsmaCalendar();

        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Get a dates of this week
     */
    public static Date[] getWeekDays(final long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // Monday is set before the move so the week start found below is a Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(timestamp);

        Date[] weekDays = new Date[7];

        // Get calendar set to current day of week
        DateTimeUtils.moveCalendarDateToWeekStart(calendar, calendar.getFirstDayOfWeek());

        long time = calendar.getTimeInMillis();

        for (int i = 0; i < weekDays.length; i++) {
            // Steps by a fixed 24 hours rather than by calendar days, keeping the time of day
            // taken from timestamp.
            weekDays[i] = new Date(time);
            time += DateUtils.DAY_IN_MILLIS;
        }
        return weekDays;
    }

    /**
     * Returns:
     * [0] - Start Year Milliseconds
     * [1] - End Year Milliseconds
     */
    public static long[] getStartAndEndYearMS(final int year) {
        // get milliseconds from the selected year
        Calendar calendar = Calendar.getInstance();

        // Set to year start
        calendar.clear();
        // The clear() call beforehand zeroes seconds and milliseconds, so the start is exactly
        // midnight on the first of January in the device zone.
        calendar.set(year, Calendar.JANUARY, 1, 0, 0);
        long yearStartMS = calendar.getTimeInMillis();

        // Set to end of the year
        calendar.set(year, Calendar.DECEMBER, 31, 23, 59);

        // The end is 23:59:00.000 on the last day of December, not the last millisecond of the
        // year.
        long yearEndMS = calendar.getTimeInMillis();

        return new long[]{
                yearStartMS,
                yearEndMS
        };
    }

    public static long[] getStartAndEndMonthMS(final int year, final int monthOfTheYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfTheYear, 1, 0, 0);
        long monthStartMS = calendar.getTimeInMillis();

        // getActualMaximum is read after the first set, so it reflects the requested month, for
        // example 29 for February in a leap year.
        calendar.set(year, monthOfTheYear, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59);
        long monthEndMS = calendar.getTimeInMillis();

        return new long[]{
                monthStartMS,
                monthEndMS
        };
    }

    public static long stringToTimestamSimple(String stringValue) {
        // Null or empty input yields the current time, as does a parse failure below.
        if (TextUtils.isEmpty(stringValue)) return System.currentTimeMillis();

        // Parsed in the device zone, so the result is local midnight of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        long millis;
        try {
            millis = (sdf.parse(stringValue)).getTime();
        } catch (ParseException e) {

            millis = System.currentTimeMillis();
            e.printStackTrace();
        }
        return millis;
    }

    public static String timestampToStringSimple(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(c.getTime());
    }

    public static long stringToTimestampTZ(String stringValue) {
        // The text carries no zone, so it is read as device local time; a failure returns the
        // current time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        long millis;
        try {
            millis = (sdf.parse(stringValue)).getTime();

        } catch (ParseException e) {

            millis = System.currentTimeMillis();
            e.printStackTrace();
        }

        return millis;
    }

    public static long stringToTimestamp(String stringValue) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The trailing Z is literal, so UTC has to be set here for the text to be read as UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        long millis;
        try {
            millis = (sdf.parse(stringValue)).getTime();

        } catch (ParseException e) {

            millis = System.currentTimeMillis();
            e.printStackTrace();
        }

        return millis;
    }

    public static String toUTC_0(String date) {
        // Z here is an unquoted numeric offset such as +0200 that the text must carry; the result
        // is rendered in GMT and "Z" is appended as plain text.
        Date dateObject = DateTimeUtils.getInstance().parse(date, "yyyy-MM-dd'T'HH:mm:ssZ", false);
        // parse logs the failure and returns null for text it cannot read, such as text without
        // the numeric offset.
        if (dateObject == null) return null;

        return DateTimeUtils.getInstance().formatWithPattern(dateObject, "yyyy-MM-dd'T'HH:mm:ss", true) + "Z";
    }

    @SuppressLint("SimpleDateFormat")
    public static String timestampToString(long millis) {
        Calendar creationCalendar = Calendar.getInstance();
        creationCalendar.setTimeInMillis(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Written in UTC with a literal Z, matching what stringToTimestamp reads.
        return sdf.format(creationCalendar.getTime());
    }


    @SuppressLint("SimpleDateFormat")
    public static String timestampToStringTZ(long millis) {
        Calendar creationCalendar = Calendar.getInstance();
        creationCalendar.setTimeInMillis(millis);
        // Fields come from the device zone, so its numeric offset (e.g. +0200) follows them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        return sdf.format(creationCalendar.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static String timestampToStringOrigin(long millis) {
        Calendar creationCalendar = Calendar.getInstance();
        creationCalendar.setTimeInMillis(millis);
        creationCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z+00:00'");

        return sdf.format(creationCalendar.getTime());
    }

    public static int getDayDiffs(long day1, long day2) {

        // Both sides are first moved to local midnight so the time of day does not affect the
        // count; a positive result means day1 is later.
        long diff = clearTime(day1) - clearTime(day2);
        // 86 400 000 ms per day; rounded so a 23- or 25-hour daylight-saving day counts as one.
        int days = (int) Math.round(diff / (24 * 60 * 60 * 1000.0));

        return days;
    }

    public static int getYearsDiffs(long day1, long day2) {

        long diff = clearDate(clearTime(day1)) - clearDate(clearTime(day2));
        int years = (int) (diff / (364 * 24 * 60 * 60 * 1000L));

        return years;
    }

    /**
     * Gives midnight at the start of the same day in the device zone.
     */
    public static long clearTime(long millis) {
        Calendar calDate = Calendar.getInstance();
        calDate.setTimeInMillis(millis);

        calDate.set(Calendar.HOUR_OF_DAY, 0);
        calDate.set(Calendar.MINUTE, 0);
        calDate.set(Calendar.SECOND, 0);
        calDate.set(Calendar.MILLISECOND, 0);

        millis = calDate.getTimeInMillis();

        return millis;
    }

    private static long clearDate(long millis) {
        Calendar calDate = Calendar.getInstance();
        calDate.setTimeInMillis(millis);

        calDate.set(Calendar.DAY_OF_MONTH, 0);
        calDate.set(Calendar.MONTH, 0);
        millis = calDate.getTimeInMillis();

        return millis;
    }

    public static boolean brokenDate(String dateStartString, String dateEndString) {
        // True when the end is not after the start; each string falls back to the current time if
        // it cannot be parsed.
        return stringToTimestamp(dateEndString) <= stringToTimestamp(dateStartString);
    }
}
