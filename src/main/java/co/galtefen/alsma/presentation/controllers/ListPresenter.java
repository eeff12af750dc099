/*
 * Connects a RecyclerView adapter to a list layout. The adapter is handed to the
 * ListableLayoutManager on attach and taken away on detach. Endless adapters of the two supported
 * types get this presenter as their events listener. A successful load updates the search bar's
 * add button and is forwarded to every IListDataDependableDelegate, while load errors are only
 * logged. onDataChanged refreshes an IDataAdapter directly and otherwise asks an IListLoadDelegate
 * to reload.
 */
package co.galtefen.alsma.presentation.controllers;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.view.ViewableEndlessDataAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IListLoadDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListableLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;

import timber.log.Timber;

public class ListPresenter extends ContentPresenter implements IDataEndlessAdapterEventsListener {

    /**
     * Null after the two-argument constructor until setAdapter is called; a null adapter is also
     * passed to the layout manager on attach.
     */
    private RecyclerView.Adapter mAdapter;

    public ListPresenter(IViewType type, Parameters parameters) {
        super(type, parameters);
    }

    /**
     * This constructor registers as the events listener through setAdapter.
     */
    public ListPresenter(IViewType type, Parameters parameters, RecyclerView.Adapter adapter) {
        super(type, parameters);
        setAdapter(adapter);
    }

    /**
     * Only BaseEndlessAdapter and ViewableEndlessDataAdapter get this presenter as their listener,
     * and any other adapter is stored without one. The new adapter is not pushed to a layout
     * manager that is already attached; it reaches the list on the next onViewAttach.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        if (this.mAdapter != null && this.mAdapter instanceof BaseEndlessAdapter) {
            ((BaseEndlessAdapter) this.mAdapter).setEventsListener(this);
        } else if (this.mAdapter != null && this.mAdapter instanceof ViewableEndlessDataAdapter) {
            ((ViewableEndlessDataAdapter) this.mAdapter).setEventsListener(this);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Does nothing before attach, when there is no layout manager; otherwise the manager must be a
     * ListLayoutManager.
     */
    public void scrollTo(int position, boolean smoothScroll) {
        LayoutManager layoutManager = getLayoutManager();

        if (layoutManager != null) {
            ((ListLayoutManager) layoutManager).scrollTo(position, smoothScroll);
        }
    }

    @Override
    public void onDataChanged() {
        // An adapter that can refresh itself takes priority over delegate-driven reloading.
        if (mAdapter != null && mAdapter instanceof IDataAdapter) {
            ((IDataAdapter) mAdapter).refresh();
        } else {
            // ifPresent makes this a no-op when no IListLoadDelegate is registered.
            getSingleDelegate(IListLoadDelegate.class).ifPresent(IListLoadDelegate::reload);
        }
    }

    @Override
    public void onViewAttach(LayoutManager layoutManager, Bundle bundle) {
        // The manager must be a ListableLayoutManager, or this throws ClassCastException.
        super.onViewAttach(layoutManager, bundle);
        ((ListableLayoutManager) layoutManager).setAdapter(mAdapter);
    }

    @Override
    public void onViewDetach() {
        // The adapter is unset before super.onViewDetach, and the null check covers a detach that
        // happens without an earlier attach.
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            ((ListableLayoutManager) layoutManager).setAdapter(null);
        }
        super.onViewDetach();

    }

    @Override
    public void onStartMoreDataLoad() {

    }

    @Override
    public void onErrorMoreDataLoad(Throwable throwable) {
        Timber.e(throwable, "Error load more data");
    }

    @Override
    public void onSuccessMoreDataLoad() {

    }

    @Override
    public void onStartDataLoad(@IDataAdapterEventsListener.LoadType int loadType) {

    }

    @Override
    public void onSuccessDataLoad(IExploreResponse data, @IDataAdapterEventsListener.LoadType int loadType) {
        SearchViewConfiguration configuration = getSearchViewConfiguration();
        if (configuration != null) {
            // The add button needs both add rights from the response and a non-empty newable view
            // id. For example, isCanAdd true with an empty id still hides it.
            configuration.setHasAddButton(data.getExploreAccessItem().isCanAdd() && !TextUtils.isEmpty(getViewType().getNewableViewId()));
        }

        // Every registered dependable delegate receives the same response and load type.
        getDelegates(IListDataDependableDelegate.class).forEach(dataDelegate ->
                dataDelegate.onSuccessDataLoad(data, loadType));
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {
        Timber.e(throwable, "Error load data");
    }
}
