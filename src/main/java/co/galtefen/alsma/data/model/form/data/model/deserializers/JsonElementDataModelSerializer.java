/*
 * Stores any JSON value as it is in a JsonElementFormDataModel and writes it back unchanged, so
 * form data whose shape is not fixed survives a round trip.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonElementDataModelSerializer implements JsonSerializer<JsonElementFormDataModel>, JsonDeserializer<JsonElementFormDataModel> {

    @Override
    public JsonElement serialize(JsonElementFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Returns the stored element itself rather than a copy, so later changes to that element
        // show up in what is written.
        return src.getValue();
    }

    @Override
    public JsonElementFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonElementFormDataModel jsonElementDataModel = new JsonElementFormDataModel();
        // There is no type check: whatever element arrives is stored, and
        // JsonElementFormDataModel.getAsString later picks out only strings.
        jsonElementDataModel.setValue(json);
        return jsonElementDataModel;
    }
}
