package co.galtefen.alsma.presentation.adapter.holder.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Maps an item to a view type, and a view type to a new holder.
 */
public interface IViewHolderFactory<VH extends RecyclerView.ViewHolder, D> {

    int getViewType(D item);

    VH provideViewHolder(ViewGroup parent, int viewType);
}
