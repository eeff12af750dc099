/*
 * Adapts a FormViewFragment into an RxJava Action1 for submit responses: each instance keeps the
 * fragment given to lambdaFactory$, and every call casts the emitted item to SubmitResponse and
 * hands both to FormViewFragment._lambda$submitForm$740.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.response.SubmitResponse;

import rx.functions.Action1;

final class FormViewFragment$$Lambda$40 implements Action1 {
    private final FormViewFragment arg$1;

    private FormViewFragment$$Lambda$40(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Action1 lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$$Lambda$40(formViewFragment);
    }

    @Override
    public void call(Object obj) {
        FormViewFragment._lambda$submitForm$740(this.arg$1, (SubmitResponse) obj);
    }
}
