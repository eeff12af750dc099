package co.galtefen.alsma.data.model;

/**
 * One entry of a view's mosaic_views_columns; only the number of entries is used.
 */
public class MosaicViewColumn {
}
