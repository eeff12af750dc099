/*
 * Stand-in for Google Play services' com.google.android.gms.maps.UiSettings (Play services are
 * served only built on AndroidX and need them on a device): keeps the settings it is given.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mMyLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }
}
