/*
 * RxJava Action0 bound to a FormViewFragment that calls showProgress on it whenever it runs; each
 * lambdaFactory$ call makes a new instance for the given fragment.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action0;

final class FormViewFragment$2$$Lambda$2 implements Action0 {
    private final FormViewFragment arg$1;

    private FormViewFragment$2$$Lambda$2(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action0 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$2$$Lambda$2(formViewFragment);
    }

    @Override
    public void call() {
        this.arg$1.showProgress();
    }
}
