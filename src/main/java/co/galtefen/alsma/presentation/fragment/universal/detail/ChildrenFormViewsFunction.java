/*
 * Stream mapping function that turns a FormView into whatever
 * FormViewFragment.getChildrenFormViews returns for it, handing all the work to that static
 * method.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import com.annimon.stream.function.Function;

/**
 * Get children form views.
 */
final class ChildrenFormViewsFunction implements Function<FormView, Object> {

    /**
     * Shared stateless instance, returned by every create call.
     */
    private static final ChildrenFormViewsFunction instance = new ChildrenFormViewsFunction();

    /**
     * Create Function instance.
     *
     * @return Instance.
     */
    public static Function create() {
        return instance;
    }

    private ChildrenFormViewsFunction() {
    }

    @Override
    public Object apply(final FormView view) {
        // The view is passed through unchanged, so how a null view is treated is left to the
        // fragment method.
        return FormViewFragment.getChildrenFormViews(view);
    }
}
