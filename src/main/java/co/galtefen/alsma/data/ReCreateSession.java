/*
 * Maps an emitted String by handing it, with the captured AlsmaRegisterFlow, to
 * AlsmaRegisterFlow._lambda$reCreateSession$102.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class ReCreateSession implements Func1 {
    private final AlsmaRegisterFlow flow;

    private ReCreateSession(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new ReCreateSession(flow);
    }

    @Override
    public Object call(Object object) {
        // An item that is not a String throws ClassCastException.
        return AlsmaRegisterFlow._lambda$reCreateSession$102(flow, (String) object);
    }
}
