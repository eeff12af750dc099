/*
 * Builds the screens for list-shaped explore responses: each public entry point returns a new
 * ContentFragment driven by a configuration object. ConfigurationImpl creates a ListPresenter on
 * the first fragment attach, then wires into it a data provider, a toolbar handler, a chain of
 * delegates and an adapter. The nested, multiple-pick and single-pick configurations override its
 * hook methods to swap or add delegates, narrow the display types or change the toolbar. The
 * presenter field stays null until onAttach(Fragment, ...) runs, so initLayoutManager and
 * provideRouter depend on that call coming first.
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
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.ListExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base3.ListAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.ListItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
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
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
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
import co.galtefen.alsma.utils.ResourcesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

/**
 * Offers three ways to show a list: a plain view, a picker for one or many items, and a view
 * nested in a form field. Each call returns a fresh fragment with its own configuration. The class
 * declares no instance fields, so all per-screen state lives in the configuration and its
 * presenter.
 */
public class ListViewType extends BaseViewType<ListExploreResponse> implements
        IPickerViewType<ListExploreResponse>,
        INestedViewType<ListExploreResponse> {

    public static final String NAME = "list";

    @Override
    public boolean canContainEdit() {
        return true;
    }

    /**
     * The view state argument is ignored; the answer is false in every state.
     */
    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    /**
     * The changes subscriber may be null. ConfigurationImpl keeps it only through a WeakReference,
     * so a caller that wants change notifications must keep its own strong reference until the
     * fragment attaches.
     */
    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, changesSubscriber));
    }


    @Override
    public Class<ListExploreResponse> provideExploreResponseClass() {
        return ListExploreResponse.class;
    }


    /**
     * The preselected and excluded lists are stored by reference, not copied. min is handed to the
     * selection toolbar, and the chosen items reach the subscriber through
     * MultiplePickActionApplyDelegate.
     */
    @Override
    public Fragment pickMultiple(Parameters parameters,
                                 List<IIdentificable> preselected,
                                 List<IIdentificable> excluded,
                                 int min,
                                 SingleSubscriber<List<? extends IIdentificable>> subscriber) {
        return ContentFragment.newInstance(new MultiplePickConfiguration(this, parameters, preselected, excluded, min, subscriber));
    }

    /**
     * preselected may be null. SinglePickConfiguration then passes null to
     * SinglePickChangeDelegate instead of a one-element list.
     */
    @Override
    public Fragment pickSingle(Parameters parameters,
                               IIdentificable preselected,
                               List<IIdentificable> excluded,
                               int min,
                               SingleSubscriber<IIdentificable> subscriber) {
        return ContentFragment.newInstance(new SinglePickConfiguration(this, parameters, preselected, excluded, min, subscriber));
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel,
                                      Parameters parameters) {
        // No changes subscriber is passed, so the nested list never reports departure changes.
        return ContentFragment.newInstance(new NestedConfiguration(this, parameters, formFieldModel));
    }

    /**
     * Configuration for a list shown inside a form field. Adding items targets the field's
     * selection view, the list loads without endless paging, and delete controls appear only when
     * the state is not VIEW.
     */
    private static class NestedConfiguration extends ConfigurationImpl {

        private final IFormFieldModel mFormFieldModel;

        NestedConfiguration(ListViewType viewType, Parameters parameters, IFormFieldModel formFieldModel) {
            super(viewType, parameters, null);
            mFormFieldModel = formFieldModel;
        }

        @Override
        protected boolean isNested() {
            return true;
        }

        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            // The base delegates are installed first, and the nested-specific ones are appended
            // after them.
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new NestedConnectionDelegate());
            basePresenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel.getSelectionViewId()));

            // Any state other than VIEW, such as ADD or EDIT, gets both the delete button setup
            // for each row and the delete handling.
            if (getParameters().getViewState() != ViewState.VIEW) {
                basePresenter.addDelegate(new DeleteSetupDelegate());
                basePresenter.addDelegate(new DeleteItemDelegate());
            }
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null; // We don't need apply anything.
        }

        @Override
        protected IAddActionDelegate provideAddDelegate() {
            // Uses the form field's selection view id instead of the view type's newable view id
            // that the base uses.
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        @Override
        protected void installListAdapter(ListPresenter listPresenter) {
            // Uses a plain ListAdapter and, unlike the base, registers no endless load delegate,
            // so no paging callback is wired up.
            listPresenter.setAdapter(new ListAdapter<>());
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new FormToolbarDelegate(mFormFieldModel);
        }

        @Override
        protected Drawable getListBackground(Context context) {
            // A fixed white background replaces the list_layout_bg_color resource used by the
            // base.
            return new ColorDrawable(Color.WHITE);
        }

        @Override
        protected SearchViewConfiguration provideSearchConfiguration() {
            // The null is passed on to both the presenter and the layout builder in
            // initLayoutManager.
            return null;
        }

        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            // The toolbar is dropped only when both conditions hold: the label is invisible and
            // the state is VIEW. An invisible label in EDIT still gets a toolbar. Unlike the base,
            // this check does not look at whether the parent router is the root.
            return mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW ? null :
                            new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }
    }

    /**
     * Picker configuration that returns a list of chosen items. Excluded items are removed from
     * the data, preselected items start out checked, and only the LIST display type is offered.
     */
    private static class MultiplePickConfiguration extends ConfigurationImpl {

        private final List<IIdentificable> mPreselected;
        private final List<IIdentificable> mExcluded;
        /**
         * Handed to SelectToolbarDelegate as the selection count it works with.
         */
        private final int mMinimum;
        private final SingleSubscriber<List<? extends IIdentificable>> mSubscriber;

        MultiplePickConfiguration(ListViewType viewType,
                                  Parameters parameters,
                                  List<IIdentificable> preselected,
                                  List<IIdentificable> excluded,
                                  int min,
                                  SingleSubscriber<List<? extends IIdentificable>> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = min;
            mSubscriber = subscriber;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            // Grid and map are filtered out in provideContentTypeDelegate. As a result, the
            // content type delegate gets at most one entry: LIST, and only if LIST is supported
            // for this view type.
            return displayType == DisplayType.LIST;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(mMinimum);
        }

        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            // The pick-specific delegates are appended after the base chain. The apply delegate
            // wraps the caller's subscriber, so the chosen items are delivered there and not
            // through provideApplyDelegate.
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            basePresenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // The base reads this only in ADD state. The pick result goes through
            // MultiplePickActionApplyDelegate instead.
            return null; // We don't need apply anything.
        }

    }

    /**
     * Single-item picker. It mirrors MultiplePickConfiguration but takes one optional preselected
     * item and delivers a single IIdentificable to its subscriber.
     */
    private static class SinglePickConfiguration extends ConfigurationImpl {

        private final IIdentificable mPreselected;
        private final List<IIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<IIdentificable> mSubscriber;

        SinglePickConfiguration(ListViewType viewType,
                                Parameters parameters,
                                IIdentificable preselected,
                                List<IIdentificable> excluded,
                                int min,
                                SingleSubscriber<IIdentificable> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = min;
            mSubscriber = subscriber;
        }

        @Override
        protected boolean isPickMode() {
            return true;
        }

        @Override
        protected boolean supportDisplayMode(DisplayType displayType) {
            return displayType == DisplayType.LIST;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new SelectToolbarDelegate(mMinimum);
        }

        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            // A missing preselection becomes null, not an empty list. A present one is wrapped in
            // an immutable one-element list.
            basePresenter.addDelegate(new SinglePickChangeDelegate(mPreselected == null ? null : Collections.singletonList(mPreselected)));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null; // We don't need apply anything.
        }
    }


    /**
     * Base configuration for ContentFragment. It builds the presenter once, installs the delegates
     * and adapter, and exposes hook methods that the nested and pick subclasses override. The
     * presenter also acts as the router returned by provideRouter.
     */
    static class ConfigurationImpl extends BaseConfiguration {

        /**
         * Created on the first onAttach(Fragment, ...) and reused after that. Every method here
         * that dereferences it assumes that attach has already happened.
         */
        private ListPresenter mPresenter;

        private final ListViewType mViewType;
        private final Parameters mParameters;
        /**
         * A weak reference, so this configuration does not keep the subscriber reachable. A null
         * subscriber gives a reference whose get() returns null.
         */
        private WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;

        ConfigurationImpl(ListViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(changesSubscriber);
        }

        @Override
        public ListViewType getViewType() {
            return mViewType;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // The guard keeps the presenter and its delegates when the fragment attaches again.
            // Without it, each attach would register a second set of delegates. presenter.onAttach
            // still runs on every attach.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                // This reads the weak reference at attach time, so a subscriber that has already
                // been collected arrives as null.
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mPresenter.setExploreDataProvider(provideDataProvider(screenComponent));
                ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                // The delegates get the fragment's context, and the content type delegate uses it
                // to build drawables and labels. The list adapter is installed after this call, so
                // the load delegate is added last.
                installDelegates(mPresenter, fragment.getContext());
                installListAdapter(mPresenter);
            }
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        /**
         * The Context overload does nothing. Only the Fragment overload builds the presenter.
         */
        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
        }

        @Override
        protected IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // One SearchViewConfiguration instance is shared by the presenter and the layout
            // builder. The toolbar style comes from the presenter's parent router, so this must
            // run after onAttach. The list configuration stays null here because each display type
            // builds its own in provideContentTypeDelegate.
            SearchViewConfiguration searchViewConfiguration = provideSearchConfiguration();
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);
            return MappedListLayoutManager.builder()
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setListConfiguration(null)
                    .build();
        }

        /**
         * Builds the presenter's delegate chain in a fixed order: toolbar, add action,
         * first-appear animation, content type switching, map, search, then row clicks. The cast
         * assumes a ListPresenter; onAttach always passes mPresenter, which is one.
         */
        protected void installDelegates(BasePresenter basePresenter, Context context) {
            basePresenter.addDelegate(provideToolbarDelegate());
            basePresenter.addDelegate(provideAddDelegate());
            basePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            basePresenter.addDelegate(provideContentTypeDelegate(context, (ListPresenter) basePresenter));

            basePresenter.addDelegate(new ShowItemsMapDelegate());
            basePresenter.addDelegate(new SearchActionDelegateImpl());
            basePresenter.addDelegate(new ClickSetupDelegate());

            // Only ADD adds the apply step and selection handling. The pick delegate is the
            // multiple or single variant depending on isMultiSelectable, and it starts with no
            // preselection.
            if (mParameters.getViewState() == ViewState.ADD) {
                basePresenter.addDelegate(provideApplyDelegate());
                basePresenter.addDelegate(mViewType.isMultiSelectable() ?
                        new MultiplePickChangeDelegate(null) : new SinglePickChangeDelegate(null));
                basePresenter.addDelegate(new PickSetupDelegate());
            }
        }

        protected IApplyDelegate provideApplyDelegate() {
            return new ListAddApplyDelegate(false);
        }

        /**
         * The same load delegate serves as the adapter's endless callback and as a presenter
         * delegate, so paging requests from the adapter and the load handling share one object.
         * The adapter goes to the mPresenter field and the delegate to the parameter; onAttach
         * passes the same presenter for both.
         */
        protected void installListAdapter(ListPresenter listPresenter) {
            IEndlessListLoadDelegate<ListItem> loadDelegate = provideListLoadDelegate();
            mPresenter.setAdapter(provideAdapter(loadDelegate));

            listPresenter.addDelegate(loadDelegate);
        }

        protected IEndlessListLoadDelegate<ListItem> provideListLoadDelegate() {
            return new EndlessListLoadDelegate<>();
        }

        /**
         * ADD and EDIT get a selection toolbar with a multiplicity of 1. Every other state falls
         * to the view toolbar. A null view state throws NullPointerException from the enum switch.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            ViewState viewState = mParameters.getViewState();
            BaseToolbarDelegate delegate;
            switch (viewState) {
                case ADD:
                case EDIT:
                    int multiplicity = 1;
                    delegate = new SelectToolbarDelegate(multiplicity);
                    break;
                default: // View
                    delegate = new ViewToolbarDelegate();
                    break;
            }
            return delegate;
        }

        protected IAddActionDelegate provideAddDelegate() {
            // The add action opens the view type's newable view. NestedConfiguration replaces this
            // with the form field's selection view.
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        protected SearchViewConfiguration provideSearchConfiguration() {
            return new SearchViewConfiguration();
        }

        /**
         * Builds the display types the user can switch between. The view type's default comes
         * first if it passes both isSupport and supportDisplayMode, then the rest follow in enum
         * order. For example, if the default is MAP and all types pass, MAP comes first and the
         * others follow in declaration order. An unsupported default is dropped completely,
         * because it was removed before the loop. With no default, every supported type appears in
         * enum order.
         */
        protected IContentTypeDelegate provideContentTypeDelegate(Context context, ListPresenter presenter) {
            List<ContentTypeDelegate.ContentType> viewConfigurations = new ArrayList<>();

            List<DisplayType> displayTypes = new ArrayList<>(Arrays.asList(DisplayType.values()));
            DisplayType defaultType = mViewType.getDisplayType();

            if (defaultType != null) {
                // Add default DISPLAY TYPE at first and remove from the ArrayList
                displayTypes.remove(defaultType);
                if (defaultType.isSupport(mViewType) && supportDisplayMode(defaultType)) {
                    viewConfigurations.add(createConfiguration(context, presenter, defaultType));
                }
            }

            // Add other supported DISPLAY TYPE
            for (DisplayType displayType : displayTypes) {
                if (!displayType.isSupport(mViewType) || !supportDisplayMode(displayType)) {
                    continue;
                }

                viewConfigurations.add(createConfiguration(context, presenter, displayType));
            }

            return new ContentTypeDelegate(viewConfigurations);
        }

        /**
         * The base accepts every display type. The pick configurations narrow this to LIST.
         */
        protected boolean supportDisplayMode(DisplayType displayType) {
            return true; // all display mode type support by default.
        }

        /**
         * Pairs each display type with its icon, a localized button label and its content
         * configuration. Display types other than GRID, LIST and MAP give null.
         */
        private ContentTypeDelegate.ContentType createConfiguration(Context context, ListPresenter presenter, DisplayType displayType) {
            ContentTypeDelegate.ContentType type;
            switch (displayType) {
                case GRID:
                    type = new ContentTypeDelegate.ContentType(
                            R.drawable.ic_content_type_grid,
                            App.getString(context, SR.grid_select_btn),
                            DisplayType.GRID,
                            provideGridConfiguration(context, presenter));
                    break;
                case LIST:
                    type = new ContentTypeDelegate.ContentType(
                            R.drawable.ic_content_type_list,
                            App.getString(context, SR.list_select_btn),
                            DisplayType.LIST,
                            provideListConfiguration(context, presenter));
                    break;
                case MAP:
                    type = new ContentTypeDelegate.ContentType(
                            R.drawable.ic_content_type_map,
                            App.getString(context, SR.map_select_btn),
                            DisplayType.MAP,
                            provideMapConfiguration(presenter));
                    break;
                default:
                    type = null;
                    break;
            }
            return type;
        }

        /**
         * Feeds setNested in the list configuration. Only NestedConfiguration returns true.
         */
        protected boolean isNested() {
            return false;
        }

        protected Drawable getListBackground(Context context) {
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.list_layout_bg_color));
        }

        /**
         * LIST layout: a vertical linear layout with dividers, a single row view type, and the
         * selector id and background from this configuration. Each newly created row holder is
         * passed to every ISetupViewHolderDelegate registered on the presenter at that moment.
         * This is how the click, pick and delete setup delegates installed above reach the rows.
         */
        protected ContentTypeDelegate.IContentConfiguration provideListConfiguration(Context context, ListPresenter presenter) {
            return new ContentTypeDelegate.ListContentConfiguration(
                    ListConfiguration.builder()
                            .setLayoutManager(new LinearLayoutManager(context))
                            .setItemDecorations(new DividerItemDecoration(context))
                            .setNested(isNested())
                            .build(),
                    new IViewHolderFactory<ListItemViewHolder, ListItem>() {
                        @Override
                        public int getViewType(ListItem item) {
                            return ListItemViewHolder.getViewType();
                        }

                        @Override
                        public ListItemViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                            ListItemViewHolder viewHolder = ListItemViewHolder.newInstance(parent);
                            presenter.getDelegates(ISetupViewHolderDelegate.class)
                                    .forEach(delegate -> delegate.setupViewHolder(viewHolder));
                            return viewHolder;
                        }
                    },
                    mViewType.getSelectorId(),
                    DisplayType.LIST,
                    getListBackground(context));
        }

        /**
         * GRID layout: the mosaic handler supplies the layout, row types and holders. The wrapper
         * factory adds the same setup-delegate pass as the list layout, so clicks and picks work
         * the same in both layouts. It uses the iconic selector id and the mosaic background
         * colour.
         */
        private ContentTypeDelegate.IContentConfiguration provideGridConfiguration(Context context, ListPresenter presenter) {
            MosaicLayoutHandler layoutHandler = MosaicLayoutHandler.create(mViewType);
            IViewHolderFactory mosaicViewHolderFactory = layoutHandler.provideViewHolderFactory();
            IViewHolderFactory viewHolderFactory = new IViewHolderFactory() {
                @Override
                public int getViewType(Object item) {
                    return mosaicViewHolderFactory.getViewType(item);
                }

                @Override
                public RecyclerView.ViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    RecyclerView.ViewHolder viewHolder = mosaicViewHolderFactory.provideViewHolder(parent, viewType);
                    presenter.getDelegates(ISetupViewHolderDelegate.class)
                            .forEach(delegate -> delegate.setupViewHolder(viewHolder));
                    return viewHolder;
                }
            };

            return new ContentTypeDelegate.ListContentConfiguration(
                    layoutHandler.provideListConfiguration(context),
                    viewHolderFactory,
                    mViewType.getIconicSelectorId(),
                    DisplayType.GRID,
                    new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.mosaic_layout_bg_color)));
        }

        private ContentTypeDelegate.MapContentConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener mapReadyListener) {
            return new ContentTypeDelegate.MapContentConfiguration(new MapLayoutManager.MapConfiguration(mapReadyListener));
        }


        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        protected boolean isPickMode() {
            // The base counts ADD and EDIT as pick mode. The pick configurations return true in
            // every state.
            return mParameters.getViewState() == ViewState.ADD || mParameters.getViewState() == ViewState.EDIT;
        }

        /**
         * The callback is the endless load delegate from installListAdapter. The adapter calls it
         * to request further pages.
         */
        protected RecyclerView.Adapter provideAdapter(ListEndlessAdapter.ListEndlessCallback callback) {
            return new ListEndlessAdapter<>(callback);
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            // A toolbar is shown only when the parent router is the root. Screens pushed inside
            // another router get null.
            return mPresenter.getParentRouter().isRoot() ? new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle) : null;
        }

        protected ListPresenter providePresenter() {
            return new ListPresenter(mViewType, mParameters);
        }

        /**
         * Creates the provider that loads ListItems through the SDK from the screen component. It
         * is scoped by view id, filters, language and the parameters' context combined with the
         * view type.
         */
        protected IExploreDataProvider<ListItem> provideDataProvider(ScreenComponent screenComponent) {
            AlsmSDK alsmSDK = screenComponent.getAlsmSdk();
            ExploreDataProvider<ListItem> dataProvider = new ExploreDataProvider<>(mViewType, alsmSDK);
            // In ADD state, when the view type is independently newable, the item id is cleared so
            // the data is not scoped to the current item. Every other case keeps the item id from
            // the parameters.
            dataProvider.setItemId(mParameters.getViewState() == ViewState.ADD && mViewType.isIndependentNewable() ?
                    null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setLanguageId(mParameters.getLanguageId());
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }
    }
}
