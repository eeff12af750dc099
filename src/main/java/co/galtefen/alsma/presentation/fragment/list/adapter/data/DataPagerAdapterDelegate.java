/*
 * Adds a map from pager position to fragment to the shared delegate; the pager adapter fills it in
 * getItem, empties it in destroyItem and reads it through getPositionFragment.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

class DataPagerAdapterDelegate extends BaseDataAdapterDelegate {

    /**
     * Keyed by pager position; putting a position again replaces its fragment, and get returns
     * null for positions not in the map.
     */
    private SparseArray<Fragment> mFragments = new SparseArray<>();

    private final IDataAdapter mAdapter;
    private final DataAdapterDelegateListener mListener;


    DataPagerAdapterDelegate(IDataAdapter adapter, DataAdapterDelegateListener listener) {
        super(adapter, listener);
        mAdapter = adapter;
        mListener = listener;
    }

    void addPositionFragment(int position, Fragment fragment) {
        mFragments.put(position, fragment);
    }

    void removePositionFragment(int position) {
        mFragments.remove(position);
    }

    @Nullable
    Fragment getPositionFragment(int position) {
        return mFragments.get(position);
    }

}
