/*
 * Puts markers on the map for the presenter's list items and moves the camera to frame them. When
 * the map becomes ready it reads the items the list adapter already holds. After that, each
 * successful data load adds markers for the new items, clearing the map first for load type 0.
 * Items that are not ICoordinatable are dropped before plotting.
 */
package co.galtefen.alsma.presentation.controllers.delegate.map;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import com.annimon.stream.Stream;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class ShowItemsMapDelegate extends MapDelegate implements IListDataDependableDelegate {

    @Override
    public void onMapReady() {
        super.onMapReady();

        // The adapter may be either of two endless adapter types, which expose their items
        // differently; any other adapter yields no markers.
        RecyclerView.Adapter adapter = ((ListPresenter)getPresenter()).getAdapter();
        List items = null;

        if ( adapter instanceof BaseEndlessAdapter && ((BaseEndlessAdapter)adapter).getItems() != null ) {
            items = ((BaseEndlessAdapter) adapter).getItems().getItems();
        } else if ( adapter instanceof ListEndlessAdapter && ((ListEndlessAdapter)adapter).getItems() != null ) {
            items = ((ListEndlessAdapter) adapter).getItems();
        }

        if ( items != null )
            showItems( filterCoordinatables(items) );
    }

    private void showItems(List<ICoordinatable> itemList) {
        for (ICoordinatable coordinatable: itemList) {
            addMarker(coordinatable);
        }

        // Null means there was nothing to frame, so the camera stays where it is.
        CameraUpdate cameraUpdate = getCenterUpdate(itemList);

        if (cameraUpdate != null)
            getGoogleMap().moveCamera(cameraUpdate);
    }

    public CameraUpdate getCenterUpdate( List<? extends ICoordinatable> itemList ){

        CameraUpdate cameraUpdate = null;

        if ( itemList != null && itemList.size() != 0 ){

            // With one item the camera centres on it at zoom 14 and skips the zero-coordinate
            // check used below; e.g. one item at (51.5, -0.12) centres there at zoom 14.
            if ( itemList.size() == 1 ) {
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(itemList.get(0).lat(), itemList.get(0).lon()), 14);

            } else {

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                boolean hasBounds = false;

                for (ICoordinatable mObjectWithCoord : itemList) {
                    // Points with latitude or longitude exactly 0 are skipped, so an item at (0,
                    // 5) is left out of the bounds.
                    if ( mObjectWithCoord.lat() != 0. && mObjectWithCoord.lon() != 0. ){
                        final LatLng objectPosition = new LatLng(mObjectWithCoord.lat(), mObjectWithCoord.lon());
                        builder.include(objectPosition).build();
                        hasBounds = true;
                    }
                }

                // Building empty bounds throws, so only center when a point was included
                if ( hasBounds ) {
                    // Padding is in pixels around the bounds.
                    final int padding = 10;
                    cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                }
            }
        }

        return cameraUpdate;
    }

    private List<ICoordinatable> filterCoordinatables(List<?> items) {
        // Keeps only ICoordinatable elements, in their original order; a list with none gives an
        // empty list and so no camera move.
        return (List<ICoordinatable>) Stream.of(items)
                .filter( value -> value instanceof ICoordinatable)
                .map( o -> (ICoordinatable)o)
                .collect(() -> new ArrayList<ICoordinatable>(),
                        (list, item) -> list.add(item));
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse response, @IDataAdapterEventsListener.LoadType int loadType) {
        // Loads that finish before onMapReady are ignored here; onMapReady reads the adapter's
        // items instead.
        if ( !hasMap() )
            return;

        // For load type 0 the old markers are removed first; other load types add to the markers
        // already shown.
        if ( loadType == 0 )
            getGoogleMap().clear();

        if ( response.getItems() != null )
            showItems( filterCoordinatables(response.getItems()) );
    }

    /**
     * Errors leave the map unchanged.
     */
    @Override
    public void onErrorDataLoad(Throwable e, @IDataAdapterEventsListener.LoadType int loadType) {

    }
}
