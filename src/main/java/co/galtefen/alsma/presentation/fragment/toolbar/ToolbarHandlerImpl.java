/*
 * Keeps a toolbar model and a holder, and pushes four slots (left, center, right, language
 * selector) into the holder between onStartUpdate and onFinishUpdate. Left, center and language
 * selector prefer this handler's own model views and fall back to the child's. The right slot does
 * the opposite and prefers the child. Subclasses change how a slot is chosen by overriding its
 * protected update method.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.support.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class ToolbarHandlerImpl extends ToolbarHandler {
    /**
     * Null until setToolbarModel is called; until then every view getter below returns null.
     */
    private IToolbarModel mToolbarModel;
    private IToolbarHolder mToolbarHolder;

    public ToolbarHandlerImpl() {

    }


    @Override
    public void setToolbarModel(IToolbarModel toolbarModel) {
        mToolbarModel = toolbarModel;
    }

    @Override
    public IToolbarModel getToolbarModel() {
        return mToolbarModel;
    }

    @Override
    public void installToolbarHolder(IToolbarHolder toolbarHolder) {
        mToolbarHolder = toolbarHolder;
    }

    public IToolbarHolder getToolbarHolder() {
        return mToolbarHolder;
    }

    @Override
    public boolean hasToolbarHolder() {
        return mToolbarHolder != null;
    }

    @Override
    public void updateToolbar(@Nullable ToolbarHandler child) {
        // With no holder installed the call does nothing, and installToolbarHolder does not start
        // an update itself, so updateToolbar must be called again once a holder exists.
        if (hasToolbarHolder()) {
            mToolbarHolder.onStartUpdate();

            updateLeftView(mToolbarHolder, child);
            updateCenterView(mToolbarHolder, child);
            updateRightView(mToolbarHolder, child);
            updateLangsSelectorView(mToolbarHolder, child);

            mToolbarHolder.onFinishUpdate();
        }
    }

    protected void updateLeftView(IToolbarHolder toolbarHolder, @Nullable ToolbarHandler child) {
        ToolbarView toolbarView = getLeftToolbarView();

        if (toolbarView == null && child != null) {
            toolbarView = child.getLeftToolbarView();
        }

        // A null view still reaches the holder, which then only clears the left slot.
        toolbarHolder.setLeft(toolbarView);

    }

    protected void updateCenterView(IToolbarHolder toolbarHolder, @Nullable ToolbarHandler child) {
        ToolbarView toolbarView = getCenterToolbarView();

        if (toolbarView == null && child != null) {
            toolbarView = child.getCenterToolbarView();
        }

        toolbarHolder.setCenter(toolbarView);
    }

    /**
     * The order is reversed compared with the other slots: a non-null right view from the child
     * overrides this handler's own. This handler's view is used only when the child has none.
     */
    protected void updateRightView(IToolbarHolder toolbarHolder, @Nullable ToolbarHandler child) {
        ToolbarView toolbarView = null;

        if (child != null) {
            toolbarView = child.getRightToolbarView();
        }

        if (toolbarView == null) {
            toolbarView = getRightToolbarView();
        }

        toolbarHolder.setRight(toolbarView);
    }

    protected void updateLangsSelectorView(IToolbarHolder toolbarHolder, @Nullable ToolbarHandler child) {
        ToolbarView toolbarView = getLangSelectorToolbarView();

        if (toolbarView == null && child != null) {
            toolbarView = child.getLangSelectorToolbarView();
        }

        toolbarHolder.setLangsSelector(toolbarView);
    }

    @Override
    protected ToolbarView getLeftToolbarView() {
        // Each getter returns null when no model is set, which lets the update methods fall
        // through to the child's view.
        return mToolbarModel == null ? null : mToolbarModel.getLeftView();
    }

    @Override
    protected ToolbarView getCenterToolbarView() {
        return mToolbarModel == null ? null : mToolbarModel.getCenterView();
    }

    @Override
    protected ToolbarView getRightToolbarView() {
        return mToolbarModel == null ? null : mToolbarModel.getRightView();
    }

    @Override
    protected ToolbarView getLangSelectorToolbarView() {
        return mToolbarModel == null ? null : mToolbarModel.getLangsSelectorView();
    }
}
