package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * One element of the toolbar. It builds its view on demand, with layout params of the container.
 */
public abstract class ToolbarView {

    /**
     * May return null: the slot then stays empty.
     */
    public abstract View getView(ViewGroup container);

    /**
     * Elements with the same id are of one kind, so one can take over the other's parameters.
     */
    public abstract int getViewTypeId();

    public abstract void copyParameters(ToolbarView toolbarView);
}
