/*
 * Keeps a multi-selection list and the items loaded so far, and reports the selected count to
 * dependent delegates. The constructor seeds the selection, clicks toggle entries by id, and each
 * successful load appends its items and marks those whose ids are already selected.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IPickDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiplePickChangeDelegate extends BaseSelectionDelegate implements IPickChangeDelegate, IListDataDependableDelegate {
    /**
     * Seeded with a copy of the constructor list, so later changes to the caller's list are not
     * seen here.
     */
    private final List<IIdentificable> mPicked = new ArrayList<>();
    private List<IIdentificable> mItems;

    public MultiplePickChangeDelegate(List<IIdentificable> picked) {
        if (picked != null) {
            mPicked.addAll(picked);
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Sends the initial count (for example 2 for two seeded picks) as soon as the view
        // attaches.
        notifySelected();
    }

    @Nullable
    @Override
    public List<IIdentificable> getPicked() {
        // Returns the live list, so callers see every later toggle.
        return mPicked;
    }

    @NonNull
    @Override
    public List<IIdentificable> getItems() {
        return mItems == null ? Collections.emptyList() : mItems;
    }

    private void notifySelected() {
        // Read once so every dependent delegate receives the same count.
        final int picked = getPicked().size();
        getDelegates(IPickDependableDelegate.class).forEach(d -> d.onPickedAmountChanged(picked));
    }

    @Override
    public void onPickableViewClick(IPickable pickable) {
        if (pickable.isPicked()) {
            // Removal matches by id, so a different object with the same id is removed; only the
            // first match goes.
            Stream.of(mPicked)
                    .filter(i -> i.getId().equals(pickable.getId()))
                    .findFirst()
                    .ifPresent(mPicked::remove);

        } else {
            mPicked.add(pickable);
        }
        // The flag is flipped after the list update because the branch above depends on the old
        // state.
        pickable.setPicked(!pickable.isPicked());
        notifySelected();
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType) {
        List<? extends IPickable> items = response.getItems();
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        // Items from every load are appended, whatever the load type.
        mItems.addAll(items);
        if (mPicked != null) {
            // Marks a newly loaded item picked when its id matches a stored pick, e.g. stored id
            // "7" makes a loaded item "7" show as picked.
            Stream.of(items)
                    .forEach(pickable -> {
                        Stream.of(mPicked)
                                .filter(p -> pickable.getId().equals(p.getId()))
                                .findFirst()
                                .ifPresent(p -> pickable.setPicked(true));
                    });
        }
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {

    }
}
