/*
 * Adapts a FormViewFragment into an RxJava Action1 for errors: each call casts the argument to
 * Throwable and passes it, with the fragment kept since lambdaFactory$, to
 * FormViewFragment._lambda$submitNested$742.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class FormViewFragment$$Lambda$43 implements Action1 {
    private final FormViewFragment arg$1;

    private FormViewFragment$$Lambda$43(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action1 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$$Lambda$43(formViewFragment);
    }

    @Override
    public void call(Object obj) {
        FormViewFragment._lambda$submitNested$742(this.arg$1, (Throwable) obj);
    }
}
