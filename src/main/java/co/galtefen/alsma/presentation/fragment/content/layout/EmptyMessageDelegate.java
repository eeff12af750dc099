/*
 * Shows the empty-message layout as a plain view that another layout manager installs into its own
 * content group. The constructor rejects a null configuration. initView inflates the view, and
 * installTo then adds it to a parent, which throws if initView has not run. The lifecycle
 * callbacks do nothing, and asking for a window behavior always throws.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.utils.Preconditions;

public class EmptyMessageDelegate implements LayoutManager {

    private final EmptyMessageConfiguration mConfiguration;
    private View mRoot;

    public EmptyMessageDelegate(EmptyMessageConfiguration configuration) {
        this.mConfiguration = Preconditions.checkNotNull(configuration, "EmptyMessageDelegate. Configuration must not be null");
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        // Inflated against the parent for layout params but not attached; installTo does the
        // adding.
        this.mRoot = LayoutInflater.from(context).inflate(R.layout.layout_empty_message, parent, false);
    }

    public void installTo(ViewGroup parent) {
        parent.addView(getRoot());
    }

    @Override
    public View getRoot() {
        if (mRoot == null) {
            // Guards every use of the root, including installTo, against calls made before
            // initView.
            throw new NullPointerException("EmptyMessageDelegate. View is null. Call initView() first");
        }
        return mRoot;
    }

    @Override
    public WindowBehavior getWindowBehavior() {
        // Always throws, so callers must not treat this delegate as a full screen layout.
        throw new IllegalArgumentException("EmptyMessageDelegate doesn't support window behavior");
    }

    @Override
    public void onAttached(Bundle savedInstanceState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }
}
