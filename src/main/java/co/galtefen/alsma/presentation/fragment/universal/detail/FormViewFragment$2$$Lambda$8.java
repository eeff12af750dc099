/*
 * RxJava Action1 bound to a FormViewFragment$2 instance: each call casts the item to
 * SubmitResponse and forwards it, with that instance, to FormViewFragment$2._lambda$delete$706.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.response.SubmitResponse;

import rx.functions.Action1;

final class FormViewFragment$2$$Lambda$8 implements Action1 {
    private final FormViewFragment$2 arg$1;

    private FormViewFragment$2$$Lambda$8(FormViewFragment$2 formViewFragment2) {
        this.arg$1 = formViewFragment2;
    }

    public static Action1 lambdaFactory$(FormViewFragment$2 formViewFragment2) {
        return new FormViewFragment$2$$Lambda$8(formViewFragment2);
    }

    @Override
    public void call(Object obj) {
        FormViewFragment$2._lambda$delete$706(this.arg$1, (SubmitResponse) obj);
    }
}
