/*
 * Abstract base for agenda rows nested under a section, with helpers that subclasses call while
 * binding: whether a section header is due, the header title formatted from the item's start date,
 * and the event's time span. Both formatters use the time zone carried by the start Calendar and
 * return null when a date they need is missing.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;

import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;

import java.util.Calendar;

public abstract class AgendaChildViewHolder extends BaseViewHolder<IAgendaItem> {

    /**
     * Header titles show abbreviated weekday and month, the day and the year, but no time of day.
     */
    private static final int GROUP_HEADER_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_WEEKDAY
            | DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_SHOW_YEAR
            | DateUtils.FORMAT_ABBREV_WEEKDAY
            | DateUtils.FORMAT_ABBREV_MONTH;

    public AgendaChildViewHolder(View itemView) {
        super(itemView);
    }

    protected boolean hasSectionHeader(IAgendaItem agendaItem) {
        return agendaItem.isFirstInSection();
    }

    @Nullable
    protected String getSectionTitle(Context context, IAgendaItem agendaItem) {
        Calendar date = agendaItem.getFromDt();
        if (date != null) {
            return DateTimeUtils.formatInTimeZone(context, date.getTimeInMillis(), date.getTimeZone(),
                    GROUP_HEADER_FORMAT_FLAGS);
        }
        return null;
    }

    @Nullable
    protected String getDateTimeRange(Context context, IAgendaItem agendaItem) {
        String dateRange;
        Calendar startDate = agendaItem.getFromDt();
        Calendar endDate = agendaItem.getToDt();
        if (startDate != null && endDate != null) {
            int formatFlags = DateUtils.FORMAT_SHOW_TIME;
            long duration = endDate.getTimeInMillis() - startDate.getTimeInMillis();
            // The date and year are added only for spans strictly longer than one day. A
            // 09:00–17:00 event on one day shows times only, and so does a span of exactly 24
            // hours. A 25-hour span shows dates as well.
            if (duration > DateUtils.DAY_IN_MILLIS) {
                formatFlags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
            }
            dateRange = DateTimeUtils.formatDateRangeInTimeZone(context, startDate.getTimeInMillis(), endDate.getTimeInMillis(),
                    startDate.getTimeZone(), formatFlags);
        } else {
            dateRange = null;
        }

        return dateRange;
    }

}
