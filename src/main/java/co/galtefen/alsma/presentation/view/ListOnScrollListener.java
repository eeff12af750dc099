/*
 * Requests the next page of a RecyclerView list while the user scrolls. On each vertical scroll it
 * reads the visible, total and first-visible counts from the layout manager. Once the total grows
 * past the last recorded total, it calls the load-more callback when the user nears the end, or
 * the start in reverse mode. mLoading then blocks further calls until more items arrive, and
 * resetLoadedPage restarts the page count.
 */
package co.galtefen.alsma.presentation.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import stickyheaders.StickyHeaderLayoutManager;

public class ListOnScrollListener extends RecyclerView.OnScrollListener
{
    public static String TAG = ListOnScrollListener.class.getSimpleName();

    /**
     * When true, loading is triggered near the top of the list instead of the bottom.
     */
    private boolean mReverse;

    public interface OnLoadMoreListener
    {
        void onLoadMore(int current_page);
    }

    private int mPreviousTotal = 0;
    /**
     * Starts true, so nothing fires until the item count first rises above mPreviousTotal (0).
     */
    private boolean mLoading = true;
    private int mVisibleThreshold;
    int mFirstVisibleItem, mVisibleItemCount, mTotalItemCount;
    /**
     * Page 1 counts as already loaded, so the first callback receives 2.
     */
    private int mCurrentPage = 1;

    private RecyclerView.LayoutManager mLayoutManager;
    private OnLoadMoreListener mOnLoadMoreListener;


    public ListOnScrollListener(RecyclerView.LayoutManager layoutManager, int visibleItemCountBeforeLoad, boolean reverse, OnLoadMoreListener onLoadMoreListener) {
        mLayoutManager = layoutManager;
        mVisibleThreshold = visibleItemCountBeforeLoad;
        mOnLoadMoreListener = onLoadMoreListener;

        mReverse = reverse;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolls with no vertical movement are ignored entirely.
        if(dy != 0)
        {
            mVisibleItemCount = recyclerView.getChildCount();
            mTotalItemCount = mLayoutManager.getItemCount();
            mFirstVisibleItem = getFirstVisibleItem();

            if(mLoading)
            {
                // A load is taken as finished only when the total grows; if it adds no items,
                // mLoading stays true and no further page is requested.
                if( mTotalItemCount > mPreviousTotal)
                {
                    mLoading = false;
                    mPreviousTotal = mTotalItemCount;
                }
            }
            if( !mLoading )
            {
                int ti = mFirstVisibleItem + mVisibleThreshold;
                // Example: total 50, 10 visible, threshold 5 gives 40 <= first + 5, so it fires
                // once the first visible position reaches 35.
                if (!mReverse && (mTotalItemCount - mVisibleItemCount) <= ti)
                {
                    mCurrentPage++;
                    mOnLoadMoreListener.onLoadMore(mCurrentPage);
                    mLoading = true;
                }
                else if(mReverse && mFirstVisibleItem <= mVisibleThreshold)
                {
                    mCurrentPage++;
                    mOnLoadMoreListener.onLoadMore(mCurrentPage);
                    mLoading = true;
                }
            }
        }
    }

    private int getFirstVisibleItem()//TODO add only one layout manager and replace missing methods
    {
        int firstVisibleItem = 0;
        // Matching by simple class name means subclasses of these managers match none of the cases
        // and the result stays 0.
        String className = mLayoutManager.getClass().getSimpleName();
        if( LinearLayoutManager.class.getSimpleName().equals(className) )
        {
            firstVisibleItem = ((LinearLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
        }
        else if( GridLayoutManager.class.getSimpleName().equals(className) )
        {
            firstVisibleItem = ((GridLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
        }
        else if( StaggeredGridLayoutManager.class.getSimpleName().equals(className))
        {
            int pos[] = ((StaggeredGridLayoutManager)mLayoutManager).findFirstVisibleItemPositions(null);
            // For staggered grids only the first span's position is used.
            firstVisibleItem = pos != null && pos.length > 0 ? pos[0] : 0;
        }
        else if( StickyHeaderLayoutManager.class.getSimpleName().equals(className) )
        {
            firstVisibleItem = ((StickyHeaderLayoutManager)mLayoutManager).getFirstVisiblePosition();
        }

        return firstVisibleItem;
    }

    /**
     * mLoading is left as it is, so after a reset the next call depends on the count growing past
     * 0 again.
     */
    public void resetLoadedPage() {
        mPreviousTotal = 0;
        mCurrentPage = 1;
    }
}
