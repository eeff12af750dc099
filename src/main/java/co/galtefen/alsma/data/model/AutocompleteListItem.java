package co.galtefen.alsma.data.model;

/**
 * A list item of an autocomplete response that also carries the values of the related fields,
 * keyed by data name.
 */
public class AutocompleteListItem extends ListItem implements IFieldable {
    private ExploreItemField fields;

    @Override
    public ExploreItemField getFields() {
        return fields;
    }
}
