package co.galtefen.alsma.data.models.view;

/**
 * An entry of an explored item's "blocks"; no value of it is read.
 */
public class ExploreItemBlockEntity {
}
