/*
 * Shows a two-column grid of selectable items, fetched page by page from the explore API, and
 * handles a tap on an item. provideView and provideNestedView both wrap a new ConfigurationImpl in
 * a ContentFragment. The configuration builds its ListPresenter, data provider and endless adapter
 * on the first fragment attach and reuses them on later attaches. Tapping an unsupported item
 * sends an "app_mode" action to the parent router. Tapping any other selection item submits it,
 * then either goes back or stores the returned screen id and sends a "reload" action; other
 * clickables get the presenter's default handling.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.IconicSelectionExploreResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.IconicSelectionViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

import timber.log.Timber;

public class IconicSelectionViewType
        extends BaseViewType<IconicSelectionExploreResponse>
        implements INestedViewType<IconicSelectionExploreResponse> {

    public static final String NAME="iconic_selection_view";
    /**
     * Passed as both constructor arguments of the endless adapter in provideAdapter, and reaches
     * the data provider as its perPageLimit.
     */
    private static final int PAGE_LOAD_LIMIT = 20;

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return true;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber changesSubscriber) {
        // Each call builds a fresh configuration, so every fragment gets its own presenter, data
        // provider and adapter.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Class<IconicSelectionExploreResponse> provideExploreResponseClass() {
        return IconicSelectionExploreResponse.class;
    }

    @Override
    public Fragment provideNestedView(IFormFieldModel formFieldModel, Parameters parameters) {
        // The form field model is ignored and no changes subscriber is passed, so the nested view
        // is the same screen as the top-level one.
        return provideView(parameters, null);
    }

    /**
     * Owns the presenter and data provider for one fragment. Both stay null until the first
     * onAttach(Fragment, ...), so getPresenter and provideRouter return null before then.
     */
    static class ConfigurationImpl extends BaseConfiguration {

        final IconicSelectionViewType mViewType;
        private final Parameters mParameters;
        private IDataEndlessAdapterDataProvider<IconicSelectionItem> mDataProvider;
        private ListPresenter mPresenter;

        ConfigurationImpl(IconicSelectionViewType type,
                          Parameters parameters){
            mViewType = type;
            mParameters = parameters;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public ListPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter router) {
            // The null check keeps one presenter, adapter and data provider across re-attaches.
            // The presenter's own onAttach below still runs every time to bind the current
            // fragment, component and router.
            if(mPresenter == null) {
                mPresenter = new ListPresenter(mViewType, mParameters) {
                    @Override
                    public void onItemClick(final IClickable item) {
                        if(item instanceof IconicSelectionItem){
                            // Unsupported items are never submitted; the parent router gets an
                            // "app_mode" action with params (null, false) instead.
                            if(((IconicSelectionItem) item).isUnsupported()){
                                getParentRouter().handleAction(item,
                                        new AlsmaActivity("app_mode",
                                                new AlsmaActivityParams(null, false)));
                            }else{
                                IconicSelectionItem selectedItem = (IconicSelectionItem) item;
                                // The submit request carries the item's fields and id together
                                // with this view type's selector and view ids. Results are
                                // observed on the main thread. Through the error handler, network
                                // errors use the try-again policy and API errors show a message,
                                // and the subscription is registered with the presenter via
                                // addSubscription.
                                addSubscription(getDataAdapter()
                                        .submit(SubmitRequest.newBuilder()
                                                .setFields(selectedItem.getFields())
                                                .itemId(selectedItem.getItemId())
                                                .selectorId(mViewType.getSelectorId())
                                                .viewId(mViewType.getViewId())
                                                .build())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(new Action0() {
                                            // Progress is shown when the submit is subscribed and
                                            // cancelled on unsubscribe, so it is hidden even when
                                            // the call is cancelled before a result arrives.
                                            @Override
                                            public void call() {
                                                showProgress();
                                            }
                                        })
                                        .doOnUnsubscribe(new Action0() {
                                            @Override
                                            public void call() {
                                                cancelProgress();
                                            }
                                        })
                                        .compose(getErrorHandler().builder()
                                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                                                .createPolicySingle())
                                        .subscribe(new Action1<SubmitResponse>() {
                                            @Override
                                            public void call(SubmitResponse submitResponse) {
                                                cancelProgress();
                                                // A null or empty switch_current_view means no
                                                // screen change is asked for, so the presenter just
                                                // goes back. Otherwise the id is stored as the
                                                // register flow's start screen before the reload
                                                // action is sent, so the id is already set when the
                                                // router handles that action.
                                                if(TextUtils.isEmpty(submitResponse.switch_current_view)){
                                                    getParentRouter().performBackClick();
                                                }else {
                                                    AlsmaRegisterFlow.getInstance().setStartScreenId(submitResponse.switch_current_view);
                                                    getParentRouter().handleAction(item, new AlsmaActivity("reload", new AlsmaActivityParams(null, false)));
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // The failure is only logged here; any user-facing
                                                // message or retry comes from the error-handler
                                                // policy composed above.
                                                Timber.e(throwable, "Error select mode");
                                                cancelProgress();
                                            }
                                        }));
                            }
                        }else{
                            // Clickables that are not selection items fall back to the base
                            // ListPresenter handling.
                            super.onItemClick(item);
                        }
                    }
                };
                // Built after the presenter exists and only once, with pickMode false; the adapter
                // pulls its pages from this provider.
                mDataProvider = provideDataProvider(component);
                mPresenter.setAdapter(provideAdapter(mDataProvider, false));
            }
            mPresenter.onAttach(fragment, component, router);
        }

        /**
         * The context overload does nothing; all setup happens in the fragment overload above.
         */
        @Override
        public void onAttach(Context context, ScreenComponent component, IExplorableRouter router) {
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // A two-span GridLayoutManager, so with every item taking one span, position parity
            // picks the column.
            return ListLayoutManager.builder().setListConfiguration(
                    ListConfiguration.builder()
                            .setLayoutManager(new GridLayoutManager(context, 2))
                            .setItemDecorations(new RecyclerView.ItemDecoration() {
                                // Loaded from resources on the first offset request and cached for
                                // the decoration's lifetime; sidePadding is set together with
                                // verticalPadding, so checking one is enough.
                                Integer verticalPadding,sidePadding;
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    if(verticalPadding == null){
                                        verticalPadding = parent.getResources().getDimensionPixelSize(R.dimen.item_iconic_vertical_padding);
                                        sidePadding = parent.getResources().getDimensionPixelSize(R.dimen.item_iconic_side_padding);
                                    }
                                    boolean isRtl =  ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL;
                                    int position = parent.getChildViewHolder(view).getLayoutPosition();
                                    // Each item gets the full side padding on its outer edge and
                                    // half on the inner edge. With sidePadding 16, position 0 gets
                                    // left 16 and right 8, and position 1 gets left 8 and right
                                    // 16, so the gap between columns (8 + 8) matches each outer
                                    // margin. In RTL the two values swap sides, because position 0
                                    // then sits on the right.
                                    int leftPadding = (position % 2) == 1 ? sidePadding / 2 : sidePadding;
                                    int rightPadding = (position % 2) == 0 ? sidePadding / 2 : sidePadding;
                                    outRect.right = isRtl ? leftPadding : rightPadding;
                                    outRect.left = isRtl ? rightPadding : leftPadding;
                                    // Top and bottom both get verticalPadding, so the space
                                    // between two rows is twice the space above the first row.
                                    outRect.bottom = outRect.top = verticalPadding;
                                }
                            }).build()).build();
        }

        /**
         * Used to provide adapter instance
         * @param dataProvider data provider for pagination adapter
         * @return RecyclerView.Adapter
         */
        protected RecyclerView.Adapter provideAdapter(IDataEndlessAdapterDataProvider<IconicSelectionItem> dataProvider,
                                                      boolean pickMode) {

            // The page limit is given as both constructor arguments.
            BaseEndlessAdapter<IconicSelectionItem, IconicSelectionViewHolder> adapter =
                    new BaseEndlessAdapter<>(PAGE_LOAD_LIMIT, PAGE_LOAD_LIMIT);
            adapter.setHolderFactory(new IViewHolderFactory<IconicSelectionViewHolder, IconicSelectionItem>() {

                @Override
                public int getViewType(IconicSelectionItem iconicSelectionItem) {
                    // Every item uses the single view type 0, so all rows are built by
                    // IconicSelectionViewHolder.
                    return 0;
                }

                @Override
                public IconicSelectionViewHolder provideViewHolder(ViewGroup parent, int viewType) {
                    return IconicSelectionViewHolder.newInstance(parent);
                }
            });
            adapter.setDataProvider(dataProvider);
            return adapter;
        }

        /**
         * Fetches pages through the explore API of the SDK taken from the screen component.
         */
        private IDataEndlessAdapterDataProvider<IconicSelectionItem> provideDataProvider(ScreenComponent screenComponent) {
            final AlsmSDK alsmSDK = screenComponent.getAlsmSdk();
            return new IDataEndlessAdapterDataProvider<IconicSelectionItem>() {

                @Override
                public Observable getData(int perPageLimit, int page) {
                    // Page 0 is sent with no page value and any other page number is sent as is
                    // (page 2 goes out as 2). The request also carries the menu item id from the
                    // parameters, a context combined from the parameters and this view type, and
                    // the view type's filters. The result is turned into an Observable for the
                    // adapter.
                    return alsmSDK.getApi()
                            .explore(mViewType,
                                ExploreRequest.newBuilder(mViewType.getSelectorId())
                                        .itemId(mParameters.getMenuItemId())
                                        .page(page == 0 ? null : Integer.valueOf(page))
                                        .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                                        .setViewId(mViewType.getViewId())
                                        .setFilters(mViewType.getFilters())
                                        .build()).toObservable();
                }
            };
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter doubles as the router, so this returns null until the first fragment
            // attach has created it.
            return mPresenter;
        }
    }

    /**
     * Adds no members beyond ConfigurationImpl.
     */
    private static class NestedConfiguration extends ConfigurationImpl{

        NestedConfiguration(IconicSelectionViewType type, Parameters parameters) {
            super(type, parameters);
        }
    }
}
