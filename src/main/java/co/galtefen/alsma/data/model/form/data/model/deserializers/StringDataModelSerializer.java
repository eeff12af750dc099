/*
 * Converts a StringFormDataModel to and from a bare JSON string. Writing never emits JSON null,
 * because a null model or null value becomes "". Reading accepts only a string primitive and
 * throws JsonParseException for anything else.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringDataModelSerializer implements JsonSerializer<StringFormDataModel>, JsonDeserializer<StringFormDataModel> {

    @Override
    public JsonElement serialize(StringFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // The src null check lets a null model write "" instead of failing on getValue.
        return new JsonPrimitive(src == null || src.getValue() == null ? "" : src.getValue());
    }

    @Override
    public StringFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // isString is false for numeric and boolean primitives, so 5 or true is rejected even
        // though getAsString could turn it into text.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            StringFormDataModel model = new StringFormDataModel();
            model.setValue(json.getAsString());
            return model;
        }
        throw new JsonParseException("Error parsing StringFormDataModel! Expected String but was " + json);
    }
}
