/*
 * Error callback: one shared, stateless instance receives a Throwable and passes it to
 * AlsmaRegisterFlow._lambda$createSessionIfNeed$98.
 */
package co.galtefen.alsma.data;

import rx.functions.Action1;

final class CreateSessionIfNeedError implements Action1 {
    private static final CreateSessionIfNeedError instance = new CreateSessionIfNeedError();

    private CreateSessionIfNeedError() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object object) {
        // It returns nothing, so it can only react to the error and cannot supply a replacement
        // value.
        AlsmaRegisterFlow._lambda$createSessionIfNeed$98((Throwable) object);
    }
}
