/*
 * Shows paged data as pages of a FragmentPagerAdapter, one fragment per loaded item, plus a
 * trailing LoadMoreFragment page while more data exists. getItem starts the next load when the
 * requested position comes within loadStartOffset of the end. The delegate's listener asks for
 * page 0 with startPageLoadLimit when nothing is held, or for nextPage() with pageLoadLimit
 * otherwise. onData merges each response, recomputes hasMore and calls notifyDataSetChanged. The
 * load-more page then reports POSITION_NONE so that the pager replaces it, and the delegate keeps
 * item fragments by position for getPositionFragment.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.DefaultExploreData;
import co.galtefen.alsma.data.model.IPaginatedData;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class DataEndlessFragmentPagerAdapter<D> extends FragmentPagerAdapter implements IDataAdapter<D> {

    /**
     * Item id for the trailing load-more page; FragmentPagerAdapter uses getItemId to tag and find
     * its fragments, so this keeps that page apart from the item pages.
     */
    private static final int ITEM_PROGRESS_ID = -54855484;

    /**
     * Cached flag set only in onData; it is false until the first response, so the pager shows no
     * load-more page before any data arrives.
     */
    private boolean hasMore;
    /**
     * How close to the end a requested position must be before getItem starts the next load.
     */
    private final int mLoadStartOffset;
    /**
     * The load-more fragment created most recently; destroyItem uses it to tell that page apart
     * from item pages.
     */
    private LoadMoreFragment mLoadMoreFragment;

    final DataPagerAdapterDelegate mDelegate;

    IPaginatedData<? extends D> mItems;

    public DataEndlessFragmentPagerAdapter(
            FragmentManager fm,
            final int startPageLoadLimit,
            final int pageLoadLimit,
            int loadStartOffset) {
        super(fm);

        mLoadStartOffset = loadStartOffset;

        mDelegate = new DataPagerAdapterDelegate(this, new BaseDataAdapterDelegate.DataAdapterDelegateListener() {
            @Override
            public Subscription requestLoad() {
                mDelegate.setDataError(null);
                invalidateMoreViewHolder();

                Observable<? extends IExploreResponse<? extends D>> dataObservable;
                boolean modeFirst;

                // This adapter has no refresh flag, so once data is held every load, including one
                // started by refresh, asks for nextPage().
                if (getItems() == null) {
                    modeFirst = true;
                    dataObservable = getDataProvider().getData(startPageLoadLimit, 0);
                } else {
                    modeFirst = false;
                    dataObservable = getDataProvider().getData(pageLoadLimit, mItems.nextPage());
                }
                if (modeFirst)
                    getEventsListener().onStartDataLoad(0);
                else
                    getEventsListener().onStartMoreDataLoad();

                return dataObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (response) -> {
                                    onData(response);
                                    if (modeFirst)
                                        getEventsListener().onSuccessDataLoad(response, 0);
                                    else
                                        getEventsListener().onSuccessMoreDataLoad();
                                },
                                (error) -> {
                                    mDelegate.setDataError(error);
                                    invalidateMoreViewHolder();
                                    if (modeFirst)
                                        getEventsListener().onErrorDataLoad(error, 0);
                                    else
                                        getEventsListener().onErrorMoreDataLoad(error);
                                }
                        );
            }
        });
    }

    public void onAttached() {
        mDelegate.onAttached();
    }

    public void onDetached() {
        mDelegate.onDetached();
    }

    @Override
    public final Fragment getItem(int position) {
        // With 10 items loaded, hasMore true and an offset of 3, count is 11 and positions 9 and
        // 10 (greater than 8) start a load.
        int count = getCount();
        if (position > (count - mLoadStartOffset)) {
            onReachListEnd();
        }
        Fragment fragment;
        // The last page is the load-more page only while hasMore is true; otherwise the last
        // position is a normal item.
        if (position == count - 1 && hasMore) {
            mLoadMoreFragment = LoadMoreFragment.newInstance(getLoadMoreLayoutResId());
            fragment = mLoadMoreFragment;
        } else {
            fragment = createItem(position);
            // Only item fragments are recorded by position; the load-more fragment is kept in its
            // own field.
            mDelegate.addPositionFragment(position, fragment);
        }
        return fragment;
    }

    @CallSuper
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Only the load-more fragment clears its field; any other destroyed page is removed from
        // the delegate's position map.
        if (mLoadMoreFragment != null && object instanceof LoadMoreFragment) {
            mLoadMoreFragment = null;
        } else {
            mDelegate.removePositionFragment(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy the load-more page on each notifyDataSetChanged
        // and ask getItem for that position again; item pages stay where they are.
        return object instanceof LoadMoreFragment ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public final long getItemId(int position) {
        // Needs mItems to be set; getCount is 0 before that, so no position is asked for. With 10
        // items loaded, position 10 gets ITEM_PROGRESS_ID.
        return position >= mItems.loadedAmount() ? ITEM_PROGRESS_ID : getDataItemId(position);
    }

    /**
     * Defaults to the position itself; a subclass can override it to give item pages ids based on
     * their data.
     */
    public long getDataItemId(int position) {
        return position;
    }

    @Override
    public float getPageWidth(int position) {
        // The load-more page takes the width fraction from getProgressSize, and every other page
        // takes getItemSize.
        return position == getCount() - 1 && hasMore ? getProgressSize() : getItemSize();
    }

    protected float getItemSize() {
        return 1f;
    }

    public abstract @LayoutRes
    int getLoadMoreLayoutResId();

    protected abstract float getProgressSize();

    public abstract Fragment createItem(int position);

    @Override
    public final int getCount() {
        // For example, 10 items with more to load gives 11 pages, the last being the load-more
        // page; with no more to load it gives 10.
        return mItems == null ? 0 : hasMore ? mItems.loadedAmount() + 1 : mItems.loadedAmount();
    }

    public final boolean hasMore() {
        return hasMore;
    }

    // The pager shows loading state through LoadMoreFragment, so there is nothing to refresh here.
    final void invalidateMoreViewHolder() {

    }

    @Override
    public void forceLoad() {
        if (!mDelegate.hasDataLoadTask()) {
            mDelegate.loadData();
        }
    }

    @Override
    public void refresh() {
        // Unlike forceLoad, this does not check for a pending load task before calling loadData.
        mDelegate.loadData();
    }

    public void onReachListEnd() {
        // A stored load error blocks further loads from getItem until some other call starts a
        // load, whose requestLoad clears that error.
        if (hasMore() && !mDelegate.hasLoadDataError()) {
            forceLoad();
        }
    }

    protected abstract IDataEndlessAdapterDataProvider<D> getDataProvider();

    protected abstract IDataEndlessAdapterEventsListener getEventsListener();

    @Override
    public D getDataItem(int position) {
        // Only valid for positions below the loaded amount; the load-more position has no data
        // item.
        return mItems.getItems().get(position);
    }

    public IPaginatedData<? extends D> getItems() {
        return mItems;
    }

    @Override
    public void cancelTask(int position, int type) {
        mDelegate.cancelTask(position, type);
    }

    @Override
    public boolean isAttached() {
        return mDelegate.isAttached();
    }

    @Override
    public void putTask(int position, int type, Subscription subscription) {
        mDelegate.putTask(position, type, subscription);
    }

    @Override
    public boolean hasDataLoadError() {
        return mDelegate.hasLoadDataError();
    }

    @Nullable
    Fragment getPositionFragment(int position) {
        return mDelegate.getPositionFragment(position);
    }

    protected void onData(IExploreResponse<? extends D> data) {
        if (mItems == null) {
            mItems = data;
        } else {
            List<D> list = new ArrayList<>();
            List<? extends D> oldData = mItems.getItems();
            list.addAll(oldData);
            list.addAll(data.getItems());
            // The merged data takes the page value, total count and access item from the new
            // response.
            mItems = new DefaultExploreData<>(data.totalCount(), data.page(), list,
                    data.getExploreAccessItem());
        }
        // hasMore is recomputed here after each response, so that getCount and getPageWidth see
        // the new value.
        hasMore = mItems != null && mItems.hasMore();
        // A full data-set change is sent because the load-more page has to be replaced as well as
        // pages added.
        notifyDataSetChanged();
    }

    /**
     * Placeholder page for the pager's last position; its layout id goes in the fragment
     * arguments, which Android keeps when it recreates the fragment.
     */
    public static class LoadMoreFragment extends Fragment {

        private final static String KEY_LAYOUT_ID = "LAYOUT_ID";

        public static LoadMoreFragment newInstance(@LayoutRes int layoutResId) {
            Bundle arguments = new Bundle();
            arguments.putInt(KEY_LAYOUT_ID, layoutResId);
            LoadMoreFragment fragment = new LoadMoreFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            int layoutId = getArguments().getInt(KEY_LAYOUT_ID, 0);
            // A missing or non-positive layout id falls back to the base Fragment view.
            return layoutId > 0 ? inflater.inflate(layoutId, container, false) : super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
