/*
 * Registers itself on IMediaContainerViewHolder holders and turns their media clicks into
 * presenter screens. A click on one container shows that container alone; a click carrying several
 * shows the whole list. Subclasses can override either handler.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

import java.util.List;

public class MediaSetupDelegate extends BaseDelegate implements ISetupViewHolderDelegate, IMediaContainerClickListener {

    @Override
    public void setupViewHolder(RecyclerView.ViewHolder holder) {
        if(holder instanceof IMediaContainerViewHolder) {
            ((IMediaContainerViewHolder) holder).setMediaContainerClickListener(this);
        }
    }

    @Override
    public void onMediaContainerClick(IMediaContainer mediaContainer) {
        getPresenter().showScreen(mediaContainer);
    }

    @Override
    public void onMediaContainerClick(List<IMediaContainer> mediaContainers) {
        // Null second argument means no container in the list is marked as the chosen one.
        getPresenter().showScreen(mediaContainers, null);
    }
}
