/*
 * Renders an ImageAdIdea as an image-ad row. newInstance inflates ItemImageAdIdeaBinding under the
 * parent without attaching it, and setClickListener passes the listener to the binding. bind
 * stores the item in the layout and loads its image with Glide. getViewType gives the row's layout
 * resource id as its view-type value. The class also implements IBindableHolder and
 * DividerItemDecoration.INoRequireDividerHolder.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.databinding.ItemImageAdIdeaBinding;

import com.bumptech.glide.Glide;

public class ImageAdViewHolder extends BaseViewHolder<ImageAdIdea> implements IBindableHolder<ImageAdIdea>,DividerItemDecoration.INoRequireDividerHolder{

    private final ItemImageAdIdeaBinding mBinding;

    public static ImageAdViewHolder newInstance(ViewGroup viewGroup) {
        return new ImageAdViewHolder(
                ItemImageAdIdeaBinding.inflate(
                        LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public ImageAdViewHolder(ItemImageAdIdeaBinding binding) {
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
    public void bind(ImageAdIdea item) {
        mBinding.setItem(item);
        // The placeholder is set on the view as soon as the request starts, so a recycled row
        // shows it instead of the previous ad's picture while the new image loads.
        Glide.with(mBinding.getRoot().getContext()).load(ImageData.ofImaginable(item, true)).placeholder(R.drawable.item_banner_ad_idea_placeholder).into(mBinding.image);
        // Forces the item set above into the views immediately rather than on the next frame.
        mBinding.executePendingBindings();
    }

    /**
     * A layout resource id is unique among layouts, so it doubles as a distinct view-type integer
     * for this row.
     */
    public static int getViewType() {
        return R.layout.item_image_ad_idea;
    }
}
