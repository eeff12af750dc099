/*
 * Shows a titled block of links as a nested grid whose number of visible links adapts to the
 * height the block is given. The constructor sets up a GridLayoutManager with the requested column
 * count. On every layout change it divides the inner list height by the fixed link height to cap
 * how many links the inner LinksAdapter reports. The adapter applies a new cap by posting
 * UpdateAdapterTask to its RecyclerView, so the refresh runs after the current layout pass instead
 * of inside it. bind hands the item's links to the adapter and recolours the card background and
 * the title underline from the item's colours.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.MosaicLinkItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.databinding.ItemMosaicLinksItemBinding;

import java.lang.ref.WeakReference;
import java.util.List;

public class MosaicLinksViewHolder extends BaseViewHolder<LinksItem> {

    // === Fields ===
    private final LinksAdapter mAdapter;
    private TextView mTitle;

    // === Static Methods ===

    public static MosaicLinksViewHolder newInstance(ViewGroup parent, int columns) {
        // The row is inflated with attachToRoot false because the outer RecyclerView attaches the
        // holder's view itself.
        return new MosaicLinksViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_mosaic_links, parent, false),
                columns);
    }

    // === Constructors ===

    private MosaicLinksViewHolder(View itemView, int columns) {
        super(itemView);

        mTitle = (TextView) itemView.findViewById(android.R.id.title);

        final RecyclerView list = (RecyclerView) itemView.findViewById(android.R.id.list);
        GridLayoutManager layoutManager = new GridLayoutManager(list.getContext(), columns);
        layoutManager.setRecycleChildrenOnDetach(false);
        mAdapter = new LinksAdapter();
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(true);
        list.setAdapter(mAdapter);

        // The spacing decoration splits items into left and right by even or odd adapter position,
        // which only matches a two-column grid, so other column counts get no gap.
        if (columns == 2) {
            list.addItemDecoration(new LinksDecoration(itemView.getContext()));
        }

        final int linkHeight = itemView.getResources()
                .getDimensionPixelSize(R.dimen.item_mosaic_links_item_height);
        // Example: list height 500 px, padding 20 top and 20 bottom, link height 100 gives 460 /
        // 100 = 4 full rows (integer division drops the partial row), times 2 columns = a cap of 8
        // links; a list shorter than one link gives a cap of 0. This fires on every layout change,
        // but setMaxItemsCount only posts a refresh when the cap differs.
        list.addOnLayoutChangeListener((v, left, top, right, bottom, leftWas, topOld, rightOld, bottomOld)
                -> mAdapter.setMaxItemsCount(((list.getHeight() - list.getPaddingTop() - list.getPaddingBottom()) / linkHeight)
                * columns));
    }

    // === Methods ===

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        // Item clicks are handled by the inner link holders, not by this outer row.
        mAdapter.setClickableClickListener(clickListener);
    }

    /**
     * Activity clicks have no target in this block, so the listener is dropped.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        // no actions
    }

    @Override
    public void bind(LinksItem item) {
        Resources r = mTitle.getResources();

        // The new links go to the inner adapter first, which refreshes them at once under the
        // current cap.
        mAdapter.setItems(item);
        mTitle.setText(item.getHeader());
        mTitle.setTextColor(item.getFontColor());

        Drawable background = itemView.getBackground();
        if (background != null && background instanceof LayerDrawable) {
            // mutate() gives this view its own drawable state; without it, recolouring one card
            // could recolour every view inflated from the same background resource.
            background.mutate();
            for (int i = 0; i < ((LayerDrawable) background).getNumberOfLayers(); i++) {
                // Only the layer with id links_bg_solid takes the item's background colour; other
                // layers keep their resource colours.
                if (((LayerDrawable) background).getId(i) == R.id.links_bg_solid) {
                    Drawable layer = ((LayerDrawable) background).getDrawable(i);
                    if (layer != null && layer instanceof GradientDrawable) {
                        ((GradientDrawable) layer).setColor(item.getBgColor());
                        layer.invalidateSelf();
                    }
                }
            }
        }

        // Same pattern for the title: only the title_view layer gets a stroke in the font colour.
        background = mTitle.getBackground();
        if (background != null && background instanceof LayerDrawable) {
            background.mutate();
            for (int i = 0; i < ((LayerDrawable) background).getNumberOfLayers(); i++) {
                if (((LayerDrawable) background).getId(i) == R.id.title_view) {
                    Drawable layer = ((LayerDrawable) background).getDrawable(i);
                    if (layer != null && layer instanceof GradientDrawable) {
                        // The fraction resource is scaled against 256 as its parent base, so for
                        // example 50%p gives alpha 128, a half-transparent underline.
                        int alpha = (int) r.getFraction(R.fraction.item_links_title_underline_transparency, 0, 256);
                        int color = ColorUtils.setAlphaComponent(item.getFontColor(), alpha);
                        int borderWidth = r.getDimensionPixelSize(R.dimen.item_mosaic_links_title_underline_width);
                        ((GradientDrawable) layer).setStroke(borderWidth, color);
                        layer.invalidateSelf();
                    }
                }
            }
        }
    }

    /**
     * The layout resource id doubles as the view type, giving each holder kind a distinct int.
     */
    public static int getViewType() {
        return R.layout.item_mosaic_links;
    }

    // === Other Methods ===

    static class LinksAdapter extends RecyclerView.Adapter<LinksViewHolder> {

        // === Fields ===
        private final Runnable updateRunnable = new UpdateAdapterTask(this);
        /**
         * Null until the first setItems; getItemCount reports 0 meanwhile.
         */
        private List<MosaicLinkItem> items;
        /**
         * Starts unlimited so every link shows until the first layout computes a real cap.
         */
        private int maxItemsCount = Integer.MAX_VALUE;
        private IClickableClickListener mClickableClickListener;
        private LinksItem mLinksItem;
        /**
         * Held only while attached, so setMaxItemsCount has a view to post the refresh to.
         */
        private RecyclerView mRecyclerView;

        // === Methods ===

        public void setItems(LinksItem linksItem) {
            items = linksItem.getLinks();
            mLinksItem = linksItem;
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mRecyclerView = null;
            // A refresh still queued is dropped so it cannot run for a list this adapter has left.
            recyclerView.removeCallbacks(updateRunnable);
        }

        /**
         * Returns true only when the cap changed. It dereferences mRecyclerView, so it relies on
         * being called while attached, as it is from the list's own layout listener after
         * setAdapter.
         */
        public boolean setMaxItemsCount(int newMaxItemsCount) {
            boolean count = false;
            if (maxItemsCount != newMaxItemsCount) {
                maxItemsCount = newMaxItemsCount;
                mRecyclerView.post(updateRunnable);
                count = true;
            }
            return count;
        }

        public void setClickableClickListener(IClickableClickListener clickableClickListener) {
            this.mClickableClickListener = clickableClickListener;
        }

        @Override
        public LinksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The click listener and parent item are read when the holder is created, and the parent
            // item is set again on each bind. Later calls to setClickableClickListener do not reach
            // holders that already exist.
            return new LinksViewHolder(ItemMosaicLinksItemBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false), mClickableClickListener, mLinksItem);
        }

        @Override
        public void onBindViewHolder(LinksViewHolder holder, int position) {
            // Set again on every bind because a recycled holder may have been created while a
            // different LinksItem was shown.
            holder.mBinding.setParentItem(mLinksItem);
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Example: 10 links with a cap of 8 gives 8; 5 links gives 5; no list gives 0.
            return items == null ? 0 : items.size() > maxItemsCount ? maxItemsCount : items.size();
        }
    }

    /**
     * Wraps the data binding of one link; the parent item and click listener are fixed in the
     * binding when the holder is built.
     */
    static class LinksViewHolder extends RecyclerView.ViewHolder implements IBindableHolder<MosaicLinkItem> {

        // === Fields ===
        private final ItemMosaicLinksItemBinding mBinding;

        // === Constructors ===

        public LinksViewHolder(ItemMosaicLinksItemBinding binding, IClickableClickListener clickableClickListener, LinksItem parent) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setParentItem(parent);
            mBinding.setClickListener(clickableClickListener);
        }

        // === Methods ===

        @Override
        public void bind(MosaicLinkItem item) {
            mBinding.setItem(item);
            // Forces the binding to apply now, so a recycled view does not show the previous link
            // for a frame.
            mBinding.executePendingBindings();
        }
    }

    static class LinksDecoration extends RecyclerView.ItemDecoration {

        // === Fields ===
        int betweenMargin;

        // === Constructors ===

        public LinksDecoration(Context context) {
            betweenMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.item_mosaic_links_column_between_margin);
        }

        // === Methods ===

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Positions 0, 2, 4 sit in the left column and get a right margin, 1, 3, 5 get a left
            // margin, so the gap between columns is twice betweenMargin.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                // first column
                outRect.right = betweenMargin;
            } else {
                // second column
                outRect.left = betweenMargin;
            }
        }
    }

    /**
     * Holds the adapter through a WeakReference, so a queued post does not keep it alive; if it
     * has been collected, run does nothing.
     */
    private static class UpdateAdapterTask implements Runnable {

        // === Fields ===
        private final WeakReference<RecyclerView.Adapter> mAdapter;

        // === Constructors ===

        public UpdateAdapterTask(RecyclerView.Adapter adapter) {
            mAdapter = new WeakReference<>(adapter);
        }

        // === Methods ===

        @Override
        public void run() {
            RecyclerView.Adapter rv = mAdapter.get();
            if (rv != null) {
                rv.notifyDataSetChanged();
            }
        }
    }
}
