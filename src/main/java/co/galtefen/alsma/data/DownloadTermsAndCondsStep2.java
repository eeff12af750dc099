/*
 * Maps an error Throwable to a result by passing it, with the StartSeanceResponse captured at
 * creation, to AlsmaRegisterFlow._lambda$downloadTermsAndConds$82.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import rx.functions.Func1;

final class DownloadTermsAndCondsStep2 implements Func1 {
    private final StartSeanceResponse response;

    private DownloadTermsAndCondsStep2(StartSeanceResponse response) {
        this.response = response;
    }

    public static Func1 lambdaFactory$(StartSeanceResponse response) {
        return new DownloadTermsAndCondsStep2(response);
    }

    @Override
    public Object call(Object object) {
        // Because the captured response is passed along, the error path can still produce a value
        // built with that response.
        return AlsmaRegisterFlow._lambda$downloadTermsAndConds$82(response, (Throwable) object);
    }
}
