/*
 * Hosts a Google MapView inside the search-view layout's content area and forwards the host's
 * lifecycle to it. The builder gathers toolbar, search view and map configuration; the constructor
 * passes the first two to the superclass setters and keeps the map configuration for itself.
 * initView must run before onAttached, because onAttached uses the binding that initView inflates.
 * onAttached then creates the map and waits for getMapAsync, and notifyMapReady tells the
 * configured listener once the map exists while the manager is still attached. onDetach destroys
 * the map and clears it, so the next attach starts that cycle again.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.databinding.LayoutMapLayoutManagerBinding;

import com.google.android.gms.maps.GoogleMap;

public class MapLayoutManager extends SearchViewLayoutManager implements IMapLayoutManager
{
    /**
     * Null until the getMapAsync callback delivers the map, and reset to null by initView and
     * onDetach, so onAttached uses it to tell a fresh map cycle from a reattach.
     */
    private GoogleMap mGoogleMap;
    private MapConfiguration mMapConfiguration;
    private LayoutMapLayoutManagerBinding mBinding;

    /**
     * Normally reached through builder().build(); a builder with no map configuration leaves
     * mMapConfiguration null, and notifyMapReady then does nothing.
     */
    public MapLayoutManager(Builder builder)
    {
        mMapConfiguration = builder.mapConfiguration;
        setToolbarConfiguration(builder.toolbarConfiguration);
        setSearchViewConfiguration(builder.searchViewConfiguration);
    }

    @Override
    public void setMapConfiguration(MapConfiguration mapConfiguration)
    {

    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent)
    {
        super.initView(context, parent);
        ViewGroup contentRoot = getContentViewGroup();

        // Inflated with attach set to true, so the map layout is added to the content view group
        // here and needs no later addView.
        mBinding = LayoutMapLayoutManagerBinding.inflate(LayoutInflater.from(context), contentRoot, true);
        mGoogleMap = null;
    }

    @Override
    public GoogleMap getGoogleMap()
    {
        return mGoogleMap;
    }

    @Override
    public void onAttached(Bundle savedInstanceState)
    {
        super.onAttached(savedInstanceState);
        // On the first attach after initView or onDetach, the map arrives asynchronously. On other
        // attaches the existing map is reused and the listener is told at once.
        if (mGoogleMap == null)
        {
            // The saved state goes to the MapView's onCreate, which must run before getMapAsync
            // and the other forwarded lifecycle calls.
            mBinding.map.onCreate(savedInstanceState);
            mBinding.map.getMapAsync(googleMap -> {
                mGoogleMap = googleMap;
                // The map may arrive after the host has detached; this check keeps the listener
                // from firing then.
                if (isAttached())
                    notifyMapReady();
            });
        }
        else
        {
            notifyMapReady();
        }
    }

    /**
     * Calls the listener only when both the configuration and its listener are set; otherwise the
     * ready event is dropped, not queued.
     */
    private void notifyMapReady()
    {
        if (mMapConfiguration != null && mMapConfiguration.mMapReadyListener != null)
        {
            mMapConfiguration.mMapReadyListener.onMapReady();
        }
    }

    @Override
    public void onDetach()
    {
        if (mBinding != null)
        {
            // Destroying the MapView and clearing mGoogleMap makes the next onAttached call
            // onCreate and getMapAsync again instead of reusing this map.
            mBinding.map.onDestroy();
        }
        mGoogleMap = null;
        super.onDetach();
    }

    @Override
    public void onPaused()
    {
        // The binding is null until initView has run, so lifecycle events before that are not
        // forwarded to the map.
        if (mBinding != null)
        {
            mBinding.map.onPause();
        }
        super.onPaused();
    }

    @Override
    public void onResumed()
    {
        if (mBinding != null)
        {
            mBinding.map.onResume();
        }
        super.onResumed();
    }

    private void onCreateViewForMap(LayoutMapLayoutManagerBinding mapLayoutManagerBinding,
                                    Bundle savedInstanceState)
    {
    }

    public static final class Builder
    {
        protected ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration;
        protected SearchViewConfiguration searchViewConfiguration;
        protected MapConfiguration mapConfiguration;

        /**
         * Protected, so callers outside the package and its subclasses get a builder through the
         * static builder() method.
         */
        protected Builder() {}

        public Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration)
        {
            this.toolbarConfiguration = toolbarConfiguration;
            return this;
        }

        public Builder setSearchViewConfiguration(SearchViewConfiguration configuration)
        {
            searchViewConfiguration = configuration;
            return this;
        }

        public Builder setMapConfiguration(MapConfiguration mapConfiguration)
        {
            this.mapConfiguration = mapConfiguration;
            return this;
        }

        public MapLayoutManager build()
        {
            return new MapLayoutManager(this);
        }
    }

    public static MapLayoutManager.Builder builder()
    {
        return new MapLayoutManager.Builder();
    }

    public static class MapConfiguration
    {
        /**
         * Package-visible so that both map layout managers read the listener directly in their
         * notifyMapReady methods.
         */
        IMapReadyListener mMapReadyListener;

        /**
         * MapConfiguration Constructor.
         *
         * @param mapReadyListener Map ready listener.
         */
        public MapConfiguration(IMapReadyListener mapReadyListener) {
            this.mMapReadyListener = mapReadyListener;
        }
    }

    public interface IMapReadyListener
    {
        void onMapReady();
    }
}
