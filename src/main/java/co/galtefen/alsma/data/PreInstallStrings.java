/*
 * Defers work behind a Callable: the AlsmaRegisterFlow and Context captured by lambdaFactory$ are
 * handed to AlsmaRegisterFlow._lambda$preInstallStrings$87 when call runs.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import java.util.concurrent.Callable;

final class PreInstallStrings implements Callable {
    private final AlsmaRegisterFlow flow;
    private final Context context;

    private PreInstallStrings(AlsmaRegisterFlow flow, Context context) {
        this.flow = flow;
        this.context = context;
    }

    public static Callable lambdaFactory$(AlsmaRegisterFlow flow, Context context) {
        return new PreInstallStrings(flow, context);
    }

    @Override
    public Object call() throws Exception {
        return AlsmaRegisterFlow._lambda$preInstallStrings$87(flow, context);
    }
}
