package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

import java.util.List;

/**
 * Explore response of plain lists, also read by autocomplete: each item may carry the fields of
 * the explored row.
 */
public class ListExploreResponse extends BaseListExploreResponse<AutocompleteListItem> {

    public List<AutocompleteListItem> getList() {
        return getItems();
    }
}
