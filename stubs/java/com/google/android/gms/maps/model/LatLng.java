/*
 * Stand-in for Google Play services' com.google.android.gms.maps.model.LatLng (Play services are
 * served only built on AndroidX and need them on a device): a point in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
