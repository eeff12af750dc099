/*
 * Adapts a FormViewFragment into an RxJava Action1 for errors: the fragment given to
 * lambdaFactory$ is kept, and each call casts its argument to Throwable and forwards both to
 * FormViewFragment._lambda$submitForm$741.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class FormViewFragment$$Lambda$41 implements Action1 {
    private final FormViewFragment arg$1;

    private FormViewFragment$$Lambda$41(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action1 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$$Lambda$41(formViewFragment);
    }

    @Override
    public void call(Object obj) {
        FormViewFragment._lambda$submitForm$741(this.arg$1, (Throwable) obj);
    }
}
