/*
 * Supplies the map view type, which can be shown as a view or used as a picker, and every mode
 * builds a ContentFragment around a configuration. provideView and pickMultiple use
 * ConfigurationImpl, which on first attach creates a ContentPresenter with a view toolbar delegate
 * and a location search delegate. pickSingle uses PickSingleConfiguration, which swaps in a select
 * toolbar delegate and adds apply, map-pick and search delegates. When the layout is built, the
 * presenter and the MapLayoutManager share one SearchViewConfiguration, and the presenter also
 * acts as the map-ready listener. onAttach(Fragment, ...) has to run before initLayoutManager.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.ICoordinatable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.apply.PickMapActionApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.pick.PickMapDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.ISearchActionDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.search.PickBySearchLocationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.IToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.SelectToolbarDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.MapLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.SingleSubscriber;

public class MapViewType extends BaseViewType<BaseExploreResponse<?>> implements IPickerViewType<BaseExploreResponse<?>> {

    public static final String NAME = "map";

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Fragment pickMultiple(Parameters parameters, List<IIdentificable> preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<List<? extends IIdentificable>> subscriber) {
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Fragment pickSingle(Parameters parameters, IIdentificable preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<IIdentificable> subscriber) {
        // This mode passes minimum, preselected, excluded and the subscriber on to its
        // configuration.
        return ContentFragment.newInstance(new PickSingleConfiguration(this, parameters, minimum, preselected, excluded, subscriber));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        return null;
    }

    private static class PickSingleConfiguration extends ConfigurationImpl {

        private final int mMinimum;
        private final ICoordinatable mPreselected;
        private final List<IIdentificable> mExcluded;
        private final WeakReference<SingleSubscriber<IIdentificable>> mSubscriber;

        public PickSingleConfiguration(MapViewType viewType, Parameters parameters, int minimum, IIdentificable preselected, List<IIdentificable> excluded, SingleSubscriber<IIdentificable> subscriber) {
            super(viewType, parameters);
            mMinimum = minimum;
            // A preselected item that is null or not an ICoordinatable is stored as null, and
            // PickMapDelegate then receives null.
            mPreselected = preselected instanceof ICoordinatable ? ((ICoordinatable) preselected) : null;
            mExcluded = excluded;
            // Held weakly, so this configuration does not keep the subscriber reachable; the
            // referent is read once, in installDelegates.
            mSubscriber = new WeakReference<>(subscriber);
        }

        @Override
        protected IToolbarDelegate provideToolbarDelegate() {
            // ConfigurationImpl.installDelegates calls this overridable method, so this select
            // delegate replaces the view toolbar delegate for single picks; mMinimum is passed
            // through unchanged.
            return new SelectToolbarDelegate(mMinimum);
        }

        @Override
        protected void installDelegates(BasePresenter presenter) {
            // The super call adds the toolbar and search delegates through the overridden
            // provideToolbarDelegate and getSearchDelegate, so the select toolbar delegate is the
            // one installed.
            super.installDelegates(presenter);
            // mSubscriber.get() is evaluated here, at the first attach. If the subscriber has
            // already been garbage-collected, the apply delegate receives null.
            presenter.addDelegate(new PickMapActionApplyDelegate(mSubscriber.get()));
            presenter.addDelegate(new PickMapDelegate(mPreselected));
            presenter.addDelegate(new PickBySearchLocationDelegate());
        }

        @Override
        public ISearchActionDelegate getSearchDelegate() {
            return new PickBySearchLocationDelegate();
        }
    }

    /**
     * mParameters and mViewType are set at construction. mPresenter is set on the first
     * onAttach(Fragment, ...), and mLayoutManager is set in initLayoutManager.
     */
    private static class ConfigurationImpl extends BaseConfiguration {

        private final Parameters mParameters;
        private LayoutManager mLayoutManager;
        private ContentPresenter mPresenter;
        private MapViewType mViewType;

        public ConfigurationImpl(MapViewType viewType, Parameters parameters) {
            super();
            mViewType = viewType;
            mParameters = parameters;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // The presenter and its delegates are created only on the first attach.
            // installDelegates is dispatched virtually, so PickSingleConfiguration's override runs
            // for single picks.
            if (mPresenter == null) {
                mPresenter = new ContentPresenter(mViewType, mParameters);
                installDelegates(mPresenter);
            }
            // Forwarded on every attach, after setup on the first.
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter router) {

        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        public ContentPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // The presenter and the layout manager receive the same SearchViewConfiguration
            // instance.
            final SearchViewConfiguration searchViewConfiguration = new SearchViewConfiguration();
            mPresenter.setSearchViewConfiguration(searchViewConfiguration);
            ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
            // Needs mPresenter, which only onAttach(Fragment, ...) creates. Called before that
            // attach, this line throws a NullPointerException.
            ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration = provideToolbarConfiguration(toolbarHandler, mPresenter.getParentRouter().getToolbarStyle());
            // Each layout build creates a new ToolbarHandler and hands it to the presenter.
            mPresenter.setToolbarHandler(toolbarHandler);
            mLayoutManager = MapLayoutManager.builder()
                    .setToolbarConfiguration(toolbarConfiguration)
                    .setSearchViewConfiguration(searchViewConfiguration)
                    .setMapConfiguration(provideMapConfiguration(mPresenter))
                    .build();
            return mLayoutManager;
        }

        protected void installDelegates(BasePresenter presenter) {
            // The toolbar delegate is added before the search delegate, and both come from methods
            // that PickSingleConfiguration overrides.
            presenter.addDelegate(provideToolbarDelegate());
            presenter.addDelegate(getSearchDelegate());
        }

        public ISearchActionDelegate getSearchDelegate() {
            return new PickBySearchLocationDelegate();
        }

        protected IToolbarDelegate provideToolbarDelegate() {
            return new ViewToolbarDelegate();
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler toolbarHandler, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            return new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }

        protected MapLayoutManager.MapConfiguration provideMapConfiguration(MapLayoutManager.IMapReadyListener callback) {
            return new MapLayoutManager.MapConfiguration(callback);
        }

    }
}
