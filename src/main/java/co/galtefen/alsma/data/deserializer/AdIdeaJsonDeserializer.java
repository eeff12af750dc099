/*
 * Gson deserializer that picks the concrete IAdIdea class from the "view_type_sn" string and hands
 * the parsing to the context. Unrecognized types and non-object JSON both fall back to the shared
 * UnknownAdIdea instance instead of throwing.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.GroupAdItem;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AdIdeaJsonDeserializer implements JsonDeserializer<IAdIdea> {

    private static final String KEY = "view_type_sn";

    @Override
    public IAdIdea deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonObject()) {
            // If "view_type_sn" is missing, get returns null and getAsString throws
            // NullPointerException, so only a present key reaches the switch.
            String type = json.getAsJsonObject().get(KEY).getAsString();
            switch (type) {
                case "image":
                    // Each case delegates with a concrete class rather than the interface type, so
                    // Gson parses the fields for that class instead of coming back here.
                    return context.deserialize(json, ImageAdIdea.class);
                case "group_object":
                    return context.deserialize(json, ObjectAdIdea.class);
                case "carousel_item":
                    return context.deserialize(json, CarouselAdIdea.class);
                case "grid_item":
                    return context.deserialize(json, GridAdIdea.class);
                case "single_item":
                    return context.deserialize(json, SingleItemAdIdea.class);
                case "group_item":
                    return context.deserialize(json, GroupAdItem.class);
            }
        }
        // For example, {"view_type_sn":"video"} and a JSON array both end here.
        return IAdIdea.UnknownAdIdea.instance();
    }


}
