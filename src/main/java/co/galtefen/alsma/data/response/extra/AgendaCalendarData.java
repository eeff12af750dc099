/*
 * Turns the agenda's date strings into calendars in the event's time zone and builds from them a
 * list of filters: one for the whole range, followed, for multi-day ranges, by one per day.
 * getFromDt and getToDt parse lazily and cache, createFilters reads both through them, and
 * getCurrentFilter first forces the filter list, then matches the cur_ dates, falling back to the
 * full range, against it. Results are cached in transient fields so each is built once per object.
 */
package co.galtefen.alsma.data.response.extra;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class AgendaCalendarData {

    private static final String DATE_FORMAT1 = "yyyy-MM-dd'T'HH:mm:ssZ";
    private String event_tz;
    private String from_dt;
    private String to_dt;
    private String cur_from_dt;
    private String cur_to_dt;
    private transient GregorianCalendar __fromDate;
    private transient GregorianCalendar __toDate;
    private transient TimeZone __timeZone;
    /**
     * Volatile so the double-checked locking in getFilters publishes the finished list to other
     * threads.
     */
    private transient volatile List<AgendaFilterParameter> __filters;
    private transient AgendaFilterParameter __receivedFilter;

    public Calendar getFromDt() {
        // If from_dt does not parse, null is returned and parsing is tried again on the next call.
        if(__fromDate == null) {
            ensureTimeZone();
            Date date = DateTimeUtils.getInstance().parse(from_dt, DATE_FORMAT1, __timeZone);
            if(date != null) {
                __fromDate = new GregorianCalendar();
                __fromDate.setTimeInMillis(date.getTime());
                if(__timeZone != null){
                    __fromDate.setTimeZone(__timeZone);
                }
            }
        }
        return __fromDate;
    }

    public Calendar getToDt() {
        if(__toDate == null) {
            ensureTimeZone();
            Date date = DateTimeUtils.getInstance().parse(to_dt, DATE_FORMAT1, __timeZone);
            if(date != null) {
                __toDate = new GregorianCalendar();
                __toDate.setTimeInMillis(date.getTime());
                if(__timeZone != null){
                    __toDate.setTimeZone(__timeZone);
                }
            }
        }
        return __toDate;
    }

    private void ensureTimeZone(){
        // Builds a GMT offset zone from event_tz, adding a plus sign when no sign is present; e.g.
        // "3" becomes "GMT+3", and a null event_tz gives plain "GMT".
        if(__timeZone == null) {
            if(event_tz == null){
                event_tz = "";
            }else if(!event_tz.contains("+") && !event_tz.contains("-")){
                event_tz = "+" + event_tz;
            }

            __timeZone = TimeZone.getTimeZone("GMT" + event_tz);
        }
    }

    @NonNull
    public List<AgendaFilterParameter> getFilters() {
        if(__filters == null){
            synchronized (this){
                if(__filters == null){
                    createFilters();
                }
            }
        }
        return __filters;
    }

    private void createFilters(){
        Calendar fromDate = getFromDt();
        Calendar toDate = getToDt();
        List<AgendaFilterParameter> filters = new ArrayList<>();
        // Without both bounds the filter list stays empty.
        if(fromDate == null || toDate == null){
            __filters = filters;
            return;
        }
        // The type-0 entry covers the whole range and always comes first.
        filters.add(new AgendaFilterParameter(0, fromDate, toDate));

        // A reversed range, or one within a single calendar day, gets only the whole-range filter.
        if(fromDate.getTimeInMillis() > toDate.getTimeInMillis() || DateTimeUtils.isSameDate(fromDate, toDate)){
            __filters = filters;
            return;
        }

        // One filter per day of the range
        long saveFrom = fromDate.getTimeInMillis();
        // fromDate is the cached __fromDate object itself, so its start is saved before the loop
        // moves it and put back afterwards; toEdge marks the last second of the current day in the
        // start's zone.
        Calendar toEdge = new GregorianCalendar(fromDate.getTimeZone());
        toEdge.set(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH),23,59,59);
        // Each pass adds the day from fromDate to 23:59:59, then moves fromDate to the next
        // midnight; e.g. the 1st 10:00 to the 3rd 18:00 yields the 1st 10:00 to 23:59:59 and the
        // 2nd 00:00 to 23:59:59, and the line after the loop adds the 3rd 00:00 to 18:00.
        while (!DateTimeUtils.isSameDate(toDate, toEdge)){
            filters.add(new AgendaFilterParameter(1, fromDate, toEdge));
            fromDate.add(Calendar.DAY_OF_MONTH, 1);
            fromDate.set(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH),0,0,0);
            toEdge.set(fromDate.get(Calendar.YEAR), fromDate.get(Calendar.MONTH), fromDate.get(Calendar.DAY_OF_MONTH),23,59,59);
        }
        filters.add(new AgendaFilterParameter(1, fromDate, toDate));

        // Restore fromDate
        fromDate.setTimeInMillis(saveFrom);
        __filters = filters;
    }

    public AgendaFilterParameter getCurrentFilter() {
        // Force filters creations
        getFilters();
        // Returns null when either bound failed to parse; getFilters above has already tried to
        // set both.
        if(__fromDate == null || __toDate == null) return null;
        if(__receivedFilter == null) {
            synchronized (this) {
                if(__receivedFilter == null) {
                    Calendar currentFromDate = null;
                    Calendar currentToDate = null;
                    if(!TextUtils.isEmpty(cur_from_dt)){
                        Date date = DateTimeUtils.getInstance().parse(cur_from_dt, DATE_FORMAT1, __timeZone);
                        if(date != null) {
                            currentFromDate = new GregorianCalendar();
                            currentFromDate.setTimeInMillis(date.getTime());
                        }
                    }

                    if(!TextUtils.isEmpty(cur_to_dt)){
                        Date date = DateTimeUtils.getInstance().parse(cur_to_dt, DATE_FORMAT1, __timeZone);
                        if(date != null) {
                            currentToDate = new GregorianCalendar();
                            currentToDate.setTimeInMillis(date.getTime());
                        }
                    }

                    // A missing or unparsable current date falls back to the matching range bound.
                    if(currentFromDate == null) currentFromDate = __fromDate;
                    if(currentToDate == null) currentToDate = __toDate;

                    if(__timeZone != null){
                        currentFromDate.setTimeZone(__timeZone);
                        currentToDate.setTimeZone(__timeZone);
                    }

                    // A current start outside the range resets both current dates to the full
                    // range, so the whole-range filter is chosen.
                    if(currentFromDate.before(__fromDate) || currentFromDate.after(__toDate)) {
                        currentFromDate = __fromDate;
                        currentToDate = __toDate;
                    }

                    // There is no break, so the last matching filter wins; if none match, null is
                    // returned and the lookup runs again on the next call.
                    for(AgendaFilterParameter item : __filters){
                        if(DateTimeUtils.isSameDate(currentFromDate, item.__fromDay) &&
                                DateTimeUtils.isSameDate(currentToDate, item.__toDay)) {
                            __receivedFilter = item;
                        }
                    }
                }
            }
        }
        return __receivedFilter;
    }
}
