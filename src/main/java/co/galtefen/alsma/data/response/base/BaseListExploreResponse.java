package co.galtefen.alsma.data.response.base;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.response.extra.AgendaCalendarData;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Explore response whose items come as a JSON list under "items". "fields" holds data about the
 * list as a whole, such as the date range of an agenda.
 */
public abstract class BaseListExploreResponse<T> extends BaseExploreResponse<T> {

    @SerializedName("items")
    public List<T> exploreItemList;

    @SerializedName("fields")
    private Fields fields;

    /**
     * An absent list reads as empty. The list Gson built can be changed in place.
     */
    @Override
    public List<T> getItems() {
        return exploreItemList == null ? Collections.emptyList() : exploreItemList;
    }

    @Override
    public int loadedAmount() {
        return getItems().size();
    }

    @Nullable
    public Fields getFields() {
        return fields;
    }

    public static class Fields {

        @SerializedName("agenda_calendar")
        private AgendaCalendarData agendaCalendar;

        @Nullable
        public AgendaCalendarData getAgendaCalendar() {
            return agendaCalendar;
        }
    }
}
