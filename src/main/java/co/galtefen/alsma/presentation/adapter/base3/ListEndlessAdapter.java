/*
 * Feeds a RecyclerView with paged data items plus extra items pinned to adapter positions, and
 * hides rows past a cap behind a view-more row. getItem resolves a position to the extra item
 * keyed there, else to the data item at the position minus the extras keyed before it. The
 * callback, required at construction, answers whether more pages exist and hears list-end and
 * retry events, while the load-more row shows progress or an error from hasLoadMoreError.
 */
package co.galtefen.alsma.presentation.adapter.base3;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.adapter.holder.ViewMoreItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.IMoreViewHolder;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ListEndlessAdapter<VH extends RecyclerView.ViewHolder & IBindableHolder<Object>>
        extends EndlessAdapter<VH, DefaultMoreViewHolder> implements Clearable {
    /**
     * Rows revealed per view-more tap when enough hidden rows remain.
     */
    public static final int VIEW_MORE_INCREASE_COUNT = 15;

    private List<Object> mItems;
    /**
     * Extra items keyed by adapter position, not by data index.
     */
    private SparseArray<Object> mExtraItem;
    protected ListEndlessCallback mCallback;
    protected IViewHolderFactory<VH, Object> mViewHolderFactory;

    private boolean hasLoadMoreError = false;
    /**
     * Highest number of rows shown before the view-more row; Integer.MAX_VALUE means no cap.
     */
    private int mViewMoreCount = Integer.MAX_VALUE;
    /**
     * Kept so the hidden-row count on the view-more row can be refreshed after data or cap
     * changes.
     */
    private ViewMoreItemViewHolder mMoreItemViewHolder;

    public ListEndlessAdapter(ListEndlessCallback callback) {
        mCallback = Preconditions.checkNotNull(callback, "ListEndlessCallback must not be null");
    }

    public ListEndlessAdapter(ListEndlessCallback callback, IViewHolderFactory<VH, Object> viewHolderFactory) {
        this(callback);
        mViewHolderFactory = viewHolderFactory;
    }

    public void setViewHolderFactory(IViewHolderFactory<VH, Object> viewHolderFactory) {
        mViewHolderFactory = viewHolderFactory;
    }

    public void setViewMoreCount(int count) {
        mViewMoreCount = count;
    }

    private void checkViewHolderFactory() {
        if (mViewHolderFactory == null) throw new NullPointerException("ViewHolderFactory is null");
    }

    @Override
    public void onReachListEnd() {
        mCallback.onReachListEnd();
    }

    public void setHasLoadMoreError(boolean hasLoadMoreError) {
        // Only a real change of the flag invalidates the more row, whose binding picks error or
        // progress from it.
        if (hasLoadMoreError != this.hasLoadMoreError) {
            this.hasLoadMoreError = hasLoadMoreError;
            invalidateMoreViewHolder();
        }
    }

    /**
     * Add items from list
     */
    public void addItems(List<?> items) {
        // The first batch is copied into a new list and the whole view refreshed; later batches
        // append and report only the inserted range.
        if (mItems == null) {
            mItems = new ArrayList<>(items);
            notifyDataSetChanged();
        } else {
            final int sizeBefore = getLoadedAmount();

            mItems.addAll(items);

            notifyItemRangeInserted(sizeBefore, getLoadedAmount() - sizeBefore);
            // With nothing more to load, the trailing more row is reported as removed. Otherwise
            // it is rebound, and so asks for the next page while it is still in view.
            if (!hasMore()) notifyItemRemoved(getLoadedAmount());
            else notifyItemChanged(getLoadedAmount());
        }

        updateMoreItemsCount();
    }

    /**
     * Add extra item before or after item at specific position
     *
     * @param position  - position after or before which extra item should setup.
     * @param extraItem - item for setup.
     */
    public void addExtraItem(int position, Object extraItem) {
        // Positions past the end are clamped so the extra item lands right after the last row.
        if (position >= getLoadedAmount()) {
            position = getLoadedAmount();
        }

        if (mExtraItem == null) mExtraItem = new SparseArray<>();
        Object prevItem = mExtraItem.get(position);

        mExtraItem.put(position, extraItem);

        // A new key is an insertion; an existing key is overwritten in place and reported as a
        // change.
        if (prevItem == null) {
            notifyItemInserted(position);
        } else {
            notifyItemChanged(position);
        }

        updateMoreItemsCount();
    }

    /**
     * Add extra items before or after list of items start at specific position
     *
     * @param position   - position after or before which first extra item should setup.
     * @param extraItems - extra items for setup.
     */
    public void addExtraItems(int position, List<?> extraItems) {
        // Clamped once here, then each extra item takes the next position, so the batch stays
        // contiguous.
        if (position >= getLoadedAmount()) position = getLoadedAmount();

        for (Object item : extraItems) {
            addExtraItem(position, item);
            position++;
        }

        updateMoreItemsCount();
    }

    /**
     * Counts extra items keyed strictly before itemPosition. With extras at 0 and 5, position 7
     * gives 2, so getItem reads data index 5.
     */
    public int getExtraBeforePosition(int itemPosition) {
        if (mExtraItem == null) return 0;

        int offset = 0;
        for (int i = 0; i < mExtraItem.size(); i++) {
            if (mExtraItem.keyAt(i) < itemPosition) offset++;
        }

        return offset;
    }

    @Override
    public void clear() {
        // Drops data and extra items but leaves the view-more cap and load error flag unchanged.
        mItems = null;
        mExtraItem = null;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets holders that implement Clearable reset themselves before reuse.
        if (holder instanceof Clearable) {
            ((Clearable) holder).clear();
        }
    }

    public Object getItem(int position) {
        Object extra = mExtraItem == null ? null : mExtraItem.get(position);

        return extra != null ? extra : mItems.get(position - getExtraBeforePosition(position));
    }

    @Nullable
    public List<?> getItems() {
        return mItems;
    }

    @Override
    public boolean hasMore() {
        return mCallback.hasMore();
    }

    @Override
    public int getLoadedAmount() {
        // With 40 rows and a cap of 20 this gives 21: twenty rows plus the view-more row at
        // position 20. At or under the cap every row shows.
        return getAmount() <= mViewMoreCount ? getAmount() : mViewMoreCount + 1;
    }

    private int getAmount() {
        // Total of extra and data items, ignoring the cap.
        return (mExtraItem == null ? 0 : mExtraItem.size()) + (mItems != null ? mItems.size() : 0);
    }

    @Override
    public int getDataItemViewType(int position) {
        // The row at the cap index is the view-more row; it is checked before the factory so the
        // factory never sees that position.
        if (position == mViewMoreCount) return ViewMoreItemViewHolder.getViewType();
        checkViewHolderFactory();
        return mViewHolderFactory.getViewType(getItem(position));
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        checkViewHolderFactory();
        return mViewHolderFactory.provideViewHolder(parent, viewType);
    }

    @Override
    public DefaultMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        return DefaultMoreViewHolder.newInstance(parent, new IMoreViewHolder.IMoreViewHolderEventListener() {
            @Override
            public void onTryAgainClick() {
                mCallback.onTryAgainClick();
            }
        });
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public void onBindMoreViewHolder(DefaultMoreViewHolder holder) {
        if (hasLoadMoreError) holder.showError();
        else holder.showProgress();
    }

    @Override
    public RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
        // Each new view-more holder replaces the stored reference used by updateMoreItemsCount.
        mMoreItemViewHolder = ViewMoreItemViewHolder.newInstance(parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int sizeBefore = getLoadedAmount();
                // With 40 rows and cap 20, 20 hidden is under 30, so the cap is lifted, position
                // 20 is rebound as a data row and 19 rows are inserted from 21. With 60 rows the
                // cap rises to 35 and 15 rows are inserted.
                if (getAmount() - mViewMoreCount < VIEW_MORE_INCREASE_COUNT * 2)
                    mViewMoreCount = Integer.MAX_VALUE;
                else mViewMoreCount += VIEW_MORE_INCREASE_COUNT;

                notifyItemChanged(sizeBefore - 1);
                notifyItemRangeInserted(sizeBefore, getLoadedAmount() - sizeBefore);

                updateMoreItemsCount();
            }
        });

        updateMoreItemsCount();

        return mMoreItemViewHolder;
    }

    private void updateMoreItemsCount() {
        // Passes the total minus the cap as the hidden-row count.
        if (mMoreItemViewHolder != null)
            mMoreItemViewHolder.setMoreItems(getAmount() - mViewMoreCount);
    }

    @Override
    public boolean isSimpleViewType(int viewType) {
        // The view-more row is the only simple view type; data rows go through the factory.
        return viewType == ViewMoreItemViewHolder.getViewType();
    }

    public interface ListEndlessCallback<T> {
        boolean hasMore();

        void onReachListEnd();

        void onTryAgainClick();
    }
}
