/*
 * Writes the status bar height it receives into a view's top or bottom padding, keeping the other
 * three sides as they were.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

import android.view.View;

public class PaddingSetHandler extends FieldSetHandler {

    private View mView;
    private int fieldType;

    public PaddingSetHandler(View view, int paddingType) {
        mView = view;
        this.fieldType = paddingType;
    }

    @Override
    public void onHandleStatusBarHeight(int height) {
        // A null view makes the call a no-op.
        if (mView != null) {
            // field type 0 is the top padding, anything else the bottom one
            mView.setPadding(mView.getPaddingLeft(), fieldType == 0 ? height : mView.getPaddingTop(), mView.getPaddingRight(), fieldType == 0 ? mView.getPaddingBottom() : height);
        }
    }
}
