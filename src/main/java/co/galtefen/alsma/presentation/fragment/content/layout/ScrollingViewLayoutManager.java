/*
 * Search-view layout whose content sits in a scrolling layout, with an optional empty-message
 * delegate installed into the parent view. createContainer inflates the scrolling layout and
 * records its inner container, which getScrollingContainer exposes and which stays null until
 * createContainer runs.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;

public class ScrollingViewLayoutManager extends SearchViewLayoutManager
{
    private EmptyMessageDelegate mEmptyMessageDelegate;
    private ViewGroup mScrollingContainer;

    public void setEmptyMessageConfiguration(EmptyMessageConfiguration configuration)
    {
        // A null configuration removes the delegate, so initView then installs no empty message.
        mEmptyMessageDelegate = configuration == null ? null : new EmptyMessageDelegate(configuration);
    }

    @Override
    protected ViewGroup createContainer(ViewGroup root)
    {
        ViewGroup content = (ViewGroup) LayoutInflater.from(root.getContext()).inflate(R.layout.layout_scrolling_layout_manager, root, false);
        // Only the inner container is kept; the inflated outer layout is what createContainer
        // returns to the caller.
        mScrollingContainer = (ViewGroup) content.findViewById(R.id.container);
        return content;
    }

    @Nullable
    public ViewGroup getScrollingContainer()
    {
        return mScrollingContainer;
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent)
    {
        super.initView(context, parent);
        if (mEmptyMessageDelegate != null)
        {
            mEmptyMessageDelegate.initView(context, parent);
            mEmptyMessageDelegate.installTo(parent);
        }
        // If createContainer recorded no scrolling container during the superclass setup,
        // installContentContainer is called here.
        if (mScrollingContainer == null)
            installContentContainer();
    }
}
