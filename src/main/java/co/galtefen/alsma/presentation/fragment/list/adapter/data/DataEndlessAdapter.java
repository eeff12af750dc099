/*
 * Loads list data page by page from a provider observable and shows it in a RecyclerView, with a
 * trailing "more" row that shows progress or an error. The delegate holds the load tasks and the
 * error state, and calls back into requestLoad here to start a load. requestLoad asks for page 0
 * with startPageLoadLimit when nothing is held or a refresh is flagged, and otherwise asks for
 * nextPage() with pageLoadLimit. Responses arrive on the main thread in onData, which either
 * replaces the data and redraws everything or appends the page and notifies only the new rows.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.EndlessAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * DH is the row holder type, MH the holder for the trailing more row, and D the element type
 * returned by getDataItem.
 */
public abstract class DataEndlessAdapter<DH extends RecyclerView.ViewHolder, MH extends DefaultMoreViewHolder, D>
        extends EndlessAdapter<DH, MH> implements IDataAdapter<D> {

    final DataAdapterDelegate mDelegate;

    /**
     * Stays null until the first response arrives, and requery sets it back to null; hasMore
     * treats null as more to load and getLoadedAmount treats it as 0.
     */
    private IExploreResponse<? extends D> mItems;
    /**
     * When true, the next load asks for page 0 and onData replaces the data instead of appending.
     * Only a successful onData clears it, so after a failed refresh the next load asks for page 0
     * again.
     */
    boolean mRefresh = false;

    public DataEndlessAdapter(
            final int startPageLoadLimit,
            final int pageLoadLimit) {
        mDelegate = new DataAdapterDelegate(this, new BaseDataAdapterDelegate.DataAdapterDelegateListener() {
            @Override
            public Subscription requestLoad() {
                // Clearing the error first and rebinding the more row switches it from the error
                // view back to progress before the request starts.
                mDelegate.setDataError(null);
                invalidateMoreViewHolder();
                Observable<? extends IExploreResponse<? extends D>> dataObservable;
                boolean modeFirst;
                IExploreResponse<? extends D> responseData = getItems();
                // For example, once the first page is held and no refresh is flagged, the request
                // uses pageLoadLimit and the page number taken from that response's nextPage().
                if (responseData == null || mRefresh) {
                    modeFirst = true;
                    dataObservable = getDataProvider().getData(startPageLoadLimit, 0);
                } else {
                    modeFirst = false;
                    dataObservable = getDataProvider().getData(pageLoadLimit, responseData.nextPage());
                }
                if (modeFirst)
                    getEventsListener().onStartDataLoad(0);
                else
                    getEventsListener().onStartMoreDataLoad();

                // The results are handled on the main thread because onData changes adapter data
                // and sends notify calls. The Subscription goes back to the caller of requestLoad.
                return dataObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (response) -> {
                                    // onData runs before the success callback, so listeners
                                    // already see the updated item count.
                                    onData(response);
                                    if (modeFirst)
                                        getEventsListener().onSuccessDataLoad(response, 0);
                                    else
                                        getEventsListener().onSuccessMoreDataLoad();
                                },
                                (error) -> {
                                    // The stored error makes hasDataLoadError true, so the rebound
                                    // more row shows its error view and onReachListEnd stops
                                    // starting loads. The error stays until the next requestLoad
                                    // clears it.
                                    mDelegate.setDataError(error);
                                    invalidateMoreViewHolder();
                                    if (modeFirst)
                                        getEventsListener().onErrorDataLoad(error, 0);
                                    else
                                        getEventsListener().onErrorMoreDataLoad(error);
                                }
                        );
            }
        });
    }

    @Override
    public boolean isAttached() {
        return mDelegate.isAttached();
    }

    @Override
    public void forceLoad() {
        // Skipping the load while a task is pending stops repeated end-of-list calls from starting
        // duplicate requests.
        if (!mDelegate.hasDataLoadTask()) {
            mDelegate.loadData();
        }
    }

    public boolean isRefresh() {
        return mRefresh;
    }

    @Override
    public void refresh() {
        // The flag must be set before loadData so that requestLoad picks the first-page branch.
        mRefresh = true;
        mDelegate.loadData();
    }

    @Override
    public void requery() {
        // Dropping the data before refreshing makes hasMore true and getLoadedAmount 0 until the
        // new first page arrives.
        mItems = null;
        refresh();
    }

    @Override
    public void onReachListEnd() {
        // After a failed load, scrolling to the end starts no new request; a load must be started
        // through forceLoad, refresh or requery.
        if (hasMore() && !mDelegate.hasLoadDataError()) {
            forceLoad();
        }
    }

    @Override
    public boolean hasMore() {
        return mItems == null || mItems.hasMore();
    }

    @Override
    public int getLoadedAmount() {
        return mItems == null ? 0 : mItems.loadedAmount();
    }

    @Override
    public void cancelTask(int position, int type) {
        mDelegate.cancelTask(position, type);
    }

    @Override
    public void putTask(int position, int type, Subscription subscription) {
        mDelegate.putTask(position, type, subscription);
    }

    @Override
    public D getDataItem(int position) {
        // Requires data to be held already, since getItems() is null before the first response.
        return getItems().getItems().get(position);
    }

    public IExploreResponse<? extends D> getItems() {
        return mItems;
    }

    protected abstract IDataEndlessAdapterDataProvider<? extends D> getDataProvider();

    protected abstract IDataEndlessAdapterEventsListener getEventsListener();

    @CallSuper
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mDelegate.onDetachedFromRecyclerView(recyclerView);
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mDelegate.onAttachedToRecyclerView(recyclerView);
    }

    @CallSuper
    protected RecyclerView.ViewHolder getPositionViewHolder(int position) {
        return mDelegate.getPositionViewHolder(position);
    }

    protected void onData(IExploreResponse<? extends D> data) {
        // Replace path: a first load or a refresh swaps in the whole response and redraws every
        // row, including the more row.
        if (mItems == null || mRefresh) {
            mRefresh = false;
            mItems = data;
            notifyDataSetChanged();
        } else {
            // Append path: a new list holds the old items followed by the new ones, and the merged
            // data takes its page, total count and access item from the new response.
            List<D> list = new ArrayList<>();
            List<? extends D> oldData = mItems.getItems();
            list.addAll(oldData);
            list.addAll(data.getItems());
            mItems = new DefaultExploreData<D>(data.totalCount(), data.page(), list,
                    data.getExploreAccessItem());
            // With 20 old items and 10 new ones, this inserts positions 20 to 29, leaving the
            // existing rows bound as they are.
            notifyItemRangeInserted(oldData.size(), data.getItems().size());
            // Once the last page is in, the more row after the items is removed, at position
            // list.size(). For example, with 30 items that is position 30. Otherwise it is
            // rebound, and so asks for the next page while it is still in view.
            if (!hasMore()) {
                notifyItemRemoved(list.size());
            } else {
                notifyItemChanged(list.size());
            }
        }
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }

    @Override
    public void onBindMoreViewHolder(MH holder) {
        // Whether the more row shows an error or progress depends only on the error stored in the
        // delegate, so invalidateMoreViewHolder calls that rebind it keep it in step with that
        // state.
        if (hasDataLoadError()) {
            holder.showError();
        } else {
            holder.showProgress();
        }
    }

    @Override
    public boolean hasDataLoadError() {
        return mDelegate.hasLoadDataError();
    }

    protected RecyclerView getRecyclerView() {
        return mDelegate.getRecyclerView();
    }
}
