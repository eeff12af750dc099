package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Marks a slot that a nested screen will probably fill; it shows nothing itself
 * (see ProbablyToolbarHandler).
 */
public class ProbablyPlaceholderView extends ToolbarView {

    @Override
    public View getView(ViewGroup container) {
        return null;
    }

    @Override
    public int getViewTypeId() {
        return 0;
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {
    }
}
