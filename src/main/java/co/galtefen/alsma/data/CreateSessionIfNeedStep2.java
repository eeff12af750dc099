/*
 * Maps an emitted Boolean by passing it, with the captured AlsmaRegisterFlow, to
 * AlsmaRegisterFlow._lambda$createSessionIfNeed$100.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class CreateSessionIfNeedStep2 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private CreateSessionIfNeedStep2(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new CreateSessionIfNeedStep2(flow);
    }

    @Override
    public Object call(Object object) {
        // A null Boolean passes this cast; a non-Boolean item throws ClassCastException.
        return AlsmaRegisterFlow._lambda$createSessionIfNeed$100(flow, (Boolean) object);
    }
}
