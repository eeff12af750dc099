/*
 * Result of a submit request, exposing the next activity, item id, name and click target through
 * getters; as an IAppSettingsResponse it reports switch_current_view as the new current view.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.response.base.IAppSettingsResponse;

import com.google.gson.annotations.SerializedName;

public class SubmitResponse implements IAppSettingsResponse {

    @SerializedName("activity")
    public String mActivity;

    private String item_id;

    private String name;

    private String on_click_view_id;

    public String switch_current_view;

    @SerializedName("id")
    public String id;

    private Long current_lang_id;

    public String getActivity() {
        return mActivity;
    }

    @Override
    public String getNewCurrentView() {
        return switch_current_view;
    }

    /**
     * Boxed, so this is null when the response carries no current_lang_id.
     */
    @Override
    public Long getCurrentLanguageId() {
        return current_lang_id;
    }

    public String getName() {
        return name;
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    public String getItemId() {
        return item_id;
    }
}
