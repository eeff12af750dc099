/*
 * The layout an item takes in a mosaic grid: its span, start cell and proportions. UNSPECIFIED is
 * -1 and MATCH_PARENT is Integer.MAX_VALUE.
 */
package co.galtefen.alsma.data.model;

public interface IMosaicableItem {

    int UNSPECIFIED = -1;
    int MATCH_PARENT = Integer.MAX_VALUE;

    int getOccupiedRows();
    int getOccupiedColumns();

    int startRow();
    int startSpan();

    int getVerticalProportion();
    int getHorizontalProportion();
}
