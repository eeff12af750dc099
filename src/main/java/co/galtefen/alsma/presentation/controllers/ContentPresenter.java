/*
 * Receives UI events from a content screen (search view, item, pick, delete and action clicks, map
 * readiness, back and add buttons) and hands each one to delegates looked up by interface type
 * through the base presenter, or to the parent router when the event means navigation. Delegates
 * are reached in three ways: one optional delegate, all matching delegates, or matching delegates
 * in turn until one reports it handled the event. Every navigation method looks up the parent
 * router on each call and drops the request when there is none. Search events only arrive after a
 * search view configuration has been set, because setting it registers this presenter as its
 * listener.
 */
package co.galtefen.alsma.presentation.controllers;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.IDeleteItemDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.IMapHandlerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.INavigationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.IPredefinedSearchFilterClickDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.ISearchActionDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.util.List;

import rx.SingleSubscriber;
import rx.Subscription;

public class ContentPresenter extends BasePresenter implements SearchViewConfiguration.EventsListener
        , IClickableClickListener
        , IActivityClickListener
        , IPickableClickListener
        , IDeleteViewClickListener
        , MapLayoutManager.IMapReadyListener {

    private String mSearchText;

    public ContentPresenter(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    private Subscription mSearchDelaySubscription;

    private SearchViewConfiguration mSearchViewConfiguration;

    /**
     * Registers this presenter as the configuration's events listener, so search text and
     * predefined-filter events start flowing here. Passing null only clears the stored reference;
     * the previously set configuration keeps this presenter as its listener.
     */
    public void setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
        this.mSearchViewConfiguration = searchViewConfiguration;
        if (this.mSearchViewConfiguration != null) {
            this.mSearchViewConfiguration.setEventsListener(this);
        }
    }

    public SearchViewConfiguration getSearchViewConfiguration() {
        return mSearchViewConfiguration;
    }

    @Override
    public void performBackClick() {
        final IExplorableRouter router = getParentRouter();
        if (router != null) router.performBackClick();
    }

    @Override
    public void onSearchClick(String text) {
        // anyMatch stops at the first delegate whose onStartSearchClick returns true, so delegates
        // after it never see the click; the overall boolean result is ignored.
        getDelegates(ISearchActionDelegate.class)
                .anyMatch(iSearchActionDelegate -> iSearchActionDelegate.onStartSearchClick(text));
    }

    @Override
    public void onSearchPredefinedItemClick(int position) {
        // Only one predefined-filter delegate is expected; if none is registered the click is
        // ignored.
        getSingleDelegate(IPredefinedSearchFilterClickDelegate.class).ifPresent(iPredefinedSearchFilterClickDelegate -> {
            iPredefinedSearchFilterClickDelegate.onItemClick(position);
        });
    }

    @Override
    public void onMapReady() {
        // The map handler delegate must also implement IMapReadyListener, otherwise this cast
        // throws ClassCastException when the map becomes ready.
        getSingleDelegate(IMapHandlerDelegate.class).ifPresent(handlerDelegate -> {
            ((MapLayoutManager.IMapReadyListener)handlerDelegate).onMapReady();
        });
    }


    //==============================================================================================
    // base utils
    @Override
    public boolean onBackPressed() {
        // Every navigation delegate is called, because the reduction uses the non-short-circuit |
        // instead of ||. For results false, true, false the value is true, meaning the back press
        // was consumed. With no delegates the stream is empty and orElse yields false, so the
        // caller handles the back press itself.
        return getDelegates(INavigationDelegate.class)
                .map(INavigationDelegate::onBackPressed)
                .reduce((a, b) -> a | b)
                .orElse(false);
    }

    @Override
    public void onAddClick() {
        // Unlike search, an add click is broadcast to every add delegate, with no early stop.
        getDelegates(IAddActionDelegate.class)
                .forEach(IAddActionDelegate::onAddClick);
    }

    @Override
    public void onContentTypeClick(View anchor) {
        getSingleDelegate(IContentTypeDelegate.class).ifPresent(delegate -> {
            delegate.onContentTypeClick(anchor);
        });
    }

    @Override
    @CallSuper
    public void onViewAttach(LayoutManager layoutManager, Bundle savedInstanceState) {
        // Annotated CallSuper so subclasses that override this must still run the base attach
        // logic.
        super.onViewAttach(layoutManager, savedInstanceState);
    }

    //base methods
    //==============================================================================================


    //==============================================================================================
    //search utils


    @Override
    final public void onSearch(String s) {
        // Declared final so subclasses cannot bypass delegate dispatch; each text change goes to
        // search delegates in turn until one returns true from onSearchChanges.
        getDelegates(ISearchActionDelegate.class)
                .anyMatch(searchActionDelegate -> {
                    return searchActionDelegate.onSearchChanges(s);
                });
    }


    //search utils
    //==============================================================================================

    @Override
    public void onFiltersClick() {
        // Filter clicks reach at most one filter delegate and are dropped when none exists.
        getSingleDelegate(IFilterDelegate.class).ifPresent(delegate -> {
            delegate.onFilterClick();
        });
    }

    @Override
    public void onActionClick(Object action, AlsmaActivity activity) {
        // Activity actions skip delegates and go straight to the base presenter's handleAction
        // together with the activity they belong to.
        handleAction(action, activity);
    }

    @Override
    public void onItemClick(IClickable clickable) {
        // The reaction object from the clicked item is modified in place before navigation, so the
        // router sees the updated context.
        IClickable.ClickReaction clickReaction = clickable.getClickReaction();

        //TODO: maybe move to clickable?
        if (clickReaction.getReactionType() != IClickable.ClickReaction.REACTION_NONE) {
            // The context is combined from this screen's parameter context, its view type and the
            // clicked item; clicks whose reaction type is REACTION_NONE keep their context
            // unchanged but are still passed to showScreen.
            clickReaction.setContext(
                    ContextConcatenation.combineContext(this.getParameters().getContext(),
                            getViewType(), clickable));
        }

        showScreen(clickable);
    }

    @Override
    public void onPickableViewClick(IPickable clickable) {
        // Pick toggles are forwarded to the single pick-change delegate, if one is registered.
        getSingleDelegate(IPickChangeDelegate.class).ifPresent(delegate -> {
            delegate.onPickableViewClick(clickable);
        });
    }

    @Override
    public void onDeleteClick(IIdentificable identificable) {
        // Delete requests carry only the item's identity; the single delete delegate, if present,
        // decides what to remove.
        getSingleDelegate(IDeleteItemDelegate.class).ifPresent(delegate -> {
            delegate.onDeleteClick(identificable);
        });
    }

    /**
     * @param viewId viewId of the screen we want to show
     * @param parameters parameters to apply
     */
    @Override
    public void showScreen(String viewId, Parameters parameters) {
        // Passing a null callback means the caller receives no result from the shown screen.
        showScreen(viewId, parameters, null);
    }

    /**
     * @param viewId viewId of the screen we want to show
     * @param parameters parameters to apply
     * @param changesCallback callback with the result of the screen showed
     */
    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {
        // Without a parent router the request, and any callback passed with it, is silently
        // dropped, so the callback is never invoked.
        final IExplorableRouter router = getParentRouter();
        if (router != null) router.showScreen(viewId, parameters, changesCallback);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {
        // Same null-callback delegation as the viewId variant, but the target screen is chosen by
        // view type.
        showScreen(viewType, parameters, null);
    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {
        final IExplorableRouter router = getParentRouter();
        if (router != null) router.showScreen(viewType, parameters, changesCallback);
    }

    @Override
    public void showEditModeScreen(View anchor) {
        final IExplorableRouter router = getParentRouter();
        // The anchor view is handed on unchanged for the router to position its edit mode screen.
        if (router != null) router.showEditModeScreen(anchor);
    }

    @Override
    public void showScreen(Fragment fragment) {
        final IExplorableRouter router = getParentRouter();
        if (router != null) router.showScreen(fragment);
    }

    @Override
    public void showScreen(IClickable clickable) {
        final IExplorableRouter router = getParentRouter();
        // The router decides the destination from the clicked item; onItemClick reaches this after
        // setting the reaction context.
        if (router != null) router.showScreen(clickable);
    }

    @Override
    public void showScreen(IMediaContainer mediaContainer) {
        final IExplorableRouter router = getParentRouter();
        if (router != null) router.showScreen(mediaContainer);
    }

    @Override
    public void showScreen(List<IMediaContainer> mediaContainerList, IMediaContainer mediaContainer) {
        final IExplorableRouter router = getParentRouter();
        // The full list travels with the selected container so the router can show it among its
        // siblings.
        if (router != null) router.showScreen(mediaContainerList, mediaContainer);
    }

    // The fragment's position is not looked up here; always reports the highest value.
    @Override
    public int getStackPosition(Fragment fragment) throws IllegalArgumentException {
        return Integer.MAX_VALUE;
    }

    @Override
    public void showChatGroupScreen(String chatGroupId) {
        // Chat group screens are opened by id only; nothing happens without a parent router.
        final IExplorableRouter router = getParentRouter();
        if (router != null) router.showChatGroupScreen(chatGroupId);
    }
}
