/*
 * Converts LabeledFormDataModel to and from a JSON array by asking the Gson context for
 * List<ILabeledFormDataModelItem>. Each element is then handled by whatever adapter serves
 * ILabeledFormDataModelItem, such as LabeledDataModelItemParser.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LabelDataModelParser implements JsonDeserializer<LabeledFormDataModel>, JsonSerializer<LabeledFormDataModel> {

    @Override
    public LabeledFormDataModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, and asking
        // for the list type rather than LabeledFormDataModel keeps the context from routing back
        // into this method.
        List<ILabeledFormDataModelItem> list = context.deserialize(json, new TypeToken<List<ILabeledFormDataModelItem>>(){}.getType());
        // JSON null decodes to a null list and gives null; otherwise the items are copied into a
        // new LabeledFormDataModel.
        return list == null ? null : new LabeledFormDataModel(list);
    }

    @Override
    public JsonElement serialize(LabeledFormDataModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Serializing under the list type writes a plain array of items and avoids re-entering
        // this serializer.
        return context.serialize(src, new TypeToken<List<ILabeledFormDataModelItem>>() {}.getType());
    }
}
