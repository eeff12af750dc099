/*
 * Holds a raw Gson JsonElement as a form value, and getAsString yields text only when that element
 * is a JSON string primitive.
 */
package co.galtefen.alsma.data.model.form.data.model;

import com.google.gson.JsonElement;

public class JsonElementFormDataModel extends PrimitiveFormDataModel<JsonElement> {

    public String getAsString() {
        // Numbers, booleans, objects, arrays, JSON null and an unset value all give null here
        // rather than their text form.
        return getValue() != null && getValue().isJsonPrimitive() && getValue().getAsJsonPrimitive().isString() ?
                getValue().getAsString() : null;
    }
}
