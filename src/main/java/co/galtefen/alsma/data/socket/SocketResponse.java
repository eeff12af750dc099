/*
 * Parses one raw socket message into its event type, user id, event id and, for chat events, a
 * chat message. The JSON is read with org.json, and Gson binds only the "data" object of chat
 * message and chat delete events to AlsmChatMessage. All parsing happens in the constructor; after
 * that the object is only read through getters.
 */
package co.galtefen.alsma.data.socket;

import android.util.Log;

import co.galtefen.alsma.data.models.chat.AlsmChatMessage;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketResponse {
    @SerializedName("event")
    private SocketMessageType mEvent;
    @SerializedName("userId")
    private String mUserId;
    @SerializedName("timestamp")
    private String mTimeStamp;
    @SerializedName("eventId")
    private String mEventId;
    @SerializedName("data")
    private AlsmChatMessage mMessage;

    public SocketResponse(String rawObject) {

        Log.i(SocketResponse.class.getName(), "SocketResponse: " + rawObject);

        // A null string, or text that is not a JSON object, leaves every field null.
        if (rawObject != null) {

            try {
                JSONObject jsonObject = new JSONObject(rawObject);
                mEvent = SocketMessageType.findTypeByValue(jsonObject.optString("event"));
                // optString gives an empty string, not null, when a key is missing.
                mUserId = jsonObject.optString("userId");
                mEventId = jsonObject.optString("eventId");

                // The switch never sees null here because findTypeByValue returns NONE for unknown
                // events; NONE and the other events leave mMessage null.
                switch (mEvent) {
                    case CHAT_DELETE_MESSAGE:
                    case CHAT_MESSAGE:
                        Gson gson = new Gson();
                        JSONObject messageData = jsonObject.optJSONObject("data");

                        if (messageData != null) {

                            // The data object is turned back into text so Gson can bind it to
                            // AlsmChatMessage.
                            String messageStr = messageData.toString();
                            mMessage = gson.fromJson(messageStr, AlsmChatMessage.class);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public SocketMessageType getEvent() {
        return mEvent;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public String getEventId() {
        return mEventId;
    }

    public AlsmChatMessage getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "SocketResponse{" +
                "mEvent=" + mEvent +
                ", mUserId='" + mUserId + '\'' +
                ", mTimeStamp='" + mTimeStamp + '\'' +
                ", mEventId='" + mEventId + '\'' +
                ", mMessage=" + mMessage +
                '}';
    }

}
