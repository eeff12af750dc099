/*
 * Defines the "media_list" view type, which shows media items in a horizontal list embedded in a
 * form field, built through a ContentFragment. provideNestedView hands the fragment a
 * NestedConfiguration, and when the fragment attaches, ConfigurationImpl builds one ListPresenter,
 * gives it an explore data provider, a toolbar handler, delegates and an endless-list adapter,
 * then forwards the attach to it. Delegates installed on the presenter are looked up again later:
 * each view holder the adapter creates is passed to every ISetupViewHolderDelegate already
 * installed. NestedConfiguration adjusts this setup by view state (VIEW, ADD, EDIT) and by the
 * owning form field model.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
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
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.MediaItemsExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.MediaItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.add.AddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.ListAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.NestedViewListAddApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.DeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ClickSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.DeleteSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ListMediaSetupDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.ShowItemsMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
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

import rx.SingleSubscriber;

public class MediaListViewType extends BaseViewType<MediaItemsExploreResponse> implements INestedViewType<MediaItemsExploreResponse>
{
    public static final String NAME = "media_list";
    public static final int PAGE_LOAD_LIMIT = 20;

    /**
     * Returns null, so this type yields no standalone fragment; it is only shown through
     * provideNestedView.
     */
    @Nullable
    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber)
    {
        return null;
    }


    /**
     * The form field model is kept by the configuration so its selection view id, toolbar and
     * label visibility can drive the nested list.
     */
    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, Parameters parameters)
    {
        return ContentFragment.newInstance(new NestedConfiguration(this, parameters, formFieldModel));
    }

    @Override
    public Class<MediaItemsExploreResponse> provideExploreResponseClass()
    {
        return MediaItemsExploreResponse.class;
    }

    @Override
    public boolean canContainEdit()
    {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState)
    {
        return true;
    }


    /**
     * Configuration for the list shown inside a form field; it adds nested and selection delegates
     * on top of the base setup and reads the field model for add and toolbar behaviour.
     */
    private static class NestedConfiguration extends ConfigurationImpl
    {
        private final IFormFieldModel mFormFieldModel;

        NestedConfiguration(MediaListViewType viewType, Parameters parameters, IFormFieldModel formFieldModel)
        {
            super(viewType, parameters);
            mFormFieldModel = formFieldModel;
        }


        /**
         * Runs after the base delegates are installed, so the nested delegates are added to the
         * same presenter after them. Delete handling is added in every state other than VIEW,
         * which keeps read-only forms from removing items.
         */
        @Override
        protected void installDelegates(BasePresenter basePresenter, Context context)
        {
            super.installDelegates(basePresenter, context);
            basePresenter.addDelegate(new NestedConnectionDelegate());
            basePresenter.addDelegate(new NestedViewListAddApplyDelegate(mFormFieldModel.getSelectionViewId()));

            if (getParameters().getViewState() != ViewState.VIEW)
            {
                basePresenter.addDelegate(new DeleteSetupDelegate());
                basePresenter.addDelegate(new DeleteItemDelegate());
            }
        }

        /**
         * No apply delegate is offered here; applying is left to the
         * NestedViewListAddApplyDelegate installed in installDelegates.
         */
        @Nullable
        @Override
        protected IApplyDelegate provideApplyDelegate()
        {
            return null;
        }

        /**
         * Adds go through the form field's selection view id instead of the view type's newable
         * view id used by the base class.
         */
        @Override
        protected IAddActionDelegate provideAddDelegate()
        {
            return new ListAddActionDelegate(mFormFieldModel.getSelectionViewId());
        }

        /**
         * In ADD state the adapter gets a callback whose hasMore is false and whose end and retry
         * hooks do nothing, so no page loads are triggered and no load delegate is added to the
         * presenter. Every other state falls back to the base endless-loading setup.
         */
        @Override
        protected void installListAdapter(ListPresenter listPresenter)
        {
            if (getParameters().getViewState() == ViewState.ADD)
            {
                ListEndlessAdapter.ListEndlessCallback callback = new ListEndlessAdapter.ListEndlessCallback()
                {
                    @Override
                    public void onReachListEnd() {}

                    @Override
                    public boolean hasMore()
                    {
                        return false;
                    }

                    @Override
                    public void onTryAgainClick() {}
                };

                listPresenter.setAdapter(provideAdapter(callback));
            }
            else
            {
                super.installListAdapter(listPresenter);
            }
        }

        /**
         * 0xffffffff is opaque white in Android's ARGB colour format.
         */
        @Override
        protected Drawable getListBackground(Context context)
        {
            return new ColorDrawable(0xffffffff);
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate()
        {
            return new FormToolbarDelegate(mFormFieldModel);
        }

        @Override
        protected SearchViewConfiguration provideSearchConfiguration()
        {
            return null;
        }

        /**
         * The toolbar is dropped (null configuration) only when the field label is invisible and
         * the state is VIEW; in ADD or EDIT it stays so its actions remain reachable.
         */
        @Override
        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle)
        {
            return mFormFieldModel.isLabelIsInvisible() && getParameters().getViewState() == ViewState.VIEW ? null : new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }

        /**
         * Returns one decoration that pads every item with the same horizontal margin on both
         * sides and a vertical margin on top and bottom. Both sizes are read once, when the
         * decoration is built.
         */
        @Override
        protected RecyclerView.ItemDecoration[] provideItemDecorations(Context context)
        {
            return new RecyclerView.ItemDecoration[]{new RecyclerView.ItemDecoration()
            {

                int side_margin = context.getResources().getDimensionPixelSize(R.dimen.media_list_nested_item_side_margin);
                // In VIEW state the vertical margin is 0, so read-only lists sit tighter; other
                // states use the nested vertical padding dimension.
                int verticalMargin = getParameters().getViewState() == ViewState.VIEW ? 0 : context.getResources().getDimensionPixelSize(R.dimen.media_list_nested_vertical_padding);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
                {
                    outRect.left = outRect.right = side_margin;
                    outRect.top = outRect.bottom = verticalMargin;
                }
            }};

        }
    }


    /**
     * Shared setup for media list configurations; subclasses supply the background, apply delegate
     * and search configuration and can override the other provide methods.
     */
    abstract static class ConfigurationImpl extends BaseConfiguration
    {
        private final MediaListViewType mViewType;
        private final Parameters mParameters;
        /**
         * Created lazily in onAttach(Fragment, ...) and reused on later attaches; null until then.
         */
        ListPresenter mPresenter;

        public ConfigurationImpl(MediaListViewType viewType, Parameters parameters)
        {
            mViewType = viewType;
            mParameters = parameters;
        }

        public Parameters getParameters()
        {
            return mParameters;
        }

        protected abstract Drawable getListBackground(Context context);

        @Override
        protected BaseEventsHandler getEventsHandler()
        {
            return null;
        }

        @Nullable
        protected abstract IApplyDelegate provideApplyDelegate();

        /**
         * Dereferences mPresenter to get the parent router's toolbar style, so it needs
         * onAttach(Fragment, ...) to have run first. Padding and decorations come from overridable
         * hooks that default to null.
         */
        @Override
        protected LayoutManager initLayoutManager(Context context)
        {
            return ListLayoutManager.builder()
                    .setListConfiguration(ListConfiguration.builder()
                            .setLayoutManager(provideListManager(context))
                            .setItemDecorations(provideItemDecorations(context))
                            .setPadding(provideListSidePadding(context)).build())
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .build();
        }

        protected Rect provideListSidePadding(Context context)
        {
            return null;
        }


        protected abstract SearchViewConfiguration provideSearchConfiguration();

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {}

        /**
         * The presenter is built only on the first attach, so delegates and the adapter are not
         * installed twice when the fragment re-attaches. The data provider and toolbar handler are
         * set before the delegates, and the delegates before the adapter, so that view holder
         * setup finds them.
         */
        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter)
        {
            if (mPresenter == null)
            {
                mPresenter = new ListPresenter(mViewType, mParameters);

                mPresenter.setExploreDataProvider(provideDataProvider(screenComponent));

                ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);

                installDelegates(mPresenter, fragment.getContext());
                installListAdapter(mPresenter);
            }

            // Forwarded on every attach, including the first, after setup has finished.
            mPresenter.onAttach(fragment, screenComponent, parentRouter);

        }

        /**
         * One load delegate serves both as the adapter's end-of-list callback and as a presenter
         * delegate, so reaching the list end and loading pages go through the same object. It sets
         * the adapter on mPresenter, which is the same presenter passed in by onAttach.
         */
        protected void installListAdapter(ListPresenter listPresenter)
        {
            IEndlessListLoadDelegate<MediaItem> loadDelegate = provideListLoadDelegate();

            RecyclerView.Adapter items = provideAdapter(loadDelegate);

            mPresenter.setAdapter(items);

            listPresenter.addDelegate(loadDelegate);
        }

        protected IEndlessListLoadDelegate<MediaItem> provideListLoadDelegate()
        {
            return new EndlessListLoadDelegate<>();
        }

        /**
         * The factory always reports view type 0, so every item uses MediaItemViewHolder. The
         * adapter's element type is left raw.
         */
        protected RecyclerView.Adapter provideAdapter(ListEndlessAdapter.ListEndlessCallback callback)
        {
            ListEndlessAdapter adapter = new ListEndlessAdapter<>(callback);

            IViewHolderFactory<MediaItemViewHolder, MediaItem> factory = new IViewHolderFactory<MediaItemViewHolder, MediaItem>()
            {
                @Override
                public int getViewType(MediaItem item)
                {
                    return 0;
                }

                @Override
                public MediaItemViewHolder provideViewHolder(ViewGroup parent, int viewType)
                {
                    MediaItemViewHolder mediaItemViewHolder = MediaItemViewHolder.newInstance(parent);

                    // The setup delegates are looked up each time a holder is created, not when
                    // the adapter is built. Which ones apply (click, media or delete setup)
                    // therefore follows whatever installDelegates and subclasses added.
                    mPresenter.getDelegates(ISetupViewHolderDelegate.class).forEach(delegate -> delegate.setupViewHolder(mediaItemViewHolder));

                    return mediaItemViewHolder;
                }
            };

            adapter.setViewHolderFactory(factory);

            return adapter;
        }

        /**
         * Installs toolbar, add, first-appearance animation, map and search delegates in that
         * order, then one holder-setup delegate. VIEW state gets ListMediaSetupDelegate; all other
         * states get ClickSetupDelegate.
         */
        protected void installDelegates(BasePresenter basePresenter, Context context)
        {
            basePresenter.addDelegate(provideToolbarDelegate());
            basePresenter.addDelegate(provideAddDelegate());
            basePresenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
            basePresenter.addDelegate(new ShowItemsMapDelegate());

            basePresenter.addDelegate(new SearchActionDelegateImpl());

            if (mParameters.getViewState() == ViewState.VIEW) {
                basePresenter.addDelegate(new ListMediaSetupDelegate());
            }
            else {
                basePresenter.addDelegate(new ClickSetupDelegate());
            }

        }

        /**
         * Base add action opens the view type's newable view; NestedConfiguration replaces it with
         * ListAddActionDelegate.
         */
        protected IAddActionDelegate provideAddDelegate()
        {
            return new AddActionDelegate(mViewType.getNewableViewId());
        }

        protected RecyclerView.ItemDecoration[] provideItemDecorations(Context context)
        {
            return null;
        }

        /**
         * Horizontal, not reversed, so items scroll sideways in a single row.
         */
        protected RecyclerView.LayoutManager provideListManager(Context context)
        {
            return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        }

        /**
         * ADD and EDIT both get a SelectToolbarDelegate; any other state, VIEW included, gets the
         * plain view toolbar.
         */
        protected IToolbarDelegate provideToolbarDelegate()
        {
            ViewState viewState = mParameters.getViewState();

            BaseToolbarDelegate toolbarDelegate;
            switch (viewState)
            {
                case ADD:
                case EDIT:
                    toolbarDelegate = new SelectToolbarDelegate(1);
                    break;

                default:
                    toolbarDelegate = new ViewToolbarDelegate();
                    break;
            }

            return toolbarDelegate;
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle)
        {
            return new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }

        protected ToolbarHandler provideToolbarHandler()
        {
            return new ToolbarHandlerImpl();
        }


        /**
         * The presenter doubles as the router, so this returns null before the first
         * onAttach(Fragment, ...).
         */
        @Override
        public IExplorableRouter provideRouter()
        {
            return mPresenter;
        }

        @Override
        public ListPresenter getPresenter()
        {
            return mPresenter;
        }

        @Override
        public IViewType getViewType()
        {
            return mViewType;
        }


        protected boolean isPickMode()
        {
            return false;
        }

        /**
         * Builds the provider from the view type's view, filter and selector ids, plus the
         * parameter context combined with the view type. For example, in ADD state with an
         * independently newable type the item id is null, so items are not tied to a parent item;
         * in EDIT state the parameters' item id is used.
         */
        protected IExploreDataProvider<MediaItem> provideDataProvider(ScreenComponent screenComponent)
        {
            AlsmSDK alsmSdk = screenComponent.getAlsmSdk();
            ExploreDataProvider<MediaItem> dataProvider = new ExploreDataProvider<>(mViewType, alsmSdk);

            String itemId;
            if (mParameters.getViewState() == ViewState.ADD && mViewType.isIndependentNewable())
            {
                itemId = null;
            }
            else
            {
                itemId = mParameters.getItemId();
            }
            dataProvider.setItemId(itemId);
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            dataProvider.setContext( ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }

    }
}
