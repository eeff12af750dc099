/*
 * Wraps AlsmaRegisterFlow.downloadResourcesIfNeed as an RxJava Func1, so a StartSeanceResponse can
 * be turned into an Observable<Boolean> inside a chain. Instances come only from create, and each
 * call passes the response straight to the stored flow.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import rx.Observable;
import rx.functions.Func1;

final class DownloadResourcesFunc implements Func1<StartSeanceResponse, Observable<Boolean>> {

    private final AlsmaRegisterFlow flow;

    private DownloadResourcesFunc(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Func1<? super StartSeanceResponse, Observable<Boolean>> create(AlsmaRegisterFlow
                                                                                             flow) {
        return new DownloadResourcesFunc(flow);
    }

    @Override
    public Observable<Boolean> call(StartSeanceResponse response) {
        return flow.downloadResourcesIfNeed(response);
    }
}
