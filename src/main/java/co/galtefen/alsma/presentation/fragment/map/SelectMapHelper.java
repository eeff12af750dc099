/*
 * Map helper for choosing a location: a long click drops a single marker there and asynchronously
 * looks up its address, keeping the latest result for callers to read or clear.
 * loadCoordinatesByAddress goes the other way, geocoding an address on an I/O thread and marking
 * and zooming to the result on the main thread. Failed lookups are silently ignored.
 */
package co.galtefen.alsma.presentation.fragment.map;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.CoordinatesByAddressResponse;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectMapHelper extends BaseMapHelper {
    private AddressByCoordinatesResponse mAddressByCoordinatesResponse;
    private Subscription mAddressSubscription;

    public static SelectMapHelper newInstance() {
        return new SelectMapHelper();
    }

    private SelectMapHelper() {
        // Long clicks place markers by default; setLongClickEnabled can turn this off.
        mLongClickEnabled = true;
    }

    public void loadCoordinatesByAddress(String address) {
        AlsmSDK.getInstance()
                .getApi()
                .getCoordinatesByAddress(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CoordinatesByAddressResponse response) -> {
                    showMarkerAt(new LatLng(response.lat, response.lon));
                }, (Throwable throwable) -> {
                    // The lookup failed; no marker is shown.
                });
    }

    private void showMarkerAt(LatLng position) {
        addMarker(position);
        if (googleMap != null) {
            // The marker replaces any previous one; the animated zoom to level 5 happens only when
            // the map is ready, otherwise the point waits in the base helper's queue.
            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(position, 5);
            googleMap.animateCamera(cameraPosition);
        }
    }

    public AddressByCoordinatesResponse getAddressByCoordinatesResponse() {
        return mAddressByCoordinatesResponse;
    }

    public void clearAddressByCoordinatesResponse() {
        mAddressByCoordinatesResponse = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAddressByCoordinatesResponse();
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        if (mLongClickEnabled) {
            addMarker(latLng);
            // Cancels any earlier lookup still running, so a slower older response cannot
            // overwrite the address for the newest click.
            if (mAddressSubscription != null) {
                mAddressSubscription.unsubscribe();
            }
            // Coordinates are narrowed to float for the API call.
            mAddressSubscription = AlsmSDK.getInstance().getApi().getAddressByCoordinates((float)latLng.latitude, (float)latLng.longitude)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response ->
                            mAddressByCoordinatesResponse = response,
                            throwable -> {
                                // The lookup failed; the stored response is left as it is.
                            }
                    );
        }
    }
}
