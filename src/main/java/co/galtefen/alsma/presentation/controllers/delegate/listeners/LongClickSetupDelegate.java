/*
 * Makes BaseViewHolder holders report long clicks here and passes each one to the parent router as
 * a "long_click" action.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

public class LongClickSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate, IClickableLongClickListener {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        if(holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setOnLongClickListener(this);
        }
    }

    @Override
    public void onItemLongClick(IClickable item) {
        // The action carries only its name, with null as the second argument, and the router
        // receives the pressed item.
        getPresenter().getParentRouter().handleAction(item, new AlsmaActivity("long_click", null));
    }
}
