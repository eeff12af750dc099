/*
 * Describes the "bottom_menu" screen type. It reports itself as multilingual and without edits,
 * refuses explore requests, and builds its screen as a ContentFragment driven by a private
 * configuration. That configuration creates a BottomMenuPresenter on the first attach and installs
 * its delegates once. It then uses that same presenter as both presenter and router, and takes its
 * layout from a BottomMenuLayoutManager.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.BottomMenuPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.message.ChatMessageHandlerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.message.ViewMessageHandleDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.nested.NestedConnectionDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.BottomMenuLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

public class BottomMenuViewType extends BaseViewType<BaseExploreResponse<?>> {
    public static final String NAME = "bottom_menu";

    @Override
    public boolean isMultiLingual(ViewState state) {
        return true;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> settings) {
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Throws instead of returning a class, so callers must not ask this type for an explore
        // response.
        throw new IllegalArgumentException("Bottom menu view type doesn't support explore");
    }

    /**
     * One instance per provided fragment. It keeps the view type and parameters until attach so
     * the presenter can be built with them.
     */
    private static class ConfigurationImpl extends BaseConfiguration {
        private BottomMenuPresenter mBottomMenuPresenter;
        private IViewType mViewType;
        private Parameters mParameters;

        ConfigurationImpl(IViewType viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            // No events handler is supplied for this screen.
            return null;
        }

        @Override
        protected IPresenter getPresenter() {
            // Null until one of the onAttach overloads has run.
            return mBottomMenuPresenter;
        }

        @Override
        public void onAttach(Context context, ScreenComponent component, IExplorableRouter parentRouter) {
            // The presenter is created and given its delegates only on the first attach, whichever
            // overload comes first. Later attaches reuse it, so the delegates are never added
            // twice.
            if (mBottomMenuPresenter == null) {
                mBottomMenuPresenter = new BottomMenuPresenter(mViewType, mParameters);

                installDelegates(mBottomMenuPresenter);
            }

            mBottomMenuPresenter.onAttach(context, component, parentRouter);
        }

        protected void installDelegates(BasePresenter presenter) {
            // Adds the three delegates to the new presenter in this fixed order.
            presenter.addDelegate(new NestedConnectionDelegate());
            presenter.addDelegate(new ViewMessageHandleDelegate());
            presenter.addDelegate(new ChatMessageHandlerDelegate());
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
            // Same lazy creation as the Context overload, so both attach paths share one
            // presenter.
            if (mBottomMenuPresenter == null) {
                mBottomMenuPresenter = new BottomMenuPresenter(mViewType, mParameters);

                installDelegates(mBottomMenuPresenter);
            }

            mBottomMenuPresenter.onAttach(fragment, component, parentRouter);
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter also serves as the router, so this stays null before the first attach
            // as well.
            return mBottomMenuPresenter;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        protected LayoutManager initLayoutManager(Context context) {
            // A new layout manager is built on each call, using the default menu configuration
            // from provideMenuConfiguration.
            final BottomMenuLayoutManager mBottomMenuLayoutManager = new BottomMenuLayoutManager();
            mBottomMenuLayoutManager.setBottomMenuConfiguration(provideMenuConfiguration());
            return mBottomMenuLayoutManager;
        }

        protected BottomMenuLayoutManager.BottomMenuConfiguration provideMenuConfiguration() {
            return new BottomMenuLayoutManager.BottomMenuConfiguration();
        }
    }
}
