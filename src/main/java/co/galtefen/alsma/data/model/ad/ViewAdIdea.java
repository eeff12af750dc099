/*
 * Base for ad elements that sit in a grid, giving optional placement in cells and reporting each
 * missing value as -1, which GridAdIdea treats as unset.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.model.IMosaicableItem;

public abstract class ViewAdIdea extends BaseAdIdea implements IMosaicableItem {
  /**
   * top and left are 1-based, since GridAdIdea subtracts one from each before using them.
   */
  private Integer left;
  private Integer top;
  private Integer width;
  private Integer height;

  @Override
  public int getOccupiedRows() {
    return height == null ? -1 : height;
  }

  @Override
  public int getOccupiedColumns() {
    return width == null ? -1 : width;
  }

  @Override
  public int startRow() {
    return top == null? -1 : top;
  }

  @Override
  public int startSpan() {
    return left == null ? -1 : left;
  }

  @Override
  public int getVerticalProportion() {
    return -1;
  }

  @Override
  public int getHorizontalProportion() {
    return -1;
  }
}
