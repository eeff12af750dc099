/*
 * Inflates the zoomable layout and adds it to the content view group after the parent class has
 * set up the toolbar; each initView call inflates and adds a new instance.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.databinding.LayoutZoomableLayoutManagerBinding;

public class ZoomableLayoutManager extends ToolbarLayoutManager {

    private LayoutZoomableLayoutManagerBinding mZoomableBinding;

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);

        ViewGroup contentRoot = getContentViewGroup();

        mZoomableBinding = LayoutZoomableLayoutManagerBinding.inflate(LayoutInflater.from(context), contentRoot, false);
        contentRoot.addView(mZoomableBinding.getRoot());
    }
}
