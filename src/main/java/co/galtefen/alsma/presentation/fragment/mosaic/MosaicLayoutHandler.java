/*
 * Turns a mosaicable view type's column list and margins into what a mosaic RecyclerView list
 * needs: a view-holder factory that picks a layout for each item, and a ListConfiguration with a
 * MosaicLayoutManager, a span lookup, an item decoration and padding. The static create method
 * checks the view type and feeds the constructor, which keeps only the column count and the two
 * margins. The span lookup reads items from a ListEndlessAdapter and clamps each item's occupied
 * columns and rows to the grid, and can optionally pin an item to a fixed start row and column.
 * Margins are percentages, turned into pixels against the screen or parent width.
 */
package co.galtefen.alsma.presentation.fragment.mosaic;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.data.model.IMosaicableItem;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.MosaicViewColumn;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.utils.DeviceUtils;

import java.util.List;

public class MosaicLayoutHandler {

    /**
     * Throws IllegalArgumentException for view types that are not mosaicable; otherwise the column
     * list size becomes the column count, the top margin becomes the top padding and the inner
     * margin becomes the side padding.
     */
    @NonNull
    public static MosaicLayoutHandler create(@NonNull IViewType<?> viewType) {
        if (!viewType.isMosaicable())
            throw new IllegalArgumentException("Can't create MosaicLayoutHandler for not mosaicable view type");

        return new MosaicLayoutHandler(viewType.getMosaicViewsColumns(), viewType.getTopMargin(), viewType.getInnerMargin());
    }

    /**
     * Top margin as a percentage of screen width; provideListConfiguration subtracts the side
     * half-padding from it before use.
     */
    private final int mTopPadding;
    /**
     * Inner margin percentage. Half of it goes to the list's side padding and half to every item's
     * offsets, so items are a full margin apart. For example, 4 on a 1000 px screen gives 20 px of
     * list padding plus 20 px per item side, which is 40 px between neighbours and 40 px at the
     * edges.
     */
    private final int mSidePadding;
    /**
     * Grid width in columns; used as the full-width span and as the upper limit for an item's
     * column span.
     */
    int mColumnAmount;

    /**
     * Only the size of the column list is kept; the column entries themselves are not read here.
     */
    public MosaicLayoutHandler(@NonNull List<MosaicViewColumn> mosaicViewColumns, int topPadding, int sidePadding) {
        mColumnAmount = mosaicViewColumns.size();
        mTopPadding = topPadding;
        mSidePadding = sidePadding;
    }

    public int getTopPadding() {
        return mTopPadding;
    }

    public int getSidePadding() {
        return mSidePadding;
    }

    public int getColumnAmount() {
        return mColumnAmount;
    }

    @NonNull
    public IViewHolderFactory<BaseViewHolder<? extends Object>, Object> provideViewHolderFactory() {
        return new IViewHolderFactory<BaseViewHolder<? extends Object>, Object>() {

            // Local view type codes for links items; each is also passed on to
            // MosaicLinksViewHolder.newInstance.
            private static final int LINKS_VERTICAL = 0x01;
            private static final int LINKS_HORIZONTAL = 0x02;

            @Override
            public int getViewType(Object item) {
                // A links item with more columns than rows is horizontal, and equal or taller is
                // vertical: 2x1 gives LINKS_HORIZONTAL, while 1x1 or 1x2 gives LINKS_VERTICAL.
                if (item instanceof LinksItem)
                    return ((LinksItem)item).getOccupiedColumns() > ((LinksItem)item).getOccupiedRows() ? LINKS_HORIZONTAL : LINKS_VERTICAL;
                if (item instanceof BannerItem)
                    return BannerViewHolder.getViewType();
                // A vertical proportion above 70 always selects the simple holder; otherwise the
                // larger proportion decides and ties go to vertical. For example, height 80 gives
                // simple, width 60 with height 40 gives horizontal, and 50 with 50 gives vertical.
                if (item instanceof StructuredListItem) {
                    int height = ((StructuredListItem)item).getVerticalProportion();
                    int width = ((StructuredListItem)item).getHorizontalProportion();

                    return height > 70 ? MosaicSimpleViewHolder.getViewType() : width > height ? MosaicHorizontalViewHolder.getViewType() : MosaicVerticalViewHolder.getViewType();
                } else throw new IllegalArgumentException("Unknown model " + item.getClass().getName());
            }

            @Override
            public BaseViewHolder<? extends Object> provideViewHolder(ViewGroup parent, int viewType) {
                // Codes are tested in the order banner, vertical, horizontal, simple, then the two
                // links codes; the first match wins and a code matching none yields null.
                return viewType == BannerViewHolder.getViewType() ? BannerViewHolder.newInstance(parent) :
                        viewType == MosaicVerticalViewHolder.getViewType() ? MosaicVerticalViewHolder.newInstance(parent) :
                        viewType == MosaicHorizontalViewHolder.getViewType() ? MosaicHorizontalViewHolder.newInstance(parent) :
                        viewType == MosaicSimpleViewHolder.getViewType() ? MosaicSimpleViewHolder.newInstance(parent) :
                        viewType == LINKS_HORIZONTAL ? MosaicLinksViewHolder.newInstance(parent, LINKS_HORIZONTAL):
                        viewType == LINKS_VERTICAL ? MosaicLinksViewHolder.newInstance(parent, LINKS_VERTICAL): null;
            }
        };
    }

    /**
     * The context is needed only for the screen size, which turns padding percentages into pixels.
     */
    @NonNull
    public ListConfiguration provideListConfiguration(@NonNull Context context) {
        MosaicLayoutManager mosaicLayoutManager = new MosaicLayoutManager(getColumnAmount(), 1, 0.8729447F);
        mosaicLayoutManager.setSpanSizeLookup(new MosaicLayoutManager.SpanSizeLookup() {

            @Override
            public MosaicLayoutManager.SpanSize getSpanSize(int position, RecyclerView recycler) {
                MosaicLayoutManager.SpanSize result = null;
                RecyclerView.Adapter a = recycler.getAdapter();

                if (a instanceof ListEndlessAdapter) {
                    int dataItemsCount = ((ListEndlessAdapter)a).getLoadedAmount();
                    // positions past the loaded data (e.g. loading footer) span the full width
                    if (position >= dataItemsCount) {
                        result = new MosaicLayoutManager.SpanSize(mColumnAmount, 1);
                        return result;
                    }
                    Object item = ((ListEndlessAdapter)a).getItem(position);

                    // Ad items take the full width and are given -1 as their row count.
                    if (item instanceof CarouselAdIdea || item instanceof ImageAdIdea) {
                        result = new MosaicLayoutManager.SpanSize(mColumnAmount, -1);
                        return result;
                    }


                    // Columns are clamped to 1..mColumnAmount and rows are raised to at least 1,
                    // with no upper limit on rows: with 3 columns, an item claiming 5x0 becomes
                    // 3x1. Items that are not IMosaicableItem take the full width and one row.
                    if (item instanceof IMosaicableItem) {
                        int col = ((IMosaicableItem) item).getOccupiedColumns();
                        int row = ((IMosaicableItem) item).getOccupiedRows();

                        if (col <= 0) col = 1;
                        if (col > mColumnAmount) col = mColumnAmount;
                        if (row <= 0) row = 1;

                        result = new MosaicLayoutManager.SpanSize(col, row);

                        // With fixed placement on, the model's start row and start column are
                        // converted for the layout manager, and an unset value is passed as -1.
                        if (Config.mosaicFixedEnabled()) {
                            Integer startRow = ((IMosaicableItem) item).startRow();
                            Integer startSpan = ((IMosaicableItem) item).startSpan();


                            // start row is 1-based in the model
                            if (startRow != null)
                                startRow -= 1;

                            // A start column that would run the item past the last column is moved
                            // left so the item ends at the right edge: with 4 columns, a span of 2
                            // and a start of 3, the start becomes 2.
                            if (startSpan != null && (startSpan >= mColumnAmount || startSpan + col > mColumnAmount))
                                startSpan = mColumnAmount - col;

                            if (startRow == null)
                                startRow = -1;
                            if (startSpan == null)
                                startSpan = -1;

                            result.setExactlyPosition(startRow, startSpan);
                        }
                    } else
                        result = new MosaicLayoutManager.SpanSize(mColumnAmount, 1);
                }

                // Null is returned only when the adapter is not a ListEndlessAdapter, because
                // every branch inside that check sets result.
                return result;
            }
        });

        // The screen width (x) is the base for every padding percentage, including the top one.
        Point screen = DeviceUtils.getScreenSize(context);

        // paddings are given as percentages of the screen width
        int realSidePadding = mSidePadding / 2;
        // The decoration already adds the side half-margin above each item, so it is taken off the
        // top padding, with a floor of 0. Top 5 and side 4 give a side of 2 and a top of 3; top 1
        // and side 4 give a top of 0.
        int realTopPadding = mTopPadding < realSidePadding ? 0 : mTopPadding - realSidePadding;

        // Percentages are multiplied before dividing, so a 2 percent side on a 1080 px screen
        // gives 21 px; the bottom padding is 0.
        return ListConfiguration
                .builder()
                .setLayoutManager(mosaicLayoutManager)
                .setItemDecorations(new MosaicItemDecoration(context, mSidePadding))
                .setPadding(new Rect(realSidePadding * screen.x / 100, realTopPadding * screen.x / 100, realSidePadding * screen.x / 100, 0))
                .build();
    }

    /**
     * Gives every child the same offset on all four sides, and only when the RecyclerView uses a
     * MosaicLayoutManager; with any other layout manager the offsets stay as passed in.
     */
    protected static class MosaicItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Half the side margin percentage; integer halving drops an odd remainder, so 5 becomes 2.
         */
        int margin;

        public MosaicItemDecoration(Context context, int sideMargin) {
            margin = sideMargin / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getLayoutManager() instanceof MosaicLayoutManager) {
                // Recomputed on each call from the parent's current width: a margin of 2 on a 1080
                // px wide list gives 21 px.
                int realMargin = margin * parent.getWidth() / 100;

                outRect.right = realMargin;
                outRect.left = realMargin;
                outRect.top = realMargin;
                outRect.bottom = realMargin;
            }
        }
    }

}
