package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

/**
 * Sets the presenter's listeners on each new view holder of the screen's list.
 */
public interface ISetupViewHolderDelegate extends IDelegate {
    void setupViewHolder(RecyclerView.ViewHolder holder);
}
