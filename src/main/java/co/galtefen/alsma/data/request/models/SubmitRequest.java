/*
 * Body for the submit endpoint. Its Builder holds three alternative payloads: item ids, a form map
 * and raw JSON fields. Each of items, setFields(Map) and setFields(JsonElement) clears the other
 * two, so the last of these calls wins. checkFields puts back an empty form map whenever neither
 * fields value is set. The constructor sends whichever of the form map or JSON element is present
 * under the key fields, and the session id is added afterwards through setSessionId.
 */
package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.utils.ContextConcatenation;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SubmitRequest {

    String session_id;
    /**
     * Fixed per class, unlike ExploreRequest, which copies a shared static value.
     */
    String api_version = "4.5.0";
    String selector_id;
    List<String> items_ids;
    /**
     * Serialized under the key fields. It holds either the form map or the JSON element, whichever
     * the Builder kept.
     */
    @SerializedName("fields")
    Object fieldsForms;
    String view_id;
    String item_id;
    String activity;
    JsonElement context;

    SubmitRequest(Builder builder) {
        selector_id = builder.selector_id;
        items_ids = builder.item_ids;
        // fieldsForms is null only when fieldsJson is non-null, because checkFields refills the
        // map in every other case. This choice therefore always picks the non-null payload.
        fieldsForms = builder.fieldsForms == null ? builder.fieldsJson : builder.fieldsForms;
        view_id = builder.view_id;
        item_id = builder.item_id;
        activity = builder.activity;
        this.context = null != builder.context && builder.context.isJsonArray() ?
                ContextConcatenation.merge(builder.context.getAsJsonArray()) :
                builder.context;
    }

    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getItemId() {
        return item_id;
    }

    public static final class Builder {
        String selector_id;
        List<String> item_ids;
        String view_id;
        String item_id;
        JsonElement context;
        JsonElement fieldsJson;
        /**
         * Starts as an empty map, so a request built without any payload call sends an empty
         * fields map and leaves items_ids null.
         */
        Map<String, IFormDataModel> fieldsForms = Collections.emptyMap();
        String activity;


        Builder() {
        }

        public Builder selectorId(String val) {
            selector_id = val;
            return this;
        }

        /**
         * A null list is ignored and changes nothing. Otherwise the ids are collected through
         * getItemId and both fields values are cleared, after which checkFields resets fieldsForms
         * to an empty map. For example, two items give items_ids with their two ids and an empty
         * fields map.
         */
        public Builder items(
                final List<? extends IIdentificable> items) {
            if (items != null) {
                this.item_ids = items.isEmpty()
                        ? Collections.emptyList()
                        : Stream.of(items)
                        .map(IIdentificable::getItemId)
                        .collect(Collectors.toList());
                this.fieldsForms = null;
                this.fieldsJson = null;
                checkFields();
            }
            return this;
        }

        public Builder viewId(String val) {
            view_id = val;
            return this;
        }


        public Builder itemId(String val) {
            item_id = val;
            return this;
        }

        public Builder setContext(JsonElement val) {
            context = val;
            return this;
        }

        /**
         * Clears item_ids. A null map is replaced with the empty map by checkFields.
         */
        public Builder setFields(Map<String, IFormDataModel> val) {
            fieldsForms = val;
            this.fieldsJson = null;
            this.item_ids = null;
            checkFields();
            return this;
        }

        /**
         * A non-null element replaces the form map. A null element leaves both fields values null,
         * and checkFields then falls back to the empty map.
         */
        public Builder setFields(JsonElement json) {
            this.fieldsJson = json;
            this.fieldsForms = null;
            this.item_ids = null;
            checkFields();
            return this;
        }

        public Builder setActivity(String val) {
            activity = val;
            return this;
        }

        /**
         * Keeps the rule that fieldsJson or fieldsForms is non-null after every payload setter.
         */
        private void checkFields() {
            if (fieldsJson == null && fieldsForms == null) {
                this.fieldsForms = Collections.emptyMap();
            }
        }

        public SubmitRequest build() {
            return new SubmitRequest(this);
        }
    }
}
