/*
 * Fetches further pages of a list, passing the id of the last loaded item to the explore data
 * provider before each fetch; an empty response ends paging.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.data.model.ITreeItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.List;

import rx.Observable;

public class TreeListLoadDelegate<D> extends EndlessListLoadDelegate<D> {
    private boolean hasMore = true;

    public TreeListLoadDelegate(boolean hasPagination, boolean downloadAll, int viewAmount) {
        super(hasPagination, downloadAll, viewAmount);
    }

    @Override
    protected Observable<? extends IExploreResponse<? extends D>> getSource(int page) {
        List<D> items = getItems();
        Object lastItem = null;

        if (items != null && !items.isEmpty())
            lastItem = items.get(items.size() - 1);

        String lastItemId = null;
        if (lastItem instanceof ITreeItem) {
            lastItemId = ((ITreeItem) lastItem).getTreeItemId();
        }

        // Null is passed when the list is empty or its last item is not an ITreeItem.
        getExploreDataProvider().setLastItem(lastItemId);

        return super.getSource(page);
    }

    @Override
    public boolean hasMore() {
        return isHasPagination() && hasMore;
    }

    @Override
    protected void onData(IExploreResponse<? extends D> response) {
        // Only the latest response counts, so one empty page makes hasMore() return false.
        hasMore = !response.getItems().isEmpty();
        super.onData(response);
    }

}
