/*
 * RxJava Action0 bound to a FormViewFragment that calls cancelProgress on it whenever it runs;
 * each lambdaFactory$ call makes a new instance, and it keeps no other state.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action0;

final class FormViewFragment$2$$Lambda$3 implements Action0 {
    private final FormViewFragment arg$1;

    private FormViewFragment$2$$Lambda$3(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action0 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$2$$Lambda$3(formViewFragment);
    }

    @Override
    public void call() {
        this.arg$1.cancelProgress();
    }
}
