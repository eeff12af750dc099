/*
 * Draws a circle filled with a background colour from resources and, when initials are set, white
 * text centred on it. setInitials replaces the text and requests a redraw.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.galtefen.R;
import co.galtefen.alsma.utils.ResourcesUtils;

public class InitialsDrawable extends Drawable {
    private final float mTextSizeProportion;
    private String mLetters;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBgColor;
    private final int mTextColor;
    private final int mMinTextSize;

    public InitialsDrawable(Context context, String letters) {
        // With base 0 and parent base 1, only a parent-relative (%p) fraction resource yields a
        // nonzero proportion.
        mTextSizeProportion = context.getResources().getFraction(R.fraction.initials_drawable_text_size_proportion, 0, 1);
        mMinTextSize = context.getResources().getDimensionPixelSize(R.dimen.initials_drawable_min_text_size);
        mTextColor = Color.WHITE;
        mBgColor = ResourcesUtils.getColorCompat(context, R.color.initials_drawable_bg_color);
        mLetters = letters;
    }

    public void setInitials(String letters) {
        mLetters = letters;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        mPaint.setColor(mBgColor);

        // The radius is half the bounds height, so the circle spans the full height, starting at
        // the left edge.
        int r = (bounds.bottom - bounds.top) / 2;
        canvas.drawCircle(bounds.left + r, r, r, mPaint);

        // Null or empty initials draw only the circle.
        if (!TextUtils.isEmpty(mLetters)) {
            mPaint.setColor(mTextColor);
            // Text size scales with the bounds width but never drops below the minimum. For
            // example, 40px wide with a proportion of 0.4 gives 16px unless the minimum is larger.
            mPaint.setTextSize(Math.max(mMinTextSize, bounds.width() * mTextSizeProportion));
            float textWidth = mPaint.measureText(mLetters);
            // The text is centred horizontally by its measured width. The baseline sits half a
            // text size below the centre, minus the descent, which roughly centres the glyphs
            // vertically.
            canvas.drawText(mLetters, bounds.left + r - textWidth / 2, r + mPaint.getTextSize() / 2 - mPaint.descent(), mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
