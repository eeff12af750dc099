package co.galtefen.alsma.presentation.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.router.IRouter;

import java.util.List;

/**
 * Adapter over a list of items that passes results to a router. Each bound row view carries its
 * position under the R.string.tag_position tag; onClick sends the tapped row's item to the router.
 */
public abstract class AbsRAdapter<E, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    private final Context mContext;
    private final IRouter mRouter;
    private List<E> mItems;

    protected View.OnClickListener onClick = v -> onData(getItem((int) v.getTag(R.string.tag_position)));

    public AbsRAdapter(Context context, List<E> items, IRouter router) {
        mContext = context;
        mItems = items;
        mRouter = router;
    }

    protected abstract void onView(H h, E item, int pos);

    @Override
    public void onBindViewHolder(H h, int position) {
        h.itemView.setTag(R.string.tag_position, position);
        onView(h, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public Context getContext() {
        return mContext;
    }

    protected View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public E getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The live list; changes made through it are not notified.
     */
    public List<E> getItems() {
        return mItems;
    }

    public void setItems(List<E> items, boolean notify) {
        mItems = items;
        if (notify) notifyDataSetChanged();
    }

    public void remove(int position, boolean notify) {
        mItems.remove(position);
        // Every row is rebound, so the position tags of the rows after it stay right.
        if (notify) notifyDataSetChanged();
    }

    /**
     * Passes data to the router, when there is one.
     */
    protected void onData(Object data) {
        if (mRouter != null) mRouter.onData(data);
    }
}
