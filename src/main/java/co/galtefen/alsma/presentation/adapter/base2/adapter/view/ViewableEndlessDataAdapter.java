/*
 * Fills in the endless data adapter's abstract parts from injected collaborators. Data holders
 * come from a holder factory. Each one is bound with the item at its position. The footer "more"
 * row is a DefaultMoreViewHolder wired to forceLoad. The data provider and events listener are
 * stored by setters and handed to the base class through the overridden getters, so they must be
 * set before the base class needs them.
 */
package co.galtefen.alsma.presentation.adapter.base2.adapter.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.DataEndlessAdapter;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.list.adapter.endless.DefaultMoreViewHolder;
import co.galtefen.alsma.utils.Clearable;

public class ViewableEndlessDataAdapter<T, VH extends BaseViewHolder<T>>
        extends DataEndlessAdapter<VH, DefaultMoreViewHolder, T> {

    private IDataEndlessAdapterEventsListener mEventsListener;
    private IDataEndlessAdapterDataProvider<? extends T> mDataProvider;

    private IViewHolderFactory<VH, T> mHolderFactory;

    public ViewableEndlessDataAdapter(int startPageLoadLimit, int pageLoadLimit) {
        super(startPageLoadLimit, pageLoadLimit);
    }

    public void setEventsListener(IDataEndlessAdapterEventsListener eventsListener) {
        mEventsListener = eventsListener;
    }

    public void setDataProvider(IDataEndlessAdapterDataProvider<? extends T> dataProvider) {
        mDataProvider = dataProvider;
    }

    public void setHolderFactory(IViewHolderFactory<VH, T> holderFactory) {
        mHolderFactory = holderFactory;
    }

    @Override
    public VH onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // There is no fallback holder, so a factory must be set before the first data row is
        // created.
        return mHolderFactory.provideViewHolder(parent, viewType);
    }

    @Override
    public DefaultMoreViewHolder onCreateMoreViewHolder(ViewGroup parent) {
        // The footer receives this adapter's forceLoad as its callback, letting the footer row
        // trigger loading itself.
        return DefaultMoreViewHolder.newInstance(parent, this::forceLoad);
    }

    @Override
    public void onBindDataViewHolder(VH holder, int position) {
        holder.bind(getDataItem(position));
    }

    @Override
    protected IDataEndlessAdapterDataProvider<? extends T> getDataProvider() {
        // The base class pulls items through this getter, which returns null until setDataProvider
        // is called.
        return mDataProvider;
    }

    @Override
    protected IDataEndlessAdapterEventsListener getEventsListener() {
        return mEventsListener;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // The base handling runs first, and only holders implementing Clearable are then told to
        // release their state.
        if (holder instanceof Clearable) {
            ((Clearable) holder).clear();
        }
    }
}
