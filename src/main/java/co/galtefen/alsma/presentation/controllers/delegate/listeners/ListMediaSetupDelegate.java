/*
 * Replaces the single-container click with a gallery view: it collects every media container from
 * the endless list loader's current items and shows them together with the clicked one as the
 * selected entry.
 */
package co.galtefen.alsma.presentation.controllers.delegate.listeners;

import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.presentation.controllers.delegate.load.EndlessListLoadDelegate;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class ListMediaSetupDelegate extends MediaSetupDelegate {

    @Override
    public void onMediaContainerClick(IMediaContainer container) {
        // Without an EndlessListLoadDelegate, or with null items, no screen is shown at all.
        getSingleDelegate(EndlessListLoadDelegate.class)
                .ifPresent(delegate -> {
                    List<?> items = delegate.getItems();
                    if(items != null) {
                        // Non-media items drop out: items [A, header, B] give [A, B] plus the
                        // clicked container.
                        getPresenter().showScreen(Stream.of(items)
                                .filter(p -> p instanceof IMediaContainer)
                                .map(p -> (IMediaContainer) p)
                                .collect(ArrayList::new, ArrayList::add), container);
                    }
                });
    }
}
