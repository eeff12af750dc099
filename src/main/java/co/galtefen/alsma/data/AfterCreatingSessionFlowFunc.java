/*
 * Adapts AlsmaRegisterFlow.afterCreatingSessionFlow into an RxJava Func1, so the flow step can be
 * passed to operators such as flatMap. Each call forwards its Boolean unchanged to the flow stored
 * at construction.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class AfterCreatingSessionFlowFunc implements Func1<Boolean, Observable<List<LangsEntity>>> {

    private final AlsmaRegisterFlow flow;

    private AfterCreatingSessionFlowFunc(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    /**
     * The wildcard input type fits operators that take Func1<? super T, ...>, and with a private
     * constructor this is the only way to build one.
     */
    public static Func1<? super Boolean, Observable<List<LangsEntity>>> create(AlsmaRegisterFlow
                                                                                               flow) {
        return new AfterCreatingSessionFlowFunc(flow);
    }

    @Override
    public Observable<List<LangsEntity>> call(Boolean aBoolean) {
        return flow.afterCreatingSessionFlow(aBoolean);
    }
}
