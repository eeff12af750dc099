/*
 * Stateless RxJava Action1, one static instance, that casts each argument to Throwable and hands
 * it alone to FormViewFragment$2._lambda$submitActivityAndShowView$705.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class FormViewFragment$2$$Lambda$5 implements Action1 {
    private static final FormViewFragment$2$$Lambda$5 instance = new FormViewFragment$2$$Lambda$5();

    private FormViewFragment$2$$Lambda$5() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        FormViewFragment$2._lambda$submitActivityAndShowView$705((Throwable) obj);
    }
}
