/*
 * Maps an emitted Boolean through AlsmaRegisterFlow._lambda$prepareApplication$74, supplying the
 * AlsmaRegisterFlow and Context fixed when lambdaFactory$ built the instance.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import rx.functions.Func1;

final class PrepareApplicationStep3 implements Func1 {
    private final AlsmaRegisterFlow flow;
    private final Context context;

    private PrepareApplicationStep3(AlsmaRegisterFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow, Context context) {
        return new PrepareApplicationStep3(flow, context);
    }

    @Override
    public Object call(Object object) {
        // Each call reuses the same flow and Context; a non-Boolean item throws
        // ClassCastException, and null passes the cast.
        return AlsmaRegisterFlow._lambda$prepareApplication$74(flow, context, (Boolean) object);
    }
}
