/*
 * Stateless Function, shared as one static instance, that casts each item to FormView and returns
 * whatever FormViewFragment._lambda$saveDataFromForms$700 gives for it.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import com.annimon.stream.function.Function;

final class FormViewFragment$$Lambda$7 implements Function {
    private static final FormViewFragment$$Lambda$7 instance = new FormViewFragment$$Lambda$7();

    private FormViewFragment$$Lambda$7() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return FormViewFragment._lambda$saveDataFromForms$700((FormView) obj);
    }
}
