/*
 * Maps a SessionResponse in an rx chain by calling
 * AlsmaRegisterFlow._lambda$createSessionIfNeed$99 with the flow captured in lambdaFactory$.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.SessionResponse;

import rx.functions.Func1;

final class CreateSessionIfNeedStep1 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private CreateSessionIfNeedStep1(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new CreateSessionIfNeedStep1(flow);
    }

    @Override
    public Object call(Object object) {
        // Whatever that method returns is passed on typed as Object; an item that is not a
        // SessionResponse throws ClassCastException.
        return AlsmaRegisterFlow._lambda$createSessionIfNeed$99(flow, (SessionResponse) object);
    }
}
