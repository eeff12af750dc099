/*
 * CenterCrop variant that only scales down, along one chosen axis, keeping the source's aspect
 * ratio. transform computes a size from the source and the bound on that axis and hands it to
 * CenterCrop, so the other requested dimension is ignored.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.IntDef;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProportionalDownsampleTransformation extends CenterCrop {
    private final int mTarget;

    public static final int TARGET_HEIGHT = 0;
    public static final int TARGET_WIDTH = 1;

    @IntDef({TARGET_HEIGHT, TARGET_WIDTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Target {
    }

    public ProportionalDownsampleTransformation(Context context,@Target int target) {
        super(context);

        mTarget = target;
    }

    public ProportionalDownsampleTransformation(BitmapPool bitmapPool,@Target int target) {
        super(bitmapPool);

        mTarget = target;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int newHeight = toTransform.getHeight();
        int newWidth = toTransform.getWidth();

        // Only an image larger than the bound on the chosen axis is shrunk, and the other side
        // follows the ratio, truncated: a height target with a 400x300 source and outHeight 150
        // gives 200x150. Smaller images keep their own size.
        if (mTarget == TARGET_HEIGHT && newHeight > outHeight) {
            newHeight = outHeight;
            newWidth = (int) (((float) toTransform.getWidth() / toTransform.getHeight()) * newHeight);
        } else if (mTarget == TARGET_WIDTH && newWidth > outWidth) {
            newWidth = outWidth;
            newHeight = (int) (((float) toTransform.getHeight() / toTransform.getWidth()) * newWidth);
        }

        // The size passed on keeps the source's ratio, so CenterCrop crops at most what truncation
        // leaves over.
        return super.transform(pool, toTransform, newWidth, newHeight);
    }

    @Override
    public String getId() {
        // The id names the target axis so the height and width variants get separate cache
        // entries.
        return getClass().getName() + " target is " + (mTarget == TARGET_HEIGHT ? "height" : "width");
    }
}
