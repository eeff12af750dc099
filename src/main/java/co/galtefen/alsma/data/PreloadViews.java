/*
 * Wraps deferred work in a Callable that passes the captured AlsmaRegisterFlow to
 * AlsmaRegisterFlow._lambda$preloadViews$88 when called.
 */
package co.galtefen.alsma.data;

import java.util.concurrent.Callable;

final class PreloadViews implements Callable {
    private final AlsmaRegisterFlow flow;

    private PreloadViews(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }

    public static Callable lambdaFactory$(AlsmaRegisterFlow flow) {
        return new PreloadViews(flow);
    }

    @Override
    public Object call() throws Exception {
        return AlsmaRegisterFlow._lambda$preloadViews$88(flow);
    }
}
