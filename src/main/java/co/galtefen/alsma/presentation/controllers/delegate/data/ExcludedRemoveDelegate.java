/*
 * Removes from each successfully loaded response the items whose ids match a list given at
 * construction, changing the response's item list in place. Load errors are ignored.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.List;

public class ExcludedRemoveDelegate extends BaseDelegate implements IListDataDependableDelegate {
    /**
     * Held by reference; when it is null or empty, loads pass through unchanged.
     */
    private List<IIdentificable> mExcluded;

    public ExcludedRemoveDelegate(List<IIdentificable> excluded) {
        mExcluded = excluded;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, @IDataAdapterEventsListener.LoadType int type) {
        if(mExcluded != null && !mExcluded.isEmpty()) {
            List<IIdentificable> items = exploreResponse.getItems();
            // For each excluded entry, only the first item with an equal id is removed. For
            // example, if id 5 is excluded and two loaded items have id 5, one of them stays.
            Stream.of(mExcluded).forEach(item ->
                    Stream.of(items).filter(i -> i.getId().equals(item.getId())).findFirst().ifPresent(items::remove));
        }
    }

    @Override
    public void onErrorDataLoad(Throwable error, @IDataAdapterEventsListener.LoadType int type) {

    }
}
