package co.galtefen.alsma.data.model;

import android.databinding.Observable;

import java.util.Calendar;

/**
 * Something that can be put into the user's schedule; the schedule item id is set once it is
 * there and null otherwise.
 */
public interface ISchedulable extends IIdentificable, Observable {
    String getName();

    String getDescription();

    String getFromDateString();

    String getToDateString();

    Calendar getFromDt();

    Calendar getToDt();

    String getScheduleItemId();

    void setScheduleItemId(String id);

    boolean hasChildren();
}
