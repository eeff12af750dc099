package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Explore response of form views. "items" stays raw JSON: a list whose first element maps each
 * field's data_name to its value, which AlsmApi parses with the field's own model class.
 */
public class ExploreRawResponse extends BaseExploreResponse<JsonElement> {

    @SerializedName("items")
    private JsonElement items;

    public JsonElement getRawData() {
        return items;
    }

    @Override
    public List<JsonElement> getItems() {
        // Always throws. Callers of this type must use getRawData instead.
        throw new IllegalArgumentException("ExploreRawResponse doesn't support getItems as list!");
    }

    @Override
    public int loadedAmount() {
        return items == null ? 0 : items.getAsJsonArray().size();
    }
}
