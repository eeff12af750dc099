/*
 * Lays out a grid ad's child ideas on a fixed number of columns and reports the result as a mosaic
 * item. getChildren drops unknown children once and caches the list. getOccupiedRows and
 * getOccupiedColumns both call ensurePositions, which gives each child a Dimension, packs the
 * children with preset cells in step with the free-floating ones, and stores the placed blocks in
 * mDimensionsArray by child index. getDimensionsArray returns null until one of those two getters
 * has run.
 */
package co.galtefen.alsma.data.model.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import co.galtefen.alsma.data.model.IMosaicableItem;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridAdIdea extends ViewAdIdea implements IMosaicableItem {

  public static final String NAME = "grid_item";

  private List<IAdIdea>   children;
  private int[]           columns;

  private transient int               columnsSpan;
  private transient int               height;
  private transient SparseArray<Dimension> mDimensionsArray;
  private transient boolean           positionsValid = false;
  private transient boolean           filteredChildren = false;

  /**
   * Gets all the items of a grid, skipping unknown ones. This method doesn't guarantee that the
   * returned list won't contain nulls. You should handle this case if needed.
   *
   * @return all grid's children.
   */
  @NonNull
  public List<IAdIdea> getChildren() {
    // The filter runs only on the first call and its result replaces the field, so later changes
    // to the children are not seen; a missing list becomes an empty, unmodifiable one.
    if (!this.filteredChildren) {
      if (this.children == null) {
        this.children = Collections.emptyList();
      } else {
        this.children = Stream.of(this.children)
            .filter(v -> !(v instanceof IAdIdea.UnknownAdIdea))
            .collect(ArrayList::new, (u, v) -> u.add(v));
      }
      this.filteredChildren = true;
    }
    return this.children;
  }

  @Nullable
  public int[] getColumns() {
    return columns;
  }

  @Override
  public int getOccupiedRows() {
    ensurePositions();
    return height;
  }

  @Override
  public int getOccupiedColumns() {
    ensurePositions();
    return columnsSpan;
  }

  public boolean isEmpty() {
    return getChildren().isEmpty();
  }

  @Override
  public int getVerticalProportion() {
    return -1;
  }

  @Override
  public int getHorizontalProportion() {
    return -1;
  }

  public SparseArray<Dimension> getDimensionsArray() {
    return mDimensionsArray;
  }

  private void ensurePositions() {
    if (!positionsValid) {
      // Nothing later in the layout changes this value, so an enclosing grid always clamps this
      // grid to its own full width.
      this.columnsSpan = Integer.MAX_VALUE;
      this.height = -1;
      final int columnsCount;
      // Only the array's length is used; a null array means a single column.
      columnsCount = this.columns == null ? 1 : this.columns.length;

      mDimensionsArray = new SparseArray<>();
      final List<IAdIdea> children = getChildren();
      int len = children.size();
      Dimension[] allDimensions = new Dimension[len];
      // Preset coordinates are 1-based and become 0-based here; -1 stays unset, and left is pulled
      // back so the block fits. Example: 3 columns, width 2, left 3 becomes 2, and 2+2>3 gives 1.
      for (int i = 0; i < len; i++) {
        Dimension d = createDimension(children.get(i), columnsCount);
        d.position = i;
        if (d.top != -1)
          d.top--;
        if (d.left != -1) {
          d.left--;
          if (d.left + d.width > columnsCount)
            d.left = columnsCount - d.width;
        }
        allDimensions[i] = d;
      }
      List<Dimension> dimensions = new ArrayList<>();
      int top = 0;
      int left = 0;
      // rowHWM[c] is the first row that is free in column c.
      int[] rowHWM = new int[columnsCount];
      // The cursor (top, left) walks cells in row-major order, and each pass either places one
      // block or moves the cursor on.
      outer:
      while (true) {
        // A preset block whose cell is at or before the cursor is placed first, so floating blocks
        // cannot move past it.
        Dimension next = findFixedBlock(allDimensions, top, left);
        if (next != null) {
          allDimensions[next.position] = null;
          // This advances to a cell where the block fits in the remaining width and every column
          // from left to the last is free at this row. The preset coordinates are then overwritten
          // by that cell.
          do {
            if (rowHWM[left] <= top &&
                left + next.width <= columnsCount) {
              boolean ok = true;
              for (int j = left; j < columnsCount; j++)
                ok &= rowHWM[j] <= top;
              if (ok) break;
            }
            left++;
            if (left >= columnsCount) {
              top++;
              left = 0;
            }
          } while (true);
          next.top = top;
          next.left = left;
          dimensions.add(next);
          for (int i = 0; i < next.width; i++) {
            if (left + i < columnsCount)
              rowHWM[left + i] = next.height + top;
          }
          left += next.width;
          if (left >= columnsCount) {
            left = 0;
            top++;
          }
          // Skips cells still covered by taller blocks placed earlier.
          while (rowHWM[left] > top) {
            left++;
            if (left >= columnsCount) {
              left = 0;
              top++;
            }
          }
          continue;
        }
        // find nearest block
        int maxWidth = 0;
        // Counts the free columns from the cursor rightwards, with the cursor's own column always
        // counted. Example: rowHWM [0,0,3,0] at top 0 and left 1 gives maxWidth 1.
        int i = left;
        do {
          maxWidth++;
          i++;
        } while (i < columnsCount && rowHWM[i] <= top);
        next = findNextBlock(allDimensions, maxWidth, Integer.MAX_VALUE);
        if (next == null) {
          // A full-width gap with no floating block that fits ends the layout once every block is
          // placed; otherwise the cursor moves one cell.
          if (maxWidth == columnsCount) {
            if (isEmpty(allDimensions)) {
              Stream.of(dimensions)
                  .forEach((v) -> {
                    mDimensionsArray.put(v.position, v);
                  });
              // The height is the largest bottom edge, or -1 when there are no children.
              height = Stream.of(dimensions)
                  .map(d -> (d.top + d.height))
                  .max(Comparators.intComparator()).orElse(-1);
              positionsValid = true;
              return;
            } else {
              left++;
              if (left >= columnsCount) {
                left = 0;
                top++;
              }
              while (rowHWM[left] > top) {
                left++;
                if (left >= columnsCount) {
                  left = 0;
                  top++;
                }
              }
              continue;
            }
          } else {
            left++;
            if (left >= columnsCount) {
              left = 0;
              top++;
            }
            while (rowHWM[left] > top) {
              left++;
              if (left >= columnsCount) {
                left = 0;
                top++;
              }
            }
          }
          continue;
        }
        // a fixed block inside the area the candidate would cover
        Dimension fixed = findFixedBlock(allDimensions, next.height + top - 1, next.width + left - 1);
        if (fixed == null) {
          allDimensions[next.position] = null;
          Dimension dimension = next;
          dimension.top = top;
          dimension.left = left;
          dimensions.add(dimension);
          for (int j = 0; j < dimension.width; j++) {
            rowHWM[left + j] = dimension.height + top;
          }
          left += dimension.width;
          if (left >= columnsCount) {
            left = 0;
            top++;
          }
          while (rowHWM[left] > top) {
            left++;
            if (left >= columnsCount) {
              left = 0;
              top++;
            }
          }
          continue;
        }
        // Limits the candidate to the rows above that preset block. Example: cursor top 1 and
        // fixed.top 3 give 2. When fixed.top is not below the cursor the limit is zero or
        // negative.
        int maxHeight = fixed.top - top;
        next = findNextBlock(allDimensions, maxWidth, maxHeight);
        if (next == null) {
          left++;
          if (left >= columnsCount) {
            left = 0;
            top++;
          }
          while (rowHWM[left] > top) {
            left++;
            if (left >= columnsCount) {
              left = 0;
              top++;
            }
          }
          continue;
        }
        allDimensions[next.position] = null;
        Dimension dimension = next;
        dimension.top = top;
        dimension.left = left;
        dimensions.add(dimension);
        for (int j = 0; j < dimension.width; j++) {
          rowHWM[left + j] = dimension.height + top;
        }
        left += dimension.width;
        if (left >= columnsCount) {
          left = 0;
          top++;
        }
        while (rowHWM[left] > top) {
          left++;
          if (left >= columnsCount) {
            left = 0;
            top++;
          }
        }
      }
    }
  }

  /**
   * Returns true when every entry is null, meaning every block has been placed; an empty array
   * also counts as empty.
   */
  private boolean isEmpty(Object[] objects) {
    boolean v = false;
    for (Object o : objects) {
      if (o != null) {
        return v;
      }
    }
    return true;
  }

  /**
   * Returns the first match in child order, which need not be the earliest cell, considering only
   * blocks with both top and left set.
   */
  private Dimension findFixedBlock(Dimension[] arr, int top, int left) {
    int len = arr.length;
    Dimension dimension;
    for (int i = 0; i < len; i++) {
      dimension = arr[i];
      if (dimension != null &&
          dimension.top != -1 && dimension.left != -1 &&
          (dimension.top < top || (dimension.top == top && dimension.left <= left)))
        return dimension;
    }
    return null;
  }

  /**
   * Picks the first unplaced block in child order that lacks top or left and fits within both
   * limits.
   */
  private Dimension findNextBlock(Dimension[] arr, int maxWidth, int maxHeight) {
    int len = arr.length;
    Dimension dimension;
    for (int i = 0; i < len; i++) {
      dimension = arr[i];
      if (dimension != null &&
          (dimension.top == -1 || dimension.left == -1) &&
          (dimension.width <= maxWidth && dimension.height <= maxHeight))
        return dimension;
    }
    return null;
  }

  /**
   * Children that are not mosaicable become 1x1 blocks with no fixed position. A child is never
   * wider than the grid, so a nested grid (Integer.MAX_VALUE columns) takes the whole width.
   */
  private Dimension createDimension(IAdIdea idea, int columnsCount) {
    return idea instanceof IMosaicableItem ?
        new Dimension(
            Math.min(((IMosaicableItem) idea).getOccupiedColumns(), columnsCount),
            ((IMosaicableItem) idea).getOccupiedRows(),
            ((IMosaicableItem) idea).startRow(),
            ((IMosaicableItem) idea).startSpan()
        ) :
        new Dimension(1, 1);
  }

  /**
   * One child's block in cells. top and left are -1 while unset, and position is the child's index
   * in getChildren.
   */
  public static class Dimension {
    public final int width;
    public final int height;
    public int       top;
    public int       left;
    public int position;

    public Dimension(int width, int height) {
      this.height = height;
      this.width = width;
      this.top = -1;
      this.left = -1;
    }

    public Dimension(int width, int height, int top, int left) {
      this.height = height;
      this.width = width;
      this.top = top;
      this.left = left;
    }
  }
}
