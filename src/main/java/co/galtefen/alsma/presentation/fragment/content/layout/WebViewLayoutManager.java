/*
 * Hosts a WebView with JavaScript enabled in the content view group and ties it to the screen
 * lifecycle. A URL set before the view exists is kept and loaded by initView; one set later loads
 * at once. Pause and resume are forwarded to the WebView and its timers. onDetach destroys the
 * view, after which initView builds a new one.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import co.galtefen.databinding.LayoutWebViewManagerBinding;

public class WebViewLayoutManager extends ToolbarLayoutManager {
    private String mUrl;
    private LayoutWebViewManagerBinding mBinding;
    private WebViewLayoutConfiguration mConfiguration;

    public void setConfiguration(WebViewLayoutConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void setUrl(String url) {
        mUrl = url;
        applyUrl();
    }

    /**
     * Returns true when it stepped back in the WebView's history. Returns false when there is no
     * view or no earlier page, leaving the back press to the caller.
     */
    public boolean goBack() {
        boolean result = false;

        if (mBinding != null && mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
            result = true;
        }

        return result;
    }


    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);

        // Skipped while a WebView exists, so a repeated initView does not add a second one;
        // onDetach clears mBinding to allow a rebuild.
        if (mBinding == null) {

            ViewGroup viewGroup = getContentViewGroup();
            mBinding = LayoutWebViewManagerBinding.inflate(LayoutInflater.from(context), viewGroup, false);
            prepareLayoutParamsForParent(viewGroup, mBinding.getRoot());
            viewGroup.addView(mBinding.getRoot());

            WebSettings settings = mBinding.webView.getSettings();
            settings.setJavaScriptEnabled(true);

            mBinding.setConfiguration(mConfiguration);
            mBinding.executePendingBindings();

            applyUrl();
        }
    }

    @Override
    public void onPaused() {
        super.onPaused();
        mBinding.webView.onPause();
        // pauseTimers applies to every WebView in the process, not only this one.
        mBinding.webView.pauseTimers();
    }

    @Override
    public void onResumed() {
        mBinding.webView.onResume();
        mBinding.webView.resumeTimers();
        super.onResumed();
    }

    @Override
    public void onDetach() {
        // The WebView is removed from its parent before destroy. mBinding is then cleared, so
        // applyUrl, goBack and initView see no view.
        if (mBinding != null) {
            mBinding.webView.stopLoading();
            ViewGroup parent = (ViewGroup) mBinding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBinding.getRoot());
            }
            mBinding.webView.destroy();
            mBinding = null;
        }
        super.onDetach();
    }

    private void applyUrl() {
        if (mBinding != null && mUrl != null) {
            mBinding.webView.loadUrl(mUrl);
        }
    }

    public static class WebViewLayoutConfiguration {
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;

        public WebViewLayoutConfiguration(WebChromeClient webChromeClient, WebViewClient webViewClient) {
            this.webChromeClient = webChromeClient;
            this.webViewClient = webViewClient;
        }

        public WebChromeClient getWebChromeClient() {
            return webChromeClient;
        }

        public WebViewClient getWebViewClient() {
            return webViewClient;
        }
    }
}
