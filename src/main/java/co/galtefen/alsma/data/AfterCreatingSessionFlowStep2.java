/*
 * Holds one AlsmaRegisterFlow and maps each emitted StartSeanceResponse by handing it, with that
 * flow, to AlsmaRegisterFlow._lambda$afterCreatingSessionFlow$95, returning that method's result
 * unchanged.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import rx.functions.Func1;

final class AfterCreatingSessionFlowStep2 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private AfterCreatingSessionFlowStep2(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new AfterCreatingSessionFlowStep2(flow);
    }

    @Override
    public Object call(Object object) {
        // An emitted item that is not a StartSeanceResponse throws ClassCastException here.
        return AlsmaRegisterFlow._lambda$afterCreatingSessionFlow$95(flow, (StartSeanceResponse) object);
    }
}
