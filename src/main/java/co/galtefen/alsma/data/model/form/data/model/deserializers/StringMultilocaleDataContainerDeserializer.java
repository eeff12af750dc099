/*
 * Reads a StringMultilocaleDataContainer, a text value with an optional language id, from one of
 * two shapes. A bare primitive gives a container with no language id. An object supplies its
 * "lang_id" and "value" members. Any other element, such as an array, throws
 * IllegalArgumentException.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class StringMultilocaleDataContainerDeserializer implements JsonDeserializer<StringMultilocaleDataContainer> {

    @Override
    public StringMultilocaleDataContainer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        StringMultilocaleDataContainer container;
        if (json.isJsonPrimitive()) {
            // Numbers and booleans are accepted here too and are stored as their text, so 3
            // becomes (null, "3").
            container = new StringMultilocaleDataContainer(null, json.getAsString());
        } else if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement id = jsonObject.get("lang_id");
            JsonElement value = jsonObject.get("value");
            // A missing member or JSON null leaves that part null, so {"lang_id":2,"value":"Hi"}
            // gives (2, "Hi") and {"value":"Hi"} gives (null, "Hi"). A non-numeric lang_id string
            // makes getAsLong throw.
            container = new StringMultilocaleDataContainer(id == null || id.isJsonNull() ? null : id.getAsLong(),
                    value == null || value.isJsonNull() ? null : value.getAsString());
        } else {
            throw new IllegalArgumentException("StringMultilocaleDataContainerDeserializer. Expected primitive or object but was " + json);
        }

        return container;
    }
}
