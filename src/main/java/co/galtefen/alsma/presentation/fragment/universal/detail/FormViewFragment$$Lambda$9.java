/*
 * Stateless Consumer, shared as one static instance, that casts each accepted item to FormView and
 * passes it to FormViewFragment._lambda$saveDataFromForms$702, returning nothing.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import com.annimon.stream.function.Consumer;

final class FormViewFragment$$Lambda$9 implements Consumer {
    private static final FormViewFragment$$Lambda$9 instance = new FormViewFragment$$Lambda$9();

    private FormViewFragment$$Lambda$9() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(Object obj) {
        FormViewFragment._lambda$saveDataFromForms$702((FormView) obj);
    }
}
