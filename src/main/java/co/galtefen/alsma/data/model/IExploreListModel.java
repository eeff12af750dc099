package co.galtefen.alsma.data.model;

/**
 * An item of a structured list response (structured item, banner or links item).
 */
public interface IExploreListModel extends IIdentificable {
}
