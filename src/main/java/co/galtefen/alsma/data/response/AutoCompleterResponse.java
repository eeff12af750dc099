/*
 * Holds the suggestion list and its paging, stored by the constructor exactly as passed, with no
 * getters declared here.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.Pagination;

import java.util.List;

/**
 * Autocomplete suggestions of a form field with their paging.
 */
public class AutoCompleterResponse {

    private final List<AutocompleteListItem> mItems;
    private final Pagination mPagination;

    /**
     * Nothing checks the arguments, so either may be null.
     */
    public AutoCompleterResponse(List<AutocompleteListItem> items, Pagination pagination) {
        mItems = items;
        mPagination = pagination;
    }
}
