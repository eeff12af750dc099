package co.galtefen.alsma.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * A new session: its id and the id of the view the app starts with.
 */
public class SessionResponse extends BaseResponse {

    @SerializedName("session_id")
    public String sessionId;

    @SerializedName("view_id")
    public String view_id;
}
