package co.galtefen.alsma.presentation.fragment.content.layout;

import com.google.android.gms.maps.GoogleMap;

/**
 * A layout that shows a map.
 */
public interface IMapLayoutManager {

    void setMapConfiguration(MapLayoutManager.MapConfiguration mapConfiguration);

    GoogleMap getGoogleMap();
}
