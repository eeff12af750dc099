/*
 * Adapts a mapping step for an rx chain: each instance holds one AlsmaRegisterFlow and forwards
 * every emitted StartSeanceResponse, with that flow, to
 * AlsmaRegisterFlow._lambda$afterCreatingSessionFlow$94.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import rx.functions.Func1;

final class AfterCreatingSessionFlowStep1 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private AfterCreatingSessionFlowStep1(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new AfterCreatingSessionFlowStep1(flow);
    }

    @Override
    public Object call(Object object) {
        // The cast means an item of any other type fails with ClassCastException inside the chain.
        return AlsmaRegisterFlow._lambda$afterCreatingSessionFlow$94(flow, (StartSeanceResponse) object);
    }
}
