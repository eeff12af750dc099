/*
 * Chooses the toolbar's right view. The child's right view wins, unless it is missing, or it is a
 * ProbablyPlaceholderView while the previous update already showed this handler's own view. When
 * the child's model is a StackToolbarModel with edit, the chosen view is added next to the
 * existing right views instead of replacing them.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.support.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ProbablyPlaceholderView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class ProbablyToolbarHandler extends ToolbarHandlerImpl {
    /**
     * Starts false, so a placeholder offered on the first update is shown; after that a
     * placeholder does not displace the own view.
     */
    private boolean mLastWasOwn = false;

    @Override
    protected void updateRightView(IToolbarHolder toolbarHolder, @Nullable ToolbarHandler child) {
        ToolbarView rightToolbarView = null;

        if (child != null) {
            rightToolbarView = child.getRightToolbarView();
        }

        if (rightToolbarView == null || (rightToolbarView instanceof ProbablyPlaceholderView && mLastWasOwn)) {
            rightToolbarView = getRightToolbarView();

            mLastWasOwn = true;
        } else {
            mLastWasOwn = false;
        }

        if (child != null &&
                (child.getToolbarModel() instanceof StackToolbarModel)
                && ((StackToolbarModel) child.getToolbarModel()).hasEdit()) {
            toolbarHolder.addRight(rightToolbarView);
        } else {
            toolbarHolder.setRight(rightToolbarView);
        }


    }
}
