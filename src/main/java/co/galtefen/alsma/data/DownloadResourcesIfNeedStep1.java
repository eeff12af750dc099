/*
 * Maps an emitted Boolean through AlsmaRegisterFlow._lambda$downloadResourcesIfNeed$105, passing
 * the AlsmaRegisterFlow captured by lambdaFactory$.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class DownloadResourcesIfNeedStep1 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private DownloadResourcesIfNeedStep1(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new DownloadResourcesIfNeedStep1(flow);
    }

    @Override
    public Object call(Object object) {
        // The result goes downstream as returned; a non-Boolean item throws ClassCastException,
        // while null passes the cast.
        return AlsmaRegisterFlow._lambda$downloadResourcesIfNeed$105(flow, (Boolean) object);
    }
}
