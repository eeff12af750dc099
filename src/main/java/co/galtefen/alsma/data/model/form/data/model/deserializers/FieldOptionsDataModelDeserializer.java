/*
 * Reads a FieldOptionsFormDataModel from a JSON object whose key is the data name and whose value
 * is decoded as a FormFieldUpdateModel through the Gson context.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class FieldOptionsDataModelDeserializer implements JsonDeserializer<FieldOptionsFormDataModel> {

    @Override
    public FieldOptionsFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            String dataName = null;
            FormFieldUpdateModel updateModel = null;
            // Each entry overwrites the previous one, so with several keys the last wins:
            // {"a":{...},"b":{...}} yields a model named "b".
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                dataName = entry.getKey();
                updateModel = context.deserialize(entry.getValue(), TypeToken.get(FormFieldUpdateModel.class).getType());
            }
            // An empty object, or a value that the context decodes to null such as JSON null,
            // yields null instead of a model.
            return dataName != null && updateModel != null ? new FieldOptionsFormDataModel(dataName, updateModel) : null;
        }
        // Arrays, primitives and JSON null also give null here rather than an exception.
        return null;
    }
}
