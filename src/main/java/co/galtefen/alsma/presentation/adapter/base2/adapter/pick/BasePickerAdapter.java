/*
 * Extends the endless paging adapter so it can serve a picker screen. Each page arrives in onData.
 * Items whose ids match the excluded list are removed first. Items whose ids match the picked list
 * are then flagged as picked. Only after that does the base adapter receive the page. Picked and
 * excluded lists only affect pages that arrive after they are set. Every created holder gets the
 * pick mode and a click callback that forwards to the events listener. setEventsListener requires
 * that listener to be an IPickableClickListener.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.pick;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class BasePickerAdapter<D extends IPickable & IClickable,
                                VH extends BasePickableViewHolder<D>> extends BaseEndlessAdapter<D, VH> {

    /**
     * setPicked appends to this list and never replaces it, and getPicked hands out the same list,
     * so callers see and can change the live selection.
     */
    private List<IIdentificable> mPicked = new ArrayList<>();
    /**
     * Stays null until setExcluded is called, and the caller's list is kept by reference.
     */
    private List<IIdentificable> mExcluded;

    private final boolean mPickMode;

    public BasePickerAdapter(int startPageLoadLimit, int pageLoadLimit, boolean pickMode) {
        super(startPageLoadLimit, pageLoadLimit);
        mPickMode = pickMode;
    }

    @Override
    public void setEventsListener(IDataEndlessAdapterEventsListener eventsListener) {
        // Rejecting other listeners here is what keeps the unchecked cast in the holder click
        // callback from failing.
        if (!(eventsListener instanceof IPickableClickListener)) {
            throw new IllegalArgumentException("Picker adapter events listener must implement IPickableClickListener");
        }
        super.setEventsListener(eventsListener);
    }

    @Override
    protected void onData(IExploreResponse<? extends D> data) {
        final List<? extends D> dataItems = data.getItems();

        // An empty or null page skips filtering, but the base adapter still receives it.
        if (dataItems != null && !dataItems.isEmpty()) {
            // Exclusion runs before preselection, so only surviving items are flagged; removal
            // edits the response's own list in place.
            removeExcluded(dataItems);
            invalidateWithPreselection(dataItems);
        }

        super.onData(data);
    }

    protected void removeExcluded(final List<? extends D> items) {
        if (mExcluded != null && !mExcluded.isEmpty()) {

            // For each excluded entry only the first item with an equal id is removed, e.g. items
            // with ids [1, 2, 2] and excluded [2] leave [1, 2].
            Stream.of(mExcluded).forEach(e -> Stream.of(items)
                    .filter(item -> item.getId().equals(e.getId()))
                    .findFirst()
                    .ifPresent(items::remove));
        }
    }

    public void setPicked(List<IIdentificable> picked) {
        // A null argument is ignored; repeated calls can add the same id twice.
        if (picked != null)
            mPicked.addAll(picked);
    }

    public void setExcluded(List<IIdentificable> excluded) {
        mExcluded = excluded;
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        VH holder = super.onCreateDataViewHolder(parent, viewType);
        holder.setIsPickMode(mPickMode);
        // The listener is looked up at click time, so a listener replaced after the holder was
        // created is still used.
        holder.setPickableViewClickListener(pickable -> {
            IPickableClickListener listener = (IPickableClickListener) getEventsListener();
            listener.onPickableViewClick(pickable);
        });
        return holder;
    }

    public List<IIdentificable> getPicked() {
        return mPicked;
    }

    protected void invalidateWithPreselection(final List<? extends D> items) {
        if (mPicked != null && !mPicked.isEmpty()) {
            // Matching items get setPicked(true); non-matching items are left as they were, not
            // reset to false, e.g. picked [3] marks only the item with id 3.
            Stream.of(items).forEach(item ->
                    Stream.of(mPicked)
                            .filter(picked -> item.getId().equals(picked.getId()))
                            .findFirst()
                            .ifPresent(picked -> item.setPicked(true))
            );
        }
    }


}
