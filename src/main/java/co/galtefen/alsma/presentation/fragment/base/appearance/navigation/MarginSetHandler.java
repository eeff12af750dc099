/*
 * Sets a view's top or bottom margin to the status bar height it is handed, so the view can sit
 * clear of the bar; which margin is written is chosen once, at construction.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

import android.view.View;
import android.view.ViewGroup;

public class MarginSetHandler extends FieldSetHandler {

    private View mView;
    private int fieldType;

    public MarginSetHandler(View view, int marginType) {
        mView = view;
        this.fieldType = marginType;
    }

    @Override
    public void onHandleStatusBarHeight(int height) {
        // Views that are null, or whose layout params carry no margins, are left untouched.
        if (mView != null && mView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
            // field type 0 is the top margin, anything else the bottom one
            if (fieldType == 0) {
                params.topMargin = height;
            } else {
                params.bottomMargin = height;
            }
            // Editing the params object alone does not re-lay out the view, so a layout pass is
            // requested.
            mView.requestLayout();
        }
    }
}
