/*
 * Stream mapping function that extracts the form field model from each FormToolbarDelegate,
 * turning a stream of toolbar delegates into a stream of their field models.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;

import com.annimon.stream.function.Function;

/**
 * Return form field model from toolbar delegate.
 */
final class GetFormFieldModelFunction implements Function<FormToolbarDelegate, Object> {

    /**
     * Shared instance handed out by create. It has no state, so the same object can serve every
     * stream.
     */
    private static final GetFormFieldModelFunction instance = new GetFormFieldModelFunction();

    /**
     * Create Function instance.
     *
     * @return Instance.
     */
    public static Function create() {
        return instance;
    }

    private GetFormFieldModelFunction() {
    }

    @Override
    public Object apply(final FormToolbarDelegate delegate) {
        // Returned as Object to match the Function<FormToolbarDelegate, Object> signature.
        return delegate.getFormFieldModel();
    }
}
