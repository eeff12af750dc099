/*
 * Switches IDeleteViewHolder holders into delete mode and routes their delete taps to whichever
 * IDeleteItemDelegate is registered, which removes the item from the list.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.delete.IDeleteItemDelegate;

public class DeleteSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder viewHolder) {
        if(viewHolder instanceof IDeleteViewHolder) {
            ((IDeleteViewHolder) viewHolder).setDeleteMode(true);
            ((IDeleteViewHolder) viewHolder).setDeleteListener(item -> getSingleDelegate(IDeleteItemDelegate.class)
                    .ifPresent(d -> d.onDeleteClick(item)));
        }
    }
}
