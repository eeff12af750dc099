/*
 * Holds, unchanged, a container's on-screen bounds and its view type as passed to the constructor.
 * The Rect is returned as stored and is not copied.
 */
package co.galtefen.alsma.presentation.model;

import android.graphics.Rect;

import co.galtefen.alsma.data.model.view.type.IViewType;

public class ExploreContainerDataImpl implements IExplorableContainerData {
    private final Rect mBounds;
    private final IViewType mViewType;

    public ExploreContainerDataImpl(Rect bounds, IViewType viewType) {
        mBounds = bounds;
        mViewType = viewType;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public IViewType getViewType() {
        return mViewType;
    }
}
