/*
 * Builds a list screen for a multi-level agenda whose rows come from a tree-aware load delegate.
 * provideView wraps the view type in ConfigurationImpl and hands it to a ContentFragment. The
 * first onAttach with a fragment creates one ListPresenter and wires into it, in order, the
 * changes subscriber, a data provider, a toolbar handler, the delegates and the adapter; later
 * attaches only forward to that presenter. initLayoutManager reads the presenter, so it must run
 * after that first attach. The data provider filters each loaded page in place, dropping
 * parentless items while a matching filter or a search text is active.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.MultiLevelAgendaResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevelAgendaAdapter;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.AgendaChangesWatcher;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.TreeListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.AgendaSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.BaseToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;

public class MultiLevelAgendaViewType extends BaseViewType<MultiLevelAgendaResponse> {

    public static final String NAME = "multy_levels_agenda_style_ws_filters";

    /**
     * Passed to the adapter through isShowSpeaker when provideAdapter builds it.
     */
    private boolean show_speaker;

    /**
     * Passed to the adapter through isShowBrief alongside show_speaker.
     */
    private boolean show_brief;

    public boolean isShowSpeaker() {
        return show_speaker;
    }

    public boolean isShowBrief() {
        return show_brief;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> listChangesSubscriber) {
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, listChangesSubscriber));
    }

    @Override
    public Class<MultiLevelAgendaResponse> provideExploreResponseClass() {
        return MultiLevelAgendaResponse.class;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

    /**
     * Holds the presenter and data provider for one fragment, creating them lazily on the first
     * fragment attach so reattaching keeps the same list state.
     */
    static class ConfigurationImpl extends BaseConfiguration {

        private MultiLevelAgendaViewType mViewType;
        private ListPresenter mPresenter;
        /**
         * Kept after onAttach, and the same instance is given to the presenter.
         */
        private IExploreDataProvider<? extends IAgendaItem> mDataProvider;

        private Parameters mParameters;
        /**
         * Held weakly, so get() may return null if the subscriber is gone or was null from the
         * start; that null is then passed on to the presenter.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;

        ConfigurationImpl(MultiLevelAgendaViewType viewType, Parameters parameters,
                          SingleSubscriber<Boolean> listChangesSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(listChangesSubscriber);
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // The null check makes setup run once per configuration; without it every reattach
            // would add a second set of delegates and replace the adapter.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                // The data provider is created before delegates are installed, so it is already
                // set on the presenter when they are added.
                mDataProvider = provideDataProvider(screenComponent);
                mPresenter.setExploreDataProvider(mDataProvider);

                ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                installDelegates(mPresenter);
                installListAdapter(mPresenter);
            }

            // Runs on every attach, including the first, after any setup above.
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {

        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public ContentPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {

            // Uses mPresenter without a null check, so the Fragment overload of onAttach must have
            // run first; the Context overload creates nothing.
            SearchViewConfiguration searchViewConfiguration = new SearchViewConfiguration();
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);

            return ListLayoutManager.builder()
                    .setListConfiguration(provideListConfiguration(context))
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setBackground(getListBackground(context))
                    .build();
        }

        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        /**
         * Adds eight delegates in a fixed order; the toolbar delegate depends on the view state in
         * mParameters, and the add delegate takes the view type's newable view id.
         */
        protected void installDelegates(BasePresenter presenter) {
            presenter.addDelegate(new AgendaChangesWatcher());
            presenter.addDelegate(new AddActionDelegate(mViewType.getNewableViewId()));
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(1));
            presenter.addDelegate(new SearchActionDelegateImpl());
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(new AgendaSearchDelegate());
            presenter.addDelegate(new ClickSetupDelegate());
            presenter.addDelegate(new FilterDelegate(mViewType));
        }

        /**
         * The same load delegate instance is given to the adapter and registered on the presenter,
         * so both share one loading state.
         */
        protected void installListAdapter(ListPresenter listPresenter) {
            IEndlessListLoadDelegate<IAgendaItem> listLoadDelegate = provideListLoadDelegate();
            // Sets the adapter on mPresenter rather than the listPresenter argument; from onAttach
            // these are the same object.
            mPresenter.setAdapter(provideAdapter(
                    listLoadDelegate));
            listPresenter.addDelegate(listLoadDelegate);
        }

        private IEndlessListLoadDelegate<IAgendaItem> provideListLoadDelegate() {
            // The largest int is passed as the child-level count, so this constructor argument
            // sets no smaller depth value.
            final int childLevelsCount = Integer.MAX_VALUE;
            // Pagination follows the view type's hasPagination flag; the second flag is always
            // true here.
            return new TreeListLoadDelegate<>(mViewType.hasPagination(), true, childLevelsCount);
        }

        protected IToolbarDelegate provideToolbarDelegate() {
            BaseToolbarDelegate toolbarDelegate;
            ViewState viewState = mParameters.getViewState();
            // ADD and EDIT both fall through to a select-mode toolbar with argument 1; every other
            // state, including any added later, gets the view toolbar.
            switch (viewState) {
                case ADD:
                case EDIT:
                    toolbarDelegate = new SelectToolbarDelegate(1);
                    break;
                default:
                    toolbarDelegate = new ViewToolbarDelegate();
            }

            return toolbarDelegate;
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        private MapLayoutManager.MapConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener mapReadyListener) {
            return new MapLayoutManager.MapConfiguration(mapReadyListener);
        }

        private ListConfiguration provideListConfiguration(Context context, RecyclerView.ItemDecoration... itemDecorations) {
            return ListConfiguration.builder()
                    .setLayoutManager(new LinearLayoutManager(context))
                    .setItemDecorations(itemDecorations)
                    .build();
        }

        /**
         * The adapter is built for the item id in mParameters and the speaker and brief flags from
         * the view type.
         */
        protected RecyclerView.Adapter provideAdapter(IEndlessListLoadDelegate<? extends IAgendaItem> agendaLoadDelegate) {
            return new MultiLevelAgendaAdapter(mParameters.getItemId(),
                    agendaLoadDelegate,
                    viewHolder -> mPresenter.getDelegates(ISetupViewHolderDelegate.class)
                            .forEach(setupViewHolderDelegate -> setupViewHolderDelegate.setupViewHolder(viewHolder))
                    , mViewType.isShowSpeaker(), mViewType.isShowBrief()
            );
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            return mPresenter.getParentRouter().isRoot() ?
                    new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle) : null;
        }

        /**
         * Wraps ExploreDataProvider so each response page is trimmed before it reaches
         * subscribers, then configures ids, filters, display type and context from the view type
         * and parameters.
         */
        private IExploreDataProvider<? extends IAgendaItem> provideDataProvider(ScreenComponent screenComponent) {
            final AlsmSDK sdk = screenComponent.getAlsmSdk();
            ExploreDataProvider<MultiLevelAgendaItem> dataProvider = new ExploreDataProvider<MultiLevelAgendaItem>(mViewType, sdk) {
                @Override
                public Observable<? extends IExploreResponse<? extends MultiLevelAgendaItem>> getData(int limit, int page) {
                    // doOnNext edits the response's own item list in place, so downstream code
                    // receives the trimmed list and no copy is made.
                    return super.getData(limit, page)
                            .doOnNext(twoLevelsAgendaResponse -> {
                                List<? extends MultiLevelAgendaItem> items = twoLevelsAgendaResponse.getItems();
                                // A null or empty page is passed through untouched.
                                if (items == null || items.isEmpty())
                                    return;

                                // while filtering or searching, root items are dropped from the result
                                List<? extends IFilterItem> filters = getFilterItems();
                                // Because && binds tighter than ||, this reads (filters present
                                // and one is an AgendaFilterParameter with __type 1) or search
                                // text not empty; for example null filters with search text "abc"
                                // still gives true.
                                boolean excludeRoot = filters != null && Stream.of(filters)
                                        .anyMatch(iFilterItem -> iFilterItem instanceof AgendaFilterParameter && ((AgendaFilterParameter) iFilterItem).__type == 1)
                                        || !TextUtils.isEmpty(getSearchData());

                                // Walks from the end so removing index i never shifts an index
                                // still to be visited; for [rootA, childB, rootC] with excludeRoot
                                // true, i=2 removes rootC, i=1 keeps childB, i=0 removes rootA,
                                // leaving [childB].
                                for (int i = items.size() - 1; i >= 0; i--) {
                                    if (!items.isEmpty()) {
                                        MultiLevelAgendaItem item = items.get(i);
                                        // When excludeRoot is false, every item is kept.
                                        if (excludeRoot && !item.hasParent()) {
                                            items.remove(i);
                                            continue;
                                        }
                                    } else {
                                        continue;
                                    }

                                }
                            });
                }
            };
            // In ADD state for an independent newable view type the item id is cleared to null; in
            // every other case it comes from the parameters.
            dataProvider.setItemId(mParameters.getViewState() == ViewState.ADD && mViewType.isIndependentNewable() ?
                    null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            dataProvider.setDisplayType(DisplayType.LIST);

            // The request context merges the caller's parameter context with the view type.
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }

    }
}
