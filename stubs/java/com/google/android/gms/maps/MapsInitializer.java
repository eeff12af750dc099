/*
 * Stand-in for Google Play services' com.google.android.gms.maps.MapsInitializer (Play services are
 * served only built on AndroidX and need them on a device): the stand-in maps need no set-up.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void initialize(Context context) {
    }
}
