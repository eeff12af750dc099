/*
 * Builds and flattens JSON context lists: combineContext appends item contexts to an existing
 * context as a JSON array, and merge folds such an array into a single element.
 */
package co.galtefen.alsma.data.utils;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IContextItem;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ContextConcatenation {

    @Nullable
    public static JsonElement combineContext(@Nullable JsonElement oldContext, @Nullable IContextItem... items) {
        // With a null items array the old context comes back unchanged; otherwise the result is a
        // new array, even when nothing is added to it.
        if (items != null) {
            JsonArray array = new JsonArray();
            if (oldContext != null) {
                if (oldContext.isJsonArray()) {
                    array.addAll(oldContext.getAsJsonArray());
                } else {
                    array = new JsonArray();
                    // A non-array old context becomes the first element: an object {"a":1} plus
                    // items yielding X and a JSON null gives [{"a":1}, X].
                    array.add(oldContext);
                }
            }
            for (IContextItem item : items) {

                if (item != null) {
                    JsonElement json = item.getContext();

                    if (json != null && !json.isJsonNull()) {
                        array.add(json);
                    }
                }
            }
            oldContext = array;
        }
        return oldContext;
    }

    @Nullable
    public static JsonElement merge(JsonArray array) {
        JsonElement result = null;
        if (array.size() == 0) {
            // nothing to merge, result stays null
        } else if (array.size() == 1) {
            result = array.get(0);
        } else {
            JsonObject messageWrapper = new JsonObject();
            JsonArray contextItems = new JsonArray();

            for (int i = 0; i < array.size(); i++) {
                // Each element must be a JSON object; elements with no "context_items" member are
                // skipped, and the arrays found are concatenated in order.
                JsonObject currentArrayItem = array.get(i).getAsJsonObject();
                JsonArray currentContextItems = currentArrayItem.getAsJsonArray("context_items");
                if (currentContextItems != null)
                    contextItems.addAll(currentContextItems);
            }

            messageWrapper.add("context_items", contextItems);
            result = messageWrapper;
        }
        return result;
    }
}
