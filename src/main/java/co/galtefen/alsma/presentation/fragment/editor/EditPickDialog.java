/*
 * Overlays a clickable selection frame on each explorable container in the activity's tree, so a
 * tap opens the screen for that container's view type. onViewCreated reads the status bar height
 * and margin step first, then walks the activity container and its nested children depth first.
 * For each container it calls showView, which adds one frame to mContainer. Placing a frame
 * depends on the margins of frames already added, so traversal order shapes the layout: a frame
 * whose left, top or bottom margin matches an existing one is pushed inward by mMargins until it
 * is free. Clicks are routed through the parent fragment's container, or the activity's when there
 * is no parent.
 */
package co.galtefen.alsma.presentation.fragment.editor;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Stream;

import java.util.List;

public class EditPickDialog extends DialogFragment {

    /**
     * Holds the frames; the margins of its children are the only state the hasViewWith methods
     * consult.
     */
    private FrameLayout mContainer;
    private int statusBarHeight;
    private int mMargins;


    public static EditPickDialog newInstance(View pickButtonView) {
        Bundle args = new Bundle();

        EditPickDialog fragment = new EditPickDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the EditViewDialog style; its content comes from onCreateView.
        return new Dialog(getContext(), R.style.EditViewDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContainer = (FrameLayout) inflater.inflate(R.layout.fragment_edit_dialog, null);
        return mContainer;
    }

    private IExplorableContainer getTopContainer() {
        // Throws ClassCastException if the hosting activity does not implement
        // IExplorableContainer.
        return (IExplorableContainer) getActivity();
    }

    private IExplorableContainer getParentContainer() {
        // Routing prefers the parent fragment's router, while the frames themselves always come
        // from the activity's tree.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            return (IExplorableContainer) fragment;
        } else {
            return (IExplorableContainer) getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values must be set before showView runs, since every frame's margins are computed
        // from them.
        statusBarHeight = DeviceUtils.getSystemStatusBarHeight(getContext());
        mMargins = getResources().getDimensionPixelSize(R.dimen.dialog_edit_previous_container_margin);
        IExplorableContainer topContainer = getTopContainer();
        IExplorableContainerData data = topContainer.getExplorableContainerData();
        showView(data);
        showViews(topContainer.getNestedChildren());
    }

    /**
     * Recursion stops at containers whose nested list is empty.
     */
    private void showViews(List<IExplorableContainer> views) {
        for (IExplorableContainer container : views) {
            IExplorableContainerData data = container.getExplorableContainerData();
            showView(data);
            showViews(container.getNestedChildren());
        }
    }

    private void showView(IExplorableContainerData data) {
        // A container with null data gets no frame, but showViews still descends into its
        // children.
        if (data != null) {
            Rect pickRect = data.getBounds();

            View pickView = new View(getContext());
            pickView.setBackgroundResource(R.drawable.edit_dialog_selection_background);

            // The drawable is loaded separately only to read its padding, which is subtracted so
            // the frame's inner edge meets the container bounds.
            Drawable drawable = ResourcesUtils.getDrawableCompat(getContext(), R.drawable.edit_dialog_selection_background);
            Rect drawablePadding = new Rect();
            drawable.getPadding(drawablePadding);

            // The frame's offset from the left bound is applied on both sides, so the width shrinks
            // by twice that offset. Example: left 0, mMargins 8, padding 2 gives 6, or 14 if a frame already
            // has left margin 6.
            int sideMargin = pickRect.left;
            if (sideMargin == 0) {
                sideMargin = mMargins;//small correction
            }
            sideMargin = sideMargin - drawablePadding.left;
            // shift nested frames so they don't overlap frames already shown
            while (hasViewWithSideMargin(sideMargin)) {
                sideMargin += mMargins;
            }

            // Example: top bound 100, status bar 24, top padding 2 gives 74. A result of 0 or less
            // starts with one mMargins step of surplus.
            int topMargin = pickRect.top - statusBarHeight - drawablePadding.top;
            int topMarginSurplus = 0;
            if (topMargin <= 0) {
                topMarginSurplus = mMargins;
            }

            // Each existing frame with the same top pushes this one down one more step. That step
            // comes out of the height, not the position of the bottom edge.
            while (hasViewWithTopMargin(topMargin + topMarginSurplus)) {
                topMarginSurplus += mMargins;
            }

            // Bottom margin starts at 0 and grows by mMargins for each frame already ending at
            // that offset, nesting frames inward from the bottom.
            int bottomMargin = 0;
            while (hasViewWithBottomMargin(bottomMargin)) {
                bottomMargin += mMargins;
            }

            // Example for height: bounds height 200, surplus 0, bottom margin 8 and vertical
            // padding 2 and 2 give 196.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pickRect.width() - 2 * (sideMargin - pickRect.left), pickRect.height() - topMarginSurplus - bottomMargin + drawablePadding.bottom + drawablePadding.top);
            // The same value is used for the left and right margins, so checking only leftMargin
            // in hasViewWithSideMargin is enough to find a clash.
            layoutParams.setMargins(sideMargin, topMargin + topMarginSurplus, sideMargin, bottomMargin);

            mContainer.addView(pickView, layoutParams);

            // The lambda captures this container's data, so each frame opens its own view type.
            pickView.setOnClickListener(v -> onViewClick(data.getViewType()));
        }
    }

    private boolean hasViewWithTopMargin(int topMargin) {
        // Scans every child on each call. Because the loops above call it repeatedly, placement
        // cost grows with the number of frames already shown.
        return Stream.range(0, mContainer.getChildCount())
                .map(i -> mContainer.getChildAt(i))
                .anyMatch(view -> ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin == topMargin);
    }

    private boolean hasViewWithBottomMargin(int bottomMargin) {
        return Stream.range(0, mContainer.getChildCount())
                .map(i -> mContainer.getChildAt(i))
                .anyMatch(view -> ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin == bottomMargin);
    }

    private boolean hasViewWithSideMargin(int sideMargin) {
        return Stream.range(0, mContainer.getChildCount())
                .map(i -> mContainer.getChildAt(i))
                .anyMatch(view -> ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin == sideMargin);
    }

    private void onViewClick(IViewType viewType) {
        // The screen opens with empty parameters and only the view id taken from the tapped frame.
        getParentContainer().getExplorableRouter().showScreen(viewType.getViewId(), Parameters.empty());
    }
}
