/*
 * Shows a MediaItem in a row that supports delete mode and a media-container click listener. bind
 * branches on the media type. Images load from a file URI resolved through the FileUrProvider
 * taken from the App instance, and fall back to the item's preview when that URI is empty. Every
 * other type gets a fixed video thumbnail drawable. Delete mode and the listeners are passed
 * straight into the binding's variables.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMediaListBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MediaItemViewHolder extends BasePickableViewHolder<MediaItem> implements IDeleteViewHolder, IMediaContainerViewHolder {


    private final ItemMediaListBinding mBinding;

    public static MediaItemViewHolder newInstance(ViewGroup parent) {
        return new MediaItemViewHolder(ItemMediaListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    public MediaItemViewHolder(ItemMediaListBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {

    }

    @Override
    public void setMediaContainerClickListener(IMediaContainerClickListener clickListener) {
        mBinding.setMediaClickListener(clickListener);
    }


    @Override
    public void setIsPickMode(boolean isPickMode) {

    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        mBinding.setDeleteMode(deleteMode);
    }

    @Override
    public void setDeleteListener(IDeleteViewClickListener listener) {
        mBinding.setDelClickListener(listener);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        this.mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void bind(MediaItem item) {
        mBinding.setItem(item);
        // Only MediaType.IMAGE goes through Glide; every other media type, video included, takes
        // the else branch.
        if (item.getMediaType() == MediaType.IMAGE) {

            Context context = mBinding.getRoot().getContext();
            App app = App.getApplication(context);
            FileUrProvider urProvider = app.getFileUrlProvider();
            // The URI is resolved on each bind through the provider from the App instance, so the
            // provider is not stored in the holder.
            final String fileUri = item.getFileUri(urProvider);
            // TextUtils.isEmpty counts null as empty, so an item whose URI can't be resolved loads
            // its preview instead: fileUri == null leads to
            // ImageData.ofImaginable(item.getPreview()). DiskCacheStrategy.ALL keeps both the
            // source and the resized image in Glide's disk cache.
            Glide.with(context).load(TextUtils.isEmpty(fileUri) ? ImageData.ofImaginable(item.getPreview()) : fileUri)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_brand_placeholder).into(mBinding.image);
        } else {
            // Cancels any Glide request still running for this ImageView from an earlier image
            // binding; without it that load could finish after the thumbnail is set and overwrite
            // it.
            Glide.clear(mBinding.image);
            mBinding.image.setImageResource(R.drawable.video_thumbnail);
        }
        // Flushes the item set at the top into the views before the row is laid out.
        mBinding.executePendingBindings();
    }
}
