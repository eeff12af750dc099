/*
 * Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap (Play services are
 * served only built on AndroidX and need them on a device): draws nothing, but keeps its markers,
 * camera position, UI settings and click listeners. Stand-in only: getMarkers(), click(LatLng) and
 * longClick(LatLng) let a test see the markers and tap the map as a user would.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    private final View mView;
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2);
    private OnMapClickListener mOnMapClickListener;
    private OnMapLongClickListener mOnMapLongClickListener;

    GoogleMap(View view) {
        mView = view;
    }

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
    }

    public void clear() {
        mMarkers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.apply(mCamera, mView.getWidth(), mView.getHeight());
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mOnMapLongClickListener = listener;
    }

    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    public void click(LatLng latLng) {
        if (mOnMapClickListener != null) mOnMapClickListener.onMapClick(latLng);
    }

    public void longClick(LatLng latLng) {
        if (mOnMapLongClickListener != null) mOnMapLongClickListener.onMapLongClick(latLng);
    }
}
