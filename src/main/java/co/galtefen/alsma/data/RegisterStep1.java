/*
 * Side-effect callback: for each emitted Boolean it calls AlsmaRegisterFlow._lambda$register$79
 * with the AlsmaRegisterFlow and Context captured by lambdaFactory$.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import rx.functions.Action1;

final class RegisterStep1 implements Action1 {
    private final AlsmaRegisterFlow flow;
    private final Context context;

    private RegisterStep1(AlsmaRegisterFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    public static Action1 lambdaFactory$(AlsmaRegisterFlow flow, Context context) {
        return new RegisterStep1(flow, context);
    }

    @Override
    public void call(Object object) {
        // As an Action1 it returns nothing, so the emitted item itself is not replaced; a
        // non-Boolean item throws ClassCastException.
        AlsmaRegisterFlow._lambda$register$79(flow, context, (Boolean) object);
    }
}
