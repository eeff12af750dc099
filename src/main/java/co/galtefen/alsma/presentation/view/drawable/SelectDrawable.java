/*
 * Draws a selected-state marker: a circle in the primary colour with a checkbox drawable over it,
 * both faded by the alpha passed to setAlpha.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import co.galtefen.R;
import co.galtefen.alsma.utils.ResourcesUtils;

public class SelectDrawable extends Drawable {

    /**
     * Current alpha in the range 0 to 255; it starts fully opaque.
     */
    private int mAlpha = 255;
    private Drawable mSelectionForeground;
    private int mBackgroundColor;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectDrawable(Context context) {
        mBackgroundColor = ResourcesUtils.getColorCompat(context, R.color.colorPrimary);
        mSelectionForeground = ResourcesUtils.getDrawableCompat(context, R.drawable.checkbox_on_scaled);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // At zero alpha nothing is drawn at all.
        if (mAlpha <= 0) return;

        Rect bounds = getBounds();

        // The circle is centred on the canvas origin, with a radius of half the smaller bounds
        // side.
        int size = Math.min(bounds.width(), bounds.height());
        float radius = size /2f;
        // keep the background RGB and replace its alpha with the current one
        mPaint.setColor((mBackgroundColor & 0x00FFFFFF) | (mAlpha << 24));
        canvas.drawCircle(0, 0, radius, mPaint);

        // The check mark is drawn at its own intrinsic size from the origin, not scaled to the
        // bounds.
        mSelectionForeground.setBounds(0, 0, mSelectionForeground.getIntrinsicWidth(), mSelectionForeground.getIntrinsicHeight());
        mSelectionForeground.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        // Forwarded so the check mark fades together with the circle.
        mAlpha = alpha;
        mSelectionForeground.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
