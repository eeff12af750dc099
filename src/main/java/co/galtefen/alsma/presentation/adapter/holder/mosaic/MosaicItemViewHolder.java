/*
 * Shows a structured list item through a generic data binding, setting only its item variable and
 * flushing it at once. Click, activity and pick-mode setters are empty, so this row does not react
 * to any listener. getViewType returns the layout id, which serves as the row's view type.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.BR;
import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.databinding.ItemMosaicItemBinding;

public class MosaicItemViewHolder extends BasePickableViewHolder<StructuredListItem> {

    public static MosaicItemViewHolder newInstance(ViewGroup parent) {
        return new MosaicItemViewHolder(ItemMosaicItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Held as the generic ViewDataBinding, so bind must set the item through setVariable with a BR
     * id instead of a generated setter.
     */
    private final ViewDataBinding mBinding;

    private MosaicItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    /**
     * Left empty: this row ignores item click listeners.
     */
    @Override
    public void setClickListener(IClickableClickListener clickListener) {

    }

    /**
     * Left empty: this row ignores activity listeners.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        // не используем сейчас
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        // не используем сейчас
    }

    @Override
    public void bind(StructuredListItem item) {
        // 64 is the generated data binding id of the layout's item variable
        mBinding.setVariable(BR.item, item);
        // Flushes the binding now, so a reused row shows the new item without waiting for the next
        // frame.
        mBinding.executePendingBindings();
    }

    public static int getViewType() {
        return R.layout.item_mosaic_item;
    }
}
