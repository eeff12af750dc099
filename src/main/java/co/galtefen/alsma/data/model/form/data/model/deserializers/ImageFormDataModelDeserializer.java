/*
 * Builds an ImageFormDataModel from either a bare primitive or an object. A primitive fills the
 * slot that "id" fills in object form and leaves the second argument null; an object supplies the
 * "id" and "url" members. JSON null gives null and any other shape throws
 * IllegalArgumentException.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ImageFormDataModelDeserializer implements JsonDeserializer<ImageFormDataModel> {
    private static final String ID = "id";
    private static final String URL = "url";

    @Override
    public ImageFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ImageFormDataModel model = null;
        if (!json.isJsonNull()) {
            if (json.isJsonPrimitive()) {
                // A number primitive is accepted as well and passed on as its text, so 12 becomes
                // "12".
                model = new ImageFormDataModel(json.getAsString(), null);
            } else if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                JsonElement id = jsonObject.get(ID);
                JsonElement url = jsonObject.get(URL);

                // Each member is used only when it is present and primitive; a missing key, JSON
                // null or a nested object leaves that argument null, so {"url":"a.png"} gives
                // (null, "a.png").
                model = new ImageFormDataModel(id != null && id.isJsonPrimitive() ? id.getAsString() : null,
                        url != null && url.isJsonPrimitive() ? url.getAsString() : null);
            } else {
                // Only arrays reach this branch, since null, primitives and objects are handled
                // above.
                throw new IllegalArgumentException("Expected JsonPrimitive or JsonObject but got " + json);
            }
        }
        return model;
    }
}
