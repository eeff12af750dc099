/*
 * Maps an emitted InstancePreferences to the next value in an rx chain via
 * AlsmaRegisterFlow._lambda$createSessionIfNeed$101, using the AlsmaRegisterFlow fixed at
 * creation.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.InstancePreferences;

import rx.functions.Func1;

final class CreateSessionIfNeedStep3 implements Func1 {
    private final AlsmaRegisterFlow flow;

    private CreateSessionIfNeedStep3(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new CreateSessionIfNeedStep3(flow);
    }

    @Override
    public Object call(Object object) {
        // Items of another type fail the cast with ClassCastException before that method runs.
        return AlsmaRegisterFlow._lambda$createSessionIfNeed$101(flow, (InstancePreferences) object);
    }
}
