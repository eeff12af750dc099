/*
 * Adapts a list of items to a RecyclerView by handing view type choice and holder creation to a
 * pluggable factory, then binding each position's item through the holder's own bind method. The
 * factory must be set, by constructor or setter, before the RecyclerView asks for view types or
 * holders.
 */
package co.galtefen.alsma.presentation.adapter.base3;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;

import java.util.List;

public class ListAdapter<VH extends RecyclerView.ViewHolder & IBindableHolder<D>, D> extends RecyclerView.Adapter<VH> {
    private IViewHolderFactory<VH, D> mViewHolderFactory;
    private List<D> mItems;

    public ListAdapter() {

    }

    public ListAdapter(IViewHolderFactory<VH, D> viewHolderFactory) {
        mViewHolderFactory = viewHolderFactory;
    }


    public void setViewHolderFactory(IViewHolderFactory<VH, D> viewHolderFactory) {
        mViewHolderFactory = viewHolderFactory;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        checkViewHolderFactory();

        return mViewHolderFactory.provideViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(mItems.get(position));
    }

    /**
     * Throws NullPointerException with a clear message when no factory is set; both view type
     * lookup and holder creation call this first.
     */
    private void checkViewHolderFactory() {
        if (mViewHolderFactory == null) throw new NullPointerException("ViewHolderFactory is null");
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty, giving zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        checkViewHolderFactory();
        return mViewHolderFactory.getViewType(mItems.get(position));
    }
}
