/*
 * Wraps a child drawable, reporting a fixed intrinsic size and drawing the child scaled to fit
 * inside the bounds. The child keeps its aspect ratio and is centred on the axis it does not fill.
 * Alpha, colour filter and state changes are passed on to the child. With no child, as after the
 * no-argument constructor, nothing is drawn.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class DrawablePlaceholder extends Drawable {
    private Drawable mChild;
    /**
     * Null when not given, in which case the intrinsic size reports the current bounds instead.
     */
    private Integer mWidth;
    private Integer mHeight;

    public DrawablePlaceholder() {
    }

    public DrawablePlaceholder(int width, int height, Drawable child) {
        mWidth = width;
        mHeight = height;
        mChild = child;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight == null ? getBounds().height() : mHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth == null ? getBounds().width() : mWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mChild == null) return;
        Rect bounds = getBounds();

        canvas.save();

        int chWidth = mChild.getIntrinsicWidth();
        int chHeight = mChild.getIntrinsicHeight();
        // Width-to-height ratio of the child; it is only finite when the child reports a positive
        // intrinsic height.
        float proportions = (float) chWidth / (float) chHeight;

        int width;
        int height;

        // Picks the limiting side. For example, with bounds of 200x100 and a 50x50 child the ratio
        // is 1 and 200 > 100, so height limits: the child is drawn at 100x100 and shifted 50px
        // right.
        if (bounds.width() / proportions > bounds.height()) {
            // draw limited by height;
            height = bounds.height();
            width = (int) (height * proportions);
        } else {
            // draw limited by width;
            width = bounds.width();
            height = (int) (width / proportions);
        }

        // The child sits at the origin and the canvas is translated to centre it, instead of the
        // child's bounds being offset.
        mChild.setBounds(0, 0, width, height);
        canvas.translate((bounds.width() - width) / 2f, (bounds.height() - height) / 2f);
        mChild.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        if (mChild != null)
            mChild.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mChild != null)
            mChild.setColorFilter(colorFilter);
    }

    @Override
    public boolean setState(@NonNull int[] stateSet) {
        boolean result = false;
        if (mChild != null)
            result = mChild.setState(stateSet);

        // The non-short-circuit | makes super.setState run even when the child already reported a
        // change; the result is true if either changed.
        return result | super.setState(stateSet);
    }

    @Override
    public boolean isStateful() {
        return mChild != null && mChild.isStateful() || super.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        if (mChild != null)
            mChild.jumpToCurrentState();
    }

    @Override
    public int getOpacity() {
        // Without a child nothing is drawn, so the drawable is fully transparent.
        return mChild == null ? PixelFormat.TRANSPARENT : mChild.getOpacity();
    }
}
