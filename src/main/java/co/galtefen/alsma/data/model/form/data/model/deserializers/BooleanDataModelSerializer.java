/*
 * Converts a BooleanFormDataModel to and from a bare JSON boolean. Writing emits only the value,
 * so other state of the model is dropped, and reading anything but a boolean throws
 * JsonParseException.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanDataModelSerializer implements JsonSerializer<BooleanFormDataModel>, JsonDeserializer<BooleanFormDataModel> {

    @Override
    public JsonElement serialize(BooleanFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Only the value is written; there is no wrapping object, so a model round-trips as just
        // true or false.
        return new JsonPrimitive(src.getValue());
    }

    @Override
    public BooleanFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // isBoolean is false for the string "true" and for numbers such as 1, so those fall
        // through to the exception instead of being coerced.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()) {
            BooleanFormDataModel model = new BooleanFormDataModel();
            model.setValue(json.getAsBoolean());
            return model;
        }
        throw new JsonParseException("Error parsing BooleanFormDataModel! Expected boolean but was " + json);
    }
}
