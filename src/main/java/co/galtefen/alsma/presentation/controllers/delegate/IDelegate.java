package co.galtefen.alsma.presentation.controllers.delegate;

import co.galtefen.alsma.presentation.controllers.BasePresenter;

/**
 * A piece of presenter behaviour. The presenter calls these in the order of its own lifecycle.
 */
public interface IDelegate {
    void setPresenter(BasePresenter presenter);

    void onViewAttached();

    void onPostAttach();

    void onResume();

    void onPause();

    void onViewDetached();
}
