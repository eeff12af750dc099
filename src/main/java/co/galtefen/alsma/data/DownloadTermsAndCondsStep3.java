/*
 * Error callback: the single shared instance from lambdaFactory$ passes each received Throwable to
 * AlsmaRegisterFlow._lambda$downloadTermsAndConds$83.
 */
package co.galtefen.alsma.data;

import rx.functions.Action1;

final class DownloadTermsAndCondsStep3 implements Action1 {
    private static final DownloadTermsAndCondsStep3 instance = new DownloadTermsAndCondsStep3();

    private DownloadTermsAndCondsStep3() {
    }

    public static Action1 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object object) {
        // It returns nothing, so it only reacts to the error.
        AlsmaRegisterFlow._lambda$downloadTermsAndConds$83((Throwable) object);
    }
}
