/*
 * Chooses the concrete class for each labeled item: an item object with a "url" key becomes
 * UrlFormDataModelItem, and anything else becomes ValueFormDataModelItem. Serialization mirrors
 * this by checking the runtime class.
 */
package co.galtefen.alsma.data.model.form.data.model.deserializers;

import co.galtefen.alsma.data.model.form.data.model.UrlFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.ValueFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LabeledDataModelItemParser implements JsonDeserializer<ILabeledFormDataModelItem>, JsonSerializer<ILabeledFormDataModelItem> {

    @Override
    public ILabeledFormDataModelItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException for non-object input such as a string or
        // array. A "url" key holding JSON null still counts as present, because get returns
        // JsonNull rather than null.
        return json.getAsJsonObject().get(UrlFormDataModelItem.URL) != null ?
                context.deserialize(json, UrlFormDataModelItem.class) : context.deserialize(json, ValueFormDataModelItem.class);
    }

    @Override
    public JsonElement serialize(ILabeledFormDataModelItem src, Type typeOfSrc, JsonSerializationContext context) {
        // The concrete class is passed instead of the interface so the context does not dispatch
        // back here; every item that is not a UrlFormDataModelItem is written as
        // ValueFormDataModelItem.
        return context.serialize(src, src instanceof UrlFormDataModelItem ? UrlFormDataModelItem.class : ValueFormDataModelItem.class);
    }
}
