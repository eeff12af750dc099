/*
 * Measures its single content child so that, unless fillViewport is on, a child whose height is
 * not WRAP_CONTENT is stretched to at least the scroll view's own measured height. That child is
 * then remeasured at that exact height. The superclass measures first, so getMeasuredHeight
 * already holds the viewport height used here.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MatchableScrollView extends SizeNotifScrollView {


    public MatchableScrollView(Context context) {
        super(context);
    }

    public MatchableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Forces the first child's layout height to MATCH_PARENT and asks for a new layout; with no
     * child it does nothing.
     */
    private void doFixContentSizeMatchParent() {
        if (getChildCount() > 0) {
            getChildAt(0).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isFillViewport()) {
            if (getChildCount() > 0) {
                final View child = getChildAt(0);

                final int parentHeight = getMeasuredHeight();
                // The cast needs the child's params to be FrameLayout.LayoutParams; any other type
                // throws ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    //stretch the child to at least the viewport height
                    if (lp.height <= 0 || lp.height < parentHeight) {
                        // MATCH_PARENT (-1) falls under the <= 0 test, so it is replaced too. For
                        // example, a viewport of 800 with lp.height 500 gives 800, while 1200
                        // stays 1200. The value is written into the params, so later passes start
                        // from this pixel height rather than MATCH_PARENT.
                        lp.height = parentHeight;
                    }
                    // Width follows the usual child spec with horizontal padding removed, while
                    // height is forced to EXACTLY the value chosen above.
                    int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                            + getPaddingRight(), lp.width);
                    int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);

                    child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                }
            }
        }
    }
}
