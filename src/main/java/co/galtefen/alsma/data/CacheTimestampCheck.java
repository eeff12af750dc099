/*
 * Wraps a flow and a timestamp, both fixed at creation, into an RxJava Func1 that hands them with
 * each incoming Boolean to AlsmaRegisterFlow.checkCacheTimestamp and returns that method's result.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class CacheTimestampCheck implements Func1<Boolean, Object> {
  private final AlsmaRegisterFlow flow;
  private final long timestamp;

  private CacheTimestampCheck(AlsmaRegisterFlow flow, long timestamp) {
    this.flow = flow;
    this.timestamp = timestamp;
  }

  public static Func1 create(AlsmaRegisterFlow flow, long timestamp) {
    return new CacheTimestampCheck(flow, timestamp);
  }

  @Override
  public Object call(Boolean isCacheFresh) {
    return AlsmaRegisterFlow.checkCacheTimestamp(flow, timestamp, isCacheFresh);
  }
}
