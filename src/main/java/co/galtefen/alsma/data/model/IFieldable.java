/*
 * Exposes an item's ExploreItemField, the values of its related fields.
 */
package co.galtefen.alsma.data.model;

public interface IFieldable {
    ExploreItemField getFields();
}
