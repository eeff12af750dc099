/*
 * Each method compares Build.VERSION.SDK_INT with a version code and returns true on that version
 * or any later one, for guarding calls to newer APIs.
 */
package co.galtefen.alsma.utils;

import android.os.Build;

/**
 * Whether the device runs at least the named Android version.
 */
public class AndroidVersionHelper {

    public static boolean hasJellyBean() {
        // Example: on API 17 this is true while hasKitKat is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
