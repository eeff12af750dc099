/*
 * Joins the presenter's back-press handling as an INavigationDelegate, and acts only when the
 * screen's layout manager is a WebViewLayoutManager.
 */
package co.galtefen.alsma.presentation.controllers.delegate.navigation;

import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager;

/**
 * A back press first goes back in the WebView's history.
 */
public class WebViewNavigationDelegate extends BaseDelegate implements INavigationDelegate {
    @Override
    public boolean onBackPressed() {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        // Any other layout manager gives false so the press passes on; otherwise goBack's result
        // says whether it was consumed.
        return layoutManager instanceof WebViewLayoutManager && ((WebViewLayoutManager) layoutManager).goBack();
    }
}
