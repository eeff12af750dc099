/*
 * Base IConfiguration that lazily builds and caches a LayoutManager and forwards each lifecycle
 * event to it. It then forwards the same event to the presenter if getPresenter returns one, or to
 * the events handler otherwise. getLayoutManager must be called before onViewAttach, onPause or
 * onResume, because those use the cached manager. onViewDetach drops the manager, so the next view
 * gets a fresh one.
 */
package co.galtefen.alsma.presentation.fragment.content.configuration;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;

import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;

/**
 * <p>Encapsulates actions connected with managing content screens on any abstract layout markup</p>
 * <p>Must be instance of ScreenComponents aware object</p>
 */
public abstract class BaseConfiguration implements IConfiguration {

    private LayoutManager mLayoutManager;

    protected abstract BaseEventsHandler getEventsHandler();

    /**
     * The default null sends attach, detach and view events to getEventsHandler instead.
     */
    protected IPresenter getPresenter() {
        return null;
    }

    protected abstract LayoutManager initLayoutManager(Context context);

    @CallSuper
    @Override
    public void onPause() {
        mLayoutManager.onPaused();
    }

    @CallSuper
    @Override
    public void onResume() {
        mLayoutManager.onResumed();
    }

    @Override
    public final LayoutManager getLayoutManager(Context context) {
        // The manager is created on the first call and reused until onViewDetach clears the field.
        if (mLayoutManager == null) {
            mLayoutManager = initLayoutManager(context);
        }
        return mLayoutManager;
    }

    @CallSuper
    @Override
    public void onViewAttach(Bundle savedInstanceState) {
        // The layout manager is attached before the presenter is told, so the presenter receives
        // an attached layout.
        mLayoutManager.onAttached(savedInstanceState);
        IPresenter presenter = getPresenter();
        if (presenter == null) {
            getEventsHandler().onViewAttach();
        } else {
            presenter.onViewAttach(mLayoutManager, savedInstanceState);
        }
    }

    @Override
    public boolean onBackPressed() {
        IPresenter presenter = getPresenter();
        // Without a presenter, back presses are reported as unhandled and the events handler is
        // not asked.
        return presenter != null && presenter.onBackPressed();
    }

    @CallSuper
    @Override
    public void onViewDetach() {
        mLayoutManager.onDetach();
        IPresenter presenter = getPresenter();
        if (presenter == null) {
            getEventsHandler().onViewDetach();
        } else {
            presenter.onViewDetach();
        }
        // Cleared so that the next getLayoutManager call builds a manager for the new view instead
        // of reusing detached views.
        mLayoutManager = null;
    }

    @Override
    public void onDetach() {
        IPresenter presenter = getPresenter();
        if (presenter == null) {
            getEventsHandler().onDetach();
        } else {
            presenter.onDetach();
        }
    }
}
