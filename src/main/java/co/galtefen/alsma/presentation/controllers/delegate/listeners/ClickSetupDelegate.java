/*
 * Attaches itself as the plain-click and activity-click listener of each BaseViewHolder it sets up
 * and forwards both events unchanged to the presenter. The presenter must be a ContentPresenter,
 * since both handlers cast it before calling.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

public class ClickSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate, IClickableClickListener, IActivityClickListener {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        // Holders of other types are left without these listeners.
        if(holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setClickListener(this);
            ((BaseViewHolder) holder).setActivityClickListener(this);
        }
    }

    @Override
    public void onItemClick(IClickable item) {
        ((ContentPresenter) getPresenter()).onItemClick(item);
    }

    @Override
    public void onActionClick(Object sender, AlsmaActivity activity) {
        ((ContentPresenter) getPresenter()).onActionClick(sender, activity);
    }
}
