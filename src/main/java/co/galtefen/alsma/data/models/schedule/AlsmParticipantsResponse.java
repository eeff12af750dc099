/*
 * Gson fills the items list from the "items" key, and hasItems lets callers test it for content.
 */
package co.galtefen.alsma.data.models.schedule;

import co.galtefen.alsma.data.models.view.ExploreItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The participants of a schedule item: {"items": [person…]}.
 */
public class AlsmParticipantsResponse {
    @SerializedName("items")
    private List<ExploreItemEntity> items;

    /**
     * False for a missing or empty list, while getItems itself may return null.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public List<ExploreItemEntity> getItems() {
        return items;
    }
}
