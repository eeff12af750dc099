/*
 * Shows a two-level agenda list inside a ContentFragment. The first fragment attach builds a
 * ListPresenter, a data provider and an adapter and wires them together, so initLayoutManager must
 * run after that attach. initLayoutManager then adds the search view configuration, the toolbar
 * handler and the delegates to the presenter and builds a list layout. Each page the data provider
 * loads is trimmed in place: when a type-1 agenda filter is set or search text is non-empty, items
 * without a parent are removed, so only child rows reach the adapter.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.TwoLevelsAgendaResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.holder.agenda.AgendaRootViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsAgendaAdapter;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsChildViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.AgendaChangesWatcher;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.AgendaSearchDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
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
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;

public class TwoLevelsAgendaVsFiltersViewType extends BaseViewType<TwoLevelsAgendaResponse> {
    public static final String NAME = "two_levels_agenda_style_ws_filters";

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // The optional changes subscriber is passed through to the configuration, which holds it
        // only through a weak reference.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, changesSubscriber));
    }

    @Override
    public Class<TwoLevelsAgendaResponse> provideExploreResponseClass() {
        return TwoLevelsAgendaResponse.class;
    }

    static class ConfigurationImpl extends BaseConfiguration {
        private final TwoLevelsAgendaVsFiltersViewType mViewType;
        private final Parameters mParameters;
        private ListPresenter mPresenter;
        private IExploreDataProvider<IAgendaItem> mDataProvider;
        /**
         * get() returns null when null was passed in or the subscriber has been collected, and
         * that null is what the presenter then receives as its departure listener.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;

        ConfigurationImpl(TwoLevelsAgendaVsFiltersViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(changesSubscriber);
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        /**
         * Setup is done only in the Fragment overload below; this Context overload does nothing.
         */
        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {

        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // Presenter, data provider and adapter are built once per configuration; later
            // attaches reuse them and only forward onAttach to the presenter.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                // The data provider needs the screen component for its SDK instance, and the
                // adapter wraps that same provider, so the presenter and adapter read the same
                // paged data.
                mDataProvider = provideDataProvider(screenComponent);
                RecyclerView.Adapter adapter = provideAdapter(mDataProvider);
                mPresenter.setAdapter(adapter);
                mPresenter.setExploreDataProvider(mDataProvider);
            }
            // This runs on every attach, including the first, after the wiring above.
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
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
            // The same SearchViewConfiguration instance goes to both the presenter and the layout
            // builder, so both share one search view setup.
            SearchViewConfiguration searchViewConfiguration = new SearchViewConfiguration();
            // mPresenter is set only in onAttach(Fragment, ...), so calling this method before
            // that attach fails with a NullPointerException.
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);

            ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
            mPresenter.setToolbarHandler(toolbarHandler);

            installDelegates(mPresenter);
            return ListLayoutManager.builder()
                    .setListConfiguration(provideListConfiguration(context))
                    .setToolbarConfiguration(provideToolbarConfiguration(toolbarHandler, mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setBackground(getListBackground(context))
                    .build();
        }

        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.list_layout_bg_color));
        }

        /**
         * Delegates are added in this order on the presenter passed in; FilterDelegate receives
         * this view type and the add delegate receives its newable view id.
         */
        protected void installDelegates(BasePresenter presenter) {
            presenter.addDelegate(new AgendaChangesWatcher());
            presenter.addDelegate(new AddActionDelegate(mViewType.getNewableViewId()));
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(1));
            presenter.addDelegate(new SearchActionDelegateImpl());
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(new AgendaSearchDelegate());
            presenter.addDelegate(new FilterDelegate(mViewType));
        }

        /**
         * ADD and EDIT states get a selection toolbar and every other state gets the plain view
         * toolbar; a null view state makes the enum switch throw a NullPointerException.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            ViewState viewState = mParameters.getViewState();
            switch (viewState) {
                case ADD:
                case EDIT: {
                    return new SelectToolbarDelegate(1);
                }
                default:
                    return new ViewToolbarDelegate();
            }
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        private MapLayoutManager.MapConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener mapReadyListener) {
            return new MapLayoutManager.MapConfiguration(mapReadyListener);
        }

        /**
         * The list is laid out by a vertical LinearLayoutManager.
         */
        private ListConfiguration provideListConfiguration(Context context) {
            return ListConfiguration.builder()
                    .setLayoutManager(new LinearLayoutManager(context))
                    .build();
        }

        /**
         * Rows are typed by hasParent(): an item with a parent gets the child holder's view type,
         * and one without gets the root holder's type. For example, a root item maps to
         * AgendaRootViewHolder's type and is built by AgendaRootViewHolder.newInstance. Any view
         * type other than the root type produces a child holder.
         */
        protected RecyclerView.Adapter provideAdapter(IDataEndlessAdapterDataProvider<IAgendaItem> dataProvider) {

            TwoLevelsAgendaAdapter iAgendaItemIDataEndlessAdapterDataProvider = new TwoLevelsAgendaAdapter();
            iAgendaItemIDataEndlessAdapterDataProvider.setHolderFactory(new IViewHolderFactory<BaseViewHolder<IAgendaItem>, IAgendaItem>() {
                @Override
                public int getViewType(IAgendaItem iAgendaItem) {
                    return iAgendaItem.hasParent() ? TwoLevelsChildViewHolder.getViewType() : AgendaRootViewHolder.getViewType();
                }

                @Override
                public BaseViewHolder<IAgendaItem> provideViewHolder(ViewGroup parent, int viewType) {
                    return viewType == AgendaRootViewHolder.getViewType() ? AgendaRootViewHolder.newInstance(parent) : TwoLevelsChildViewHolder.newInstance(parent);
                }
            });
            iAgendaItemIDataEndlessAdapterDataProvider.setDataProvider(dataProvider);
            return iAgendaItemIDataEndlessAdapterDataProvider;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        /**
         * This returns a configuration only when the parent router is the root and null otherwise.
         */
        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler toolbarHandler, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            return mPresenter.getParentRouter().isRoot() ? new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle) : null;
        }

        /**
         * The data provider is a paged explore provider for this view type. It is set to list
         * display with the view type's view id, filters and selector id, plus a context combined
         * from the parameters and the view type. Its getData override filters every page before
         * subscribers receive it.
         */
        private IExploreDataProvider<IAgendaItem> provideDataProvider(ScreenComponent screenComponent) {
            AlsmSDK alsmSDK = screenComponent.getAlsmSdk();
            ExploreDataProvider<IAgendaItem> dataProvider = new ExploreDataProvider<IAgendaItem>(mViewType, alsmSDK) {

                @Override
                public Observable<? extends IExploreResponse<? extends IAgendaItem>> getData(final int limit, final int page) {
                    // doOnNext changes the response's item list in place, so the adapter sees the
                    // trimmed list rather than a copy.
                    return super.getData(limit, page)
                            .doOnNext(twoLevelsAgendaResponse -> {
                                // With a type-1 agenda filter or an active search, root items are dropped.
                                List<? extends IAgendaItem> items = twoLevelsAgendaResponse.getItems();
                                if (items != null && !items.isEmpty()) {
                                    List<? extends IFilterItem> filters = getFilterItems();
                                    // && binds tighter than ||, so this reads as (filters present
                                    // and any AgendaFilterParameter with __type 1) or search text
                                    // non-empty. For example, with null filters and search text
                                    // "abc" it is true, and with no type-1 filter and empty search
                                    // it is false.
                                    boolean excludeRoot = filters != null &&
                                            Stream.of(filters).anyMatch(value -> value instanceof AgendaFilterParameter &&
                                                    ((AgendaFilterParameter) value).__type == 1)
                                            || !TextUtils.isEmpty(getSearchData());
                                    // The loop walks backwards so that removing index i does not
                                    // shift items that have not been visited yet. For example,
                                    // [root, child, root] loses index 2 and then index 0, leaving
                                    // [child].
                                    for (int i = items.size() - 1; i >= 0; i--) {
                                        if (items.isEmpty()) {
                                            break;
                                        }
                                        IAgendaItem twoLevelsAgendaItem = items.get(i);
                                        if (excludeRoot && !twoLevelsAgendaItem.hasParent()) {
                                            // This needs the response's list to support remove; a
                                            // fixed or unmodifiable list would throw
                                            // UnsupportedOperationException here.
                                            items.remove(i);
                                        }
                                    }
                                }
                            });
                }
            };
            // When adding an item and the view type is independently newable, no item id is sent;
            // in every other case the parameters' item id scopes the request.
            dataProvider.setItemId(mParameters.getViewState() == ViewState.ADD && mViewType.isIndependentNewable() ? null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            dataProvider.setDisplayType(DisplayType.LIST);

            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }
    }

}
