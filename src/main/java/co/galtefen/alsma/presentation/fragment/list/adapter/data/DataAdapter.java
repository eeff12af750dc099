/*
 * Base RecyclerView adapter whose items come from an RxJava data provider that subclasses supply.
 * Attaching to a RecyclerView makes the delegate request a load. The load runs the lambda built in
 * newAdapterDelegate, which reports start, success or error to the events listener and replaces
 * the item list on success. Per-item subscriptions and the error flag are kept in the delegate.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataAdapter<DH extends RecyclerView.ViewHolder, D> extends RecyclerView.Adapter<DH> implements IDataAdapter<D> {

    private DataAdapterDelegate mDelegate;

    private List<? extends D> mItems;

    protected DataAdapter() {
        // The load lambda only runs later, on attach or on refresh, so subclass providers need not
        // exist while this constructor runs.
        newAdapterDelegate();
    }

    protected void newAdapterDelegate() {
        mDelegate = new DataAdapterDelegate(this, () -> {
            mDelegate.setDataError(null);
            // The 0 passed to each events callback is the same fixed argument on every load.
            getEventsListener().onStartDataLoad(0);
            return getDataProvider().getData()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        // The whole list is swapped and fully redrawn. On error the old items are
                        // kept, so for example a failed refresh still shows the previous rows.
                        mItems = list;
                        notifyDataSetChanged();
                        getEventsListener().onSuccessDataLoad(null, 0);
                    }, throwable -> {
                        mDelegate.setDataError(throwable);
                        getEventsListener().onErrorDataLoad(throwable, 0);
                    });
        });
    }

    protected abstract IDataAdapterDataProvider<D> getDataProvider();

    protected abstract IDataAdapterEventsListener getEventsListener();


    @Override
    public final int getItemCount() {
        // Reports 0 until the first successful load.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void forceLoad() {
        // Skips the request while a load is still in progress, whereas refresh always restarts it.
        if (!mDelegate.hasDataLoadTask()) {
            mDelegate.loadData();
        }
    }

    @Override
    public void refresh() {
        mDelegate.loadData();
    }

    @Override
    public D getDataItem(int position) {
        // Valid only for 0 <= position < getItemCount(); with no loaded list the call fails.
        return mItems.get(position);
    }

    @Override
    public boolean isAttached() {
        return mDelegate.isAttached();
    }

    public List<? extends D> getItems() {
        return mItems;
    }

    @Override
    public void cancelTask(int position, int type) {
        mDelegate.cancelTask(position, type);
    }

    @Override
    public void putTask(int position, int type, Subscription subscription) {
        mDelegate.putTask(position, type, subscription);
    }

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

    @Override
    public boolean hasDataLoadError() {
        return mDelegate.hasLoadDataError();
    }

    protected RecyclerView getRecyclerView() {
        return mDelegate.getRecyclerView();
    }
}
