/*
 * Extends the list layout with a Google MapView that is added to and removed from the content view
 * group on demand. Setting a map configuration shows the map and setting a list configuration
 * hides it, so the two configurations switch the content between map and list. The map binding is
 * inflated once and reused across show and hide. Only onDetach destroys it, after which the next
 * showMap inflates and creates a new map. Pause and resume reach the map whenever a binding
 * exists, whether or not the map is currently shown.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.databinding.LayoutMapLayoutManagerBinding;

import com.google.android.gms.maps.GoogleMap;

public class MappedListLayoutManager extends ListLayoutManager implements IMapLayoutManager
{
    private LayoutMapLayoutManagerBinding mapLayoutManagerBinding;
    private GoogleMap mGoogleMap;
    private MapLayoutManager.MapConfiguration mMapConfiguration;
    /**
     * True while the map root is a child of the content view group. It stops showMap from adding
     * the same view twice, which a ViewGroup rejects because the view already has a parent.
     */
    boolean mMapAdded;

    public MappedListLayoutManager(Builder builder)
    {
        super(builder);
    }

    @Override
    public void setMapConfiguration(MapLayoutManager.MapConfiguration mapConfiguration)
    {
        // Stored before showMap, so the configuration is already in place when the asynchronous
        // map callback reaches notifyMapReady.
        mMapConfiguration = mapConfiguration;
        showMap();
    }

    @Override
    public void setListConfiguration(ListConfiguration listConfiguration)
    {
        // Hiding first also drops the map configuration, so a map that becomes ready later does
        // not notify the old listener.
        hideMap();
        super.setListConfiguration(listConfiguration);
    }

    public static MappedListLayoutManager.Builder builder()
    {
        return new MappedListLayoutManager.Builder();
    }

    @Nullable
    @Override
    public GoogleMap getGoogleMap()
    {
        // Stays null until the first getMapAsync callback delivers a map.
        return mGoogleMap;
    }

    public void showMap()
    {
        if (!mMapAdded)
        {
            mMapAdded = true;
            ViewGroup contentRoot = getContentViewGroup();
            if (mapLayoutManagerBinding == null)
            {
                // Inflated without attaching, so that addView below decides when the map enters
                // the layout; the binding is kept for later shows.
                mapLayoutManagerBinding = LayoutMapLayoutManagerBinding.inflate(LayoutInflater.from(contentRoot.getContext()), contentRoot, false);
                setupMap();
            }
            contentRoot.addView(mapLayoutManagerBinding.getRoot());
        }
    }

    public void hideMap()
    {
        if (mMapAdded)
        {
            ViewGroup contentRoot = getContentViewGroup();
            // Relies on mapLayoutManagerBinding being non-null, which holds while mMapAdded is
            // true because showMap sets the binding before setting the flag's view.
            contentRoot.removeView(mapLayoutManagerBinding.getRoot());
            mMapAdded = false;
            mMapConfiguration = null;
        }
    }

    private void setupMap()
    {
        // The map is created lazily, possibly after the host has already resumed, so it is brought
        // straight to the resumed state here with no saved state to restore.
        mapLayoutManagerBinding.map.onCreate(null);
        mapLayoutManagerBinding.map.onResume();

        // If the map arrives after detaching, the isAttached check stops the notification.
        mapLayoutManagerBinding.map.getMapAsync(googleMap -> {
            mGoogleMap = googleMap;
            if (isAttached())
                notifyMapReady();
        });
    }

    private void notifyMapReady()
    {
        if (mMapConfiguration != null && mMapConfiguration.mMapReadyListener != null)
        {
            mMapConfiguration.mMapReadyListener.onMapReady();
        }
    }

    @Override
    public void onAttached(Bundle savedInstanceState)
    {
        super.onAttached(savedInstanceState);
    }

    @Override
    public void onDetach()
    {
        if (mapLayoutManagerBinding != null)
        {
            // The map is destroyed and removed while the binding is still set, because hideMap
            // reads the binding's root. Clearing the binding afterwards makes the next showMap
            // inflate and set up a new map.
            mapLayoutManagerBinding.map.onDestroy();
            hideMap();
            mapLayoutManagerBinding = null;
        }
        super.onDetach();
    }


    @Override
    public void onPaused()
    {
        if (mapLayoutManagerBinding != null)
        {
            mapLayoutManagerBinding.map.onPause();
        }
        super.onPaused();
    }

    @Override
    public void onResumed()
    {
        // Unlike onPaused, which pauses the map before the superclass, resume runs the superclass
        // first and the map after it.
        super.onResumed();
        if (mapLayoutManagerBinding != null)
        {
            mapLayoutManagerBinding.map.onResume();
        }
    }

    /**
     * Each setter is overridden only to return this subtype, so a chain of calls keeps ending in
     * this builder's build() without a cast.
     */
    public static final class Builder extends ListLayoutManager.Builder
    {
        @Override
        public MappedListLayoutManager.Builder setListConfiguration(ListConfiguration listConfiguration)
        {
            super.setListConfiguration(listConfiguration);
            return this;
        }

        @Override
        public MappedListLayoutManager.Builder setSearchViewConfiguration(SearchViewConfiguration configuration)
        {
            super.setSearchViewConfiguration(configuration);
            return this;
        }

        @Override
        public MappedListLayoutManager.Builder setEmptyMessageDelegate(EmptyMessageConfiguration configuration)
        {
            super.setEmptyMessageDelegate(configuration);
            return this;
        }

        @Override
        public MappedListLayoutManager.Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration)
        {
            super.setToolbarConfiguration(toolbarConfiguration);
            return this;
        }

        @Override
        public MappedListLayoutManager build()
        {
            return new MappedListLayoutManager(this);
        }
    }
}
