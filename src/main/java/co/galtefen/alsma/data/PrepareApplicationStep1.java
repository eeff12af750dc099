/*
 * Maps an emitted Boolean in an rx chain by passing it, with the AlsmaRegisterFlow and Context
 * captured by lambdaFactory$, to AlsmaRegisterFlow._lambda$prepareApplication$72.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import rx.functions.Func1;

final class PrepareApplicationStep1 implements Func1 {
    private final AlsmaRegisterFlow flow;
    private final Context context;

    private PrepareApplicationStep1(AlsmaRegisterFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow, Context context) {
        return new PrepareApplicationStep1(flow, context);
    }

    @Override
    public Object call(Object object) {
        // The Context is held until the chain calls this step; a non-Boolean item throws
        // ClassCastException, while null passes the cast.
        return AlsmaRegisterFlow._lambda$prepareApplication$72(flow, context, (Boolean) object);
    }
}
