/*
 * Shows one toolbar icon, either from a drawable resource id or from ImageData loaded with Glide,
 * with an optional click listener, color overlay, gravity and cleared background. Settings are
 * stored in fields and mostly applied once, when getView first inflates the binding; only
 * setImage(int) also updates an existing binding. Precedence rules decide which source wins: the
 * resource id over ImageData, and a literal overlay color over a color resource. The Builder
 * covers the resource image, overlays and listener; gravity, background and ImageData are set
 * through setters.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.LayoutImageToolbarViewBinding;

import com.bumptech.glide.Glide;

public class ImageToolbarView extends ToolbarView {

    /**
     * Null until the first getView; setImageScaleType depends on it being set.
     */
    private LayoutImageToolbarViewBinding mBinding;
    private Integer image;
    private ImageData imageLink;
    private View.OnClickListener mOnClickListener;
    private Integer overlayColor;
    private Integer overlayColorRes;
    /**
     * Icons sit at the end of their slot unless setGravity is called before the first getView.
     */
    private int mGravity = Gravity.END;
    private boolean clearBackground;

    public ImageToolbarView() {
    }

    /**
     * Goes through setImage and setOnClickListener so builder values follow the same path as later
     * setter calls.
     */
    ImageToolbarView(Builder builder) {
        setImage(builder.image);
        this.overlayColor = builder.overlayColor;
        this.overlayColorRes = builder.overlayColorRes;
        setOnClickListener(builder.mOnClickListener);
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setClearBackground(boolean clearBackground) {
        this.clearBackground = clearBackground;
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {
        // Copies only the resource image, and only when the other view has one; ImageData,
        // overlays, gravity and listener stay as they are.
        if (toolbarView instanceof ImageToolbarView && ((ImageToolbarView) toolbarView).image != null) {
            setImage(((ImageToolbarView) toolbarView).image);
        }
    }

    public void setImage(int image) {
        this.image = image;
        if (mBinding != null)
            mBinding.setImage(image);
    }

    /**
     * Only stored; it is read once, at inflation, and only when no resource image is set.
     */
    public void setImage(ImageData image) {
        this.imageLink = image;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mBinding = LayoutImageToolbarViewBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            // A resource id wins over ImageData: with both set, only the resource is shown and
            // Glide is not called.
            if (image != null)
                mBinding.setImage(image);
            else if (imageLink != null) {
                // Glide loads asynchronously, so the icon may appear after the view is returned.
                Glide.with(mBinding.getRoot().getContext()).load(imageLink).into(mBinding.imageView);
            }
            mBinding.setClickListener(mOnClickListener);
            // A literal color wins over a color resource; the resource is resolved against the
            // view's context only when no literal color is set.
            if (overlayColor != null) {
                mBinding.imageView.setColorFilter(overlayColor);
            } else if (overlayColorRes != null) {
                mBinding.imageView.setColorFilter(ResourcesUtils.getColorCompat(mBinding.getRoot().getContext(), overlayColorRes));
            }
            // When requested, drops the root's background so the icon is drawn without the
            // layout's default background.
            if (clearBackground) mBinding.getRoot().setBackgroundDrawable(null);
            mBinding.setGravity(mGravity);
            mBinding.executePendingBindings();
        }
        return mBinding.getRoot();
    }

    /**
     * Precondition: getView must have run first, because this works directly on the inflated image
     * view.
     */
    public void setImageScaleType() {
        mBinding.imageView.setAdjustViewBounds(true);
        mBinding.imageView.setScaleType(ImageView.ScaleType.FIT_START);
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_image_toolbar_view;
    }

    public void setOverlayColorResource(int resource) {
        this.overlayColorRes = resource;
    }

    public static final class Builder {
        int image;
        View.OnClickListener mOnClickListener;
        Integer overlayColor;
        Integer overlayColorRes;

        public Builder() {
        }

        public Builder image(int val) {
            image = val;
            return this;
        }

        public Builder overlayColor(Integer val) {
            overlayColor = val;
            return this;
        }

        public Builder overlayColorRes(Integer val) {
            overlayColorRes = val;
            return this;
        }

        public Builder mOnClickListener(View.OnClickListener val) {
            mOnClickListener = val;
            return this;
        }

        public ImageToolbarView build() {
            return new ImageToolbarView(this);
        }
    }
}
