/*
 * Maps an emitted BaseResponse in an rx chain by calling
 * AlsmaRegisterFlow._lambda$registerInstanceIfNeed$96 with the flow captured in lambdaFactory$.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.BaseResponse;

import rx.functions.Func1;

final class RegisterInstanceIfNeed implements Func1 {
    private final AlsmaRegisterFlow flow;

    private RegisterInstanceIfNeed(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new RegisterInstanceIfNeed(flow);
    }

    @Override
    public Object call(Object object) {
        // The cast accepts subclasses of BaseResponse; any other type throws ClassCastException.
        return AlsmaRegisterFlow._lambda$registerInstanceIfNeed$96(flow, (BaseResponse) object);
    }
}
