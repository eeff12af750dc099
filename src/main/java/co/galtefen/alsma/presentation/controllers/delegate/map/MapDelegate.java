/*
 * Gives map-based delegates the GoogleMap held by the presenter's layout manager, captured in
 * onMapReady, plus helpers to place markers, clear the map and read the zoom. Until onMapReady has
 * run the map field is null; clearMap, getZoom and hasMap allow for that, but addMarker does not,
 * so it must only run after onMapReady.
 */
package co.galtefen.alsma.presentation.controllers.delegate.map;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.IMapLayoutManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapDelegate extends BaseDelegate implements IMapHandlerDelegate {
    private GoogleMap mGoogleMap;

    @CallSuper
    @Override
    public void onMapReady() {
        // The cast assumes the presenter's layout manager implements IMapLayoutManager; any other
        // layout manager throws a ClassCastException here.
        IMapLayoutManager mapLayoutManager = (IMapLayoutManager) getPresenter().getLayoutManager();
        mGoogleMap = mapLayoutManager.getGoogleMap();
        MapsInitializer.initialize(getPresenter().getContext());
    }

    protected void addMarker(ICoordinatable coordinatable) {
        if (coordinatable != null && coordinatable.hasCoordinates()) {
            double lat = coordinatable.lat();
            double lon = coordinatable.lon();

            mGoogleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(lat, lon))
                    .title(coordinatable.getBrandName())
                    .snippet(coordinatable.getAddress()));
        }
    }

    protected void clearMap() {
        if (mGoogleMap != null)
            mGoogleMap.clear();
    }

    protected float getZoom() {
        // Returns -1 when no map has been captured yet, a value map zoom levels never take.
        return hasMap()? mGoogleMap.getCameraPosition().zoom : -1;
    }

    protected boolean hasMap() {
        return mGoogleMap != null;
    }

    @Nullable
    public GoogleMap getGoogleMap() {
        return mGoogleMap;
    }
}
