/*
 * Callable that, when invoked, runs AlsmaRegisterFlow.loadFirstStartUpdate with the flow and
 * Android Context captured at creation; any exception that method throws propagates out of call to
 * whoever invoked the Callable.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import java.util.concurrent.Callable;

final class FirstStartUpdateCallable implements Callable<Object> {
  private final AlsmaRegisterFlow flow;
  private final Context context;

  private FirstStartUpdateCallable(AlsmaRegisterFlow flow, Context context) {
    this.flow = flow;
    this.context = context;
  }

  public static Callable create(AlsmaRegisterFlow flow, Context context) {
    return new FirstStartUpdateCallable(flow, context);
  }

  @Override
  public Object call() throws Exception {
    return AlsmaRegisterFlow.loadFirstStartUpdate(flow, context);
  }
}
