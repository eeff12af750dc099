package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import rx.functions.Func1;

/**
 * Map a form view during submit.
 */
final class SubmitFormFunction implements Func1<FormView, Object> {

    private final FormViewFragment fragment;

    /**
     * Create Func instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Func1 create(final FormViewFragment fragment) {
        return new SubmitFormFunction(fragment);
    }

    private SubmitFormFunction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(final FormView view) {
        // Unlike SubmitFormViewFunction, this needs the fragment, so each fragment gets its own
        // instance rather than a shared one.
        return FormViewFragment.submitFormView(fragment, view);
    }
}
