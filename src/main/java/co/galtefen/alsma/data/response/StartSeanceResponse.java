/*
 * Server reply with an "AndroidVersion" string and flags telling which data sets changed; fields
 * without SerializedName are matched by their own names in the JSON.
 */
package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

public class StartSeanceResponse extends BaseResponse {

    @SerializedName("AndroidVersion")
    public String androidVersion;

    public boolean supported_ui_langs_updated;

    public boolean supported_data_langs_updated;

    public boolean settings_updated;

    @SerializedName("explore_menu_items_updated")
    public boolean exploreUpdated;

    public boolean supported_assembly_views_updated;

    @SerializedName("ui_text_updated")
    public boolean uiTextUpdated;

}
