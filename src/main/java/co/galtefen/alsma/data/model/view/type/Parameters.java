/*
 * Carries the arguments for opening a view. An instance comes from Builder, from the copy
 * constructor, or from the shared empty() instance. View state defaults to VIEW in both the class
 * and the Builder, so isAddNew is false unless ADD is set. After construction, only the item id
 * can change.
 */
package co.galtefen.alsma.data.model.view.type;

import android.os.Bundle;

import co.galtefen.alsma.data.model.ViewState;

import com.google.gson.JsonElement;

public class Parameters {
    private String itemId;
    private Bundle specificData;
    private ViewState mViewState = ViewState.VIEW;
    private boolean isRootDialog;
    private String title;
    private String menuItemId;
    private String autocompleteText;
    private JsonElement context;
    private Long languageId;

    public Parameters() {}

    /**
     * Copies the Bundle into a new Bundle, so adding or removing keys on one leaves the other
     * alone, though the values inside stay shared. The JsonElement context is shared, not copied,
     * and a null Bundle stays null.
     */
    public Parameters(Parameters parameters) {
        itemId = parameters.itemId;
        mViewState = parameters.mViewState;
        specificData = parameters.specificData == null ? null : new Bundle(parameters.specificData);
        title = parameters.title;
        menuItemId = parameters.menuItemId;
        autocompleteText = parameters.autocompleteText;
        context = parameters.context;
        languageId = parameters.languageId;
        isRootDialog = parameters.isRootDialog;
    }

    /**
     * Takes the builder's Bundle as is, so later changes to that Bundle show through in this
     * object.
     */
    private Parameters(Builder builder) {
        itemId = builder.itemId;
        mViewState = builder.mViewState;
        specificData = builder.specificData;
        title = builder.title;
        menuItemId = builder.menuItemId;
        autocompleteText = builder.autocompleteText;
        context = builder.context;
        languageId = builder.languageId;
        isRootDialog = builder.isRootDialog;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Bundle getSpecificData() {
        return specificData;
    }

    public ViewState getViewState() {
        return mViewState;
    }

    /**
     * True only for ADD; any other state, including the default VIEW, gives false.
     */
    public boolean isAddNew() {
        return mViewState == ViewState.ADD;
    }

    public String getTitle() {
        return title;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public String getAutocompleteText() {
        return autocompleteText;
    }

    public JsonElement getContext() {
        return context;
    }

    public Long getLanguageId() {
        return languageId;
    }

    public boolean isRootDialog() {
        return isRootDialog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Lazily created shared instance behind empty().
     */
    private static Parameters EMPTY;

    /**
     * Returns the same instance on every call after the first, with all fields at their defaults.
     * Because setItemId changes that instance, a change made through one caller is seen by every
     * caller.
     */
    public static Parameters empty() {
        if (EMPTY == null)
            EMPTY = new Parameters();
        return EMPTY;
    }

    /**
     * Fluent builder with the same defaults as Parameters; each setter returns this, so calls can
     * be chained and build() can run after any subset of them.
     */
    public static final class Builder {
        String itemId;
        Bundle specificData;
        ViewState mViewState = ViewState.VIEW;
        boolean isRootDialog;
        String title;
        String menuItemId;
        String autocompleteText;
        JsonElement context;
        Long languageId;

        private Builder() {}

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setViewState(ViewState viewState) {
            this.mViewState = viewState;
            return this;
        }

        public Builder itemId(String val) {
            itemId = val;
            return this;
        }

        public Builder specificData(Bundle val) {
            specificData = val;
            return this;
        }

        public Builder setMenuItemId(String menuItemId) {
            this.menuItemId = menuItemId;
            return this;
        }

        public Builder setAutocompleteText(String autocompleteText) {
            this.autocompleteText = autocompleteText;
            return this;
        }

        public Builder setContext(JsonElement context) {
            this.context = context;
            return this;
        }

        public Builder setLanguageId(Long languageId) {
            this.languageId = languageId;
            return this;
        }

        public Builder setRootDialog(boolean rootDialog) {
            this.isRootDialog = rootDialog;
            return this;
        }

        /**
         * Each call makes a new Parameters, but all of them share the builder's Bundle and context
         * objects.
         */
        public Parameters build() {
            return new Parameters(this);
        }
    }
}
