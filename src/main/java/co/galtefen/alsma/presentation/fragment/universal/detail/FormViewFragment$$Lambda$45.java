/*
 * Adapts a FormViewFragment into an RxJava Action1 for errors that casts each argument to
 * Throwable and forwards it, with the kept fragment, to FormViewFragment._lambda$submitNested$744.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class FormViewFragment$$Lambda$45 implements Action1 {
    private final FormViewFragment arg$1;

    private FormViewFragment$$Lambda$45(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action1 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$$Lambda$45(formViewFragment);
    }

    @Override
    public void call(Object obj) {
        FormViewFragment._lambda$submitNested$744(this.arg$1, (Throwable) obj);
    }
}
