package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter is adapter for infinite list.
 * Infinite adapter has different view holders:
 * <ul>
 * <li> 1) Data view holder. Presents data from items-list;
 * <li> 2) "More-view" holder. Presents additional info about loading state. For example, progress - it means a new portion of data is loading, or error - it means error occurred;
 * </ul>
 * <p>
 * Infinite adapter uses the next rule: when he has more data to show (by calling hasMore() method) he creates instance of More-view holder and shows it;
 *
 * @param <DataVH> is the type of Data view holder, that extends RecyclerView.ViewHolder;
 * @param <MoreVH> is the type of More-view holder, that extends RecyclerView.ViewHolder AND IMoreViewHolder;
 * @see IMoreViewHolder for details
 */
public abstract class EndlessAdapter<
        DataVH extends RecyclerView.ViewHolder,
        MoreVH extends RecyclerView.ViewHolder & IMoreViewHolder
        >
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item-type for more-view holder
     */
    public static final int ITEM_TYPE_LOAD_MORE = -51544;

    private int lastItemCount;

    /**
     * The only observer registered with the base adapter; it relays every notification to
     * mObservers. It exists only while at least one outside observer is registered.
     */
    private RecyclerView.AdapterDataObserver mOwnObserver;
    /**
     * Observers registered from outside. They receive notifications only through mOwnObserver.
     */
    private final List<RecyclerView.AdapterDataObserver> mObservers;

    // cached hasMore() state
    private Boolean hasMore = null;

    // currently created "More-view" holder
    // WARN: field can be null;
    private MoreVH mMoreViewHolder;

    public EndlessAdapter() {
        mObservers = new ArrayList<>(1);
    }

    /* INHERITED METHOD */

    /**
     * Creates I) Data view holder, simple view holder or II) More-view holder
     * <p>
     * II) More-view holder is created for ITEM_TYPE_LOAD_MORE, which is used while hasMore() returns true, and is forgotten when recycled.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only the most recently created more-view holder is remembered.
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            mMoreViewHolder = this.onCreateMoreViewHolder(parent);
            viewHolder = mMoreViewHolder;
        } else {
            // Simple types are checked before data types. A subclass that marks a type as simple
            // must also override onCreateSimpleViewHolder, whose default returns null.
            if(isSimpleViewType(viewType)){
                viewHolder = onCreateSimpleViewHolder(parent, viewType);
            }else {
                viewHolder = this.onCreateDataViewHolder(parent, viewType);
            }
        }
        return viewHolder;
    }

    /**
     * Asks to showing data with position. Own method.
     *
     * @param holder   to show something into;
     * @param position to get item for holder;
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onReachListEnd runs on every bind of the more-view, including a rebind after scrolling
        // back to it. Implementations may therefore be called again while a load is still running.
        if (holder.getItemViewType() == ITEM_TYPE_LOAD_MORE) {
            this.onBindMoreViewHolder((MoreVH) holder);
            onReachListEnd();
        } else {
            if(isSimpleViewType(holder.getItemViewType())){
                onBindSimpleViewHolder(holder, position);
            }else {
                this.onBindDataViewHolder((DataVH) holder, position);
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Forgetting the holder on recycle keeps invalidateMoreViewHolder and getMoreViewHolder
        // from touching a view that no longer shows the list end.
        if (holder == mMoreViewHolder) {
            mMoreViewHolder = null;
        }
        super.onViewRecycled(holder);
    }

    @Override
    public final int getItemCount() {
        // The more-view takes one extra slot after the loaded items. For example, 20 loaded with
        // hasMore() true gives a count of 21, and position 20 is the more-view.
        return hasMore() ? getLoadedAmount() + 1 : getLoadedAmount();
    }

    /**
     * INHERITED METHOD
     * <p>
     * Returns item type. If item type is ITEM_TYPE_LOAD_MORE it's more-view holder; else it's data-type;
     */
    @Override
    public final int getItemViewType(final int position) {
        // With hasMore() true, positions 0..getLoadedAmount()-1 are data and the last position is
        // ITEM_TYPE_LOAD_MORE. getDataItemViewType is never asked about that last position. It
        // must never return ITEM_TYPE_LOAD_MORE, or a data row would be created and bound as the
        // more-view.
        return hasMore() ? position < getLoadedAmount()
                ? getDataItemViewType(position)
                : ITEM_TYPE_LOAD_MORE
                : getDataItemViewType(position);
    }

    /**
     * Rebinds the more view holder if it exists and there is more data.
     */
    public void invalidateMoreViewHolder() {
        // Does nothing while no more-view holder exists or when hasMore() is false.
        if (hasMore() && mMoreViewHolder != null) {
            this.onBindMoreViewHolder(mMoreViewHolder);
        }
    }

    /**
     * Returns item type by position
     * <p>
     * You can implement this method for showing different items data view holders
     *
     * @param position to check item on you'r adapter;
     * @return int of integer identifier on item type; It can be any int except ITEM_TYPE_LOAD_MORE, this value uses by Adapter
     */
    public int getDataItemViewType(final int position) {
        return 0;
    }

    /* DEFAULT METHODS */

    /**
     * Returns value of "hasMore?" from model (or presenter).
     * <p>
     * Let adapter knows the rule: when "hasMore?" == true, adapter shows more-view holder;
     *
     * @return boolean value, that equal true when has more items in you list and you would to show more-view holder and on contrary;
     */
    public abstract boolean hasMore();

    /**
     * Returns an amount of loaded items
     *
     * @return integer value of loaded amount
     */
    public abstract int getLoadedAmount();

    /**
     * Ask to creating More-View-Holder.
     *
     * @param parent to bind created view holder;
     * @return More-view-holder with need view type;
     */
    public abstract MoreVH onCreateMoreViewHolder(final ViewGroup parent);

    /**
     * Ask to bind data for data view holder. Process data item
     *
     * @param holder   data view holder;
     * @param position of item in your array-list or model;
     */
    public abstract void onBindDataViewHolder(final DataVH holder, final int position);

    /**
     * Creates view holders for types that were marked by {@link #isSimpleViewType(int)}
     */
    public RecyclerView.ViewHolder onCreateSimpleViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Will be called only for types that were marked by {@link #isSimpleViewType(int)}
     */
    public void onBindSimpleViewHolder(RecyclerView.ViewHolder holder, int position) {};


    /**
     * Checks whether view type is simple
     */
    public boolean isSimpleViewType(final int viewType) {
        // By default no type is simple, so every non-footer type goes to onCreateDataViewHolder.
        return false;
    }

    /**
     * Called to bind the more-view-holder;
     *
     * @param holder - view holder that knows about loading state;
     */
    public abstract void onBindMoreViewHolder(final MoreVH holder);

    /**
     * ask for creation data view holder for loaded items
     *
     * @param parent   to bind created view holder;
     * @param viewType type of creating holder, that says about creating view-holder instance;
     * @return data view holder, needs types
     */
    public abstract DataVH onCreateDataViewHolder(final ViewGroup parent, final int viewType);

    // called each time the more-view holder is bound
    public abstract void onReachListEnd();

    /**
     * Returns more view holder
     *
     * @return more-view-holder if it is currently created, else null
     */
    public MoreVH getMoreViewHolder() {
        return mMoreViewHolder;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The first registration hooks mOwnObserver into the base adapter; later ones only join
        // the list. Registering the same observer twice adds it twice.
        mObservers.add(observer);
        if (mOwnObserver == null) {
            mOwnObserver = generateOwnObserver();
            super.registerAdapterDataObserver(mOwnObserver);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // mOwnObserver is detached only after the last outside observer is removed, and a new one
        // is created on the next registration.
        mObservers.remove(observer);
        if (mObservers.isEmpty() && mOwnObserver != null) {
            super.unregisterAdapterDataObserver(mOwnObserver);
            mOwnObserver = null;
        }
    }

    private RecyclerView.AdapterDataObserver generateOwnObserver() {
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Iterating backwards means an observer that unregisters itself during its
                // callback does not cause the remaining ones to be skipped.
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onChanged();
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Re-issued through the adapter with a null payload, so outside observers receive
                // it through the three-argument overload below.
                notifyItemRangeChanged(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
                }
            }
        };
    }

    /**
     * The first call only caches hasMore(). Afterwards, a change inserts or removes the more-view
     * slot at position getLoadedAmount().
     */
    private void hasMoreInternal() {
        boolean temp = hasMore();
        if (hasMore == null) {
            hasMore = temp;
        } else {
            if (temp != hasMore) {
                hasMore = temp;
                if (hasMore) notifyItemInserted(getLoadedAmount());
                else notifyItemRemoved(getLoadedAmount());
            }
        }
    }

}
