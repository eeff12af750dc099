/*
 * Drives a paged RecyclerView list whose row holders come from a pluggable factory, with a footer
 * row for loading more. The data provider supplies pages, the factory picks a view type per item
 * and creates holders for it, and each holder is given the events listener for activity and item
 * clicks. A staged builder makes callers supply the provider, then the listener, then the factory,
 * before build returns the adapter. Recycled holders that implement Clearable are cleared.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.endless;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataEndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.utils.Clearable;

public class BaseEndlessAdapter<T extends IClickable, VH extends BaseViewHolder<T>> extends DataEndlessAdapter<VH,
        DefaultMoreViewHolder, T> {

    /**
     * Used by builder() as both the first-page and the later-page limit.
     */
    private static final int DEFAULT_PAGE_LOAD_LIMIT = 15;

    private IDataEndlessAdapterDataProvider<? extends T> mDataProvider;
    private IDataEndlessAdapterEventsListener mEventsListener;
    private IViewHolderFactory<VH, T> mHolderFactory;

    public BaseEndlessAdapter(int startPageLoadLimit, int pageLoadLimit) {
        super(startPageLoadLimit, pageLoadLimit);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets holders release per-item state before they are rebound to another position.
        if (holder instanceof Clearable) {
            ((Clearable) holder).clear();
        }
    }

    //region @Override
    @Override
    protected IDataEndlessAdapterDataProvider<? extends T> getDataProvider() {
        return mDataProvider;
    }

    @Override
    protected IDataEndlessAdapterEventsListener getEventsListener() {
        return mEventsListener;
    }

    //endregion

    //region setters
    public void setEventsListener(IDataEndlessAdapterEventsListener eventsListener) {
        // instanceof is false for null, so a null listener is rejected too. The check guarantees
        // the two casts in onCreateDataViewHolder succeed.
        if (!(eventsListener instanceof IActivityClickListener &&
                eventsListener instanceof IClickableClickListener)) {

            throw new IllegalArgumentException("BaseEndlessAdapter : " +
                    "Events listener must implement IActivityClickListener and IClickableClickListener");
        }
        this.mEventsListener = eventsListener;
    }

    public void setDataProvider(IDataEndlessAdapterDataProvider<? extends T> dataProvider) {
        this.mDataProvider = dataProvider;
    }

    public void setHolderFactory(IViewHolderFactory<VH, T> holderFactory) {
        this.mHolderFactory = holderFactory;
    }
    //endregion

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The holder factory must be set before any row is created, since it is dereferenced here
        // without a check.
        VH viewHolder = mHolderFactory.provideViewHolder(parent, viewType);
        viewHolder.setActivityClickListener((IActivityClickListener) mEventsListener);
        viewHolder.setClickListener((IClickableClickListener) mEventsListener);
        return viewHolder;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The factory receives the item itself, and the type it returns comes back to it as
        // viewType in onCreateDataViewHolder.
        return mHolderFactory.getViewType(getDataItem(position));
    }

    @Override
    public DefaultMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        // The footer holder receives this adapter's forceLoad as its callback.
        return DefaultMoreViewHolder.newInstance(parent, this::forceLoad);
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        holder.bind(getDataItem(position));
    }

    /**
     * Starts the chain already past the data provider stage, so callers continue with the events
     * listener, then the holder factory, then build. Both page limits are DEFAULT_PAGE_LOAD_LIMIT,
     * 15.
     */
    public static <T extends IClickable, VH extends BaseViewHolder<T>> EventsListenerStep<T, VH> builder(
            IDataEndlessAdapterDataProvider<T> dataProvider) {

        return new AdapterBuilder<T, VH>(DEFAULT_PAGE_LOAD_LIMIT).setDataProvider(dataProvider);
    }

    /**
     * Each step interface exposes only the next setter, so the compiler enforces the call order.
     * builder() enters at EventsListenerStep, so this first step is skipped there.
     */
    public interface DataProviderStep<T extends IClickable, VH extends BaseViewHolder<T>> {
        EventsListenerStep<T, VH> setDataProvider(IDataEndlessAdapterDataProvider<T> dataProvider);
    }

    public interface EventsListenerStep<T extends IClickable, VH extends BaseViewHolder<T>> {
        ViewHolderFactoryStep<T, VH> setEventsListener(IDataEndlessAdapterEventsListener eventsListener);
    }

    public interface ViewHolderFactoryStep<T extends IClickable, VH extends BaseViewHolder<T>> {
        FinalAdapterStep<T, VH> setViewHolderFactory(IViewHolderFactory<VH, T> holderFactory);
    }

    public interface FinalAdapterStep<T extends IClickable, VH extends BaseViewHolder<T>> {
        BaseEndlessAdapter<T, VH> build();
    }

    private static class AdapterBuilder<T extends IClickable, VH extends BaseViewHolder<T>> implements
            DataProviderStep<T, VH>,
            EventsListenerStep<T, VH>,
            ViewHolderFactoryStep<T, VH>,
            FinalAdapterStep<T, VH> {

        private final BaseEndlessAdapter<T, VH> mAdapter;

        public AdapterBuilder(int pageLoadLimit) {
            // The adapter exists from the start and each step configures it directly.
            mAdapter = new BaseEndlessAdapter<>(pageLoadLimit, pageLoadLimit);
        }

        @Override
        public EventsListenerStep<T, VH> setDataProvider(IDataEndlessAdapterDataProvider<T> dataProvider) {
            mAdapter.setDataProvider(dataProvider);
            return this;
        }

        @Override
        public ViewHolderFactoryStep<T, VH> setEventsListener(IDataEndlessAdapterEventsListener eventsListener) {
            mAdapter.setEventsListener(eventsListener);
            return this;
        }

        @Override
        public FinalAdapterStep<T, VH> setViewHolderFactory(IViewHolderFactory<VH, T> holderFactory) {
            mAdapter.setHolderFactory(holderFactory);
            return this;
        }

        @Override
        public BaseEndlessAdapter<T, VH> build() {
            // Returns the same instance each time, so calling build twice gives one shared
            // adapter.
            return mAdapter;
        }
    }

}
