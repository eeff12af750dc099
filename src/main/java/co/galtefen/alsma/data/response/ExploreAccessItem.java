package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * What the user may do with the explored data. Missing flags read false.
 */
public class ExploreAccessItem {

    @SerializedName("can_add")
    private boolean canAdd;

    @SerializedName("can_edit")
    private boolean canEdit;

    /**
     * Visibility by field data_name; null when the server sends none.
     */
    @SerializedName("fields_visibility")
    private Map<String, Boolean> fieldsVisibility;

    public boolean isCanAdd() {
        return canAdd;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public Map<String, Boolean> getFieldsVisibility() {
        return fieldsVisibility;
    }
}
