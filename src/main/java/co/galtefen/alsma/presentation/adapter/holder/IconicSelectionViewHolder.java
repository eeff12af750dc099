/*
 * Binds an IconicSelectionItem into an inflated ItemIconicSelectionBinding row for a RecyclerView
 * list. newInstance inflates the layout against the parent without attaching it, and the adapter
 * then hands a click listener to the binding. bind pushes the item into the layout variables and
 * loads its picture through Glide into the row's image view.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemIconicSelectionBinding;

import com.bumptech.glide.Glide;

public class IconicSelectionViewHolder extends BaseViewHolder<IconicSelectionItem> {

    private final ItemIconicSelectionBinding mBinding;

    public static IconicSelectionViewHolder newInstance(ViewGroup parent) {
        return new IconicSelectionViewHolder(ItemIconicSelectionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    private IconicSelectionViewHolder(ItemIconicSelectionBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        this.mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void bind(IconicSelectionItem item) {
        mBinding.setItem(item);

        // Starting a new Glide load into the same ImageView replaces whatever request an earlier
        // binding of this recycled row started, so the old picture cannot land on the new item.
        Glide.with(mBinding.getRoot().getContext()).load(ImageData.ofImaginable(item)).into(mBinding.image);
        // Applies the pending binding changes now instead of on the next frame, so a recycled row
        // shows the new item before it is measured and drawn.
        mBinding.executePendingBindings();
    }
}
