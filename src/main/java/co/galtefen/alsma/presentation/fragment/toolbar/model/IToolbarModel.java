package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

/**
 * The views of each toolbar slot; null leaves the slot to the other handler or empty.
 */
public interface IToolbarModel {

    ToolbarView getLeftView();

    ToolbarView getCenterView();

    ToolbarView getRightView();

    ToolbarView getLangsSelectorView();
}
