/*
 * Defines the "tree" view type, which builds ContentFragment screens that browse tree data, show
 * it nested inside a form field, or let the user pick several items. provideView, pickMultiple and
 * provideNestedView each wrap a configuration object in a ContentFragment. ConfigurationImpl
 * creates a ListPresenter lazily on the first fragment attach, connects it to an
 * ExploreDataProvider built from the view type and Parameters, installs delegates and then the
 * TreeAdapter with its load delegate. Subclasses override its hooks to change the toolbar, apply,
 * add, search, background and adapter behaviour. Most branches depend on the ViewState carried by
 * Parameters, and initLayoutManager requires the presenter that onAttach creates.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.TreeExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.tree.TreeAdapter;
import co.galtefen.alsma.presentation.adapter.tree.TreeViewHolder;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.ListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.MultiplePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.SinglePickActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ExcludedRemoveDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.PickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.TreeListLoadDelegate;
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
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

public class TreeViewType extends BaseViewType<TreeExploreResponse> implements IPickerViewType<TreeExploreResponse>, INestedViewType<TreeExploreResponse> {

    public static final String NAME = "tree";

    @Override
    public boolean isMultiLingual(final ViewState viewState) {
        return true;
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public Fragment provideView(final Parameters parameters, final @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // The changes subscriber may be null and is kept only through a WeakReference. The caller
        // must hold its own reference, or the presenter may receive null when it is first
        // attached.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, changesSubscriber));
    }

    @Override
    public Fragment pickMultiple(final Parameters parameters, final List<IIdentificable> preselected, final List<IIdentificable> excluded, final int minimum, final SingleSubscriber<List<? extends IIdentificable>> subscriber) {
        // Each argument goes to a separate delegate. excluded goes to ExcludedRemoveDelegate,
        // preselected to MultiplePickChangeDelegate, minimum to SelectToolbarDelegate, and the
        // subscriber to MultiplePickActionApplyDelegate.
        return ContentFragment.newInstance(new MultiplePickConfiguration(this, parameters, preselected, excluded, minimum, subscriber));
    }

    @Override
    public Fragment provideNestedView(final IFormFieldModel formFieldModel, final Parameters parameters) {
        // The form field model supplies the selection view id used by the add delegates and the
        // label data used by the toolbar.
        return ContentFragment.newInstance(new NestedConfiguration(this, parameters, formFieldModel));
    }

    @Override
    public Fragment pickSingle(final Parameters parameters, final IIdentificable preselected, final List<IIdentificable> excluded, final int minimum, final SingleSubscriber<IIdentificable> subscriber) {
        return new Fragment();
    }

    @Override
    public Class<TreeExploreResponse> provideExploreResponseClass() {
        return TreeExploreResponse.class;
    }

    /**
     * Configuration for a tree embedded in a form field. It has no changes subscriber, is always
     * nested, uses a white background and has no search view. Outside VIEW state it adds add-apply
     * and delete support bound to the field's selection view.
     */
    private static class NestedConfiguration extends ConfigurationImpl {
        private final IFormFieldModel mFormFieldModel;

        NestedConfiguration(final TreeViewType viewType, final Parameters parameters, final IFormFieldModel formFieldModel) {
            super(viewType, parameters, null);
            mFormFieldModel = formFieldModel;
        }

        @Override
        protected boolean isNested() {
            return true;
        }

        @Override
        protected void installDelegates(final ListPresenter basePresenter, final Context context) {
            // super runs first, so the base set is registered before the nested delegates are
            // appended. In ADD state that base set includes the pick delegates.
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new NestedConnectionDelegate());
            // VIEW state keeps the nested list read-only. Only ADD and EDIT get the add-apply,
            // delete-setup and delete-item delegates.
            if (getParameters().getViewState() != ViewState.VIEW) {
                basePresenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel.getSelectionViewId()));
                basePresenter.addDelegate(new DeleteSetupDelegate());
                basePresenter.addDelegate(new DeleteItemDelegate());
            }
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }

        @Override
        protected IAddActionDelegate provideAddDelegate() {
            // Add actions target the form field's selection view instead of the view type's
            // newable view used by the base.
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        @Override
        protected int getViewLoadAmount() {
            // Hands 5 to TreeListLoadDelegate instead of the base value of Integer.MAX_VALUE.
            return 5;
        }

        @Override
        protected void installListAdapter(final ListPresenter listPresenter) {
            // In ADD state the adapter's callback reports hasMore false and ignores list-end and
            // retry events. Unlike the base method, this branch registers no
            // IEndlessListLoadDelegate, so no paging load is wired up.
            if (getParameters().getViewState() == ViewState.ADD) {
                listPresenter.setAdapter(new TreeAdapter(new ListEndlessAdapter.ListEndlessCallback() {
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
                }, provideViewHolderFactory(listPresenter)));
            } else {
                super.installListAdapter(listPresenter);
            }
        }

        @Override
        protected Drawable getListBackground(final Context context) {
            // -1 as an ARGB colour int is opaque white. Nested lists therefore get a fixed white
            // background instead of the list_layout_bg_color resource.
            return new ColorDrawable(-1);
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            return new FormToolbarDelegate(mFormFieldModel);
        }

        @Override
        protected SearchViewConfiguration provideSearchConfiguration() {
            // Returning null means initLayoutManager passes no search configuration to either the
            // presenter or the layout builder.
            return null;
        }

        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(final ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            // The toolbar is dropped only when the field label is invisible and the state is VIEW.
            // For example, an invisible label in EDIT state still gets a toolbar. Unlike the base,
            // the result does not depend on whether the parent router is root.
            return mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW ? null : new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }
    }

    /**
     * Configuration for picking several items. The caller's lists, minimum count and result
     * subscriber are passed to pick-specific delegates on top of the base set.
     */
    private static class MultiplePickConfiguration extends ConfigurationImpl {

        private final List<IIdentificable> mPreselected;
        private final List<IIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<List<? extends IIdentificable>> mSubscriber;

        MultiplePickConfiguration(final TreeViewType viewType, final Parameters parameters, final List<IIdentificable> preselected, final List<IIdentificable> excluded, final int minimum, final SingleSubscriber<List<? extends IIdentificable>> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
        }

        @Override
        protected boolean isPickMode() {
            // Forces pick mode for every ViewState, whereas the base derives it from the state.
            return true;
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            // Uses the caller's minimum instead of the fixed 1 the base uses for ADD and EDIT.
            return new SelectToolbarDelegate(mMinimum);
        }

        @Override
        protected void installDelegates(final ListPresenter basePresenter, final Context context) {
            super.installDelegates(basePresenter, context);
            // In ADD state the base has already registered its own pick-change and pick-setup
            // delegates. These are added alongside them.
            basePresenter.addDelegate(new MultiplePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            basePresenter.addDelegate(new MultiplePickChangeDelegate(mPreselected));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            // Overrides the base ListAddApplyDelegate. In ADD state the base passes this null to
            // addDelegate, and results are delivered through MultiplePickActionApplyDelegate
            // instead.
            return null;
        }

    }

    /**
     * Single-item counterpart of MultiplePickConfiguration. Its subscriber receives one
     * IIdentificable instead of a list.
     */
    private static class SinglePickConfiguration extends ConfigurationImpl {

        private final IIdentificable mPreselected;
        private final List<IIdentificable> mExcluded;
        private final int mMinimum;
        private final SingleSubscriber<IIdentificable> mSubscriber;

        SinglePickConfiguration(final TreeViewType viewType, final Parameters parameters, final IIdentificable preselected, final List<IIdentificable> excluded, final int minimum, final SingleSubscriber<IIdentificable> subscriber) {
            super(viewType, parameters, null);
            mPreselected = preselected;
            mExcluded = excluded;
            mMinimum = minimum;
            mSubscriber = subscriber;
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
        protected void installDelegates(final ListPresenter basePresenter, final Context context) {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new SinglePickActionApplyDelegate(mSubscriber));
            basePresenter.addDelegate(new ExcludedRemoveDelegate(mExcluded));
            // A non-null preselected item becomes an immutable one-element list. A null
            // preselection is passed on as null, not as an empty list.
            basePresenter.addDelegate(new SinglePickChangeDelegate(mPreselected == null ? null : Collections.singletonList(mPreselected)));
            basePresenter.addDelegate(new PickSetupDelegate());
        }

        @Override
        protected IApplyDelegate provideApplyDelegate() {
            return null;
        }
    }

    /**
     * Base configuration shared by all tree screens. It owns the lazily created presenter and
     * supplies overridable hooks for delegates, adapter, toolbar, search and background.
     */
    static class ConfigurationImpl extends BaseConfiguration {

        private TreeAdapter.TreeAdapterDataProvider mDataProvider;
        final TreeViewType mViewType;
        final Parameters mParameters;
        private ListPresenter mPresenter;
        /**
         * Held weakly, so get() at first attach may return null. The nested and pick
         * configurations always pass null here.
         */
        private final WeakReference<SingleSubscriber<Boolean>> mChangesSubscriber;


        ConfigurationImpl(final TreeViewType viewType, final Parameters parameters, final SingleSubscriber<Boolean> changes) {
            mViewType = viewType;
            mParameters = parameters;
            mChangesSubscriber = new WeakReference<>(changes);
        }

        @Override
        public TreeViewType getViewType() {
            return mViewType;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        @Override
        public ListPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public void onAttach(final Fragment fragment, final ScreenComponent screenComponent, final IExplorableRouter parentRouter) {
            // The presenter and its delegates are built only once per configuration, and later
            // attaches reuse them. Delegates are installed before the adapter because
            // installListAdapter appends the load delegate last. View holder creation also reads
            // the registered setup delegates.
            if (mPresenter == null) {
                mPresenter = providePresenter();
                mPresenter.setDepartureChangesListener(mChangesSubscriber.get());
                mPresenter.setExploreDataProvider(provideDataProvider(screenComponent));
                final ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);

                installDelegates(mPresenter, fragment.getContext());
                installListAdapter(mPresenter);
            }

            // Runs on every attach, including the first, after the one-time setup above.
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        protected ListPresenter providePresenter() {
            // The returned presenter is cached in mPresenter and also serves as the router
            // returned by provideRouter.
            return new ListPresenter(mViewType, mParameters);
        }

        protected IAddActionDelegate provideAddDelegate() {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        protected void installDelegates(final ListPresenter basePresenter, final Context context) {
            basePresenter.addDelegate(provideToolbarDelegate());
            basePresenter.addDelegate(provideAddDelegate());
            // The value 10 is passed to the first-appear animation delegate as given.
            basePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            basePresenter.addDelegate(new SearchActionDelegateImpl());
            basePresenter.addDelegate(new ClickSetupDelegate());

            // Only ADD state adds the apply delegate, a pick-change delegate chosen by
            // isMultiSelectable with no preselection, and PickSetupDelegate.
            if (mParameters.getViewState() == ViewState.ADD) {
                basePresenter.addDelegate(provideApplyDelegate());
                basePresenter.addDelegate(mViewType.isMultiSelectable() ? new MultiplePickChangeDelegate(null) : new SinglePickChangeDelegate(null));
                basePresenter.addDelegate(new PickSetupDelegate());
            }
        }

        protected IApplyDelegate provideApplyDelegate() {
            return new ListAddApplyDelegate(false);
        }

        /**
         * This Context overload does nothing. All setup happens in the Fragment overload above.
         */
        @Override
        public void onAttach(final Context context, final ScreenComponent screenComponent, final IExplorableRouter router) {
            // do nothing
        }

        @Override
        public LayoutManager initLayoutManager(final Context context) {
            // NOTE: presenter should be initialized before any request to it inside this method
            final SearchViewConfiguration searchViewConfiguration = provideSearchConfiguration();
            // The same search configuration object goes to the presenter and the layout builder.
            // Both getParentRouter calls require mPresenter to exist, so calling this before the
            // first onAttach throws NullPointerException.
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);
            return ListLayoutManager.builder()
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setBackground(getListBackground(context))
                    .setListConfiguration(ListConfiguration.builder()
                            .setNested(isNested())
                            .setLayoutManager(new LinearLayoutManager(context))
                            .build())
                    .build();
        }

        protected boolean isNested() {
            return false;
        }

        protected void installListAdapter(final ListPresenter listPresenter) {
            final IEndlessListLoadDelegate<StructuredListItem> loadDelegate = provideListLoadDelegate();
            // The load delegate serves two roles: it is the adapter's endless callback and a
            // registered presenter delegate. mPresenter and listPresenter are the same object when
            // this is called from onAttach.
            mPresenter.setAdapter(provideAdapter(loadDelegate, listPresenter));
            listPresenter.addDelegate(loadDelegate);
        }

        protected RecyclerView.Adapter provideAdapter(final ListEndlessAdapter.ListEndlessCallback callback, final BasePresenter listPresenter) {
            return new TreeAdapter(callback, provideViewHolderFactory(listPresenter));
        }

        protected IViewHolderFactory provideViewHolderFactory(final BasePresenter listPresenter) {
            // Every item maps to view type 0, so the adapter uses a single TreeViewHolder kind.
            return new IViewHolderFactory() {

                @Override
                public int getViewType(final Object item) {
                    return 0;
                }

                @Override
                public RecyclerView.ViewHolder provideViewHolder(final ViewGroup parent, final int viewType) {

                    final TreeViewHolder viewHolder = TreeViewHolder.newInstance(parent);
                    // Setup delegates are looked up each time a holder is created. Click, pick and
                    // delete setup delegates registered on the presenter therefore all configure
                    // every new holder.
                    listPresenter.getDelegates(ISetupViewHolderDelegate.class).forEach(delegate -> delegate.setupViewHolder(viewHolder));

                    return viewHolder;
                }

            };
        }

        protected IEndlessListLoadDelegate<StructuredListItem> provideListLoadDelegate() {
            // Pagination comes from the view type, and the load amount comes from
            // getViewLoadAmount, which subclasses may lower.
            return new TreeListLoadDelegate<>(mViewType.hasPagination(), false, getViewLoadAmount());
        }

        protected int getViewLoadAmount() {
            return Integer.MAX_VALUE;
        }

        protected boolean hasExploreMore() {
            return false;
        }

        protected boolean isPickMode() {
            // ADD and EDIT count as pick mode; VIEW does not.
            return mParameters.getViewState() != ViewState.VIEW;
        }

        @Override
        public IExplorableRouter provideRouter() {
            // Returns null until onAttach has created the presenter.
            return mPresenter;
        }

        protected Drawable getListBackground(final Context context) {
            return new ColorDrawable(ResourcesUtils.getColorCompat(context, R.color.list_layout_bg_color));
        }

        /**
         * ADD and EDIT get a SelectToolbarDelegate with a minimum of 1. VIEW and any other state
         * get a ViewToolbarDelegate.
         */
        protected IToolbarDelegate provideToolbarDelegate() {
            final BaseToolbarDelegate delegate;
            switch (mParameters.getViewState()) {
                case ADD:
                case EDIT:
                    delegate = new SelectToolbarDelegate(1);
                    break;
                default:
                    delegate = new ViewToolbarDelegate();
                    break;
            }
            return delegate;
        }

        protected SearchViewConfiguration provideSearchConfiguration() {
            // EDIT state has no search view. VIEW and ADD get a default SearchViewConfiguration.
            return mParameters.getViewState() == ViewState.EDIT ? null : new SearchViewConfiguration();
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(final ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            // The toolbar is shown only when the parent router is the root. Screens pushed under
            // another router get null and no toolbar.
            return mPresenter.getParentRouter().isRoot() ? new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle) : null;
        }

        private IExploreDataProvider provideDataProvider(final ScreenComponent screenComponent) {
            final AlsmSDK alsmSDK = screenComponent.getAlsmSdk();
            final ExploreDataProvider<TreeItem> dataProvider = new ExploreDataProvider<>(mViewType, alsmSDK);
            // In ADD state an independently newable view type loads without an item id, so it is
            // not scoped to the parent item. For example, ADD with isIndependentNewable true gives
            // null, while EDIT or VIEW gives mParameters.getItemId().
            dataProvider.setItemId(mParameters.getViewState() == ViewState.ADD && mViewType.isIndependentNewable() ? null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            // Display type is fixed to LIST regardless of ViewState.
            dataProvider.setDisplayType(DisplayType.LIST);
            dataProvider.setLanguageId(mParameters.getLanguageId());

            // create context
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));

            return dataProvider;
        }
    }
}
