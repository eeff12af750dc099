/*
 * Error callback: one shared, stateless instance passes each received Throwable to
 * AlsmaRegisterFlow._lambda$registerInstanceIfNeed$97.
 */
package co.galtefen.alsma.data;

import rx.functions.Action1;

final class RegisterInstanceIfNeedError implements Action1 {
    private static final RegisterInstanceIfNeedError instance = new RegisterInstanceIfNeedError();

    private RegisterInstanceIfNeedError() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object object) {
        // It returns nothing, so it only reacts to the error.
        AlsmaRegisterFlow._lambda$registerInstanceIfNeed$97((Throwable) object);
    }
}
