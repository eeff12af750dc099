/*
 * Connects a web view configuration to a single WebView, installing the configuration's
 * WebViewClient and WebChromeClient on it. A configuration arrives through setConfiguration or
 * setVariable with id 16, which sets dirty bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and pushes both clients. The configuration isn't
 * registered for change listening, so a client replaced inside the same configuration object
 * reaches the WebView only when setConfiguration is called again or the binding is invalidated.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutWebViewManagerBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No child view carries an id; the WebView is the root and lands in slot 0.
        sViewsWithIds = null;
    }
    public final android.webkit.WebView webView;
    private co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration mConfiguration;
    /**
     * -1 keeps all bits dirty until the constructor's invalidateAll sets 0x2.
     */
    private  long mDirtyFlags = -1L;

    public LayoutWebViewManagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // One slot, for the WebView root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.webView = (android.webkit.WebView) bindings[0];
        this.webView.setTag(null);
        setRootTag(root);
        // The first pass runs with a null configuration, so both clients are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; because executeBindings tests 0x3, this bit alone is
                // enough.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 16 is the configuration id, the same id notified in setConfiguration; other ids
            // return false.
            case 16 :
                setConfiguration((co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setConfiguration(co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration Configuration) {
        // Stored before the dirty bit is set, so the rebind requested next reads the new value.
        this.mConfiguration = Configuration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration getConfiguration() {
        return mConfiguration;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so every field change reports false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both clients come from the same configuration.
        co.galtefen.alsma.presentation.fragment.content.layout.WebViewLayoutManager.WebViewLayoutConfiguration configuration = mConfiguration;
        android.webkit.WebViewClient configurationWebViewClient = null;
        android.webkit.WebChromeClient configurationWebChromeClient = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null configuration both clients stay null and the WebView's clients are
                // cleared.
                if (configuration != null) {
                    // read configuration.webViewClient
                    configurationWebViewClient = configuration.getWebViewClient();
                    // read configuration.webChromeClient
                    configurationWebChromeClient = configuration.getWebChromeClient();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both clients are set on every pass in which bit 0x1 or 0x2 is set, even when only
            // one of them changed.
            this.webView.setWebChromeClient(configurationWebChromeClient);
            this.webView.setWebViewClient(configurationWebViewClient);
        }
    }
    /* flag mapping
        flag 0 (0x1L): configuration
        flag 1 (0x2L): null
    flag mapping end*/
    public static LayoutWebViewManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutWebViewManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the class from the layout id, so this cast relies on the
        // layout_web_view_manager resource.
        return (LayoutWebViewManagerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.layout_web_view_manager, root, attachToRoot, bindingComponent);
    }
    public static LayoutWebViewManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutWebViewManagerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag through bind.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_web_view_manager, null, false), bindingComponent);
    }
    public static LayoutWebViewManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutWebViewManagerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with the layout_web_view_manager marker is accepted; any other tag,
        // null included, throws.
        if (!"layout/layout_web_view_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutWebViewManagerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): configuration
        flag 1 (0x2L): null
    flag mapping end*/
}
