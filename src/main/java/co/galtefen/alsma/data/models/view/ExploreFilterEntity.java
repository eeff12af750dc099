package co.galtefen.alsma.data.models.view;

/**
 * An entry of an explored item's "filters"; no value of it is read.
 */
public class ExploreFilterEntity {
}
