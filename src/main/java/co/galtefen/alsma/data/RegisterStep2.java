/*
 * Maps an emitted Boolean by passing it, with the captured AlsmaRegisterFlow, to
 * AlsmaRegisterFlow._lambda$register$80.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class RegisterStep2 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private RegisterStep2(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new RegisterStep2(flow);
    }

    @Override
    public Object call(Object object) {
        // Null passes the cast; a non-Boolean item throws ClassCastException.
        return AlsmaRegisterFlow._lambda$register$80(flow, (Boolean) object);
    }
}
