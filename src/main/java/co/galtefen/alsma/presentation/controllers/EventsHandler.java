/*
 * Coordinates one list-style screen: it receives search, toolbar, add/edit and data-load events
 * and turns them into adapter refreshes and router navigation. Typed search text is trimmed and
 * debounced by 200 ms, then an IDataAdapter-backed adapter is refreshed on the main thread. Add
 * and edit screens are opened with a callback that refreshes this list when the child reports
 * success. onAttach stores the context, onViewAttach binds the adapter to the layout manager and
 * requests a toolbar update, and onDetach cancels every tracked subscription and drops references.
 * The nested DataAdapter builds submit requests from the same view type and parameters.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MappedListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SaveToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.SelectToolbarModel;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.provider.ISubmitActionDataProvider;
import co.galtefen.alsma.presentation.provider.ISubmitDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * One instance serves as the listener for the search view, the save, edit and select toolbars and
 * data loading, so they all share its search text, subscriptions and router.
 */
public class EventsHandler extends BaseEventsHandler implements SearchViewConfiguration.EventsListener, SaveToolbarModel.SaveToolbarModelCallback, EditToolbarModel.EditToolbarModelCallback, ISearchTextProvider, SelectToolbarModel.SelectToolbarModelCallback {

    /**
     * The view type and parameters are fixed at construction and reused both for add/edit
     * navigation and by DataAdapter.
     */
    private final IViewType mViewType;
    private final Parameters mParameters;
    private ListLayoutManager mListLayoutManager;
    /**
     * CompositeSubscription.clear() in onDetach unsubscribes everything added here but leaves the
     * composite usable, so the handler can be attached again.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Subscribers handed out by getOwnChangesCallBack are kept here so onDetach can unsubscribe
     * them and a child screen cannot refresh a detached list.
     */
    private ArrayList<Subscription> mOwnSubscription = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private ToolbarHandler mToolbarHandler;
    /**
     * Set by whoever opened this screen and consumed at most once by notifyChanges.
     */
    private SingleSubscriber<Boolean> mChangesCallback;
    private SearchViewConfiguration mSearchViewConfiguration;
    /**
     * Holds the trimmed query, or null when the query is blank; onSearch never stores an empty
     * string.
     */
    private String mSearchText;
    private DataAdapter mDataAdapter;
    /**
     * The pending debounce timer; it is replaced on each changed query.
     */
    private Subscription mSearchDelaySubscription;
    private Context mContext;

    public EventsHandler(IViewType viewType, Parameters parameters) {
        mViewType = viewType;
        mParameters = parameters;
    }

    public DataAdapter getDataAdapter() {
        return mDataAdapter;
    }

    /**
     * Adapters that do not implement IDataAdapter are left untouched.
     */
    protected void refreshAdapterData() {
        if(mAdapter != null && mAdapter instanceof IDataAdapter) {
            ((IDataAdapter) mAdapter).refresh();
        }
    }

    public Context getContext() {
        return mContext;
    }

    public SingleSubscriber<Boolean> getChangesCallback() {
        return mChangesCallback;
    }

    public void setListLayoutManager(ListLayoutManager listLayoutManager) {
        mListLayoutManager = listLayoutManager;
    }

    @Override
    public void onItemClick(IClickable clickable) {
        super.onItemClick(clickable);
    }

    /**
     * Each call creates a new subscriber and records it for cleanup; any success value, true or
     * false, triggers a refresh, and errors go to ExceptionLogSingleSubscriber with this message.
     */
    public SingleSubscriber<Boolean> getOwnChangesCallBack() {
        ExceptionLogSingleSubscriber<Boolean> singleSubscriber = new ExceptionLogSingleSubscriber<Boolean>("Error in own changes callback") {
            @Override
            public void onSuccess(Boolean value) {
                refreshAdapterData();
            }
        };
        mOwnSubscription.add(singleSubscriber);
        return singleSubscriber;
    }

    public void setChangesCallback(SingleSubscriber<Boolean> changesCallback) {
        mChangesCallback = changesCallback;
    }

    /**
     * The callback is nulled after delivery, so a second call is a no-op until setChangesCallback
     * supplies a new one; force is passed through as the Boolean value.
     */
    protected void notifyChanges(boolean force) {
        if(mChangesCallback != null) {
            mChangesCallback.onSuccess(force);
            mChangesCallback = null;
        }
    }

    public void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    public Parameters getParameters() {
        return mParameters;
    }

    @Override
    public String getSearchText() {
        return mSearchText;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public IViewType getViewType() {
        return mViewType;
    }

    public void initDataAdapter(ScreenComponent baseComponent) {
        mDataAdapter = new DataAdapter(baseComponent, mViewType, mParameters);
    }

    public void setToolbarHandler(ToolbarHandler toolbarHandler) {
        mToolbarHandler = toolbarHandler;
    }

    @Override
    public void onPickableViewClick(IPickable item) {
        // Toggles the picked state in place. Nothing is refreshed here.
        item.setPicked(!item.isPicked());
    }

    @Override
    public void onFiltersClick() {
        //Nothing to do
    }

    public ToolbarHandler getToolbarHandler() {
        return mToolbarHandler;
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
        // If this handler's own toolbar has a holder, it is updated directly; otherwise the
        // request is forwarded to the router.
        if(mToolbarHandler.hasToolbarHolder()) {
            mToolbarHandler.updateToolbar(toolbarHandler);
        } else {
            getRouter().requestToolbarUpdate(toolbarHandler);
        }
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {

    }

    @Override
    public void showScreen(List<IMediaContainer> imagesList, @Nullable IMediaContainer startFrom) {

    }

    public void setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
        mSearchViewConfiguration = searchViewConfiguration;
        // Registers this handler for search events; a null configuration is accepted and simply
        // disables the add-button updates in onSuccessDataLoad.
        if(mSearchViewConfiguration != null) {
            mSearchViewConfiguration.setEventsListener(this);
        }
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType) {
        if(mSearchViewConfiguration != null) {
            // The add button needs both the server's permission and a non-empty newable view id;
            // for example, isCanAdd true with an empty id hides it.
            boolean hasAddBtn = response.getExploreAccessItem().isCanAdd() && !TextUtils.isEmpty(mViewType.getNewableViewId());
            mSearchViewConfiguration.setHasAddButton(hasAddBtn);
        }
    }

    @Override
    public boolean isRoot() {
        return getRouter().isRoot();
    }

    @Override
    public MenuStyle getMenuStyle() {
        return getRouter().getMenuStyle();
    }

    @Override
    public void onSearchPredefinedItemClick(int position) {

    }

    @Override
    public void onSearchClick(String query) {
        // The text is already applied by onSearch as it is typed.
    }

    @Override
    public void onAddClick() {
        // The add screen receives only the item id and the ADD state; specific data is not carried
        // over.
        Parameters parameters = Parameters.newBuilder().itemId(mParameters.getItemId()).setViewState(ViewState.ADD).build();
        // Passing the own-changes callback makes this list refresh when the add screen reports
        // success.
        getRouter().showScreen(mViewType.getNewableViewId(), parameters, getOwnChangesCallBack());
    }

    @Override
    public void onContentTypeClick(View v) {

    }

    @Override
    public void onSearch(String searchText) {
        // The comparison is made after trimming, so typing "ab " after "ab" changes nothing. A
        // blank query compared with a null stored text is unequal, which schedules another
        // refresh.
        searchText = searchText.trim();
        if(!searchText.equals(mSearchText)) {
            if(TextUtils.isEmpty(searchText)) {
                searchText = null;
            }
            mSearchText = searchText;
            // Cancelling the previous timer means only the last change inside 200 ms refreshes.
            // For example, "a" at 0 ms and "ab" at 100 ms produce a single refresh at 300 ms.
            if(mSearchDelaySubscription != null) {
                mSearchDelaySubscription.unsubscribe();
            }

            // Observable.timer emits off the main thread, so observeOn moves the refresh onto the
            // UI thread. Adding the subscription to the composite lets onDetach cancel a pending
            // refresh.
            mSearchDelaySubscription = Observable.timer(200, TimeUnit.MILLISECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(l -> onSubscribeForSearch());
            mCompositeSubscription.add(mSearchDelaySubscription);
        }
    }

    private void onSubscribeForSearch() {
        // The check is an exact class match, so a subclass of MapViewType takes the
        // adapter-refresh branch instead.
        if(mViewType.getClass().equals(MapViewType.class)) {
            if(!TextUtils.isEmpty(mSearchText)) {

            }
        } else if(mAdapter != null && mAdapter instanceof IDataAdapter) {
            ((IDataAdapter)mAdapter).refresh();
        }
    }

    @Override
    public void onCancelClick() {
        getRouter().performBackClick();
    }

    @Override
    public void onSelectClick() {

    }

    @Override
    public void onEditClick() {
        IExplorableRouter router = getRouter();
        if(router != null) {
            Parameters parameters;

                // The edit screen reopens the same view type with the item id, specific data and
                // the EDIT state.
                parameters = Parameters.newBuilder().itemId(mParameters.getItemId()).specificData(mParameters.getSpecificData()).setViewState(ViewState.EDIT).build();
            // Like onAddClick, this passes an own-changes callback so the list refreshes after the
            // edit screen succeeds.
            getRouter().showScreen(mViewType, parameters, getOwnChangesCallBack());
        }
    }

    @Override
    public void onSaveClick() {

    }

    @Override
    public void onLangsSelectorClick(View anchor) {

    }

    private void installViewConfiguration(Object configuration) {
        // A ListConfiguration goes to any layout manager. A MapConfiguration is applied only when
        // the manager is a MappedListLayoutManager. Other objects, or a null manager, are ignored.
        if(configuration instanceof ListConfiguration) {
            if(mListLayoutManager != null) {
                mListLayoutManager.setListConfiguration((ListConfiguration) configuration);
            }
        } else if(configuration instanceof MapLayoutManager.MapConfiguration) {
            if(mListLayoutManager != null && mListLayoutManager instanceof MappedListLayoutManager) {
                ((MappedListLayoutManager) mListLayoutManager).setMapConfiguration((MapLayoutManager.MapConfiguration) configuration);
            }
        }
    }

    @Override
    public void onAttach(Context context, IExplorableRouter router) {
        super.onAttach(context, router);
        // The context is kept only until onDetach.
        mContext = context;
    }

    @Override
    public void onViewAttach() {
        super.onViewAttach();
        // The adapter is bound when the view is attached, not when it is set, so setAdapter must
        // be called before this point for the list to show it.
        if(mListLayoutManager != null) {
            mListLayoutManager.setAdapter(mAdapter);
        }
        // Unlike requestToolbarUpdate, this always goes through the router with this screen's own
        // toolbar handler.
        getRouter().requestToolbarUpdate(mToolbarHandler);
    }

    @Override
    public void onDetach() {
        // Clearing first cancels a pending search refresh, and unsubscribing the own callbacks
        // stops child screens from refreshing. Only then is the adapter unbound and the references
        // dropped before the base class detaches.
        mCompositeSubscription.clear();
        for(Subscription subscription : mOwnSubscription) {
            if(!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        if(mListLayoutManager != null) {
            mListLayoutManager.setAdapter(null);
        }
        mListLayoutManager = null;
        mOwnSubscription.clear();
        mContext = null;
        mChangesCallback = null;
        super.onDetach();
    }

    @Override
    public void onStartMoreDataLoad() {

    }

    @Override
    public void onErrorMoreDataLoad(Throwable error) {
        // Only logs the error; the screen state is not changed.
        Timber.e(error, "Error load more");
    }

    @Override
    public void onSuccessMoreDataLoad() {

    }

    @Override
    public void showScreen(String viewName, Parameters parameters) {

    }

    @Override
    public void showScreen(String viewName, Parameters parameters, SingleSubscriber<Boolean> reloadViewSubscriber) {

    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {

    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return getRouter().getToolbarStyle();
    }

    @Override
    public void showChatGroupScreen(String id) {

    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {

    }

    /**
     * The static nested class gets its SDK and view-info interactor from the ScreenComponent at
     * construction; getDataAdapter returns null until initDataAdapter has run.
     */
    protected static class DataAdapter implements ISubmitActionDataProvider, ISubmitDataProvider {
        AlsmSDK mAlsmSDK;
        private final IViewType mViewType;
        private final Parameters mParameters;
        private ViewInfoInteractor mViewInfoInteractor;

        public DataAdapter(ScreenComponent baseComponent, IViewType viewType, Parameters parameters) {
            mAlsmSDK = baseComponent.getAlsmSdk();
            mViewType = viewType;
            mParameters = parameters;
            mViewInfoInteractor = baseComponent.getViewInfoInteractor();
        }

        /**
         * Delegates to the interactor without caching.
         */
        public Single<? extends IViewType> getViewInfoById(String viewId) {
            return mViewInfoInteractor.getViewInfoById(viewId);
        }

        @Override
        public Single<Boolean> submitAction(IAction action) {
            return null;
        }

        @Override
        public Single<SubmitResponse> submit(List<? extends IIdentificable> items) {
            // The request combines the screen's item id, the given items, the view id, the
            // selector id and a context merged from the parameters' context and the view type.
            SubmitRequest.Builder builder = SubmitRequest.newBuilder().itemId(mParameters.getItemId()).items(items).setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType)).viewId(mViewType.getViewId()).selectorId(mViewType.getSelectorId());
            return mAlsmSDK.getApi().submit(builder.build());
        }
    }
}
