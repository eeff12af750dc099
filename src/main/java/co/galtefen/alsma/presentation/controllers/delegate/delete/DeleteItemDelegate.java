/*
 * Records items the user deletes and strips every item with a matching id out of the adapter's
 * list right away and out of each later successful load, so reloaded pages do not bring deleted
 * entries back. onDeleteClick adds to the shared deleted list, applyDeleted filters lists in
 * place, and clear forgets every recorded deletion.
 */
package co.galtefen.alsma.presentation.controllers.delegate.delete;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDataAdapterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class DeleteItemDelegate extends BaseDataAdapterDelegate implements IDeleteItemDelegate, IListDataDependableDelegate {

    /**
     * Null until the first delete; entries are added without a duplicate check and matched by
     * getId equality, not identity.
     */
    private List<IIdentificable> mDeleted;

    @Override
    public void onDeleteClick(IIdentificable item) {
        if(mDeleted == null) mDeleted = new ArrayList<>();
        mDeleted.add(item);
        // The adapter must be a ListEndlessAdapter or the cast throws; its item list is edited in
        // place before the refresh.
        ListEndlessAdapter adapter = (ListEndlessAdapter) getAdapter();
        applyDeleted(adapter.getItems());
        adapter.notifyDataSetChanged();
    }

    // Removes from the data set every item whose id matches a deleted one
    private void applyDeleted(List<? extends IIdentificable> data) {
        if(data != null && !data.isEmpty() && mDeleted != null && !mDeleted.isEmpty()) {
            // Walking backwards keeps unvisited indexes valid after a removal: in [a,b,c] with b
            // deleted, removing index 1 leaves a at index 0 for the next step.
            for(int i = data.size() - 1; i >= 0; i--) {
                if(!data.isEmpty()) {
                    IIdentificable item = data.get(i);
                    Stream.of(mDeleted)
                            .filter(it -> it.getId().equals(item.getId()))
                            .findFirst()
                            .ifPresent(deleted -> data.remove(item));
                }
            }
        }
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse data, @IDataAdapterEventsListener.LoadType int loadType) {
        // Filters the freshly loaded response items in place, so deleted ids stay hidden after
        // paging or refresh.
        applyDeleted(data.getItems());
    }

    @Override
    public void onErrorDataLoad(Throwable e, @IDataAdapterEventsListener.LoadType int loadType) {

    }

    @Override
    public void clear() {
        // Empties the list but keeps the instance, so later deletes reuse it.
        if(mDeleted != null) mDeleted.clear();
    }
}
