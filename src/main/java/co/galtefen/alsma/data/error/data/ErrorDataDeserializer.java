/*
 * Gson deserializer that turns a JSON object into a map from error code to IErrorData, which is
 * the same map type ApiError keeps in its data field. Each key is handled on its own by
 * parseErrorData, so one unknown shape does not stop the rest of the map from being built.
 */
package co.galtefen.alsma.data.error.data;

import co.galtefen.alsma.data.model.TermsAndCondsData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ErrorDataDeserializer implements JsonDeserializer<Map<String, IErrorData>> {
    @Override
    public Map<String, IErrorData> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Map<String, IErrorData> errorDataMap = new HashMap<>();
        // Input that is not an object, such as an array or a bare string, yields a null map rather
        // than an empty one.
        if (!json.isJsonObject()) {
            return null;
        }
        Set<Map.Entry<String, JsonElement>> jsonEntries = json.getAsJsonObject().entrySet();
        for (Map.Entry<String, JsonElement> entry : jsonEntries) {
            // Keys whose value cannot be converted are still put into the map, with a null value.
            errorDataMap.put(entry.getKey(),parseErrorData(entry, context));
        }
        return errorDataMap;
    }

    private IErrorData parseErrorData(Map.Entry<String, JsonElement> entry, JsonDeserializationContext context){
        IErrorData errorData;
        // The key "terms_and_conds" is handed back to Gson as TermsAndCondsData. Any other key is
        // kept only when its value is a JSON string, which is wrapped in StringErrorData. A
        // number, object or array under another key gives null.
        switch (entry.getKey()) {
            case "terms_and_conds":
                errorData = context.deserialize(entry.getValue(), TermsAndCondsData.class);
                break;
            default:
                errorData =  (entry.getValue().isJsonPrimitive() && ((JsonPrimitive)entry.getValue()).isString()
                        ? new StringErrorData(entry.getValue().getAsString())
                        : null);
                break;
        }
        return errorData;
    }
}
