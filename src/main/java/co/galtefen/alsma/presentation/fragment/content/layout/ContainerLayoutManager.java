/*
 * Builds a RelativeLayout root and arranges views inside it. Views passed to addTop stack downward
 * from the top edge, and views passed to addBottom stack upward from the bottom edge. A content
 * container is created on the first such call and is kept pinned between the lowest top view and
 * the highest bottom view. initView must run before addTop, addBottom or getRoot, or they throw. A
 * background chosen earlier is stored and applied once the root exists, and the lifecycle
 * callbacks only track the attached flag.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.base.appearance.navigation.StatusBarHeightHandler;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.Utils;

public class ContainerLayoutManager implements LayoutManager {

    private RelativeLayout mRoot;
    private ViewGroup mContentContainer;
    private StatusBarHeightHandler mStatusBarHeightHandler;
    /**
     * Set by onAttached and cleared by onDetach. Subclasses that override these must call super,
     * or the flag goes stale.
     */
    private boolean mAttached = false;

    /**
     * Kept even before initView, so a background set early is applied when the root is inflated.
     */
    private Drawable background = defaultDrawable();

    private WindowBehavior mWindowBehavior;

    public boolean isAttached() {
        return mAttached;
    }

    public void setWindowBehavior(WindowBehavior windowBehavior) {
        this.mWindowBehavior = windowBehavior;
    }

    private Drawable defaultDrawable() {
        return new ColorDrawable(Color.WHITE);
    }

    /**
     * Sets background to root layout
     *
     * @param background background to set
     */
    public void setBackground(Drawable background) {

        // The same drawable instance is not applied twice; only an identity check is made, not a
        // content comparison.
        if (this.background != null && this.background == background) {
            return;
        }

        // Null falls back to a new white ColorDrawable, so the field is never null after this
        // line.
        this.background = background == null ? defaultDrawable() : background;

        // Without a root the drawable is only stored, and initView applies it later.
        if (mRoot != null) {
            ResourcesUtils.setBackgroundCompat(mRoot, this.background);
        }
    }

    @Override
    public WindowBehavior getWindowBehavior() {
        return mWindowBehavior;
    }

    /**
     * @return ViewGroup where child added via methods in layout manager should be appended
     */
    public ViewGroup getContentViewGroup() {
        // Until addTop or addBottom creates a container, content goes straight into the root,
        // which throws if initView has not run.
        return mContentContainer == null ? (ViewGroup) getRoot() : mContentContainer;
    }


    /**
     * @return true if content container height is WRAP_CONTENT
     */
    public boolean isContainerHeightWrap() {
        ViewGroup.LayoutParams layoutParams = getContentViewGroup().getLayoutParams();
        // Missing layout params count as wrap content.
        return layoutParams == null || layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Adds view to the top of the root container
     *
     * @param view view to add
     */
    public void addTop(View view) {
        checkRoot();

        // This is a no-op hook here. The cast below needs the view to already carry
        // RelativeLayout.LayoutParams, for example by inflating it against the root with
        // attachToRoot false.
        prepareLayoutParamsForParent(mRoot, view);

        // Finds the last child, in child order, that is pinned to the parent top or placed BELOW
        // another view. The content container is skipped because it also carries a BELOW rule.
        View lastTop = null;
        for (int i = 0; i < mRoot.getChildCount(); i++) {
            View child = mRoot.getChildAt(i);
            if (mContentContainer != null && child == mContentContainer) {
                continue;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
            int attachedToParentTop = layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_TOP];
            if (attachedToParentTop == RelativeLayout.TRUE) {
                lastTop = child;
            } else {
                int top = layoutParams.getRules()[RelativeLayout.BELOW];
                if (top != 0) {
                    lastTop = child;
                }
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The new view needs an id so the container can be placed BELOW it.
        if (view.getId() == View.NO_ID) {
            view.setId(Utils.generateViewId());
        }

        // Example: the first addTop(A) finds no top views, so A gets ALIGN_PARENT_TOP. A second
        // addTop(B) finds A, so B goes BELOW A.
        if (lastTop == null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            if (lastTop.getId() == View.NO_ID) {
                lastTop.setId(Utils.generateViewId());
            }
            layoutParams.addRule(RelativeLayout.BELOW, lastTop.getId());
        }

        // The container is created lazily on the first addTop or addBottom and is added to the
        // root before the new view.
        if (mContentContainer == null) {
            mContentContainer = generateContentContainer();
            mRoot.addView(mContentContainer);
        }

        // addRule overwrites the earlier BELOW rule, so after adding A and then B, the container
        // sits under B instead of A.
        layoutParams = (RelativeLayout.LayoutParams) mContentContainer.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, view.getId());

        mRoot.addView(view);
    }

    /**
     * Creates view group for content that is used to aligning top and bottom views
     * (and is controlling wrap_content and match_parent sizes).
     * This method is used to return a different layout container in sub classes
     */
    protected ViewGroup createContainer(ViewGroup parent) {
        // Subclasses override this to use a different container type; the default is a FrameLayout
        // using the parent's context.
        return new FrameLayout(parent.getContext());
    }

    private ViewGroup generateContentContainer() {
        checkRoot();
        ViewGroup.LayoutParams rootLayoutParams = mRoot.getLayoutParams();
        // Width matches the parent unless the root has explicit non-match width, and a missing
        // root param counts as match. Height is the reverse: it wraps unless the root explicitly
        // matches its parent.
        int w = (rootLayoutParams == null || rootLayoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = (rootLayoutParams != null && rootLayoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
        ViewGroup container = createContainer(mRoot);
        // Uses one fixed resource id, so other views can reference the container.
        container.setId(R.id.container_layout_manager_content_container_id);
        container.setLayoutParams(layoutParams);
        return container;
    }

    protected void installContentContainer() {
        // The added container is not stored in mContentContainer, so getContentViewGroup does not
        // return it.
        mRoot.addView(generateContentContainer());
    }

    /**
     * Adds view to the bottom of the root container
     *
     * @param view view to add
     */
    public void addBottom(View view) {
        checkRoot();

        prepareLayoutParamsForParent(mRoot, view);

        // Mirrors addTop for the bottom edge: it finds the last child pinned to the parent bottom
        // or placed ABOVE another view.
        View lastBottom = null;
        for (int i = 0; i < mRoot.getChildCount(); i++) {
            View child = mRoot.getChildAt(i);
            if (mContentContainer != null && child == mContentContainer) {
                continue;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
            int attachedToParentBottom = layoutParams.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM];
            if (attachedToParentBottom == RelativeLayout.TRUE) {
                lastBottom = child;
            } else {
                int bottom = layoutParams.getRules()[RelativeLayout.ABOVE];
                if (bottom != 0) {
                    lastBottom = child;
                }
            }
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (view.getId() == View.NO_ID) {
            view.setId(Utils.generateViewId());
        }

        // Example: the first addBottom(X) gets ALIGN_PARENT_BOTTOM, and a later addBottom(Y) goes
        // ABOVE X.
        if (lastBottom == null) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            if (lastBottom.getId() == View.NO_ID) {
                lastBottom.setId(Utils.generateViewId());
            }
            layoutParams.addRule(RelativeLayout.ABOVE, lastBottom.getId());
        }

        if (mContentContainer == null) {
            mContentContainer = generateContentContainer();
            mRoot.addView(mContentContainer);
        }

        layoutParams = (RelativeLayout.LayoutParams) mContentContainer.getLayoutParams();
        // The ABOVE rule replaces the previous one, so the container always ends above the newest
        // bottom view.
        layoutParams.addRule(RelativeLayout.ABOVE, view.getId());

        mRoot.addView(view);
    }


    /**
     * Hook for subclasses to adjust a view's layout params before it is added to a parent. It is
     * empty here.
     */
    public void prepareLayoutParamsForParent(ViewGroup parent, View v) {
    }

    @CallSuper
    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        // Dropped so a re-inflated root does not reuse a container that belonged to the old root.
        mContentContainer = null;

        // Inflating against the parent without attaching gives the root layout params that match
        // the parent's type.
        mRoot = (RelativeLayout)
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.layout_container_layout_manager, parent, false);

        // A parent that wraps its height makes the root wrap too. This also affects the container
        // height chosen in generateContentContainer.
        if (parent != null && parent.getLayoutParams() != null) {
            ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
            if (parentLayoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mRoot.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // Applies the stored background, which is white by default.
        ResourcesUtils.setBackgroundCompat(mRoot, background);
    }

    @Override
    public View getRoot() {
        checkRoot();
        return mRoot;
    }

    private void checkRoot() {
        if (mRoot == null) {
            throw new IllegalStateException("ContainerLayoutManager. View wasn't initialized!. Call initView() first");
        }
    }

    @CallSuper
    @Override
    public void onAttached(Bundle savedInstanceState) {
        mAttached = true;
    }

    @CallSuper
    @Override
    public void onDetach() {
        mAttached = false;
    }

    @CallSuper
    @Override
    public void onPaused() {

    }

    @CallSuper
    @Override
    public void onResumed() {

    }
}
