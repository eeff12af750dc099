/*
 * Hosts the toolbar as a RelativeLayout. A left view is aligned to the start, a right LinearLayout
 * container to the end, and a full-size center LinearLayout holds the center view and an optional
 * language selector. Containers are created on first use. Each setter removes its previous view,
 * detaches the new one from any old parent, gives it a fresh id, inserts it and then recomputes
 * the center container's relative rules. onMeasure narrows the center view for one pass so that
 * each side keeps a minimum width.
 */
package co.galtefen.alsma.presentation.fragment.toolbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Utils;

public class ToolbarHolder extends RelativeLayout implements IToolbarHolder {
    /**
     * Read from the dimension resource on the first measure and cached; boxed so that null means
     * not loaded yet.
     */
    private Integer mSideItemsMinWidth;

    private View mLeftView;
    private View mCenterView;
    private View mLangsSelectorView;
    private LinearLayout mRightViewContainer;
    private LinearLayout mCenterViewsContainer;

    public ToolbarHolder(Context context) {
        this(context, null);
    }

    public ToolbarHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStartUpdate() {

    }

    @Override
    public void onFinishUpdate() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSideItemsMinWidth == null) {
            mSideItemsMinWidth = getResources().getDimensionPixelSize(R.dimen.toolbar_min_side_items_width);
        }

        if (mCenterView != null) {
            // Example: a width of 400 px with a side minimum of 60 px. A center view measuring 320
            // px leaves 80 px, which is under 120, so the center width becomes 400 - 120 = 280 px.
            int finalWidth = MeasureSpec.getSize(widthMeasureSpec);

            // AT_MOST lets the center view report its natural width, capped at the full width.
            mCenterView.measure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
            int remainingWidth = finalWidth - mCenterView.getMeasuredWidth();

            if (remainingWidth < mSideItemsMinWidth * 2) {
                mCenterView.getLayoutParams().width = finalWidth - mSideItemsMinWidth * 2;
            }
        }

        // The narrowed width applies only to this pass. Resetting it to WRAP_CONTENT afterwards
        // lets the next pass measure the natural width again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mCenterView != null) {
            mCenterView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void setLeft(@Nullable ToolbarView toolbarView) {
        // The old left view is removed before any new one is added, so passing null just clears
        // the slot.
        if (mLeftView != null) {
            removeView(mLeftView);

            mLeftView = null;
        }

        if (toolbarView != null) {
            View leftView = toolbarView.getView(this);

            if (leftView != null) {
                detachFromOldParent(leftView);

                // A fresh id on each set lets the center container's END_OF/RIGHT_OF rule point at
                // the current left view.
                leftView.setId(Utils.generateViewId());

                // Precondition: the view must already carry RelativeLayout.LayoutParams, since the
                // cast is unchecked.
                LayoutParams lParams = (LayoutParams) leftView.getLayoutParams();

                // START rules exist only from API 17, so older versions fall back to LEFT.
                lParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? ALIGN_PARENT_START : ALIGN_PARENT_LEFT);

                if (toolbarView instanceof ImageToolbarView) {
                    ((ImageToolbarView) toolbarView).setImageScaleType();
                }

                addView(leftView);

                mLeftView = leftView;
            }
        }

        invalidateChildrenRelations();
    }

    @Override
    public void setCenter(@Nullable ToolbarView toolbarView) {
        // Only the center view is removed; the container itself stays, even when it is left empty.
        if (mCenterViewsContainer != null) {
            if (mCenterView != null) {
                mCenterViewsContainer.removeView(mCenterView);

                mCenterView = null;
            }
        }

        if (toolbarView != null) {
            installCenterContainer();

            // Makes sure a right container, empty but with its minimum width, exists whenever a
            // center view is set. installRightContainer does nothing if one already exists.
            if (mRightViewContainer == null
                    || mRightViewContainer.getChildCount() == 0) {

                installRightContainer();
            }

            View centerView = toolbarView.getView(mCenterViewsContainer);

            if (centerView != null) {
                detachFromOldParent(centerView);

                centerView.setId(Utils.generateViewId());

                ViewGroup.LayoutParams lParams = centerView.getLayoutParams();

                lParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                // Index 0 keeps the center view ahead of the language selector in the horizontal
                // row.
                mCenterViewsContainer.addView(centerView, 0);

                mCenterView = centerView;

                // The center container is full-size and may have been added after the side views.
                // Bringing the sides to the front keeps them drawn above it.
                bringSideChildrenToFront();
            }
        }

        invalidateChildrenRelations();
    }

    @Override
    public void setRight(@Nullable ToolbarView toolbarView) {
        setRight(toolbarView, false);
    }

    private void setRight(@Nullable ToolbarView toolbarView, boolean add) {
        // Replacing clears the previous right views, adding keeps them
        if (mRightViewContainer != null && !add) {
            mRightViewContainer.removeAllViews();
        }

        if (toolbarView != null) {
            installRightContainer();

            // The view is inflated against the right container, so the container must exist first.
            View rightView = toolbarView.getView(mRightViewContainer);

            if (rightView != null) {
                detachFromOldParent(rightView);

                rightView.setId(Utils.generateViewId());

                ViewGroup.LayoutParams lParams = rightView.getLayoutParams();

                lParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                // Inserting at index 0 puts each new view before the earlier ones. With addRight,
                // the newest view therefore comes first in the row.
                mRightViewContainer.addView(rightView, 0);
            }
        }

        invalidateChildrenRelations();
    }


    @Override
    public void addRight(@Nullable ToolbarView toolbarView) {
        setRight(toolbarView, true);
    }

    @Override
    public void setLangsSelector(@Nullable ToolbarView toolbarView) {
        if (mCenterViewsContainer != null) {
            if (mLangsSelectorView != null) {
                mCenterViewsContainer.removeView(mLangsSelectorView);

                mLangsSelectorView = null;
            }
        }

        if (toolbarView != null) {
            installCenterContainer();

            View langsSelectorView = toolbarView.getView(mCenterViewsContainer);

            if (langsSelectorView != null) {
                detachFromOldParent(langsSelectorView);

                langsSelectorView.setId(Utils.generateViewId());

                ViewGroup.LayoutParams lParams = langsSelectorView.getLayoutParams();

                lParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

                // Index 1 places the selector right after the center view. For example, [center]
                // becomes [center, selector], and an empty container becomes [selector].
                mCenterViewsContainer.addView(langsSelectorView,
                        mCenterViewsContainer.getChildCount() == 0 ? 0 : 1);

                mLangsSelectorView = langsSelectorView;

                bringSideChildrenToFront();
            }
        }

        invalidateChildrenRelations();
    }

    private void installCenterContainer() {
        if (mCenterViewsContainer == null) {
            mCenterViewsContainer = new LinearLayout(getContext());

            mCenterViewsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            mCenterViewsContainer.setId(Utils.generateViewId());

            // MATCH_PARENT in both directions makes the container span the whole toolbar.
            // CENTER_HORIZONTAL then centers its content across the full width, with the side
            // views overlapping it.
            LayoutParams lpForCenterViews = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            mCenterViewsContainer.setLayoutParams(lpForCenterViews);

            addView(mCenterViewsContainer);
        }
    }

    private void installRightContainer() {
        if (mRightViewContainer == null) {
            mRightViewContainer = new LinearLayout(getContext());

            // The minimum width keeps the end area reserved even when it holds no right views.
            mRightViewContainer.setMinimumWidth(getContext().getResources().getDimensionPixelSize(R.dimen.min_right_width));

            mRightViewContainer.setId(Utils.generateViewId());

            LayoutParams rvcLParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Uses the same API-level fallback as the left view, aligning to END or RIGHT.
            rvcLParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? ALIGN_PARENT_END : ALIGN_PARENT_RIGHT);

            mRightViewContainer.setLayoutParams(rvcLParams);
            mRightViewContainer.setOrientation(LinearLayout.HORIZONTAL);
            mRightViewContainer.setGravity(Gravity.END);

            addView(mRightViewContainer);
        }
    }

    private void invalidateChildrenRelations() {
        if (mCenterViewsContainer != null) {
            LayoutParams lParams = (LayoutParams) mCenterViewsContainer.getLayoutParams();

            // With a center view, or with no selector, both rules are cleared (anchor 0), so the
            // container spans the full width and centers on the whole toolbar. Only a selector
            // shown without a center view is boxed between the left view and the right container.
            if (mCenterView != null || mLangsSelectorView == null) {
                lParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.START_OF : RelativeLayout.LEFT_OF, 0);
                lParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.END_OF : RelativeLayout.RIGHT_OF, 0);

                mCenterViewsContainer.requestLayout();
            } else {
                if (mRightViewContainer != null) {
                    lParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.START_OF : RelativeLayout.LEFT_OF,
                            mCenterViewsContainer == null ? -1 : mRightViewContainer.getId());
                }
                if (mLeftView != null) {
                    lParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.END_OF : RelativeLayout.RIGHT_OF,
                            mCenterViewsContainer == null ? -1 : mLeftView.getId());
                }

            }

        }
    }

    /**
     * Called after inserting into the center container, so z-order and layout are refreshed for
     * the new content.
     */
    private void bringSideChildrenToFront() {
        if (mRightViewContainer != null) {
            mRightViewContainer.bringToFront();
        }

        if (mLeftView != null) {
            mLeftView.bringToFront();
        }

        requestLayout();

        invalidate();
    }

    /**
     * addView throws IllegalStateException for a view that still has a parent, so reused views are
     * first removed from their previous parent.
     */
    private void detachFromOldParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
