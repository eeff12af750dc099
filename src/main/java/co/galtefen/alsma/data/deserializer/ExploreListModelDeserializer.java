/*
 * Chooses the IExploreListModel implementation from "view_type_sn" and has the Gson context parse
 * the JSON into that class. Unlike the ad deserializer, this one is strict: non-object JSON and
 * unknown types throw JsonIOException, which propagates out of the enclosing parse.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.StructuredListItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ExploreListModelDeserializer implements JsonDeserializer<IExploreListModel> {

    private static final String KEY = "view_type_sn";

    @Override
    public IExploreListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            throw new JsonIOException("Unknown model " + json);
        }

        IExploreListModel model;
        String type = json.getAsJsonObject().get(KEY).getAsString();
        // Two type names map to the same StructuredListItem class.
        if (type.equals("structured_item") || type.equals("structured_list")) {
            model = context.deserialize(json, StructuredListItem.class);
        } else if (BannerItem.isBannerItem(type)) {
            model = context.deserialize(json, BannerItem.class);
        } else if (type.equals("links_item")) {
            model = context.deserialize(json, LinksItem.class);
        } else {
            throw new JsonIOException("Unknown model type " + type);
        }
        return model;
    }
}
