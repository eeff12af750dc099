/*
 * Shows one file's image in a list row whose height follows the image's aspect ratio. bind first
 * asks Glide only for the image bounds, decoded as BitmapFactory.Options from the full-size URL,
 * and the result arrives in mTarget. mTarget then sizes the parent view from those bounds and the
 * known width, and starts a second Glide load of the real image at exactly that size. mData and
 * mWidth are shared by bind, the constructor's posted task and the target, and clear cancels both
 * requests.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.FileItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemFileListBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;

import timber.log.Timber;

public class FileItemViewHolder
        extends BaseViewHolder<FileItem>
        implements Clearable {

    private final ItemFileListBinding mBinding;
    /**
     * Set in bind and read by mTarget when the bounds arrive; while it is null the target skips
     * the second load.
     */
    private ImageData mData;
    /**
     * Width to fit the image to. A value of 0 means unknown, and the target then falls back to the
     * parent view's measured width.
     */
    private int mWidth = 0;
    /**
     * Receives the decoded bounds; only outWidth and outHeight are used from the options.
     */
    private SimpleTarget<BitmapFactory.Options> mTarget = new SimpleTarget<BitmapFactory.Options>() {
        @Override
        public void onResourceReady(BitmapFactory.Options options, GlideAnimation<? super BitmapFactory.Options> glideAnimation) {
            final Context context = mBinding.fileParentView.getContext();
            if (options.outWidth > 0 && options.outHeight > 0 && mData != null) {
                int viewWidth = mWidth == 0 ? mBinding.fileParentView.getMeasuredWidth() : mWidth;
                // The height keeps the source aspect ratio: a 1000x500 image at a 720 px width
                // gives 720 / (1000 / 500) = 360.
                int viewHeight = (int) (viewWidth / ((float) options.outWidth / (float) options.outHeight));
                // A zero width from an unmeasured view, or a very wide image whose height rounds
                // to 0, would give an unusable override size, so that case is only logged.
                if (viewWidth > 0 && viewHeight > 0) {
                    ViewGroup.LayoutParams params = mBinding.fileParentView.getLayoutParams();
                    params.width = viewWidth;
                    params.height = viewHeight;
                    mBinding.fileParentView.setLayoutParams(params);
                    Glide.with(context)
                         .load(mData)
                         .diskCacheStrategy(DiskCacheStrategy.ALL)
                         .override(viewWidth, viewHeight)
                         .into(mBinding.fileImageView);
                } else {
                    Timber.e("View Width is: %d, View Height is: %d", viewWidth, viewHeight);
                }
            } else {
                Timber.e("Width is: %d, Height is: %d", options.outWidth, options.outHeight);
            }
        }
    };

    public static FileItemViewHolder newInstance(ViewGroup parent) {
        FileItemViewHolder fileItemViewHolder = new FileItemViewHolder(ItemFileListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        // The parent's width is a first estimate taken before the row itself is measured, and it
        // can still be 0 here.
        fileItemViewHolder.mWidth = parent.getMeasuredWidth();
        return fileItemViewHolder;
    }

    public FileItemViewHolder(ItemFileListBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        // Runs after the image view has been laid out and replaces the parent estimate with the
        // view's own measured width.
        mBinding.fileImageView.post(() -> mWidth = mBinding.fileImageView.getMeasuredWidth());
    }

    @Override
    public void bind(FileItem item) {
        mBinding.setItem(item);
        final Context context = mBinding.fileImageView.getContext();
        // Kept so that the target can load the same image again once the row size is known.
        mData = ImageData.ofImaginable(item, true);
        // The first request decodes only the dimensions. SOURCE disk caching stores the original
        // stream instead of a decoded result.
        Glide.with(context)
             .using(new StreamUriLoader(context), InputStream.class)
             .from(Uri.class)
             .as(BitmapFactory.Options.class)
             .sourceEncoder(new StreamEncoder())
             .cacheDecoder(new BitmapSizeDecoder())
             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
             .load(Uri.parse(mData.getFullUrl(AlsmSDK.getInstance().getFileUrProvider(), -1, -1)))
             .into(mTarget);

        // Applies the item binding now rather than on the next frame.
        mBinding.executePendingBindings();
    }

    /**
     * This row does not react to clicks, so both listeners are ignored.
     */
    @Override
    public void setClickListener(IClickableClickListener clickListener) {
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
    }

    @Override
    public void clear() {
        // Cancels the full image load and the pending bounds request, so a recycled holder gets no
        // result for an old item.
        Glide.clear(mBinding.fileImageView);
        Glide.clear(mTarget);
    }
}
