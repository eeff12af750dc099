package co.galtefen.alsma.data.request.models.filter;

/**
 * A filter as an explore request sends it, in the request's "filters" list.
 */
public interface IFilterRequestItem {
}
