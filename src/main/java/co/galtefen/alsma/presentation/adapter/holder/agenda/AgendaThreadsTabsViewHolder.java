/*
 * Builds a row of thread tabs, one per item, with a divider layout between neighbours, and marks
 * the current item as checked. bind clears the container, reuses the previous call's tab bindings
 * in order before inflating new ones, and records the bindings it used. onItemClick goes through
 * those recorded bindings to move the checked state, then notifies the listener given at
 * construction. Every tab this holder inflates shares the single tinted checked background.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.utils.Preconditions;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.ItemAgendaThreadTabBinding;

import java.util.LinkedList;
import java.util.List;

public class AgendaThreadsTabsViewHolder extends BaseViewHolder {
    /**
     * Tab bindings currently attached, in display order; null until a bind with at least one item.
     */
    private LinkedList<ItemAgendaThreadTabBinding> mBindings;
    private final ItemClickListener mClickListener;

    private ViewGroup mContainer;

    private Drawable mCheckedTabBg;

    public static int getViewType() {
        return R.layout.item_agenda_threads_tabs_container;
    }

    public static AgendaThreadsTabsViewHolder newInstance(ViewGroup parent, ItemClickListener clickListener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agenda_threads_tabs_container,
                parent,
                false);
        return new AgendaThreadsTabsViewHolder(view, clickListener);
    }

    private AgendaThreadsTabsViewHolder(View itemView, ItemClickListener clickListener) {
        super(itemView);
        mContainer = (ViewGroup) itemView.findViewById(R.id.items_container);
        mClickListener = Preconditions.checkNotNull(clickListener, "ItemClickListener is null");
        mCheckedTabBg = ResourcesUtils.getDrawableCompat(itemView.getContext(), R.drawable.menu_arrow);
        // mutate gives this holder its own drawable state, so the color filter below does not tint
        // other drawables loaded from the same resource.
        mCheckedTabBg.mutate();
        mCheckedTabBg.setColorFilter(
                ResourcesUtils.getColorCompat(itemView.getContext(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The generic bind does nothing; the overload taking a list and the current item does the
     * work.
     */
    @Override
    public void bind(Object object) {

    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {

    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    public void bind(List<IAgendaItem> items, IAgendaItem currentItem) {
        mContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        // tab bindings from the previous bind are reused before new ones are inflated
        LinkedList<ItemAgendaThreadTabBinding> oldBindings = mBindings;
        mBindings = null;
        for (int i = 0; i < items.size(); i++) {
            // Dividers go only between tabs, so three items give tab, divider, tab, divider, tab.
            if (i != 0) {
                inflater.inflate(R.layout.item_agenda_thread_tabs_divider, mContainer, true);
            }
            // poll takes bindings from the head, so the first tabs reuse the earlier first
            // bindings. Reused bindings keep the checked background set when they were inflated.
            ItemAgendaThreadTabBinding binding = oldBindings == null ? null : oldBindings.poll();
            if (binding == null) {
                binding = ItemAgendaThreadTabBinding.inflate(inflater, mContainer, false);
                binding.setCheckedBg(mCheckedTabBg);
            }
            IAgendaItem thread = items.get(i);
            binding.setItem(thread);
            // Checked by identity, not equals, so currentItem must be the same instance as an
            // entry in items.
            binding.setChecked(thread == currentItem);
            binding.setClickListener(item -> onItemClick(item));
            binding.executePendingBindings();

            if (mBindings == null) {
                mBindings = new LinkedList<>();
            }

            mBindings.add(binding);
            mContainer.addView(binding.getRoot());
        }
        if (oldBindings != null) {
            oldBindings.clear();
        }
    }

    /**
     * Sets the checked flag on every recorded tab before calling the listener, so the tabs show
     * the selection without waiting for a new bind.
     */
    final void onItemClick(IAgendaItem item) {
        for (ItemAgendaThreadTabBinding binding : mBindings) {
            binding.setChecked(binding.getItem() == item);
            binding.executePendingBindings();
        }
        mClickListener.onThreadTabItemClick(item);
    }

    public interface ItemClickListener {
        void onThreadTabItemClick(IAgendaItem item);
    }

}
