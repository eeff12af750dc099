/*
 * Detects horizontal flings that begin in a strip along one screen edge and hands them to the most
 * recently added SwipeListener. In left-to-right layouts only a leftward fling starting near the
 * right edge counts. In right-to-left layouts only a rightward fling starting near the left edge
 * counts. Flings that start over the bottom bar are ignored. Screen size and layout direction are
 * read once in the constructor.
 */
package co.galtefen.alsma.presentation.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import co.galtefen.R;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import java.util.LinkedList;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Minimum horizontal travel in pixels and minimum horizontal speed in pixels per second for a
     * fling to count.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    /**
     * Used as a stack: only the last listener added receives swipes.
     */
    private LinkedList<SwipeListener> mSwipeListeners;
    private boolean mIsRtl;
    private DisplayMetrics mMetrics;
    /**
     * Width in pixels of the edge strip where a swipe must begin.
     */
    private int mScreenSizeTouchArea;
    private int mBottomPadding;

    @SuppressLint("NewApi")
    public SwipeGestureListener(Context context) {
        mSwipeListeners = new LinkedList<>();
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            // Layout direction is only read on API 17 and up; older devices keep the default
            // false, meaning left-to-right.
            mIsRtl = (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        }
        mMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(mMetrics);
        mScreenSizeTouchArea = context.getResources().getDimensionPixelSize(R.dimen.menu_swipe_area);
        mBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mSwipeListeners.remove(listener);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // Flings that move more vertically than horizontally are not handled.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (e1.getY() < mMetrics.heightPixels - mBottomPadding) {//Ignore flings that start on the bottom bar.
                    // Example: a 150px leftward fling at 300px/s passes both thresholds; a 90px
                    // fling does not, however fast.
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            if (mIsRtl && mSwipeListeners.size() > 0) {
                                if (e1.getX() < mScreenSizeTouchArea) {
                                    // The listener's return value becomes the fling result,
                                    // telling the detector whether the gesture was consumed.
                                    result = mSwipeListeners.peekLast().onSwipe();
                                }
                            }
                        } else {
                            if (!mIsRtl && mSwipeListeners.size() > 0) {
                                if (e1.getX() > mMetrics.widthPixels - mScreenSizeTouchArea) {
                                    result = mSwipeListeners.peekLast().onSwipe();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            // Any exception is printed and the fling is reported as not handled.
            exception.printStackTrace();
        }
        return result;
    }

    public interface SwipeListener {
        boolean onSwipe();
    }
}
