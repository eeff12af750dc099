/*
 * Stand-in for Google Play services' com.google.android.gms.maps.OnMapReadyCallback (Play services
 * are served only built on AndroidX and need them on a device).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
