/*
 * Common base for list row holders: it wraps the row view, binds items through IBindableHolder,
 * and requires each subclass to accept an item click listener and an activity click listener.
 */
package co.galtefen.alsma.presentation.adapter.holder.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements IBindableHolder<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setClickListener(IClickableClickListener clickListener);
    /**
     * Empty by default, so holders with no long-press behaviour need not override it.
     */
    public void setOnLongClickListener(IClickableLongClickListener longClickListener) {}

    public abstract void setActivityClickListener(IActivityClickListener activityClickListener);
}
