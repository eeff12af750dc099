/*
 * Holds one subline row: an icon name, a text value and an optional timestamp string. The trimmed
 * value and the parsed date are computed on first use and cached in fields marked @Ignore. The
 * formatted date is only stored and returned as callers set it.
 */
package co.galtefen.alsma.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.utils.DateTimeUtils;

import io.realm.annotations.Ignore;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SublineItem {

    private String  icon_sn;
    private String  value;
    private String  timestamp;

    @Ignore
    private String  __valueTrimmed;

    @Ignore
    private String  __dateFormatted;

    @Ignore
    private Calendar    __dateTime;

    public SublineItem() {
    }

    public SublineItem(String icon_sn, String value) {
        this.icon_sn = icon_sn;
        this.value = value;
    }

    public String getDateFormatted() {
        return __dateFormatted;
    }

    public void setDateFormatted(String formatted) {
        __dateFormatted = formatted;
    }

    public Calendar getDateTime() {

        // Returns null when timestamp is empty. If parsing returns null, the calendar is still
        // created and keeps the current time, and it is cached either way.
        if (__dateTime==null && !TextUtils.isEmpty(timestamp)) {

            __dateTime = new GregorianCalendar();
            Date d = DateTimeUtils.getInstance().parse(timestamp, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
            if (d != null) {
                __dateTime.setTimeInMillis(d.getTime());
            }
        }
        return __dateTime;
    }

    public String getIconSn() {
        return icon_sn;
    }

    public String getValueTrimmed() {
        if (__valueTrimmed == null) {
            // A null value stays null.
            __valueTrimmed = (value == null ? null : value.trim());
        }
        return __valueTrimmed;
    }
}
