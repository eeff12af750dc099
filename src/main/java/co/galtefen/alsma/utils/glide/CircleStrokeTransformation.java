/*
 * Glide bitmap transformation that draws the source image into a circle, optionally ringed by a
 * colored border. The source is scaled to fit a square of side outWidth through a bitmap shader,
 * the circle is filled with it, and the border is stroked inside the circle's edge. getId includes
 * color and border size so each setting gets its own cache key.
 */
package co.galtefen.alsma.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleStrokeTransformation extends BitmapTransformation {
    private final int mBorderColor;

    private final int mBorderSize;

    public CircleStrokeTransformation(Context context, int borderColor, int borderSize) {
        super(context);

        mBorderColor = borderColor;
        mBorderSize = borderSize;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output is square with side outWidth and outHeight is not used; a pooled bitmap is
        // reused when one is available.
        Bitmap output = pool.get(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        if (output == null) {
            output = Bitmap.createBitmap(outWidth, outWidth, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);

        Paint paintFill = new Paint();

        BitmapShader shader = new BitmapShader(toTransform,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();

        RectF src = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        RectF dst = new RectF(0, 0, outWidth, outWidth);

        // CENTER keeps the aspect ratio and centers, e.g. a 200x100 source into 100x100 becomes
        // 100x50 at y offset 25; areas outside the scaled image repeat its edge pixels because of
        // CLAMP.
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        shader.setLocalMatrix(matrix);


        paintFill.setShader(shader);
        paintFill.setAntiAlias(true);
        float r = outWidth / 2f;

        canvas.drawCircle(r, r, r, paintFill);

        // The border is drawn only for a color that is not fully transparent and a positive size.
        if (Color.alpha(mBorderColor) > 0 && mBorderSize > 0) {
            paintFill.setColor(mBorderColor);
            paintFill.setShader(null);
            paintFill.setStyle(Paint.Style.STROKE);
            paintFill.setStrokeWidth(mBorderSize);
            // A stroke is centered on its path, so radius r minus half the size keeps the whole
            // ring inside the bitmap, e.g. r 50 and size 4 give radius 48, covering 46 to 50.
            canvas.drawCircle(r, r, r - mBorderSize / 2f, paintFill);
        }

        return output;
    }

    @Override
    public String getId() {
        return getClass().getCanonicalName() +
                String.format(" color %s, border size %s", mBorderColor, mBorderSize);
    }
}
