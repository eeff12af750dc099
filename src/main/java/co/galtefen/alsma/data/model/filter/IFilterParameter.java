package co.galtefen.alsma.data.model.filter;

/**
 * One selected value of a filter.
 */
public interface IFilterParameter {
    String getValueId();

    String getName();
}
