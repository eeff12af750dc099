/*
 * Supplies the image-list view type. Its view is a ContentFragment driven by ConfigurationImpl,
 * and it declares no editing, a single language and ImagesListExploreResponse as its explore
 * response class. ConfigurationImpl builds one ListPresenter on the first onAttach(Fragment, ...).
 * That presenter gets an explore data provider, a toolbar handler, toolbar and first-appear
 * animation delegates, and an ImagesListAdapter whose endless-load callback is also registered as
 * a presenter delegate. The layout returned later is a vertical list on a black background, with
 * side padding and gaps between rows. Because initLayoutManager reads the presenter's parent
 * router, onAttach(Fragment, ...) has to run before it.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.FileItem;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.ImagesListExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.ImagesListAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.FileItemViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.data.ListDataFirstAppearAnimationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.listeners.ISetupViewHolderDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.load.IEndlessListLoadDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.ImagesListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.provider.ExploreDataProvider;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.Observable;
import rx.SingleSubscriber;

public class ImagesListViewType extends BaseViewType<ImagesListExploreResponse> {

    public static final String NAME = "image_list";

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // Each call wraps a new ConfigurationImpl, so every fragment gets its own presenter,
        // adapter and data providers.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public Class<ImagesListExploreResponse> provideExploreResponseClass() {
        return ImagesListExploreResponse.class;
    }

    static class ConfigurationImpl extends BaseConfiguration {

        private final ImagesListViewType mViewType;
        private final Parameters mParameters;
        /**
         * Null until the first onAttach(Fragment, ...) call. Before then getPresenter and
         * provideRouter return null, and initLayoutManager fails with a NullPointerException.
         */
        ListPresenter mPresenter;
        /**
         * Built once in onAttach, together with the presenter; each call of the lambda it holds
         * issues a new explore request.
         */
        private IDataEndlessAdapterDataProvider<FileItem> mDataProvider;

        public ConfigurationImpl(ImagesListViewType viewType, Parameters parameters) {
            super();
            mViewType = viewType;
            mParameters = parameters;
        }

        public Parameters getParameters() {
            return mParameters;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // Setup runs only on the first attach. A later attach reuses the same presenter,
            // delegates and adapter and only forwards onAttach. The presenter must be assigned
            // before installListAdapter, which calls mPresenter.setAdapter directly.
            if (mPresenter == null) {
                mPresenter = new ListPresenter(mViewType, mParameters);
                mPresenter.setExploreDataProvider(provideExploreData(screenComponent));
                ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                installDelegates(mPresenter, fragment.getContext());
                mDataProvider = provideDataProvider(screenComponent);
                installListAdapter(mPresenter);
            }
            // Forwarded on every attach, including the first, where it runs after setup so the
            // presenter already holds its delegates and adapter.
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {

        }

        @Override
        protected LayoutManager initLayoutManager(Context context) {
            // Reads mPresenter.getParentRouter(), so this must run after onAttach(Fragment, ...)
            // has created the presenter. The list gets a vertical linear layout, the row-gap
            // decoration and horizontal-only padding.
            return ImagesListLayoutManager.builder()
                    .setListConfiguration(ListConfiguration.builder()
                            .setLayoutManager(provideLayoutManager(context))
                            .setItemDecorations(provideItemsDecoration(context))
                            .setPadding(provideListPadding(context))
                            .build())
                    .setToolbarConfiguration(provideToolbarConfiguration(mPresenter.getParentRouter().getToolbarStyle()))
                    .setBackground(new ColorDrawable(Color.BLACK))
                    .build();
        }

        private RecyclerView.LayoutManager provideLayoutManager(Context context) {
            // Vertical and not reversed, so adapter position 0 is drawn at the top.
            return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }

        private void installListAdapter(ListPresenter listPresenter) {
            // One load delegate object plays two roles: the adapter calls it as its
            // ListEndlessCallback, and the presenter holds it as a delegate, so both work with the
            // same instance.
            IEndlessListLoadDelegate<MediaItem> loadDelegate = provideListLoadDelegate();
            mPresenter.setAdapter(provideAdapter(loadDelegate));
            listPresenter.addDelegate(loadDelegate);
        }

        private IEndlessListLoadDelegate<MediaItem> provideListLoadDelegate() {
            return new EndlessListLoadDelegate<>();
        }

        protected RecyclerView.Adapter provideAdapter(ListEndlessAdapter.ListEndlessCallback callback) {
            ListEndlessAdapter adapter = new ImagesListAdapter(callback);
            // Every FileItem maps to view type 0, so all rows use FileItemViewHolder.
            adapter.setViewHolderFactory(new IViewHolderFactory<FileItemViewHolder, FileItem>() {
                @Override
                public int getViewType(FileItem fileItem) {
                    return 0;
                }

                @Override
                public FileItemViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    FileItemViewHolder fileItemViewHolder = FileItemViewHolder.newInstance(parent);
                    // Delegates are looked up each time a holder is created, not when the adapter
                    // is built. Any ISetupViewHolderDelegate on the presenter at that moment is
                    // applied to the new holder.
                    mPresenter.getDelegates(ISetupViewHolderDelegate.class)
                            .forEach(iSetupViewHolderDelegate -> iSetupViewHolderDelegate.setupViewHolder(fileItemViewHolder));
                    return fileItemViewHolder;
                }
            });
            return adapter;
        }

        protected void installDelegates(BasePresenter presenter, Context context) {
            // The toolbar delegate is added first, then the animation delegate; both precede the
            // load delegate that installListAdapter adds afterwards.
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(new ListDataFirstAppearAnimationDelegate(10));
        }

        @Override
        protected IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        private IToolbarDelegate provideToolbarDelegate() {
            return new ViewToolbarDelegate();
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            return new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }

        private Rect provideListPadding(Context context) {
            Resources resources = context.getResources();
            // The same dimension is used for left and right. Top and bottom stay 0, so vertical
            // spacing comes only from the item decoration.
            int padding = resources.getDimensionPixelSize(R.dimen.images_list_side_padding);
            return new Rect(padding, 0, padding, 0);
        }

        private RecyclerView.ItemDecoration provideItemsDecoration(Context context) {
            return new RecyclerView.ItemDecoration() {
                private final int offset;

                {
                    // Resolved once, when the decoration is created, from the Context passed to
                    // initLayoutManager.
                    offset = context.getResources().getDimensionPixelSize(R.dimen.images_list_items_offset);
                }

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The default implementation zeroes outRect, so only the sides set below end
                    // up nonzero.
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every row except the last gets the gap below it, and the last row gets none.
                    // The else branch is reached only when position 0 is also the last position,
                    // which means a one-item list; that row gets the gap above and below. Example
                    // with 3 items: positions 0 and 1 get bottom = offset and position 2 gets
                    // nothing. With 1 item, position 0 gets top and bottom = offset.
                    if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = offset;
                    } else if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = offset;
                        outRect.bottom = offset;
                    }
                }
            };
        }

        private IDataEndlessAdapterDataProvider<FileItem> provideDataProvider(ScreenComponent screenComponent) {
            AlsmSDK alsmSDK = screenComponent.getAlsmSdk();
            // Page 0 is passed to the builder as null and any other page as itself. For example,
            // page 0 gives page(null) and page 2 gives page(2).
            return (limit, page) -> {
                ExploreRequest request = ExploreRequest.newBuilder(mViewType.getSelectorId())
                        .itemId(mParameters.getMenuItemId())
                        .page(page == 0 ? null : page)
                        .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                        .setViewId(mViewType.getViewId())
                        .build();
                // toObservable turns the explore call's result into an Observable, the type this
                // lambda returns.
                return alsmSDK.getApi().explore(mViewType, request).toObservable();
            };
        }

        private IExploreDataProvider<FileItem> provideExploreData(ScreenComponent screenComponent) {
            AlsmSDK alsmSDK = screenComponent.getAlsmSdk();
            ExploreDataProvider<FileItem> dataProvider = new ExploreDataProvider<>(mViewType, alsmSDK);
            // The item id is null only when the view state is ADD and the view type is
            // independently newable. In every other case, including ADD without that flag, the
            // parameters' item id is used.
            dataProvider.setItemId(mParameters.getViewState() == ViewState.ADD && mViewType.isIndependentNewable() ? null : mParameters.getItemId());
            dataProvider.setViewId(mViewType.getViewId());
            dataProvider.setFilterItems(mViewType.getFilters());
            dataProvider.setSelectorId(mViewType.getSelectorId());
            // Uses the same combined context as the paged requests built in provideDataProvider.
            dataProvider.setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));
            return dataProvider;
        }
    }
}
