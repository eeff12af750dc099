package co.galtefen.alsma.presentation.fragment.toolbar;

import android.support.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

/**
 * Fills a toolbar holder from a toolbar model. A parent handler may merge in the views of a child
 * handler (the nested screen's toolbar).
 */
public abstract class ToolbarHandler {

    public abstract void setToolbarModel(IToolbarModel toolbarModel);

    public abstract IToolbarModel getToolbarModel();

    /**
     * A null holder uninstalls the current one.
     */
    public abstract void installToolbarHolder(@Nullable IToolbarHolder toolbarHolder);

    public abstract boolean hasToolbarHolder();

    public abstract void updateToolbar(@Nullable ToolbarHandler child);

    protected abstract ToolbarView getLeftToolbarView();

    protected abstract ToolbarView getCenterToolbarView();

    protected abstract ToolbarView getRightToolbarView();

    protected abstract ToolbarView getLangSelectorToolbarView();
}
