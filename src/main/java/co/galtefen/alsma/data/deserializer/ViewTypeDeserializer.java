/*
 * Resolves an IViewType by asking the injected IViewTypeFactory for the Type that matches
 * "view_type_sn", then has the Gson context deserialize the JSON as that type. All name-to-class
 * mapping lives in the factory.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ViewTypeDeserializer implements JsonDeserializer<IViewType> {
    private static final String KEY_TYPE = "view_type_sn";

    private final IViewTypeFactory mFactory;

    public ViewTypeDeserializer(IViewTypeFactory factory) {
        mFactory = factory;
    }

    @Override
    public IViewType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Unlike the other deserializers here, non-object input throws IllegalStateException from
        // getAsJsonObject, and a missing key throws NullPointerException.
        final String type = json.getAsJsonObject().get(KEY_TYPE).getAsString();

        // If the factory returned IViewType itself, the context would call this deserializer again
        // for the same element.
        return context.deserialize(json, TypeToken.get(mFactory.getViewType(type)).getType());
    }
}
