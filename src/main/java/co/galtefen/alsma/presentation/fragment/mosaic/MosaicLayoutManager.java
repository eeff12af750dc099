/*
 * Positions RecyclerView items on a grid. On each layout pass onLayoutChildren calls
 * computeItemRects, which asks the SpanSizeLookup for every position and packs the items into a
 * boolean occupancy grid, storing one content-space rectangle per position. It then clamps
 * mScrollY and calls fill, which attaches only the items whose rectangle meets the viewport.
 * scrollVerticallyBy only moves mScrollY and calls fill again, so scrolling never recomputes
 * placement. scrollToPosition has an effect only at the next layout, because it works through
 * mPendingScrollPosition.
 */
package co.galtefen.alsma.presentation.fragment.mosaic;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical grid of spanCount columns whose cells are cellWidth / aspectRatio high. Each item takes
 * the columns and rows its SpanSize asks for, at the first free place in item order (or at the
 * exact place its SpanSize gives). An item with rows &lt;= 0 takes its own measured height in a band
 * below everything placed before it; the grid goes on below that band.
 */
public class MosaicLayoutManager extends RecyclerView.LayoutManager {

    /**
     * A value of zero or less makes onLayoutChildren clear all views and state instead of laying
     * out.
     */
    private final int mSpanCount;
    private final float mAspectRatio;
    private SpanSizeLookup mSpanSizeLookup;
    private RecyclerView mRecyclerView;

    /**
     * Indexed by adapter position, in content coordinates that ignore the scroll, so fill
     * subtracts mScrollY when placing views.
     */
    private final List<Rect> mItemRects = new ArrayList<>();
    /**
     * Bottom of the last band plus the bottom padding, which bounds the scroll through
     * getMaxScroll.
     */
    private int mContentHeight;
    private int mScrollY;
    /**
     * Read and reset at the next onLayoutChildren.
     */
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;

    /**
     * @param orientation only vertical (1) is laid out
     */
    public MosaicLayoutManager(int spanCount, int orientation, float aspectRatio) {
        mSpanCount = spanCount;
        mAspectRatio = aspectRatio;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
        // A layout is requested so that the rectangles are recomputed with the new sizes.
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept only to pass to the SpanSizeLookup, so lookups get null while the view is detached.
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter or no columns resets the content height and the scroll to 0.
        if (state.getItemCount() == 0 || mSpanCount <= 0) {
            removeAndRecycleAllViews(recycler);
            mItemRects.clear();
            mContentHeight = 0;
            mScrollY = 0;
            return;
        }
        // Views are scrapped before computeItemRects, which fetches and measures views for items
        // that have their own height.
        detachAndScrapAttachedViews(recycler);
        computeItemRects(recycler, state.getItemCount());
        if (mPendingScrollPosition != RecyclerView.NO_POSITION && mPendingScrollPosition < mItemRects.size()) {
            // Puts the target item's top at the top padding. For example, with content 2000 high
            // in an 800 high view (max scroll 1200), a target top of 1500 is clamped on the next
            // line to 1200.
            mScrollY = mItemRects.get(mPendingScrollPosition).top - getPaddingTop();
        }
        mPendingScrollPosition = RecyclerView.NO_POSITION;
        // Also pulls back a kept scroll offset when the content has shrunk.
        mScrollY = Math.max(0, Math.min(mScrollY, getMaxScroll()));
        fill(recycler);
    }

    private SpanSize getSpanSize(int position) {
        SpanSize spanSize = mSpanSizeLookup == null ? null : mSpanSizeLookup.getSpanSize(position, mRecyclerView);
        // No lookup, or a null result, means one column by one row.
        return spanSize == null ? new SpanSize(1, 1) : spanSize;
    }

    private void computeItemRects(RecyclerView.Recycler recycler, int itemCount) {
        mItemRects.clear();
        final int left = getPaddingLeft();
        // Cells are fractional and edges are rounded one by one. For example, a width of 1000 over
        // 3 columns gives 333.33 per cell, so column 1 spans from 333 to 667. With an aspect ratio
        // of 1.5, a cell 360 wide is 240 high.
        final float cellWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / mSpanCount;
        final int cellHeight = Math.round(cellWidth / mAspectRatio);
        // Rows of the current grid band; true marks a taken cell.
        final List<boolean[]> grid = new ArrayList<>();
        // Top of the current grid band in content coordinates, which moves down past each
        // own-height item.
        int bandTop = getPaddingTop();
        int firstFreeRow = 0;

        for (int position = 0; position < itemCount; position++) {
            final SpanSize spanSize = getSpanSize(position);
            // Clamped to between 1 and mSpanCount, so 5 columns on a 3-column grid become 3.
            final int columns = Math.max(1, Math.min(mSpanCount, spanSize.mColumns));

            // Closes the current band by moving bandTop below its rows and clearing the grid, so
            // the next grid item starts again at row 0.
            if (spanSize.mRows <= 0) {
                bandTop += grid.size() * cellHeight;
                grid.clear();
                firstFreeRow = 0;
                // Spans columns × cellWidth from the left padding, which is the full width only
                // when columns equals mSpanCount.
                final int width = Math.round(columns * cellWidth);
                // The view is fetched and measured on every layout pass, so its height can follow
                // its content.
                final int height = measureWrapHeight(recycler.getViewForPosition(position), width, recycler);
                mItemRects.add(new Rect(left, bandTop, left + width, bandTop + height));
                bandTop += height;
                continue;
            }

            int row = -1;
            int column = -1;
            // The column is clamped so the item fits. For example, 2 columns at exact column 2 on
            // a 3-column grid become column 1. The grid is not checked here, so the cells are
            // marked whatever already occupies them.
            if (spanSize.mExactRow >= 0 && spanSize.mExactColumn >= 0) {
                row = spanSize.mExactRow;
                column = Math.min(spanSize.mExactColumn, mSpanCount - columns);
            } else {
                // Searches row by row from firstFreeRow, leftmost column first. Rows past the grid
                // count as free, so the search always ends. For example, with column 0 of row 0
                // taken, a 2-wide item lands at row 0, column 1.
                for (int r = firstFreeRow; row < 0; r++) {
                    for (int c = 0; c + columns <= mSpanCount; c++) {
                        if (isFree(grid, r, c, columns, spanSize.mRows)) {
                            row = r;
                            column = c;
                            break;
                        }
                    }
                }
            }
            // Adds empty rows as needed and marks the covered cells. firstFreeRow then skips the
            // full rows so the next search starts lower.
            for (int r = row; r < row + spanSize.mRows; r++) {
                while (grid.size() <= r) grid.add(new boolean[mSpanCount]);
                for (int c = column; c < column + columns; c++) grid.get(r)[c] = true;
            }
            while (firstFreeRow < grid.size() && isRowFull(grid.get(firstFreeRow))) firstFreeRow++;

            // For example, with bandTop 0, row 2 and a cell height of 240, the top is 480, and a
            // 2-row item ends at 960.
            final int top = bandTop + row * cellHeight;
            mItemRects.add(new Rect(left + Math.round(column * cellWidth), top,
                    left + Math.round((column + columns) * cellWidth), top + spanSize.mRows * cellHeight));
        }
        // Counts every row of the last band, including rows that are only partly filled.
        mContentHeight = bandTop + grid.size() * cellHeight + getPaddingBottom();
    }

    private static boolean isFree(List<boolean[]> grid, int row, int column, int columns, int rows) {
        // Rows not yet in the grid have no taken cells, so only existing rows are checked.
        for (int r = row; r < row + rows && r < grid.size(); r++) {
            for (int c = column; c < column + columns; c++) {
                if (grid.get(r)[c]) return false;
            }
        }
        return true;
    }

    private static boolean isRowFull(boolean[] row) {
        for (boolean taken : row) {
            if (!taken) return false;
        }
        return true;
    }

    /**
     * The width is set exactly and the height is left unspecified. The returned height includes
     * decoration insets and margins, matching what fill subtracts from the rectangle. The view is
     * recycled right away.
     */
    private int measureWrapHeight(View view, int width, RecyclerView.Recycler recycler) {
        final Rect insets = new Rect();
        calculateItemDecorationsForChild(view, insets);
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontal), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = view.getMeasuredHeight() + insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        recycler.recycleView(view);
        return height;
    }

    /**
     * Lays out the items that intersect the visible area at the current scroll.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every call scraps all children and re-adds only the visible ones, in position order.
        detachAndScrapAttachedViews(recycler);
        final int top = mScrollY;
        final int bottom = mScrollY + getHeight();
        final Rect insets = new Rect();
        for (int position = 0; position < mItemRects.size(); position++) {
            final Rect rect = mItemRects.get(position);
            // Edges are treated as half-open, so an item whose bottom equals the viewport top is
            // skipped.
            if (rect.bottom <= top || rect.top >= bottom) continue;

            final View view = recycler.getViewForPosition(position);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The rectangle includes insets and margins, so the view is measured to the rectangle
            // minus them and then placed, shifted up by the scroll.
            final int width = rect.width() - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            final int height = rect.height() - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            layoutDecoratedWithMargins(view, rect.left, rect.top - mScrollY, rect.right, rect.bottom - mScrollY);
        }
        // Scrapped views that are no longer visible go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            // Iterates over a copy because recycling removes holders from the scrap list.
            recycler.recycleView(holder.itemView);
        }
    }

    private int getMaxScroll() {
        // Content shorter than the view gives a maximum scroll of 0, so no scrolling happens.
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example, mScrollY 100 with dy -300 clamps to 0 and returns -100, which tells
        // RecyclerView that the edge was reached.
        final int scrollY = Math.max(0, Math.min(mScrollY + dy, getMaxScroll()));
        final int consumed = scrollY - mScrollY;
        mScrollY = scrollY;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    /**
     * Like StaggeredGridLayoutManager: the first visible position, as a one-element array (empty
     * when nothing is shown). into is not used.
     */
    public int[] findFirstVisibleItemPositions(int[] into) {
        // Takes the lowest adapter position among the attached children.
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = getPosition(getChildAt(i));
            if (first == RecyclerView.NO_POSITION || position < first) first = position;
        }
        return first == RecyclerView.NO_POSITION ? new int[0] : new int[]{first};
    }

    /**
     * Columns and rows an item takes. Rows &lt;= 0 means the item's own height in a full band.
     */
    public static class SpanSize {
        private final int mColumns;
        private final int mRows;
        /**
         * Both values must be 0 or more for the exact placement to be used.
         */
        private int mExactRow = -1;
        private int mExactColumn = -1;

        public SpanSize(int columns, int rows) {
            mColumns = columns;
            mRows = rows;
        }

        /**
         * Places the item at the row (0-based, in its band) and column; -1 leaves it to the layout.
         */
        public void setExactlyPosition(Integer row, Integer column) {
            // Unboxing means a null row or column throws a NullPointerException.
            mExactRow = row;
            mExactColumn = column;
        }
    }

    public interface SpanSizeLookup {

        /**
         * Returning null gives the 1×1 default, and recyclerView is null while the view is
         * detached.
         */
        SpanSize getSpanSize(int position, RecyclerView recyclerView);
    }
}
