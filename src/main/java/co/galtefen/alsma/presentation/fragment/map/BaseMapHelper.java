/*
 * Wraps a MapView and its GoogleMap so callers can place markers and fit the camera whether or not
 * the map is ready yet. onCreateView must come first, since every other call does nothing while
 * mMapView is null. Markers requested before the map arrives are queued and then drawn, with a
 * camera fit, in the getMapAsync callback; lifecycle calls are forwarded to the MapView and
 * subclasses supply long-click handling.
 */
package co.galtefen.alsma.presentation.fragment.map;

import android.content.Context;
import android.os.Bundle;

import co.galtefen.alsma.data.model.BrandItem;
import co.galtefen.alsma.data.model.ICoordinatable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Helps with google maps
 *
 */
public abstract class BaseMapHelper implements GoogleMap.OnMapLongClickListener {

    protected MapView mMapView;
    protected boolean mLongClickEnabled;
    protected GoogleMap googleMap;
    /**
     * Markers requested while googleMap is still null; drawn once the map is ready, and emptied
     * then or by onDestroy.
     */
    private List<ICoordinatable> mItemToBeAdded = new ArrayList<>();
    /**
     * Items already drawn on the map, kept for the deferred one-shot camera fit in updateCamera()
     * without arguments.
     */
    private List<ICoordinatable> mItemsForCameraUpdate = new ArrayList<>();
    private boolean mIsNeedAddMarkersOnReady = false;
    /**
     * Set once the deferred fit has run, so repeated updateCamera() calls do nothing until onPause
     * resets it.
     */
    private boolean cameraUpdated;

    public void onCreateView(MapView mapView, Bundle savedInstanceState) {
        mMapView = mapView;
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
            updateMap(mMapView.getContext());
        }
    }

    public void updateMap(Context context) {
        if (mMapView != null) {
            // Resumes the MapView before requesting the map; getMapAsync's callback runs on the
            // main thread once the map is usable.
            onResume();
            mMapView.getMapAsync(googleMap -> {
                BaseMapHelper.this.googleMap = googleMap;
                BaseMapHelper.this.googleMap.setOnMapLongClickListener(BaseMapHelper.this);


                BaseMapHelper.this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);


                MapsInitializer.initialize(context);

                // Now that googleMap is set, addMarkers draws the queued items instead of queuing
                // them again, then the list is emptied.
                if (mIsNeedAddMarkersOnReady) {
                    BaseMapHelper.this.addMarkers(mItemToBeAdded);
                    BaseMapHelper.this.updateCamera(mItemToBeAdded);
                    mItemToBeAdded.clear();
                }
            });

        }
    }
    public void addMarker(ICoordinatable element) {
        if (element != null && element.hasCoordinates()) {
            double latitude = element.lat();
            double longitude = element.lon();

            if (googleMap != null) {
                googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(element.getBrandName()).snippet(element.getAddress()));
                mItemsForCameraUpdate.add(element);

            } else {
                mIsNeedAddMarkersOnReady = true;
                mItemToBeAdded.add(element);
            }
        }
    }


    public void addMarker(LatLng latLng) {
        if (googleMap != null) {
            // Clears every existing marker first, so this point marker is the only one on the map.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(latLng));
        }else {
            mIsNeedAddMarkersOnReady = true;
            mItemToBeAdded.add(new BrandItem(latLng.latitude, latLng.longitude));
        }
    }
    public void addMarkers(List<? extends ICoordinatable> rewards) {
        if (rewards != null) {
            if(googleMap != null) {
                // Replaces rather than appends: the map is wiped before the new list is drawn and
                // the camera is fitted to it.
                googleMap.clear();
            }
            for (ICoordinatable reward : rewards) {
                addMarker(reward);
            }
            updateCamera(rewards);
        }
    }
    public void clear(){
        if(googleMap != null) {
            googleMap.clear();
        }
    }

    public void updateCamera(List<? extends ICoordinatable> items) {
        if(googleMap != null && !items.isEmpty()) {
            googleMap.moveCamera(getCenterUpdate(items));
        }
    }

    public void updateCamera() {
        if(!cameraUpdated && mMapView != null) {
            // Posted to the view so it runs later on the UI thread; if the map or the drawn list
            // is still empty then, cameraUpdated stays false and a later call retries.
            mMapView.post(() -> {
                if (googleMap != null && !mItemsForCameraUpdate.isEmpty()) {
                    googleMap.moveCamera(getCenterUpdate(mItemsForCameraUpdate));
                    mItemsForCameraUpdate.clear();
                    cameraUpdated = true;
                }
            });
        }
    }
    public void onPause() {
        if(mMapView != null) {
            mMapView.onPause();
            cameraUpdated = false;
        }
    }

    public void onResume() {
        if(mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
            googleMap = null;
            mIsNeedAddMarkersOnReady = false;
            mItemToBeAdded.clear();
        }
    }

    public CameraUpdate getCenterUpdate(List<? extends ICoordinatable> items) {
        if (items == null || items.size() == 0) return null;

        // A single item gets a fixed zoom of 14 around it rather than a bounds fit.
        if (items.size() == 1)
            return CameraUpdateFactory.newLatLngZoom(new LatLng(items.get(0).lat(), items.get(0).lon()), 14f);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ICoordinatable item : items) {
            // Items with a zero latitude or longitude are left out; for example (1, 2) and (3, 4)
            // give a box from (1, 2) to (3, 4).
            if (item.lat() == 0 || item.lon() == 0) continue;

            builder
                    .include(new LatLng(item.lat(), item.lon()))
                    .build();
        }

        return CameraUpdateFactory.newLatLngBounds(builder.build(), 10);
    }

    public void setLongClickEnabled(boolean longClickEnabled) {
        mLongClickEnabled = longClickEnabled;
    }

    @Override
    public abstract void onMapLongClick(LatLng latLng);
}
