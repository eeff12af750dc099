/*
 * Unpacks a Firebase push message: the "alert" entry stays a plain string, and the given Gson
 * parses the "data" entry, a JSON string, into an IMessage.
 */
package co.galtefen.alsma.data.model.message;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

public class MessageRaw {
    private static final String KEY_ALERT = "alert";
    private static final String KEY_DATA = "data";

    private String alert;
    private IMessage data;

    /**
     * Throws JsonSyntaxException when the data entry is malformed JSON; a missing data entry
     * leaves data null.
     */
    public MessageRaw(RemoteMessage remoteMessage, Gson gson) throws JsonSyntaxException {
        Map<String, String> raw = remoteMessage.getData();
        alert = raw.get(KEY_ALERT);
        data = gson.fromJson(raw.get(KEY_DATA), IMessage.class);
    }

    public IMessage getData() {
        return data;
    }

    public String getAlert() {
        return alert;
    }
}
