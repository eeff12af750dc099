/*
 * Maps a form field's "style" value to one of four IFieldStyle classes and has the Gson context
 * parse the object as that class. Non-object JSON and unknown style names both yield the shared
 * UnknownStyle instance, and unknown names are also logged through Timber, so an unrecognized
 * style does not throw.
 */
package co.galtefen.alsma.data.deserializer;

import co.galtefen.alsma.data.model.form.style.IFieldStyle;
import co.galtefen.alsma.data.model.form.style.UnknownStyle;
import co.galtefen.alsma.data.model.form.style.ratings.OnlyLink;
import co.galtefen.alsma.data.model.form.style.text.FontSize;
import co.galtefen.alsma.data.model.form.style.text.FontStyle;
import co.galtefen.alsma.data.model.form.style.text.GravityStyle;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import timber.log.Timber;

public class FieldStyleDeserializer implements JsonDeserializer<IFieldStyle> {

    private static final String KEY_STYLE = "style";

    @Override
    public IFieldStyle deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (!json.isJsonObject()) {
            return UnknownStyle.instance();
        }
        // A missing "style" key throws NullPointerException here, unlike the lenient paths around
        // it.
        String style = json.getAsJsonObject().get(KEY_STYLE).getAsString();

        IFieldStyle fieldStyle;
        // For example, {"style":"text_align"} is parsed as GravityStyle. "font_type" maps to
        // FontStyle, not FontSize.
        if (style.equals("font_size")) {
            fieldStyle = context.deserialize(json, FontSize.class);
        } else if (style.equals("font_type")) {
            fieldStyle = context.deserialize(json, FontStyle.class);
        } else if (style.equals("text_align")) {
            fieldStyle = context.deserialize(json, GravityStyle.class);
        } else if (style.equals("link_only")) {
            fieldStyle = context.deserialize(json, OnlyLink.class);
        } else {
            Timber.e("Unknown style %s", style);
            fieldStyle = UnknownStyle.instance();
        }
        return fieldStyle;
    }
}
