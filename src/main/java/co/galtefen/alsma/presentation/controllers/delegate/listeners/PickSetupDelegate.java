/*
 * Puts BasePickableViewHolder holders into pick mode and forwards their taps to the registered
 * IPickChangeDelegate instead of the inherited click handling.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.pick.IPickChangeDelegate;

public class PickSetupDelegate extends ClickSetupDelegate implements ISetupViewHolderDelegate {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        // super is not called, so this setup attaches only the pick listener, never the inherited
        // click listeners.
        if(holder instanceof BasePickableViewHolder) {
            ((BasePickableViewHolder) holder).setIsPickMode(true);
            ((BasePickableViewHolder) holder).setPickableViewClickListener(p -> getSingleDelegate(IPickChangeDelegate.class)
                    .ifPresent(d -> d.onPickableViewClick(p)));
        }
    }
}
