/*
 * Body for submitting an activity on an item, built through a Builder. The constructor replaces a
 * null field list with an empty array and merges an array context through
 * ContextConcatenation.merge, while any other context passes through unchanged. The session id is
 * set afterwards through setSessionId.
 */
package co.galtefen.alsma.data.request.models;

import co.galtefen.alsma.data.utils.ContextConcatenation;

import com.google.gson.JsonElement;

public class SubmitActivityRequest {

    private String session_id;
    private String item_id;
    private String activity;
    private String[] fields;
    private String view_id;
    private JsonElement context;

    /**
     * Package-private, so outside this package instances come only from Builder.build().
     */
    SubmitActivityRequest(Builder builder) {
        item_id = builder.item_id;
        activity = builder.activity;
        // A null array becomes an empty one, so fields is never null. A non-null array is kept by
        // reference, so later edits to it show up in the request.
        fields = builder.fields == null ? new String[0] : builder.fields;
        view_id = builder.view_id;
        this.context = null != builder.context && builder.context.isJsonArray() ?
                ContextConcatenation.merge(builder.context.getAsJsonArray())
                : builder.context;
    }

    public String getActivity() {
        return activity;
    }

    public String getItemId() {
        return item_id;
    }

    /**
     * Must be called before sending, because no Builder value fills session_id.
     */
    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {
        String item_id;
        String activity;
        String[] fields;
        String view_id;
        JsonElement context;

        public Builder itemId(String val) {
            item_id = val;
            return this;
        }

        public Builder activity(String val) {
            activity = val;
            return this;
        }

        public Builder fields(String[] val) {
            fields = val;
            return this;
        }

        public Builder viewId(String val) {
            view_id = val;
            return this;
        }

        public Builder setContext(JsonElement val) {
            context = val;
            return this;
        }

        public SubmitActivityRequest build() {
            return new SubmitActivityRequest(this);
        }
    }
}
