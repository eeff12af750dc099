/*
 * Draws a small clock icon: a stroked circle sized to fit the bounds and two hands for the time
 * last given to setTime, which is 4:00 until then. The colour, stroke widths and square intrinsic
 * size come from resources in the constructor. draw works in a saved canvas state, moving the
 * origin to the circle's centre and rotating it for each hand.
 */
package co.galtefen.alsma.presentation.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.R;
import co.galtefen.alsma.utils.ResourcesUtils;

public class ClockDrawable extends Drawable {
    /**
     * Hand lengths, as fractions of the circle radius.
     */
    private static final float MINUTE_POINTER_SIZE = 0.7f;
    private static final float HOUR_POINTER_SIZE = 0.5f;

    private int mHours = 4;
    private int mMinutes = 0;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCircleWidth;
    private float mArrowsWidth;
    private int mIntrinsicSize;

    public ClockDrawable(Context context) {
        mPaint.setColor(ResourcesUtils.getColorCompat(context, R.color.item_agenda_type_icon_tint));
        mCircleWidth = context.getResources().getDimension(R.dimen.item_agenda_type_icon_circle_width);
        mArrowsWidth = context.getResources().getDimension(R.dimen.item_agenda_type_icon_pointers_width);
        mIntrinsicSize = context.getResources().getDimensionPixelSize(R.dimen.item_agenda_type_icon_size);
    }

    public void setTime(int hours, int minutes) {
        // Hours above 12 fold onto a 12-hour dial, so 15 becomes 3. Both 0 and 12 are kept and
        // point straight up. Minutes are stored as given.
        mHours = hours > 12 ? hours - 12 : hours;
        mMinutes = minutes;

        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        Rect rect = getBounds();

        float cx, cy, r;

        float halfWidth = mCircleWidth / 2;
        // The circle fits the shorter side and is centred along the longer one, and the radius is
        // reduced by half the stroke so the stroke stays inside. For example, bounds of 100x60
        // with a 4px stroke give r = 30 - 2 = 28, cy = 30 and cx = 28 + 2 + 20 = 50.
        if (rect.width() > rect.height()) {
            // landscape
            r = rect.height() / 2f - halfWidth;
            cy = r + halfWidth;
            cx = r + halfWidth + (rect.width() - rect.height()) / 2f;
        } else {
            // portrait
            r = rect.width() / 2f - halfWidth;
            cx = r + halfWidth;
            cy = r + halfWidth + (rect.height() - rect.width()) / 2f;
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mCircleWidth);
        canvas.drawCircle(cx, cy, r, mPaint);

        canvas.translate(cx, cy);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mArrowsWidth);

        // Angles are measured back from 12 o'clock, and positive canvas rotation is clockwise, so
        // rotating by the negative lands on the clock position. For example, 3 h gives -270°, the
        // same as 90° clockwise, pointing right.
        float totalHoursDegrees = (12 - mHours) * 360f / 12;
        float totalMinutesDegrees = (60 - mMinutes) * 360f / 60;

        canvas.rotate(-totalHoursDegrees, 0, 0);
        // Each hand starts half a circle stroke below the centre and runs up to its fraction of
        // the radius.
        canvas.drawLine(0, halfWidth, 0, -r * HOUR_POINTER_SIZE, mPaint);

        // Rotations accumulate, so this undoes the hour rotation and applies the minute one in a
        // single step.
        canvas.rotate(totalHoursDegrees - totalMinutesDegrees, 0, 0);
        canvas.drawLine(0, halfWidth, 0, -r * MINUTE_POINTER_SIZE, mPaint);

        // Restoring undoes the translate and both rotations, leaving the caller's canvas as it
        // was.
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicSize;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
