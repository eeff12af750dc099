/*
 * Reads a text form value for ITextFormDataModel. A bare primitive becomes a TextFormDataModel
 * holding its string. An object is decoded as TextFormDataModel through the context. Anything else
 * gives null.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.TextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TextDataModelDeserializer implements JsonDeserializer<ITextFormDataModel> {

    @Override
    public TextFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TextFormDataModel model;
        if (json.isJsonPrimitive()) {
            model = new TextFormDataModel();
            // Numbers and booleans land here as well and are stored as their text.
            model.setValue(json.getAsString());
        } else if (json.isJsonObject()) {
            // Asking for the concrete TextFormDataModel type rather than the interface this class
            // handles keeps the context from calling this deserializer again.
            model = context.deserialize(json, TypeToken.get(TextFormDataModel.class).getType());
        } else {
            model = null;
        }
        return model;
    }
}
