package co.galtefen.alsma.data.model.filter;

import co.galtefen.alsma.data.model.StructuredListItem;

import java.util.List;

/**
 * The values of one filter that match a search, offered as suggestions.
 */
public class FilterAutocompleteItem {
    private String filter_id;
    private String name;
    private List<StructuredListItem> values;

    public String getFilterId() {
        return filter_id;
    }

    public String getName() {
        return name;
    }

    public List<StructuredListItem> getValues() {
        return values;
    }

    public int count() {
        return values == null ? 0 : values.size();
    }
}
