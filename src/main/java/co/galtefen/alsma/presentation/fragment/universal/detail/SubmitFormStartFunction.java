package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import rx.functions.Func1;

/**
 * Start submit of a form view.
 */
final class SubmitFormStartFunction implements Func1<FormView, Object> {

    private final FormViewFragment fragment;

    /**
     * Create Func instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Func1 create(final FormViewFragment fragment) {
        return new SubmitFormStartFunction(fragment);
    }

    private SubmitFormStartFunction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(final FormView view) {
        // Calls the start step with the fragment. SubmitFormFunction takes the same inputs but
        // calls a separate method.
        return FormViewFragment.submitFormViewStart(fragment, view);
    }
}
