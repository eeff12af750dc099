/*
 * Binds a thread description row: the item and its first activity, or null when there are none, go
 * to the data-binding layout. The binding is flushed at once, so a recycled row shows the new item
 * immediately. Click and action listeners are passed unchanged to the binding variables.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.databinding.ItemAgendaThreadDescriptionBinding;

public class AgendaThreadDescriptionViewHolder extends BaseViewHolder<IAgendaItem> {
    private final ItemAgendaThreadDescriptionBinding mBinding;

    public AgendaThreadDescriptionViewHolder(ItemAgendaThreadDescriptionBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void bind(IAgendaItem item) {
        mBinding.setItem(item);
        // A null or empty activities list binds null; otherwise only the first activity is shown.
        mBinding.setActivity(item.getActivities() == null || item.getActivities().isEmpty() ? null : item.getActivities().get(0));
        mBinding.executePendingBindings();
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mBinding.setActionClickListener(activityClickListener);
    }

    /**
     * Layout id used as the view type; it matches the layout that newInstance inflates.
     */
    public static int getViewType() {
        return R.layout.item_agenda_thread_description;
    }

    public static AgendaThreadDescriptionViewHolder newInstance(ViewGroup parent) {
        return new AgendaThreadDescriptionViewHolder(ItemAgendaThreadDescriptionBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false));
    }
}
