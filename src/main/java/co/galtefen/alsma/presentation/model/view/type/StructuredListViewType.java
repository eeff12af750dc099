/*
 * Builds the screens for the structured list view type: a plain list screen, a multiple-pick
 * screen, a single-pick screen and a nested form-field list. Each screen is a ContentFragment
 * driven by a BaseConfiguration subclass. ConfigurationImpl creates its ListPresenter on the first
 * attach and then wires, in order, the changes listener, the data provider, a toolbar handler, the
 * delegates and the list adapter. The subclasses change behaviour only by overriding its protected
 * hooks. The list, grid and map display modes become ContentTypeDelegate entries, and the data
 * provider rewrites each response's ads and items before they reach the list.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea.Position;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.data.model.ad.ViewAdIdea;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.StructuredListExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.AdObjectViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.CarouselViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.GridItemAdViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.ListItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.SingleItemAdIdeaViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.StructuredListViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.VideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.FilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.LongClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.MultiplePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.SinglePickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.SearchActionDelegateImpl;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.BaseToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MappedListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Serves the structured list view type as a normal view, as a picker (single or multiple) and as a
 * nested view inside a form. Every entry point returns a new ContentFragment built around a
 * configuration object that holds this instance.
 */
public class StructuredListViewType extends BaseViewType<StructuredListExploreResponse>
        implements IPickerViewType<StructuredListExploreResponse>, INestedViewType<StructuredListExploreResponse> {
    public static final String NAME="structured_list";
    /**
     * Compared with the view's symbolic name in ConfigurationImpl.installDelegates. Only a view
     * whose symbolic name equals this value gets a LongClickSetupDelegate.
     */
    public static final String LONG_CLICK_SN="chat_contacts";

    @Override
    public boolean canContainEdit() {
        return false;
    }

    /**
     * Returns true for every ViewState; the argument is ignored.
     */
    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

    /**
     * The changes subscriber may be null, and ConfigurationImpl holds it only through a
     * WeakReference.
     */
    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        return ContentFragment.newInstance(new ConfigurationImpl(this,parameters, changesSubscriber));
    }

    /**
     * The multiple-pick screen: MultiplePickConfiguration turns the preselected items, the
     * excluded items and the minimum into pick delegates, and it reports the final selection
     * through the given subscriber.
     */
    @Override
    public Fragment pickMultiple(Parameters parameters, List<IIdentificable> preselectedItems, List<IIdentificable> excludedItems, int minimum, SingleSubscriber<List<? extends IIdentificable>> SingleSubscriber) {
        return ContentFragment.newInstance(new MultiplePickConfiguration(this,parameters,preselectedItems,excludedItems,minimum, SingleSubscriber));
    }

    /**
     * The single-pick screen: it works like pickMultiple, but the subscriber receives one item,
     * and a null preselected item means nothing starts selected.
     */
    @Override
    public Fragment pickSingle(Parameters parameters, IIdentificable preselectedItem, List<IIdentificable> excludedItems, int minimum, SingleSubscriber<IIdentificable> SingleSubscriber) {
        return ContentFragment.newInstance(new SinglePickConfiguration(this,parameters,preselectedItem,excludedItems,minimum, SingleSubscriber));
    }

    /**
     * The nested view has no changes subscriber, so null is passed through to ConfigurationImpl.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, Parameters parameters) {
        return ContentFragment.newInstance(new NestedConfiguration(this,parameters,formFieldModel));
    }

    @Override
    public Class<StructuredListExploreResponse> provideExploreResponseClass() {
        return StructuredListExploreResponse.class;
    }

    /**
     * Shows the list inside a form field. The field model supplies the selection view id for
     * adding, the toolbar delegate, and whether the toolbar is hidden.
     */
    private static class NestedConfiguration extends ConfigurationImpl {
        private final IFormFieldModel mFormFieldModel;
        NestedConfiguration(StructuredListViewType viewType, Parameters parameters, IFormFieldModel formFieldModel) {
            super(viewType, parameters,null);
            mFormFieldModel = formFieldModel;
        }

        @Override
        protected boolean isNested() {
            return true;
        }

        /**
         * The base delegates are registered first, then the nested connection and the nested
         * list-add delegate. The delete setup and delete delegates are added only when the state
         * is not VIEW, so a read-only form shows no delete controls.
         */
        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter,context);
            presenter.addDelegate(new NestedConnectionDelegate());
            presenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel.getSelectionViewId()));
            if(getParameters().getViewState()!=ViewState.VIEW){
                presenter.addDelegate(new DeleteSetupDelegate());
                presenter.addDelegate(new DeleteItemDelegate());
            }
        }

        /**
         * In the ADD state the base installDelegates adds whatever this method returns. Applying
         * added items is handled instead by the NestedViewListAddApplyDelegate that
         * installDelegates registers.
         */
        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
        @Override
        protected IAddActionDelegate provideAddDelegate() {
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        /**
         * In the ADD state the adapter gets a callback whose hasMore is always false and whose
         * end-of-list and retry handlers do nothing. No load delegate is registered, so no further
         * pages are requested. In any other state the base adapter and its endless load delegate
         * are installed.
         */
        @Override
        protected void installListAdapter(ListPresenter presenter) {
            if(getParameters().getViewState()==ViewState.ADD){
                presenter.setAdapter(new ListEndlessAdapter<>(new ListEndlessAdapter.ListEndlessCallback<ListItem>() {
                    @Override
                    public void onReachListEnd() {

                    }
                    @Override
                    public boolean hasMore() {
                        return false;
                    }

                    @Override
                    public void onTryAgainClick() {

                    }
                }));
            }else {
                super.installListAdapter(presenter);
            }
        }

        @Override
        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(Color.WHITE);
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new FormToolbarDelegate(mFormFieldModel);
        }


        /**
         * This must stay false while provideSearchConfiguration returns null. initLayoutManager
         * calls setHasFiltersButton on the search configuration only when hasFilters is true, so a
         * true result here would dereference null.
         */
        @Override
        protected boolean hasFilters() {
            return false;
        }

        @Override
        protected SearchViewConfiguration provideSearchConfiguration() {
            return null;
        }

        /**
         * Passed to the EndlessListLoadDelegate as its view-more count, in place of the base value
         * Integer.MAX_VALUE.
         */
        @Override
        protected int getViewMoreCount() {
        return 5;
    }

        /**
         * Returns null, which means no toolbar, only when the field label is invisible and the
         * state is VIEW. In every other case a toolbar is built with the parent's style.
         */
        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle style) {
            return (mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState()== ViewState.VIEW)?null:new ToolbarLayoutManager.ToolbarConfiguration(style);
        }

    }

    /**
     * A picker that allows several selections. It keeps the caller's lists and subscriber and
     * turns them into delegates once the presenter exists.
     */
    private static class MultiplePickConfiguration extends ConfigurationImpl{
        private final List<IIdentificable> mPreselected;
        private final List<IIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<List<? extends IIdentificable>> mSubscriber;

        MultiplePickConfiguration(StructuredListViewType viewType, Parameters parameters, List<IIdentificable> preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<List<? extends IIdentificable>> SingleSubscriber) {
            super(viewType,parameters,null);
            mPreselected=preselected;
            mExcluded=excluded;
            mMinimum=minimum;
            mSubscriber =SingleSubscriber;
        }

        /**
         * Only LIST is allowed, so provideContentTypeDelegate produces at most one content type
         * here, and only if LIST is supported by the view type.
         */
        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            return displayType== DisplayType.LIST;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }
        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            // The minimum selection count given by the caller becomes the select toolbar's
            // argument.
            return new SelectToolbarDelegate(mMinimum);
        }

        /**
         * The base delegates are installed first. Then come the delegate that delivers the result
         * to the subscriber, the removal of excluded items, the pick-change tracking that starts
         * from the preselected list, and the pick setup for each view holder.
         */
        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter, context);
            presenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            presenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            presenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            presenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
    }
    /**
     * A picker that allows one selection. It has the same layout as MultiplePickConfiguration, but
     * it uses single-pick delegates and a single preselected item.
     */
    private static class SinglePickConfiguration extends ConfigurationImpl{
        private final IIdentificable mPreselected;
        private final List<IIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<IIdentificable> mSubscriber;
        SinglePickConfiguration(StructuredListViewType viewType,Parameters parameters, IIdentificable preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<IIdentificable> SingleSubscriber) {
            super(viewType,parameters,null);
            mPreselected=preselected;
            mExcluded=excluded;
            mMinimum=minimum;
            mSubscriber =SingleSubscriber;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(mMinimum);
        }

        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            return displayType== DisplayType.LIST;
        }

        @Override
        protected void installDelegates(BasePresenter presenter, Context context) {
            super.installDelegates(presenter, context);
            presenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            presenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            // SinglePickChangeDelegate takes a list, so one preselected item is wrapped as a
            // one-element list. A null item is passed as null instead.
            presenter.addDelegate(new SinglePickChangeDelegate(mPreselected==null?null: Collections.singletonList(mPreselected)));
            presenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
    }
    /**
     * The base configuration that owns the ListPresenter and builds every part of the screen:
     * delegates, adapter, layout, display modes and the data provider. Subclasses adjust it only
     * through the protected hooks.
     */
    static class ConfigurationImpl extends BaseConfiguration{
        final StructuredListViewType mViewType;
        private final Parameters mParameters;
        /**
         * A weak reference, so the configuration does not keep the subscriber alive. get() may
         * therefore return null when onAttach passes it to the presenter.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;
        /**
         * Null until the first onAttach(Fragment, ...). It is then reused across later attaches,
         * so delegates and the adapter are installed only once per configuration.
         */
        private ListPresenter mPresenter;
        ConfigurationImpl(StructuredListViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber){
            mViewType =viewType;
            mParameters=parameters;
            mChangesSubscriber=new WeakReference<>(changesSubscriber);
        }
        @Override
        public StructuredListViewType getViewType() {
            return mViewType;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        /**
         * On the first call the presenter is built and fully wired before its own onAttach runs.
         * installDelegates must precede installListAdapter, because view holders look up their
         * setup delegates from the presenter. Every call, including later ones, forwards the
         * attach to the presenter.
         */
        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter){
            if(mPresenter ==null){
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mPresenter.setExploreDataProvider(provideDataProvider(component));
                ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                installDelegates(mPresenter,fragment.getContext());
                installListAdapter(mPresenter);
            }
            mPresenter.onAttach(fragment, component, parentRouter);
        }
        /**
         * This overload does nothing; the screen is built only through the Fragment overload.
         */
        @Override
        public void onAttach(Context context, ScreenComponent component, IExplorableRouter parentRouter) {

        }
        @Override
        protected IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }



        /**
         * Must run after onAttach(Fragment, ...), because it uses mPresenter and that presenter's
         * parent router. The search configuration goes both to the presenter and to the layout
         * builder.
         */
        @Override
        public LayoutManager initLayoutManager(Context context){
            FiltersLayoutManager.FiltersConfiguration filtersConfiguration=null;
            SearchViewConfiguration configuration=provideSearchConfiguration();
            // A filters button and a filters configuration are added only when at least one filter
            // is visible. Otherwise the filters configuration stays null.
            if(hasFilters()){
                configuration.setHasFiltersButton(true);
                filtersConfiguration =new FiltersLayoutManager.FiltersConfiguration();
            }
            mPresenter.setSearchViewConfiguration(configuration);
            return MappedListLayoutManager.builder()
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(configuration)
                    .setFiltersConfiguration(filtersConfiguration)
                    .setListConfiguration(null)
                    .build();
        }

        /**
         * Returns false when the filter list is null or every filter is hidden, and true as soon
         * as one filter is not hidden.
         */
        protected boolean hasFilters(){
            return mViewType.getFilters()!=null
                    && Stream.of(mViewType.getFilters()).anyMatch(f->!f.isHidden());
        }

        /**
         * Registers the delegates in a fixed order: toolbar, add action, first-appear animation,
         * filters, content type, items map, search and click setup. The given presenter must be a
         * ListPresenter, because it is cast for the content-type delegate. The long-click setup is
         * added only for the matching symbolic name. In the ADD state the apply delegate, a
         * multiple- or single-pick change delegate (chosen by isMultiSelectable) and the pick
         * setup are added as well.
         */
        protected void installDelegates(BasePresenter presenter, Context context) {
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(provideAddDelegate());
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            presenter.addDelegate(new FilterDelegate(mViewType));

            presenter.addDelegate(provideContentTypeDelegate(context, (ListPresenter) presenter));
            presenter.addDelegate(new ShowItemsMapDelegate());
            presenter.addDelegate(new SearchActionDelegateImpl());
            presenter.addDelegate(new ClickSetupDelegate());
            if(mViewType.getViewSymbolicName().equals(LONG_CLICK_SN)){
                presenter.addDelegate(new LongClickSetupDelegate());
            }
            if(mParameters.getViewState()==ViewState.ADD){
                presenter.addDelegate(provideApplyDelegate());
                presenter.addDelegate(mViewType.isMultiSelectable()? new MultiplePickChangeDelegate(null) : new SinglePickChangeDelegate(null));
                presenter.addDelegate(new PickSetupDelegate());
            }
        }

        /**
         * The default apply delegate, which installDelegates registers only in the ADD state. The
         * subclasses override this to return null.
         */
        protected IApplyDelegate provideApplyDelegate() {
            return new ListAddApplyDelegate(false);
        }
        /**
         * The same load delegate is used as the adapter's endless callback and is also registered
         * on the presenter. That way the adapter's end-of-list events reach the object that loads
         * the pages.
         */
        protected void installListAdapter(ListPresenter presenter){
            IEndlessListLoadDelegate<StructuredListItem> loadDelegate=provideListLoadDelegate();
            mPresenter.setAdapter(provideAdapter(loadDelegate));
            presenter.addDelegate(loadDelegate);
        }
        /**
         * Pagination comes from the view type. The view-more count comes from getViewMoreCount,
         * which is Integer.MAX_VALUE here and 5 for nested views.
         */
        protected IEndlessListLoadDelegate<StructuredListItem> provideListLoadDelegate(){
            return new EndlessListLoadDelegate<>(mViewType.hasPagination(),false, getViewMoreCount());
        }

        /**
         * ADD and EDIT get a select toolbar with the argument 1. VIEW and any other state get a
         * view toolbar. A null view state would throw in the switch.
         */
        protected IToolbarDelegate provideToolbarDelegate(){
            BaseToolbarDelegate toolbarDelegate;
            ViewState viewState= mParameters.getViewState();
            switch (viewState){
                case ADD:
                case EDIT:
                    toolbarDelegate=new SelectToolbarDelegate(1);
                    break;
                case VIEW:
                default:
                    toolbarDelegate = new ViewToolbarDelegate();
                    break;
            }
            return toolbarDelegate;
        }

        protected IAddActionDelegate provideAddDelegate() {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }
        protected SearchViewConfiguration provideSearchConfiguration() {
            return new SearchViewConfiguration();
        }
        /**
         * Builds the list of display modes the user can switch between. The view type's current
         * display type, if it is set and allowed, goes first; the other enum constants follow in
         * declaration order. For example, with current type MAP and all three modes allowed, the
         * result is MAP followed by the other two in enum order. Removing the current type
         * beforehand keeps it from appearing twice. The list can be empty if no mode passes both
         * checks.
         */
        protected IContentTypeDelegate provideContentTypeDelegate(Context context, ListPresenter presenter) {
            List<ContentTypeDelegate.ContentType> configurations = new ArrayList<>();
            List<DisplayType> displayTypes = new ArrayList<>(Arrays.asList(DisplayType.values()));
            DisplayType currentType = mViewType.getDisplayType();
            if (currentType != null) {
                displayTypes.remove(currentType);
                if (currentType.isSupport(mViewType) && supportDisplayMode(currentType)) {
                    configurations.add(createConfiguration(context, presenter, currentType));
                }
            }
            for (DisplayType type : displayTypes) {
                if (type.isSupport(mViewType) && supportDisplayMode(type)) {
                    configurations.add(createConfiguration(context, presenter, type));
                }
            }
            return new ContentTypeDelegate(configurations);
        }

        /**
         * A hook that subclasses use to narrow the allowed display modes. The default allows every
         * mode the view type supports.
         */
        protected boolean supportDisplayMode(DisplayType type){
            return true;
        }

        /**
         * Pairs each display mode with its icon, label and content configuration. A DisplayType
         * constant other than GRID, LIST or MAP leaves the result null.
         */
        private ContentTypeDelegate.ContentType createConfiguration(Context context, ListPresenter presenter, DisplayType displayType) {
            ContentTypeDelegate.ContentType configuration = null;
            switch (displayType) {
                case GRID:
                    configuration = new ContentTypeDelegate.ContentType(
                            R.drawable.ic_content_type_grid,
                            App.getString(context, SR.grid_select_btn),
                            DisplayType.GRID,
                            provideGridConfiguration(context, presenter)
                    );
                    break;
                case LIST:
                    configuration = new ContentTypeDelegate.ContentType(
                            R.drawable.ic_content_type_list,
                            App.getString(context, SR.list_select_btn),
                            DisplayType.LIST,
                            provideListConfiguration(context, presenter)
                    );
                    break;
                case MAP:
                    configuration = new ContentTypeDelegate.ContentType(
                            R.drawable.ic_content_type_map,
                            App.getString(context, SR.map_select_btn),
                            DisplayType.MAP,
                            provideMapConfiguration(presenter)
                    );
                    break;
            }
            return configuration;
        }

        protected Drawable getListBackground(Context context){
            return new ColorDrawable(ResourcesUtils.getColorCompat(context,R.color.list_layout_bg_color));
        }

        protected boolean isNested(){
            return false;
        }

        /**
         * The value for the view-more count that provideListLoadDelegate passes on;
         * NestedConfiguration lowers it to 5.
         */
        protected int getViewMoreCount() {
            return Integer.MAX_VALUE;
        }

        /**
         * Side and top padding are percentages of the screen width, and integer division
         * truncates. For example, an inner margin of 4 and a top margin of 2 on a 1080-pixel-wide
         * screen give 4*1080/100 = 43 px on the left and right and 2*1080/100 = 21 px on top, with
         * no bottom padding.
         */
        protected ContentTypeDelegate.IContentConfiguration provideListConfiguration(Context context, ListPresenter presenter){
            Point screen= DeviceUtils.getScreenSize(context);
            int space= mViewType.getInnerMargin();
            int vertical= mViewType.getTopMargin();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            return  new ContentTypeDelegate.ListContentConfiguration(
                    ListConfiguration.builder()
                            .setLayoutManager(layoutManager)
                            .setItemDecorations(new DividerItemDecoration(context),new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    // Only view holders that are not StructuredListViewHolder, and
                                    // not at adapter position 0, get top and bottom offsets. These
                                    // are the inner margin as a percentage of the RecyclerView's
                                    // width, so 4 on a 1000-pixel-wide list gives 40 px above and
                                    // below.
                                    RecyclerView.ViewHolder holder=parent.getChildViewHolder(view);
                                    if(!(holder instanceof StructuredListViewHolder)&&holder.getAdapterPosition()!=0){
                                        outRect.top=outRect.bottom=mViewType.getInnerMargin()*parent.getWidth()/100;
                                    }
                                }
                            })
                            .setPadding(new Rect(space*screen.x/100,vertical*screen.x/100,space*screen.x/100,0))
                            .setNested(isNested())
                            .build(),
                    new IViewHolderFactory<BaseViewHolder<Object>,Object>() {

                        // Maps each entity to a view type by instanceof checks in this order, so
                        // the first matching class wins. ObjectAdIdea gets a type that depends on
                        // the object itself, and a SingleItemAdIdea with VIDEO media uses the
                        // video holder. Any other class throws IllegalArgumentException.
                        @Override
                        public int getViewType(Object object) {
                            int viewType;
                            if(object instanceof ImageAdIdea){
                                viewType=ImageAdViewHolder.getViewType();
                            }else if(object instanceof BannerItem){
                                viewType= BannerViewHolder.getViewType();
                            }else if(object instanceof ListItem){
                                viewType= ListItemViewHolder.getViewType();
                            }else if(object instanceof LinksItem){
                                viewType= MosaicLinksViewHolder.getViewType();
                            }else if(object instanceof StructuredListItem){
                                viewType= StructuredListViewHolder.getViewType();
                            }else if(object instanceof ObjectAdIdea){
                                viewType= AdObjectViewHolder.getViewType((ObjectAdIdea)object);
                            }else if(object instanceof  CarouselAdIdea){
                                viewType= CarouselViewHolder.getViewType();
                            }else if(object instanceof GridAdIdea){
                                viewType=GridItemAdViewHolder.getViewType();
                            }else if (object instanceof SingleItemAdIdea){
                                viewType=((SingleItemAdIdea)object).getMediaType()== MediaType.VIDEO? VideoViewHolder.getViewType():SingleItemAdIdeaViewHolder.getViewType();
                            }else {
                                throw new IllegalArgumentException("Unknown entity "+object.getClass().getName());
                            }
                            return viewType;
                        }

                        // The AdObjectViewHolder range is checked first, because its view types
                        // vary per object. Every type not matched explicitly falls through to a
                        // StructuredListViewHolder that receives the view type's selector name.
                        @Override
                        public BaseViewHolder<Object> provideViewHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder viewHolder;
                            if(AdObjectViewHolder.isViewType(viewType)){
                                viewHolder=AdObjectViewHolder.newInstance(parent,viewType);
                            }else if(viewType==ImageAdViewHolder.getViewType()){
                                viewHolder=ImageAdViewHolder.newInstance(parent);
                            }else if(viewType== BannerViewHolder.getViewType()){
                                viewHolder=BannerViewHolder.newInstance(parent);
                            }else if(viewType== ListItemViewHolder.getViewType()) {
                                viewHolder = ListItemViewHolder.newInstance(parent);
                            }else if(viewType== MosaicLinksViewHolder.getViewType()) {
                                viewHolder = MosaicLinksViewHolder.newInstance(parent, 2);
                            }else if(viewType== GridItemAdViewHolder.getViewType()){
                                viewHolder=GridItemAdViewHolder.newInstance(parent, 1, mViewType.getInnerMargin());
                            }else if(viewType== SingleItemAdIdeaViewHolder.getViewType()){
                                viewHolder= SingleItemAdIdeaViewHolder.newInstance(parent);
                            }else if(viewType==CarouselViewHolder.getViewType()){
                                viewHolder=CarouselViewHolder.newInstance(parent);
                            }else if(viewType==VideoViewHolder.getViewType()){
                                viewHolder=VideoViewHolder.newInstance(parent);
                            }else {
                                StructuredListViewHolder holder = StructuredListViewHolder.newInstance(parent);
                                holder.setParentSelectorName(ConfigurationImpl.this.getViewType().getSelectorName());
                                viewHolder=holder;
                            }

                            // Every ISetupViewHolderDelegate registered at the moment the holder
                            // is created configures it, including the click, long-click, pick and
                            // delete setups. For this reason installDelegates must run before any
                            // holder is created.
                            final BaseViewHolder finalViewHolder = viewHolder;
                            presenter.getDelegates(ISetupViewHolderDelegate.class).forEach(mosaicSetupViewHolderDelegate -> {
                                mosaicSetupViewHolderDelegate.setupViewHolder(finalViewHolder);
                            });
                            return viewHolder;
                        }
                    },
                    mViewType.getSelectorId(),
                    DisplayType.LIST,
                    getListBackground(context)
            );
        }

        /**
         * The grid mode reuses the mosaic layout. Ad entities get their own holders here, and
         * every other entity's view type and holder come from the mosaic handler's factory. Those
         * two calls must stay paired for non-ad types, or a type from one factory would reach the
         * other.
         */
        private ContentTypeDelegate.IContentConfiguration provideGridConfiguration(Context context, ListPresenter presenter){
            MosaicLayoutHandler layoutHandler = MosaicLayoutHandler.create(mViewType);
            IViewHolderFactory viewHolderFactory = layoutHandler.provideViewHolderFactory();
            IViewHolderFactory gridViewHolderFactory = new IViewHolderFactory() {
                @Override
                public int getViewType(Object object) {
                    return object instanceof ImageAdIdea ? ImageAdViewHolder.getViewType() :
                            object instanceof CarouselAdIdea ? CarouselViewHolder.getViewType() :
                                    object instanceof GridAdIdea ? GridItemAdViewHolder.getViewType() :
                                            object instanceof SingleItemAdIdea ? (((SingleItemAdIdea) object).getMediaType() == MediaType.VIDEO ? VideoViewHolder.getViewType() :
                                                    SingleItemAdIdeaViewHolder.getViewType()) :
                            viewHolderFactory.getViewType(object);
                }

                @Override
                public RecyclerView.ViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    RecyclerView.ViewHolder viewHolder;
                    if(viewType == ImageAdViewHolder.getViewType()) {
                        viewHolder = ImageAdViewHolder.newInstance(parent);
                    }else if(viewType == CarouselViewHolder.getViewType()) {
                        viewHolder = CarouselViewHolder.newInstance(parent);
                    }else if(viewType == GridItemAdViewHolder.getViewType()) {
                        // The same holder as in the list mode, but built with 0 and the mosaic
                        // side padding instead of 1 and the inner margin.
                        viewHolder = GridItemAdViewHolder.newInstance(parent, 0, layoutHandler.getSidePadding());
                    }else if(viewType == SingleItemAdIdeaViewHolder.getViewType()) {
                        viewHolder = SingleItemAdIdeaViewHolder.newInstance(parent);
                    }else if(viewType==VideoViewHolder.getViewType()) {
                        viewHolder = VideoViewHolder.newInstance(parent);
                    }else {
                        viewHolder = viewHolderFactory.provideViewHolder(parent, viewType);
                    }
                    final RecyclerView.ViewHolder finalViewHolder = viewHolder;
                    presenter.getDelegates(ISetupViewHolderDelegate.class).forEach(mosaicSetupViewHolderDelegate -> {
                        mosaicSetupViewHolderDelegate.setupViewHolder(finalViewHolder);
                    });
                    return viewHolder;
                }
            };

            return new ContentTypeDelegate.ListContentConfiguration(
                    layoutHandler.provideListConfiguration(context),
                    gridViewHolderFactory,
                    mViewType.getIconicSelectorId(),
                    DisplayType.GRID,
                    new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.mosaic_layout_bg_color))
            );
        }

        /**
         * The presenter acts as the map-ready listener of the map layout.
         */
        private ContentTypeDelegate.MapContentConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener presenter) {
            return new ContentTypeDelegate.MapContentConfiguration(
                    new MapLayoutManager.MapConfiguration(presenter)
            );
        }

        /**
         * The presenter serves as the router, so this returns null until the first
         * onAttach(Fragment, ...).
         */
        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }
        /**
         * True in the ADD and EDIT states. Both pick configurations override it to return true
         * regardless of state.
         */
        protected boolean isPickMode(){
            return mParameters.getViewState()==ViewState.ADD || mParameters.getViewState()==ViewState.EDIT;
        }

        protected RecyclerView.Adapter provideAdapter(ListEndlessAdapter.ListEndlessCallback callback){
            return new ListEndlessAdapter<>(callback);
        }

        /**
         * The toolbar is shown only when the parent router is the root; otherwise null is returned
         * and no toolbar is built.
         */
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle style) {
            return mPresenter.getParentRouter().isRoot()?new ToolbarLayoutManager.ToolbarConfiguration(style):null;
        }
        protected ListPresenter providePresenter(){
            return new ListPresenter(mViewType,mParameters);
        }

        /**
         * The data provider always takes its view id from the view type and its language from the
         * parameters. Its context is the parameters' context combined with the view type.
         */
        protected IExploreDataProvider<IExploreListModel> provideDataProvider(ScreenComponent component){
            AlsmSDK sdk = component.getAlsmSdk();
            ExploreDataProvider<IExploreListModel> dataProvider = new ExploreDataProvider<>(mViewType,sdk);
            // In the ADD state, for an independently newable view, the request carries no item id.
            // In every other case it uses the item id from the parameters.
            dataProvider.setItemId(mParameters.getViewState()== ViewState.ADD&& mViewType.isIndependentNewable()?null:mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(),mViewType));
            dataProvider.setLanguageId(mParameters.getLanguageId());
            // The transformation modifies each response in place in doOnNext, before subscribers
            // see it. The ad and item lists it gets from the response must therefore be mutable,
            // because remove and clear are called on them.
            dataProvider.setRequestTransformation(listObservable -> listObservable.doOnNext(response->{
                IExploreResponse exploreResponse = (IExploreResponse) response;
                List<IAdIdea> adIdeas = exploreResponse.getAdIdeas();
                if (adIdeas != null) {
                    Stream.of(adIdeas).filter(adIdea1 -> adIdea1 instanceof ViewAdIdea)
                            .forEach(tAdIdea -> ((ViewAdIdea) tAdIdea).getOccupiedRows());
                }
                // In grid mode, ads placed at SERP_BOTTOM, SERP_INLINE or SERP_TOP are dropped.
                // The loop runs backwards so that removing an entry does not shift the ones still
                // to be visited. For example, with three ads and a SERP_TOP ad at index 1, index 2
                // is kept, index 1 is removed and index 0 is kept.
                if (dataProvider.getDisplayType() == DisplayType.GRID &&
                        adIdeas != null && !adIdeas.isEmpty()) {
                    for (int i = adIdeas.size() - 1; i >= 0 && !adIdeas.isEmpty(); i--) {
                        IAdIdea ad = adIdeas.get(i);
                        if (ad.getPosition() == Position.SERP_BOTTOM || ad.getPosition() == Position.SERP_INLINE || ad.getPosition() == Position.SERP_TOP) {
                            adIdeas.remove(i);
                        }
                    }
                }
                // In list or grid mode, a single MAIN_GRID ad causes every regular item to be
                // cleared, leaving only the ads. The grid filter above never removes MAIN_GRID
                // ads, so it does not change the outcome of this check.
                if((dataProvider.getDisplayType() == DisplayType.LIST||dataProvider.getDisplayType()==DisplayType.GRID)
                        &&adIdeas!=null&&Stream.of(adIdeas).anyMatch(iAdIdeas->iAdIdeas.getPosition()==Position.MAIN_GRID)){
                    if(exploreResponse.getItems()!=null&&!exploreResponse.getItems().isEmpty()){
                        exploreResponse.getItems().clear();
                    }
                }
            }));
            return dataProvider;
        }
    }


}
