/*
 * Defers work behind a Callable: lambdaFactory$ captures an AlsmaRegisterFlow, a Context and a
 * Gson, and call passes all three to AlsmaRegisterFlow._lambda$fillDatabase$84.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

final class FillDatabase implements Callable {
    private final AlsmaRegisterFlow flow;
    private final Context context;
    private final Gson gson;

    private FillDatabase(AlsmaRegisterFlow flow, Context context, Gson gson) {
        this.flow = flow;
        this.context = context;
        this.gson = gson;
    }

    public static Callable lambdaFactory$(AlsmaRegisterFlow flow, Context context, Gson gson) {
        return new FillDatabase(flow, context, gson);
    }

    @Override
    public Object call() throws Exception {
        return AlsmaRegisterFlow._lambda$fillDatabase$84(flow, context, gson);
    }
}
