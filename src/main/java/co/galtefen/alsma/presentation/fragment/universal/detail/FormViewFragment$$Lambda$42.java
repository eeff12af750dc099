/*
 * Wraps a FormViewFragment as an RxJava Action0 whose only effect is calling showProgress on it;
 * each lambdaFactory$ call makes a new instance because each one holds its own fragment.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action0;

final class FormViewFragment$$Lambda$42 implements Action0 {
    private final FormViewFragment arg$1;

    private FormViewFragment$$Lambda$42(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action0 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$$Lambda$42(formViewFragment);
    }

    @Override
    public void call() {
        this.arg$1.showProgress();
    }
}
