/*
 * Side-effect callback that hands each emitted StartSeanceResponse to saveUserIds on the
 * AlsmaRegisterFlow captured by lambdaFactory$.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import rx.functions.Action1;

final class SaveUserIds implements Action1 {
    private final AlsmaRegisterFlow flow;

    private SaveUserIds(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Action1 lambdaFactory$(AlsmaRegisterFlow flow) {
        return new SaveUserIds(flow);
    }

    @Override
    public void call(Object object) {
        // It calls the instance method directly rather than a static helper, and a
        // non-StartSeanceResponse item throws ClassCastException.
        flow.saveUserIds((StartSeanceResponse) object);
    }
}
