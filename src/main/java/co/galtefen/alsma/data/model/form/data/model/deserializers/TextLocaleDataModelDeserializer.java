/*
 * Reads a TextLocaleFormDataModel, a text with values per language. A bare primitive becomes a
 * one-entry list whose container has no language id. An object supplies an optional "tid" and a
 * "value" array, decoded into StringMultilocaleDataContainer items through the context. Any other
 * input throws JsonParseException.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TextLocaleDataModelDeserializer implements JsonDeserializer<TextLocaleFormDataModel> {

    @Override
    public TextLocaleFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TextLocaleFormDataModel model;
        if (json.isJsonPrimitive()) {
            model = new TextLocaleFormDataModel();
            // A fresh list is set before adding to the list getValue returns, so "Hello" yields
            // [(null, "Hello")].
            model.setValue(new ArrayList<>());
            model.getValue().add(new StringMultilocaleDataContainer(null, json.getAsString()));
        } else if (json.isJsonObject()) {
            model = new TextLocaleFormDataModel();
            JsonElement tid = json.getAsJsonObject().get("tid");
            JsonElement values = json.getAsJsonObject().get("value");
            // tid is stored in string form, so a numeric tid of 7 becomes "7", and a missing or
            // null tid stays null.
            model.setTid(tid == null || tid.isJsonNull() ? null : tid.getAsString());
            // When "value" is missing or null, setValue is never called, so unlike the primitive
            // branch no list is set and the model keeps its default value.
            if (values != null && !values.isJsonNull()) {
                // Each array element goes through the context as StringMultilocaleDataContainer,
                // so when StringMultilocaleDataContainerDeserializer handles that type an element
                // may be a bare string or a {lang_id, value} object.
                List<StringMultilocaleDataContainer> value = context.deserialize(values, new TypeToken<List<StringMultilocaleDataContainer>>(){}.getType());
                model.setValue(value);
            }
        } else {
            throw new JsonParseException("Error parse TextLocaleFormDataModel. Expected string or object but was " + json);
        }
        return model;
    }
}
