/*
 * Map-based location picker: a tap on the map, or the preselected coordinates once the map is
 * ready, clears the map, places one marker, moves the camera there and requests the address for
 * that point. The latest address response is stored for getPickedItem, and any dependent pick
 * delegate is told that one item is picked. The click listener is attached in onMapReady and
 * removed in onViewDetached. Each new pick unsubscribes the previous lookup, and every lookup is
 * also registered with the presenter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.presentation.controllers.delegate.IPickDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.map.MapDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class PickMapDelegate extends MapDelegate {

    private static final float MAX_SELECTED_ZOOM = 15.0F;
    /**
     * Holds the last successful lookup. It stays null until one arrives and is not cleared when a
     * new pick starts or fails, so it can still hold the previous address while a new one loads.
     */
    private AddressByCoordinatesResponse mAddressByCoordinatesResponse;
    /**
     * May be null, in which case nothing is picked until the user taps the map.
     */
    private final ICoordinatable mPreselected;
    private Subscription mAddressSubscription;

    public PickMapDelegate(ICoordinatable selectedCoordinates) {
        mPreselected = selectedCoordinates;
    }

    @Override
    public void onMapReady() {
        super.onMapReady();
        final GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            googleMap.setOnMapClickListener(mOnMapClickListener);
        }
        // Applied here rather than in the constructor because placing the marker and moving the
        // camera need the map.
        if (mPreselected != null)
            setPickCoordinates(mPreselected.lat(), mPreselected.lon());

    }

    public AddressByCoordinatesResponse getPickedItem() {
        return mAddressByCoordinatesResponse;
    }

    public void setPickCoordinates(double lat, double lon) {
        clearMap();
        addMarker(new ICoordinatable.Stub(lat, lon));
        adjustMap(lat, lon);
        // The progress indicator runs from subscribe until unsubscribe. An earlier lookup still
        // running is cancelled, so its answer cannot replace this one's.
        if (mAddressSubscription != null) {
            mAddressSubscription.unsubscribe();
        }
        // Results arrive on the main thread. Network errors follow the try-again policy with
        // argument 2, and API errors show a message.
        mAddressSubscription = getPresenter().getDataAdapter()
                .getAlsmSDK().getApi().getAddressByCoordinates(lat, lon)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    showProgress();
                })
                .doOnUnsubscribe(() -> {
                    cancelProgress();
                })
                .compose(getPresenter().getErrorHandler().builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 2)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .<AddressByCoordinatesResponse>createPolicySingle())
                .subscribe(addressByCoordinatesResponse -> {
                    mAddressByCoordinatesResponse = addressByCoordinatesResponse;
                    // The map picks a single location, so the count reported is always 1.
                    getSingleDelegate(IPickDependableDelegate.class).ifPresent(
                            delegate -> delegate.onPickedAmountChanged(1));
                }, error -> {
                    // Errors are only logged here and the stored response keeps its previous
                    // value; user-facing handling comes from the composed policy.
                    Timber.e(error, "Error loading address");
                });
        getPresenter().addSubscription(mAddressSubscription);
    }

    private void adjustMap(double lat, double lon) {
        // zoom in to at least MAX_SELECTED_ZOOM, keep a closer zoom as it is
        float currentZoom = getZoom();
        if (currentZoom < MAX_SELECTED_ZOOM)
            currentZoom = MAX_SELECTED_ZOOM;
        // For example, a current zoom of 12 becomes 15, while 17 stays 17.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), currentZoom);
        getGoogleMap().animateCamera(cu);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        final GoogleMap googleMap = getGoogleMap();
        if (googleMap != null) {
            // Removed so that taps after detaching start no further lookups.
            googleMap.setOnMapClickListener(null);
        }
    }

    /**
     * Each tap replaces the previous pick, including a preselected one.
     */
    private GoogleMap.OnMapClickListener mOnMapClickListener = latLng -> {
        setPickCoordinates(latLng.latitude, latLng.longitude);
    };
}
