package co.galtefen.alsma.presentation.adapter.holder.base;

import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;

/**
 * A row that opens media on click.
 */
public interface IMediaContainerViewHolder {

    void setMediaContainerClickListener(IMediaContainerClickListener clickListener);
}
