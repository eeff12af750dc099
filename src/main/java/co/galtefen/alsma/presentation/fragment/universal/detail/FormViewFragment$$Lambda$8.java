/*
 * Stateless Predicate, shared as one static instance, that casts each item to FormView and returns
 * the boolean that FormViewFragment._lambda$saveDataFromForms$701 gives for it.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import com.annimon.stream.function.Predicate;

final class FormViewFragment$$Lambda$8 implements Predicate {
    private static final FormViewFragment$$Lambda$8 instance = new FormViewFragment$$Lambda$8();

    private FormViewFragment$$Lambda$8() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return FormViewFragment._lambda$saveDataFromForms$701((FormView) obj);
    }
}
