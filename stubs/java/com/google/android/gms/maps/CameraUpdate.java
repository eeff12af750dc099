/*
 * Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdate (Play services are
 * served only built on AndroidX and need them on a device): a camera move, made by
 * CameraUpdateFactory, applied by GoogleMap.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
    }

    /** Bounds are centred, at the zoom that fits them in width x height pixels (a 256 px world at zoom 0);
     *  a single point or an unmeasured view keeps the zoom. */
    CameraPosition apply(CameraPosition from, int width, int height) {
        if (mBounds == null) return new CameraPosition(mTarget, mZoom);
        double lonSpan = mBounds.northeast.longitude - mBounds.southwest.longitude;
        double latSpan = mBounds.northeast.latitude - mBounds.southwest.latitude;
        double fit = Math.min(zoomFor(lonSpan, width - 2 * mPadding), zoomFor(latSpan, height - 2 * mPadding));
        float zoom = fit < Double.POSITIVE_INFINITY ? (float) Math.max(2, Math.min(21, fit)) : from.zoom; // not NaN either
        return new CameraPosition(mBounds.getCenter(), zoom);
    }

    private static double zoomFor(double spanDegrees, int pixels) {
        return pixels > 0 ? Math.log(pixels * 360.0 / (256 * spanDegrees)) / Math.log(2) : Double.NaN;
    }
}
