/*
 * The scale detector sees touches from both onInterceptTouchEvent and onTouchEvent; each onScale
 * updates the shared scale and translation, and applyTransform clamps them and copies them onto
 * every child.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame whose content can be zoomed (1x to 3x) and moved with two fingers. One-finger touches go
 * to the content as usual.
 */
public class ZoomLayout extends FrameLayout {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector mScaleDetector;
    /**
     * Kept within 1 to MAX_SCALE; mDx and mDy are the children's translation and never positive.
     */
    private float mScale = 1f;
    private float mDx;
    private float mDy;
    private float mLastFocusX;
    private float mLastFocusY;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mLastFocusX = detector.getFocusX();
                mLastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // At 3x a further spread gives factor 1, so the gesture only pans.
                final float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                final float factor = scale / mScale;
                final float fx = detector.getFocusX();
                final float fy = detector.getFocusY();
                // The content point under the fingers stays under them while they move and spread.
                mDx = fx - (mLastFocusX - mDx) * factor;
                mDy = fy - (mLastFocusY - mDy) * factor;
                mLastFocusX = fx;
                mLastFocusY = fy;
                mScale = scale;
                applyTransform();
                return true;
            }
        });
    }

    private void applyTransform() {
        // Keeps the scaled content covering the frame: width 500 at scale 2 holds mDx in [-500,
        // 0]; at scale 1 it is forced to 0.
        mDx = Math.min(0, Math.max(getWidth() * (1 - mScale), mDx));
        mDy = Math.min(0, Math.max(getHeight() * (1 - mScale), mDy));
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Pivot 0 makes a child point x draw at x*scale + translation, the mapping onScale
            // assumes.
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(mScale);
            child.setScaleY(mScale);
            child.setTranslationX(mDx);
            child.setTranslationY(mDy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        // Takes the gesture from the children once a second finger is down or scaling has begun;
        // single-finger events stay with them.
        return mScaleDetector.isInProgress() || ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScaleDetector.onTouchEvent(ev);
        return true;
    }
}
