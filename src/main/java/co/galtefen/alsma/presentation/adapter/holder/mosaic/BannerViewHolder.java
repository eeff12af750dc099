/*
 * Shows a banner row by binding a BannerItem to its data-binding layout and loading the item's
 * image with Glide. newInstance inflates the binding for the parent. bind calls clear first, so a
 * reused row drops the previous image load before starting the new one. getViewType returns the
 * layout id, which serves as this row's view type.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemMosaicBannerBinding;

import com.bumptech.glide.Glide;

public class BannerViewHolder extends BaseViewHolder<BannerItem> implements Clearable {

    public static BannerViewHolder newInstance(ViewGroup parent) {
        return new BannerViewHolder(ItemMosaicBannerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    private final ItemMosaicBannerBinding mBinding;

    private BannerViewHolder(ItemMosaicBannerBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    /**
     * Left empty: banner rows ignore activity listeners.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void bind(BannerItem item) {
        clear();
        mBinding.setItem(item);

        // Resets the image view's bounds to empty before the new image is loaded into it.
        mBinding.image.layout(0, 0, 0, 0);
        Glide.with(mBinding.getRoot().getContext())
                .load(ImageData.ofImaginable(item, true))
                .dontAnimate()
                .into(mBinding.image);

        // Applies the bound values now rather than on the next frame, so the row shows the new
        // item at once.
        mBinding.executePendingBindings();
    }

    @Override
    public void clear() {
        mBinding.image.clearAnimation();
        Glide.clear(mBinding.image);
    }

    /**
     * The layout resource id doubles as the view type, which keeps it distinct from the other row
     * types.
     */
    public static int getViewType() {
        return R.layout.item_mosaic_banner;
    }
}
