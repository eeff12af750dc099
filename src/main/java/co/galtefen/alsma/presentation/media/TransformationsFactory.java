/*
 * Maps an ImageType to the bitmap transformation Glide should apply. A null type returns null,
 * meaning no transformation is applied.
 */
package co.galtefen.alsma.presentation.media;

import android.content.Context;
import android.graphics.Bitmap;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class TransformationsFactory {

    public static Transformation<Bitmap> getTransformations(ImageType imageType, Context context){

        return imageType == null ? null : getTransformation(imageType, context);

    }

    private static Transformation<Bitmap> getTransformation(ImageType imageType, Context context) {

        switch (imageType){
            case CIRCLE:
                // MultiTransformation applies its parts in order, so the image is center-cropped
                // before the circle stroke is drawn on the result.
                return new MultiTransformation<>(new CenterCrop(context), new CircleStrokeTransformation(context, 0, 0));
            default:
                // Every type other than CIRCLE is scaled to fit inside the target without
                // cropping.
                return new FitCenter(context);
        }
    }
}
