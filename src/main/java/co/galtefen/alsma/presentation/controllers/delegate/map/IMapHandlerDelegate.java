package co.galtefen.alsma.presentation.controllers.delegate.map;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;

/**
 * Works with the map of the screen once it is ready.
 */
public interface IMapHandlerDelegate extends IDelegate, MapLayoutManager.IMapReadyListener {
}
