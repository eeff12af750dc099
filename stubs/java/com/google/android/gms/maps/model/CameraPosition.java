/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.CameraPosition (Play
 * services are served only built on AndroidX and need them on a device): where the camera of a
 * GoogleMap looks, and how close.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
