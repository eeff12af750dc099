/*
 * Adds RecyclerView tracking to the base delegate: it keeps the attached view so the adapter can
 * find the holder shown at a position.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.data;

import android.support.v7.widget.RecyclerView;

class DataAdapterDelegate extends BaseDataAdapterDelegate {
    private final IDataAdapter mAdapter;
    private final BaseDataAdapterDelegate.DataAdapterDelegateListener mListener;
    private RecyclerView mRecyclerView;

    DataAdapterDelegate(IDataAdapter adapter, BaseDataAdapterDelegate.DataAdapterDelegateListener listener) {
        super(adapter, listener);
        mAdapter = adapter;
        mListener = listener;
    }

    void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        onDetached();
        mRecyclerView = null;
    }

    void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The view is stored before onAttached so it is available while the load starts.
        mRecyclerView = recyclerView;
        onAttached();
    }

    /**
     * Only children currently laid out are searched, so this returns null for off-screen positions
     * and for holders whose adapter position is still pending.
     */
    RecyclerView.ViewHolder getPositionViewHolder(int position) {
        if (mRecyclerView != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                if (childViewHolder != null && childViewHolder.getAdapterPosition() == position) {
                    return childViewHolder;
                }
            }
        }
        return null;
    }

    RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
