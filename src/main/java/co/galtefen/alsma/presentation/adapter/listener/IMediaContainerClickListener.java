package co.galtefen.alsma.presentation.adapter.listener;

import co.galtefen.alsma.data.model.IMediaContainer;

import java.util.List;

/**
 * Opens media: one container, or a list of them.
 */
public interface IMediaContainerClickListener {

    void onMediaContainerClick(IMediaContainer mediaContainer);

    void onMediaContainerClick(List<IMediaContainer> mediaContainers);
}
