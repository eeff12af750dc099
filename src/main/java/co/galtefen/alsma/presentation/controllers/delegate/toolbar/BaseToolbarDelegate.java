package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.text.TextUtils;

import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

public abstract class BaseToolbarDelegate extends BaseDelegate implements IToolbarDelegate {

    /**
     * The view's name, or the title passed in the parameters when the view has none.
     */
    protected String getTitle() {
        BasePresenter presenter = getPresenter();
        String name = presenter.getViewType().getName();
        return TextUtils.isEmpty(name) ? presenter.getParameters().getTitle() : name;
    }

    /**
     * Asks the presenter to show the toolbar model again.
     */
    protected void requestInvalidate() {
        getPresenter().invalidateToolbar();
    }

    /**
     * Closes the screen.
     */
    protected void onCloseClick() {
        getPresenter().performBackClick();
    }
}
