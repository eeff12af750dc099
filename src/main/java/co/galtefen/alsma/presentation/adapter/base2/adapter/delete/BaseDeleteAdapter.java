/*
 * Extends the endless adapter so rows can be removed by id and the paged data can be replaced by a
 * fixed list. Removed items are kept in mDeletedList and filtered out of the current list and of
 * each page that reaches onData. While extraItems is set, it drives counts and item lookups,
 * hasMore reports false and incoming pages are dropped. Each created holder is put in delete mode
 * and wired to the events listener for delete clicks.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.delete;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BaseDeleteAdapter<D extends IClickable, VH extends BaseViewHolder<D> & IDeleteViewHolder> extends BaseEndlessAdapter<D, VH> {

    /**
     * Removed items, kept across pages so that later pages are filtered too; emptied whenever
     * setExtraItems is called.
     */
    private List<IIdentificable> mDeletedList;

    private List<D> extraItems = null;

    public void setExtraItems(List<D> extraItems) {
        this.extraItems = extraItems;
        // Passing null returns to paged data. Earlier removals are forgotten here, so they are not
        // applied to the new list.
        mDeletedList.clear();
        notifyDataSetChanged();
    }

    public List<D> getExtraItems() {
        return extraItems;
    }

    public BaseDeleteAdapter(int startPageLoadLimit, int pageLoadLimit) {
        super(startPageLoadLimit, pageLoadLimit);
        mDeletedList = new ArrayList<>();
    }


    @Override
    public void setEventsListener(IDataEndlessAdapterEventsListener eventsListener) {
        // A null listener also fails this check. Together with the super check, the listener must
        // implement three interfaces, and onCreateDataViewHolder relies on that for its cast.
        if (!(eventsListener instanceof IDeleteViewClickListener)) {
            throw new IllegalArgumentException("Delete adapter events listener must implement IDeleteViewClickListener");
        }
        super.setEventsListener(eventsListener);
    }

    public List<IIdentificable> getDeletedList() {
        return mDeletedList;
    }

    @Override
    public boolean hasMore() {
        return super.hasMore() && extraItems == null;
    }

    @Override
    public int getLoadedAmount() {
        return extraItems == null ? super.getLoadedAmount() : extraItems.size();
    }

    @Override
    public D getDataItem(int position) {
        return extraItems == null ? super.getDataItem(position) : extraItems.get(position);
    }

    public void addToDeleted(IIdentificable identificable) {
        mDeletedList.add(identificable);

        // Filters the active list in place against every recorded removal, not only the new one.
        applyDeleted(extraItems == null ? getItems().getItems() : extraItems);

        notifyDataSetChanged();
    }

    private void applyDeleted(List<? extends IIdentificable> itemList) {
        if (itemList == null || itemList.isEmpty() || mDeletedList.isEmpty())
            return;

        // Walks backwards so a removal only shifts indices already visited. Example: deleted ids
        // {5} and list ids [3,5,7] check 7, remove 5, then check 3, leaving [3,7].
        for (int i = itemList.size() - 1; i >= 0 ; i--) {
            if (itemList.isEmpty())
                return;
            IIdentificable item = itemList.get(i);
            Stream.of(mDeletedList)
                  .filter(deleted -> deleted.getId().equals(item.getId()))
                  .findFirst()
                  .ifPresent(deleted -> itemList.remove(item));
        }

    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        VH viewHolder = super.onCreateDataViewHolder(parent, viewType);
        viewHolder.setDeleteMode(true);
        viewHolder.setDeleteListener((IDeleteViewClickListener) getEventsListener());
        return viewHolder;
    }

    @Override
    protected void onData(IExploreResponse<? extends D> itemsResponse) {
        // While a fixed list is shown, incoming pages are dropped and never reach super.onData.
        if ( extraItems == null ){
            applyDeleted(itemsResponse.getItems());
            super.onData(itemsResponse);
        }
    }
}
