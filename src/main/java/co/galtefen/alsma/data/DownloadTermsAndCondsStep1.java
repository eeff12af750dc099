/*
 * Maps each emitted TermsAndCondsData by passing it, together with the StartSeanceResponse
 * captured at lambdaFactory$ time, to AlsmaRegisterFlow._lambda$downloadTermsAndConds$81.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.response.StartSeanceResponse;

import rx.functions.Func1;

final class DownloadTermsAndCondsStep1 implements Func1 {
    /**
     * Unlike most steps here it holds a response rather than a flow, so the same response reaches
     * every call.
     */
    private final StartSeanceResponse response;

    private DownloadTermsAndCondsStep1(StartSeanceResponse response) {
        this.response = response;
    }

    public static Func1 lambdaFactory$(StartSeanceResponse response) {
        return new DownloadTermsAndCondsStep1(response);
    }

    @Override
    public Object call(Object object) {
        return AlsmaRegisterFlow._lambda$downloadTermsAndConds$81(response, (TermsAndCondsData) object);
    }
}
