/*
 * Displays a ListItem in a row that can switch into pick mode and delete mode. After newInstance,
 * the adapter routes click, pick and delete listeners into the binding and flips the two mode
 * flags as the list state changes. bind applies the item and loads its image. The mode setters
 * only change binding variables; the views pick them up on the next binding pass, which bind
 * forces with executePendingBindings.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemListItemBinding;

import com.bumptech.glide.Glide;

public class ListItemViewHolder extends BasePickableViewHolder<ListItem> implements IDeleteViewHolder {

    private final ItemListItemBinding mBinding;

    public static ListItemViewHolder newInstance(ViewGroup parent) {
        return new ListItemViewHolder(ItemListItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    private ListItemViewHolder(ItemListItemBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        this.mBinding.setPickClickListener(pickableViewClickListener);
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        mBinding.setPickMode(isPickMode);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        this.mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        // Only the layout's deleteMode variable changes; the bound ListItem is left as it is.
        mBinding.setDeleteMode(deleteMode);
    }

    @Override
    public void setDeleteListener(IDeleteViewClickListener listener) {
        // The delete listener lives in the binding, so it survives rebinding and is replaced only
        // by another call here.
        mBinding.setDelClickListener(listener);
    }

    @Override
    public void bind(ListItem item) {
        mBinding.setItem(item);

        // dontAnimate turns off Glide's fade, so a recycled row swaps from placeholder to image
        // without a visible transition.
        Glide.with(mBinding.getRoot().getContext()).load(ImageData.ofImaginable(item))
                .placeholder(R.drawable.ic_brand_placeholder).dontAnimate().into(mBinding.image);
        mBinding.executePendingBindings();
    }

    /**
     * Returns the layout resource id, which serves as this row's distinct view-type value.
     */
    public static int getViewType() {
        return R.layout.item_list_item;
    }
}
