/*
 * Keeps track of the RxJava subscriptions behind one adapter: a single whole-list load and
 * per-item tasks keyed by position and type. Attaching starts a load, and detaching cancels the
 * load and every stored task. The loading itself is done by the listener's requestLoad, which
 * returns the subscription kept here.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.util.SparseArray;

import com.annimon.stream.Stream;

import rx.Subscription;

class BaseDataAdapterDelegate {
    private final IDataAdapter mAdapter;
    private final DataAdapterDelegateListener mListener;

    private boolean isAttached = false;

    /**
     * Two-level map from adapter position to task type to subscription, so one position can hold
     * several concurrent tasks.
     */
    private final SparseArray<SparseArray<Subscription>> mPositionsDataSubscriptions = new SparseArray<>();

    private Subscription mDataLoadSubscription;

    /**
     * Starts as true, so an error is reported until setDataError(null) is called.
     */
    private boolean hasLoadDataError = true;

    BaseDataAdapterDelegate(IDataAdapter adapter, DataAdapterDelegateListener listener) {
        mAdapter = adapter;
        mListener = listener;
    }

    boolean isAttached() {
        return isAttached;
    }

    void onDetached() {
        isAttached = false;
        cancelAllTasks();
    }

    void onAttached() {
        isAttached = true;
        // A load runs each time the adapter is attached, not only the first time.
        loadData();
    }

    /**
     * Cancelling first ensures only one load subscription is live; a refresh during a load drops
     * the old stream.
     */
    void loadData() {
        cancelDataSubscription();
        mDataLoadSubscription = mListener.requestLoad();
    }

    void cancelTask(int position, int type) {
        // Removal happens before unsubscribing, so the entry is gone even if unsubscribe throws.
        Subscription subscription = removeTask(position, type);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Replaces any subscription already stored under the same position and type.
     */
    void putTask(int position, int type, Subscription subscription) {
        SparseArray<Subscription> positionSubscription = mPositionsDataSubscriptions.get(position);
        if (positionSubscription == null) {
            positionSubscription = new SparseArray<>();
            mPositionsDataSubscriptions.put(position, positionSubscription);
        }
        positionSubscription.put(type, subscription);
    }

    private Subscription removeTask(int position, int type) {
        SparseArray<Subscription> positionSubscription = mPositionsDataSubscriptions.get(position);
        Subscription subscription = null;
        if (positionSubscription != null) {
            subscription = positionSubscription.get(type);
            if (subscription != null) {
                // An inner map left empty stays in the outer map until cancelAllTasks clears it.
                positionSubscription.delete(type);
            }
        }
        return subscription;
    }

    // Unsubscribes the data load and every per-position task, then forgets them all.
    private void cancelAllTasks() {

        cancelDataSubscription();

        Stream.range(0, mPositionsDataSubscriptions.size())
                .map(index -> mPositionsDataSubscriptions.keyAt(index))
                .map(key -> mPositionsDataSubscriptions.get(key))
                .forEach(positionSubscription -> {
                    Stream.range(0, positionSubscription.size())
                            .map(index -> positionSubscription.keyAt(index))
                            .map(key -> positionSubscription.get(key))
                            .forEach(subscription -> subscription.unsubscribe());
                    positionSubscription.clear();
                });
        mPositionsDataSubscriptions.clear();
    }

    private void cancelDataSubscription() {
        if (mDataLoadSubscription != null) {
            mDataLoadSubscription.unsubscribe();
            mDataLoadSubscription = null;
        }
    }

    /**
     * False once the load subscription is cancelled or reports itself unsubscribed.
     */
    boolean hasDataLoadTask() {
        return mDataLoadSubscription != null && !mDataLoadSubscription.isUnsubscribed();
    }

    interface DataAdapterDelegateListener {
        Subscription requestLoad();
    }

    public boolean hasLoadDataError() {
        return hasLoadDataError;
    }

    /**
     * A null throwable clears the flag; any non-null throwable sets it.
     */
    void setDataError(Throwable throwable) {
        if (throwable == null) {
            hasLoadDataError = false;
        } else {
            hasLoadDataError = true;
        }
    }
}
