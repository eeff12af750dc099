/*
 * Maps an emitted Integer by handing it, with the captured AlsmaRegisterFlow, to
 * AlsmaRegisterFlow._lambda$downloadResourcesIfNeed$106.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class DownloadResourcesIfNeedStep2 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private DownloadResourcesIfNeedStep2(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new DownloadResourcesIfNeedStep2(flow);
    }

    @Override
    public Object call(Object object) {
        // A non-Integer item throws ClassCastException here; null passes the cast and reaches that
        // method.
        return AlsmaRegisterFlow._lambda$downloadResourcesIfNeed$106(flow, (Integer) object);
    }
}
