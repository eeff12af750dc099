/*
 * Watches scroll events on a RecyclerView and asks the callback for more data once the visible
 * window comes within four items of the end of the list. Each onScrolled call reads the layout
 * manager's item and child counts and finds the first visible adapter position in a way that
 * depends on the layout manager's class. It fires the callback whenever the threshold test passes,
 * so it can fire on many consecutive scroll events, and repeated requests are not filtered here.
 */
package co.galtefen.alsma.presentation.adapter.scroll_listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager;

public class ReachEndListListener extends RecyclerView.OnScrollListener {

    /**
     * Receives onReachListEnd; it is set once in the constructor and is not null-checked before
     * use.
     */
    private ListEndlessAdapter.ListEndlessCallback mCallback;

    public ReachEndListListener(ListEndlessAdapter.ListEndlessCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // An empty list has no end to reach, so nothing is computed or fired.
        if (layoutManager.getItemCount() > 0) {
            // getChildCount counts laid-out child views, which can include partly visible rows.
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = 0;

            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Staggered layouts report one first position per span, and the first span's value
                // is used as the start of the window.
                int[] firstVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                if (firstVisibleItemPositions == null || firstVisibleItemPositions.length == 0) {
                    return;
                }
                firstVisibleItemPosition = firstVisibleItemPositions[0];
            } else if (layoutManager instanceof GridLayoutManager) {
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof MosaicLayoutManager) {

                int[] firstVisibleItemPositions = ((MosaicLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                if (firstVisibleItemPositions == null || firstVisibleItemPositions.length == 0) {
                    return;
                }
                firstVisibleItemPosition = firstVisibleItemPositions[0];
            } else {
                // Any other layout manager type throws on the first scroll while items are
                // present.
                throw new IllegalArgumentException("Wrong Layout Manager Type. Use LinearLayoutManager, StaggeredGridLayoutManager, GridLayoutManager");
            }

            // Example: 20 items, first visible 12 and 4 children gives 20 - 4 = 16 <= 16, so the
            // callback fires; with first visible 11 it does not.
            if (totalItemCount - 4 <= firstVisibleItemPosition + visibleItemCount) {
                mCallback.onReachListEnd();
            }
        }
    }
}
