package co.galtefen.alsma.presentation.controllers.delegate.content;

import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;

/**
 * Loads the page of a web view screen into its WebView each time the view attaches.
 */
public class WebViewContentDelegate extends BaseDelegate {
    private final String mUrl;

    public WebViewContentDelegate(String url) {
        mUrl = url;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager instanceof WebViewLayoutManager) {
            ((WebViewLayoutManager) layoutManager).setUrl(mUrl);
        }
    }
}
