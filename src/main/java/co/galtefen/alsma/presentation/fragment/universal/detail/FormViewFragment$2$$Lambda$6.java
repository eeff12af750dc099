/*
 * RxJava Action0 holding one FormViewFragment and calling its showProgress each time it runs; it
 * behaves the same as FormViewFragment$2$$Lambda$2 but is a separate class.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action0;

final class FormViewFragment$2$$Lambda$6 implements Action0 {
    private final FormViewFragment arg$1;

    private FormViewFragment$2$$Lambda$6(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action0 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$2$$Lambda$6(formViewFragment);
    }

    @Override
    public void call() {
        this.arg$1.showProgress();
    }
}
