/*
 * Body for the explore endpoint, assembled through a Builder and then serialized field by field.
 * The constructor copies the builder values and rejects a request that lacks both a selector id
 * and a selector name when Config.checkExploreRequest() is on. It also collapses an array context
 * through ContextConcatenation.merge and converts each filter item to its request form. The
 * Builder does not carry the session id, so callers set it with setSessionId after build(). The
 * static sApiVersion must be assigned before the first instance is created.
 */
package co.galtefen.alsma.data.request.models;

import android.text.TextUtils;

import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.utils.Preconditions;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public class ExploreRequest {

    /**
     * Shared by all instances. Each request copies the value when it is constructed, so a later
     * change does not alter requests that already exist.
     */
    public static String sApiVersion;

    /**
     * Instance field initializers, including the api_version check, run before this body, so a
     * missing sApiVersion is caught before the selector check. Example: with the check enabled, a
     * null selectorId and an empty selector name throw IllegalArgumentException, because
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    protected ExploreRequest(Builder builder) {
        selector_id = builder.selectorId;
        this.selector_name = builder.selector_name;
        if (selector_id == null && TextUtils.isEmpty(this.selector_name) && Config.checkExploreRequest()) {
            throw new IllegalArgumentException("ExploreRequest. Selector id and selector name empty");
        }
        item_id = builder.itemId;
        search_value = builder.searchItem;
        autocomplete_value = builder.autocompleteValue;
        page = builder.page;
        limit = builder.limit;
        // Only a JSON array context is merged. An object, a primitive or null passes through
        // unchanged.
        this.context = null != builder.context && builder.context.isJsonArray() ?
                ContextConcatenation.merge(builder.context.getAsJsonArray())
                : builder.context;
        // A null filter list becomes an empty list, so filters is never null. Otherwise a new list
        // is built from the toRequestItem results and is independent of the builder's list.
        filters = builder.filters == null ? Collections.emptyList()
                : Stream.of(builder.filters)
                .map(IFilterItem::toRequestItem)
                .collect(Collectors.toList());
        view_id = builder.view_id;
        view_mode = builder.displayType;
        last_tree_item_id = builder.last_tree_item_id;
        language_id = builder.languageId;
    }

    /**
     * The Builder does not fill this field; it stays null until setSessionId is called.
     */
    private String session_id;
    private String selector_id;
    private String selector_name;
    private String item_id;
    private String search_value;
    private String autocomplete_value;
    private Integer page;
    private Integer limit;
    private JsonElement context;
    private List<IFilterRequestItem> filters;
    private String view_id;
    private DisplayType view_mode;
    /**
     * Read from the static sApiVersion for each instance and checked with
     * Preconditions.checkNotNull.
     */
    private String api_version = Preconditions.checkNotNull(sApiVersion, "Api version wasn't initialized");
    private String last_tree_item_id;
    private Long language_id;

    public void setSessionId(String session_id) {
        this.session_id = session_id;
    }

    /**
     * Shortcut equivalent to newBuilder().setSelectorId(selectorId).
     */
    public static Builder newBuilder(String selectorId) {
        return new Builder().setSelectorId(selectorId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        String selectorId;
        String itemId;
        String searchItem;
        String autocompleteValue;
        Integer page;
        Integer limit;
        JsonElement context;
        List<? extends IFilterItem> filters;
        String view_id;
        String selector_name;
        DisplayType displayType;
        String last_tree_item_id;
        Long languageId;


        /**
         * Protected, so Builders come from newBuilder or from subclasses.
         */
        protected Builder() {

        }

        public Builder setSelectorName(String selectorName) {this.selector_name = selectorName; return this;}

        public Builder setContext(JsonElement context) {
            this.context = context;
            return this;
        }

        public Builder setSelectorId(String selectorId) {
            this.selectorId = selectorId;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder searchItem(String searchItem) {
            this.searchItem = searchItem;
            return this;
        }

        public Builder autocompleteValue(String autocompleteItem) {
            this.autocompleteValue = autocompleteItem;
            return this;
        }

        public Builder page(Integer page) {
            this.page = page;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder setFilters(List<? extends IFilterItem> filters) {
            this.filters = filters;
            return this;
        }

        public Builder setViewId(String viewId) {
            this.view_id = viewId;
            return this;
        }

        public Builder setDisplayType(DisplayType displayType) {
            this.displayType = displayType;
            return this;
        }

        public Builder setLastTreeItemId(String lastTreeItemId) {
            this.last_tree_item_id = lastTreeItemId;
            return this;
        }

        public Builder setLanguageId(Long languageId) {
            this.languageId = languageId;
            return this;
        }

        /**
         * All validation happens in the ExploreRequest constructor; the setters accept any value.
         */
        public ExploreRequest build() {
            return new ExploreRequest(this);
        }
    }
}
