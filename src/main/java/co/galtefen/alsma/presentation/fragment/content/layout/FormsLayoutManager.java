/*
 * Holds form views in the scrolling container inherited from the parent class, and after initView
 * pads that container with the form dimensions from resources. The side padding is used for both
 * left and right.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import co.galtefen.R;

/**
 * Layout manager that supports a form data
 */
public class FormsLayoutManager extends ScrollingViewLayoutManager {

    /**
     * @return container where forms view can be added
     */
    public ViewGroup getFormsContainer() {
        return getScrollingContainer();
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);

        initPadding();
    }

    private void initPadding() {
        ViewGroup formsContainer = getScrollingContainer();
        // If the parent class provides no scrolling container, no padding is applied.
        if (formsContainer != null) {
            int top = formsContainer.getResources().getDimensionPixelSize(R.dimen.form_layout_default_top_padding);
            int side = formsContainer.getResources().getDimensionPixelSize(R.dimen.form_layout_default_side_padding);
            int bottom = formsContainer.getResources().getDimensionPixelSize(R.dimen.form_layout_default_bottom_padding);
            formsContainer.setPadding(side, top, side, bottom);
        }
    }

}
