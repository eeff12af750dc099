/*
 * Pages data from an explore data provider into an endless list adapter, and places ad ideas
 * around and inside each page. A load starts on attach, when the list end is reached, or on retry.
 * loadIfNeed checks hasRequest and the attach state, so only one request runs at a time. Each
 * response is appended to responses, and the last one supplies hasMore and the next page number.
 * onData notifies list-dependent delegates. It then either keeps fetching until the last page, or
 * hands this page's ads and items to the adapter in a fixed order.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.GroupAdItem;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.provider.IExploreDataProvider;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EndlessListLoadDelegate<D> extends BaseDelegate implements IEndlessListLoadDelegate<D> {
    /**
     * Set in startLoad and cleared by onData or the error handler, so further loads and reload are
     * ignored while a request is in flight.
     */
    private boolean hasRequest = false;
    /**
     * Null means nothing has been loaded yet, which differs from empty: loadIfNeed uses null to
     * force the first page regardless of reachedEnd.
     */
    private List<IExploreResponse<? extends D>> responses;
    private List<D> mItems = new ArrayList<>();
    /**
     * Passed to adapter.setViewMoreCount for every page outside download-all mode.
     */
    private int mViewMoreCount = Integer.MAX_VALUE;

    private boolean mHasPagination = true;
    /**
     * When true, pages are chained back to back and the adapter receives all items at once, with
     * no ad placement.
     */
    private boolean mDownloadAll;

    public EndlessListLoadDelegate() {
    }

    public EndlessListLoadDelegate(boolean hasPagination) {
        mHasPagination = hasPagination;
    }

    public EndlessListLoadDelegate(boolean hasPagination, boolean downloadAll, int viewMoreCount) {
        this.mViewMoreCount = viewMoreCount;
        mHasPagination = hasPagination;
        mDownloadAll = downloadAll;
    }

    @Override public void onPostAttach() {
        super.onPostAttach();
        // reachedEnd is false here, so attaching only loads when nothing has been loaded yet.
        loadIfNeed(false);
    }

    public boolean isHasRequest() {
        return hasRequest;
    }

    public boolean isHasPagination() {
        return mHasPagination;
    }

    public void onReachListEnd() {
        loadIfNeed(true);
    }

    public boolean hasMore() {
        // Reports true before any response arrives, so the first load is always allowed.
        return responses == null || responses.isEmpty() || responses.get(responses.size() - 1).hasMore();
    }

    @Override public void onTryAgainClick() {
        loadIfNeed(true);
    }

    @Override public void reload() {
        // Skipped during a request, so an in-flight response can't append to the state cleared
        // below.
        if (hasRequest || !isAttached()) return;
        responses = null;
        mItems.clear();
        getAdapter().clear();
        loadIfNeed(false);
    }

    public List<D> getItems() {
        return mItems;
    }

    private void loadIfNeed(boolean reachedEnd) {
        if (hasRequest || !isAttached()) return;
        // Reads as responses == null || (hasMore() && reachedEnd): the first page loads on attach
        // or retry, and later pages load only when the list end is reached or on retry.
        if (responses == null || hasMore() && reachedEnd) {
            startLoad(getNextPage());
        }
    }

    private int getNextPage() {
        // The last response decides the next page; with no responses, as after reload, loading
        // restarts at page 0.
        return responses != null && !responses.isEmpty() ? responses.get(responses.size() - 1).nextPage() : 0;
    }

    protected IExploreDataProvider<D> getExploreDataProvider() {
        return getPresenter().getExploreDataProvider();
    }

    private void startLoad(final int page) {
        hasRequest = true;
        // Cleared before each request so the adapter drops its error state; the error handler
        // below sets it again.
        getAdapter().setHasLoadMoreError(false);

        addSubscription(
                getSource(page)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onData,
                                error -> {
                                    Timber.e(error, "Error loading data. Page %s", page);
                                    hasRequest = false;
                                    // Dependent delegates always receive 0 as the second argument
                                    // here, whatever page failed.
                                    getDelegates(IDataDependableDelegate.class).forEach(dependable -> dependable.onErrorDataLoad(error, 0));
                                    getAdapter().setHasLoadMoreError(true);
                                }
                        ));
    }

    protected Observable<? extends IExploreResponse<? extends D>> getSource(int page) {
        IExploreDataProvider<D> exploreDataProvider = getExploreDataProvider();
        // Pages are always requested with a size of 50; subclasses can replace the source by
        // overriding this method.
        return exploreDataProvider.getData(50, page);
    }

    protected void onData(IExploreResponse<? extends D> response) {
        hasRequest = false;
        if (responses == null) responses = new ArrayList<>();
        responses.add(response);


        mItems.addAll(response.getItems());

        // Delegates receive 0 for the first response and 2 for every later one.
        getDelegates(IListDataDependableDelegate.class).forEach(delegate -> delegate.onSuccessDataLoad(response, responses.size() == 1 ? 0 : 2));

        ListEndlessAdapter<?> adapter = getAdapter();
        if (mDownloadAll) {
            if (hasMore()) {
                // hasRequest is already false, so this starts the next page at once; with three
                // pages, the adapter gets one addItems call holding every item after the third
                // arrives.
                onReachListEnd();
            }
            else {
                adapter.addItems(mItems);
            }
        } else {
            if (responses.size() == 1) {
                // Top ideas are taken only from the first page, so they are added once per load
                // sequence.
                List<IAdIdea> innerTopIdeas = collectIdeas(response.getAdIdeas(), IAdIdea.Position.INNER_TOP, IAdIdea.Position.DETAILS_TOP).collect(ArrayList::new, List::add);
                adapter.addExtraItems(Integer.MAX_VALUE, innerTopIdeas);
            }

            Stream<IAdIdea> serpTopStream = collectIdeas(response.getAdIdeas(), IAdIdea.Position.SERP_TOP);
            adapter.addExtraItems(Integer.MAX_VALUE, mergeIdeas(serpTopStream));

            Stream<IAdIdea> serpInlineStream = collectIdeas(response.getAdIdeas(), IAdIdea.Position.SERP_INLINE);
            List<IAdIdea> inlineIdeas = mergeIdeas(serpInlineStream);

            // This rewrites the response's own item list before it reaches the adapter; mItems
            // keeps the original items, because addAll above copied the elements into it.
            insertInlineIdeas(response.getItems(), inlineIdeas);

            List<IAdIdea> mainGridIdeas = collectIdeas(response.getAdIdeas(), IAdIdea.Position.MAIN_GRID).collect(ArrayList::new, List::add);
            adapter.addExtraItems(Integer.MAX_VALUE, mainGridIdeas);

            // Ads and items reach the adapter in this order: inner top (first page only), serp
            // top, main grid, the page items, serp bottom, and then inner bottom after the last
            // page.
            adapter.setViewMoreCount(mViewMoreCount);
            adapter.addItems(response.getItems());

            Stream<IAdIdea> serpBottomStream = collectIdeas(response.getAdIdeas(), IAdIdea.Position.SERP_BOTTOM);
            adapter.addExtraItems(Integer.MAX_VALUE, mergeIdeas(serpBottomStream));

            // bottom ideas come from the first page once the last page is loaded
            if (!hasMore()) {
                // Bottom ideas are read from the first response, not the current one.
                List<IAdIdea> bottomIdeas = collectIdeas(responses.get(0).getAdIdeas(), IAdIdea.Position.INNER_BOTTOM, IAdIdea.Position.DETAILS_BOTTOM).collect(ArrayList::new, List::add);
                adapter.addExtraItems(Integer.MAX_VALUE, bottomIdeas);
            }
        }
    }

    private List<IAdIdea> mergeIdeas(Stream<IAdIdea> streamInline) {
        // A GroupAdItem is replaced by its member ideas, and other ideas pass through unchanged,
        // so groups are flattened one level.
        return streamInline.flatMap((ideas) -> ideas instanceof GroupAdItem ?
                                               Stream.of(((GroupAdItem) ideas).getItems()) :
                                               Stream.of(ideas))
                .collect(ArrayList::new, List::add);
    }

    private List<IAdIdea> collectBottomIdeas() {
        if (responses == null || responses.isEmpty()) return Collections.emptyList();
        return Stream.of(responses)
                .map(IExploreResponse::getAdIdeas)
                .filter(ideas -> ideas != null)
                .flatMap(ideas -> Stream.of(ideas))
                .filter((value) -> !(value instanceof IAdIdea.UnknownAdIdea) && (value.getPosition() == IAdIdea.Position.DETAILS_BOTTOM || value.getPosition() == IAdIdea.Position.INNER_BOTTOM))
                .collect(ArrayList::new, List::add);
    }

    private Stream<IAdIdea> collectIdeas(List<IAdIdea> ideas, IAdIdea.Position... type) {
        // An empty list gives an empty stream at once.
        if (ideas.isEmpty()) return Stream.empty();

        // Keeps ideas at one of the requested positions. UnknownAdIdea entries and empty
        // GridAdIdea entries are dropped.
        return Stream.of(ideas)
                .filter((value) -> isOneOfPositions(value.getPosition(), type)
                                   && !(value instanceof IAdIdea.UnknownAdIdea)
                                   && (!(value instanceof GridAdIdea) || !((GridAdIdea) value).isEmpty()));
    }

    private boolean isOneOfPositions(IAdIdea.Position position, IAdIdea.Position... requiredPositions) {
        // Passing no positions matches nothing, so the filter above then yields an empty stream.
        if (requiredPositions == null || requiredPositions.length == 0) return false;
        for (IAdIdea.Position requiredPosition : requiredPositions) {
            if (requiredPosition == position) return true;
        }

        return false;
    }

    private void insertInlineIdeas(List resultItems, List<IAdIdea> innerIdeas) {
        // Each ObjectAdIdea replaces the first item whose id equals its item's id; for example,
        // items A, B, C with an idea for B become A, idea, C. Ideas without an item or without a
        // match are not placed.
        if (innerIdeas.isEmpty() || resultItems.isEmpty()) return;

        Stream.of(innerIdeas).filter((value) -> value instanceof ObjectAdIdea)
              .forEach(adIdea -> {
                  ObjectAdIdea ideaObj = (ObjectAdIdea) adIdea;
                  IExploreListModel item = ideaObj.getItem();
                  if (item == null) return;
                  for (int i = 0; i < resultItems.size(); ++i) {
                      Object obj = resultItems.get(i);
                      if (obj instanceof IIdentificable && ((IIdentificable) obj).getItemId().equals(item.getItemId())) {
                          resultItems.set(i, adIdea);
                          return;
                      }
                  }
              });
    }

    private ListEndlessAdapter<?> getAdapter() {
        // Requires the presenter to be a ListPresenter whose adapter is a ListEndlessAdapter; any
        // other type fails this cast with a ClassCastException.
        return (ListEndlessAdapter<?>) ((ListPresenter) getPresenter()).getAdapter();
    }

}
