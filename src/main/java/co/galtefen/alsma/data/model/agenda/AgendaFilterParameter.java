/*
 * Describes an agenda date range for a filter request. The constructor formats both calendars as
 * timestamps with a numeric zone offset into from_dt and to_dt, next to the constant filter_sn. It
 * also keeps a type and cloned calendars in transient fields, which stay out of serialized output
 * and serve local use only.
 */
package co.galtefen.alsma.data.model.agenda;

import android.support.annotation.IntDef;

import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AgendaFilterParameter implements IFilterRequestItem, IFilterParameter {

    private static final int DATE_FLAGS = 524311;
    public static final int DAY = 1;
    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    @IntDef({TYPE_ALL_DAYS, DAY})
    private @interface FilterType{}

    public static final int TYPE_ALL_DAYS = 0;

    public final String filter_sn = "agenda_calendar";
    public final String from_dt;
    public final String to_dt;
    public final transient int __type;
    public final transient Calendar __fromDay;
    public final transient Calendar __toDay;

    public AgendaFilterParameter(@FilterType int type, Calendar fromDay, Calendar toDay) {
        __type = type;

        // Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT, Locale.US);
        // Both strings use fromDay's zone, so a toDay in another zone is written with fromDay's
        // offset.
        dateFormat.setTimeZone(fromDay.getTimeZone());
        from_dt = dateFormat.format(fromDay.getTime());
        to_dt = dateFormat.format(toDay.getTime());
        __fromDay = (Calendar) fromDay.clone();
        // When one Calendar instance is passed for both ends, the two fields share a single clone.
        __toDay = fromDay == toDay ? __fromDay : (Calendar) toDay.clone();
    }

    @Override
    public String getValueId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }
}
