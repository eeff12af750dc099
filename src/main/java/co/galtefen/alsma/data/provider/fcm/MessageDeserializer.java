package co.galtefen.alsma.data.provider.fcm;

import co.galtefen.alsma.data.model.message.ChatMessageImpl;
import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.message.ViewMessageImpl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Class for converting the incoming data received by firebase into an object
 */
public class MessageDeserializer implements JsonDeserializer<IMessage> {
    private static final String KEY_TYPE = "type";

    /**
     * Returns null, not an exception, for non-object input, a missing or non-primitive "type", or
     * an unrecognised type value.
     */
    @Override
    public IMessage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        IMessage message = null;

        // Check if json element is not null
        if (json != null && json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();

            // Get the type of message (click on view or chat)
            JsonElement typeElement = object.get(KEY_TYPE);

            if (typeElement != null && typeElement.isJsonPrimitive()) {
                // getAsString accepts any primitive, so a numeric type is compared as text and
                // matches neither value below.
                String typeValue = typeElement.getAsString();
                // If it is a chat, we parse the incoming data into the ChatMessageImpl.
                // If it is a click on view, we parse the incoming data into the ViewMessageImpl.
                if (typeValue.equals("chat_msg")) {
                    // Deserialising to the concrete class uses that class's mapping, not this
                    // adapter, which is registered only for IMessage, so this does not recurse.
                    message = context.deserialize(json, ChatMessageImpl.class);
                } else if (typeValue.equals("on_click_view_msg")) {
                    message = context.deserialize(json, ViewMessageImpl.class);
                }
            }
        }

        return message;
    }
}
