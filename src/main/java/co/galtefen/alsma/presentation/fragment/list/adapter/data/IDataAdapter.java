package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import rx.Subscription;

/**
 * An adapter that loads its own data, and keeps per-item tasks (subscriptions) by position and
 * type so they are cancelled with the item.
 */
public interface IDataAdapter<D> {

    /**
     * Starts a load unless one is already running.
     */
    void forceLoad();

    /**
     * Cancels a running load and loads again.
     */
    void refresh();

    /**
     * Drops the loaded data and loads it again from the start.
     */
    void requery();

    D getDataItem(int position);

    boolean isAttached();

    boolean hasDataLoadError();

    void cancelTask(int position, int type);

    void putTask(int position, int type, Subscription subscription);
}
