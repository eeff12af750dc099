/*
 * CenterCrop variant that resizes the image to match one requested dimension, or to fit inside
 * both, keeping the source's aspect ratio, then lets CenterCrop produce that size. Unlike the
 * downsample variant it scales small images up as well.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.IntDef;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProportionalTransformation extends CenterCrop {
    public static final int TARGET_HEIGHT = 0;

    public static final int TARGET_WIDTH = 1;

    public static final int TARGET_SCALE = 2;

    private final int mTarget;

    @IntDef({TARGET_HEIGHT, TARGET_WIDTH, TARGET_SCALE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Target {
    }

    public ProportionalTransformation(Context context, @Target int target) {
        super(context);

        mTarget = target;
    }

    public ProportionalTransformation(BitmapPool bitmapPool, @Target int target) {
        super(bitmapPool);

        mTarget = target;
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float newHeight;
        float newWidth;
        float h = toTransform.getHeight();
        float w = toTransform.getWidth();

        switch (mTarget) {
            case TARGET_HEIGHT:
                // Height target, ignoring outWidth: a 400x300 source with outHeight 600 gives
                // 800x600.
                newHeight = outHeight;
                newWidth = w / h * newHeight;
                break;
            case  TARGET_WIDTH:
                newWidth = outWidth;
                newHeight = h / w * newWidth;
                break;
            case TARGET_SCALE:
            default:
                float prop = w / h;
                // Fit inside both bounds: if the requested height would make the image wider than
                // outWidth, width becomes the bound instead. E.g. 400x200 (ratio 2) into 300x300:
                // 600 > 300, so 300x150. Unknown target values also land in this branch.
                if ((outHeight * prop) > (outWidth)) {
                    newWidth = outWidth;
                    newHeight = newWidth /prop;
                } else {
                    newHeight = outHeight;
                    newWidth = newHeight * prop;
                }
                break;
        }

        // The float sizes are truncated here, e.g. 133.33 becomes 133.
        return super.transform(pool, toTransform, (int)newWidth, (int)newHeight);
    }

    @Override
    public String getId() {
        // The numeric target is part of the id so each mode caches separately.
        return getClass().getName() + " target is " + mTarget;
    }

}
