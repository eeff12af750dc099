/*
 * Stateless RxJava Action1, one static instance, that casts each argument to Throwable and passes
 * only it to FormViewFragment$2._lambda$delete$707; no fragment is involved.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class FormViewFragment$2$$Lambda$9 implements Action1 {
    private static final FormViewFragment$2$$Lambda$9 instance = new FormViewFragment$2$$Lambda$9();

    private FormViewFragment$2$$Lambda$9() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FormViewFragment$2._lambda$delete$707((Throwable) obj);
    }
}
