package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.view.type.IViewType;

import com.google.gson.annotations.SerializedName;

/**
 * One view definition. The field stays a raw IViewType, the type ViewTypeDeserializer is
 * registered for.
 */
public class ViewInfoResponse {

    @SerializedName("view_info")
    private IViewType viewInfoEntity;

    public IViewType getViewInfoEntity() {
        return viewInfoEntity;
    }
}
