/*
 * Forwards each size change from onSizeChanged to one optional listener, passing only the new
 * width and height.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that reports its size changes (e.g. when the keyboard shrinks the window).
 */
public class SizeNotifScrollView extends ScrollView {

    /**
     * Only one listener; setting another replaces it, and null stops the callbacks.
     */
    private OnSizeChangeListener mSizeChangeListener;

    public SizeNotifScrollView(Context context) {
        super(context);
    }

    public SizeNotifScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeNotifScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSizeChangeListener(OnSizeChangeListener sizeChangeListener) {
        mSizeChangeListener = sizeChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener runs after ScrollView has handled the change.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onSizeChanged(w, h);
        }
    }
}
