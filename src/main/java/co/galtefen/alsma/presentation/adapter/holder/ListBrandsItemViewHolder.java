/*
 * Shows a BrandItem in a list row that supports a pick mode and an optional action button. The
 * adapter creates it with newInstance, wires item, pick and action listeners into the binding's
 * variables, and toggles pick mode. bind then sets the brand, starts a Glide image load with a
 * brand placeholder, and derives the action button from the brand's activities.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BrandItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemBrandListBinding;

import com.bumptech.glide.Glide;

public class ListBrandsItemViewHolder extends BasePickableViewHolder<BrandItem> {


    private final ItemBrandListBinding mBinding;

    public static ListBrandsItemViewHolder newInstance(ViewGroup parent) {
        // The parent is passed so the row gets its layout params, but attachToParent is false
        // because RecyclerView adds the view itself.
        ItemBrandListBinding binding = ItemBrandListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListBrandsItemViewHolder(binding);
    }

    private ListBrandsItemViewHolder(ItemBrandListBinding binding) {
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
        this.mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        this.mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(BrandItem brandItem) {
        mBinding.setBrandItem(brandItem);

        Glide.with(mBinding.getRoot().getContext()).load(ImageData.ofImaginable(brandItem)).placeholder(R.drawable.ic_brand_placeholder).into(mBinding.image);
        // Only the first activity is shown, even when a brand has several. The else branch resets
        // both variables because a recycled holder would otherwise keep the previous brand's
        // action.
        if (brandItem.hasActivity()) {
            mBinding.setHasAction(true);
            // The cast requires the first activity to be an AlsmaActivity; any other type throws
            // ClassCastException here.
            mBinding.setAction((AlsmaActivity) brandItem.getActivities().get(0));
        } else {
            mBinding.setHasAction(false);
            mBinding.setAction(null);
        }
        mBinding.executePendingBindings();
    }
}
