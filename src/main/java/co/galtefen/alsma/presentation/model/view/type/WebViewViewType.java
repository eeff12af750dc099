/*
 * Shows a web page inside a ContentFragment. provideView hands the view type's URL to a
 * configuration. On the first fragment attach, that configuration builds a ContentPresenter and
 * adds content, navigation and toolbar delegates, with the content delegate receiving the URL;
 * initLayoutManager needs that presenter, so it must run after the attach. The layout it builds
 * uses a chrome client that shows or cancels presenter progress from the load percentage, and a
 * web view client that lets the WebView load every URL itself. A toolbar is configured only when
 * the parent router is the root.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.content.WebViewContentDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.WebViewNavigationDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

public class WebViewViewType extends BaseViewType<BaseExploreResponse<?>> {
    public static final String NAME = "web_view";

    private String web_view_url;

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // The URL is read on each provideView call, so each configuration keeps the value held at
        // that moment.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters, web_view_url));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // This view type declares no explore response class.
        return null;
    }

    @Override
    public boolean isMultiLingual(ViewState state) {
        return false;
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    private static class ConfigurationImpl extends BaseConfiguration {
        private BasePresenter mPresenter;
        private IViewType mViewType;
        private Parameters mParameters;
        private final String mUrl;

        public ConfigurationImpl(IViewType viewType, Parameters parameters, String url) {
            this.mViewType = viewType;
            this.mParameters = parameters;
            this.mUrl = url;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        protected IPresenter getPresenter() {
            return mPresenter;
        }

        @Override
        protected LayoutManager initLayoutManager(Context context) {
            WebViewLayoutManager layoutManager = new WebViewLayoutManager();
            layoutManager.setConfiguration(provideConfiguration());
            // The toolbar handler and toolbar configuration are set up only for a root parent
            // router; otherwise the layout gets neither and the presenter receives no handler.
            if (mPresenter.getParentRouter().isRoot()) {
                ToolbarHandler toolbarHandler = new ToolbarHandlerImpl();
                mPresenter.setToolbarHandler(toolbarHandler);
                layoutManager.setToolbarConfiguration(provideToolbarConfiguration(toolbarHandler, mPresenter.getParentRouter().getToolbarStyle()));
            }
            return layoutManager;
        }

        protected ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler toolbarHandler, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            return new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }

        protected WebViewLayoutManager.WebViewLayoutConfiguration provideConfiguration() {
            return new WebViewLayoutManager.WebViewLayoutConfiguration(
                    new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // Progress is shown for every value from 0 to 99 and cancelled at 100.
                            // For example, 45 calls showProgress and 100 calls cancelProgress.
                            // Because the callback fires many times per load, showProgress can be
                            // called repeatedly before the single cancel.
                            if (newProgress < 100) {
                                mPresenter.showProgress();
                            } else {
                                mPresenter.cancelProgress();
                            }
                        }

                    },
                    new WebViewClient() {

                        // Returning false lets the WebView load the link itself instead of passing
                        // it to the host app; this String overload is the older callback form.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            return false;
                        }

                        // This is the request-based form of the same callback, and it also keeps
                        // loading inside the WebView.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                            return false;
                        }
                    });
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {

        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // The presenter and its delegates are created once; later attaches reuse them and only
            // forward onAttach.
            if (mPresenter == null) {
                mPresenter = new ContentPresenter(mViewType, mParameters);
                installDelegates(mPresenter);
            }
            mPresenter.onAttach(fragment, screenComponent, parentRouter);
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mPresenter;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        protected void installDelegates(BasePresenter basePresenter) {
            // The content delegate is given the URL captured when the configuration was built.
            basePresenter.addDelegate(new WebViewContentDelegate(mUrl));
            basePresenter.addDelegate(new WebViewNavigationDelegate());
            basePresenter.addDelegate(new ViewToolbarDelegate());
        }

    }
}
