package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import rx.functions.Func1;

/**
 * Map a form view to its submit result.
 */
final class SubmitFormViewFunction implements Func1<FormView, Object> {

    /**
     * Needs no fragment, so one shared instance serves all submits.
     */
    private static final SubmitFormViewFunction instance = new SubmitFormViewFunction();

    /**
     * Create Func instance.
     *
     * @return Instance.
     */
    public static Func1 create() {
        return instance;
    }

    private SubmitFormViewFunction() {
    }

    @Override
    public Object call(final FormView view) {
        // Each form view maps to its own result, one call per view.
        return FormViewFragment.submitFormViewResult(view);
    }
}
