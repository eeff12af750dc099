/*
 * Func1 that pairs each DownloadViewsAssembleResponse with the flow and timestamp fixed at
 * creation and returns the result of AlsmaRegisterFlow.mapViewsAssembleResponse; a different
 * timestamp needs a new mapper from create.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse;

import rx.functions.Func1;

final class ViewsAssembleMapper implements Func1<DownloadViewsAssembleResponse, Object> {
  private final AlsmaRegisterFlow flow;
  private final long timestamp;

  private ViewsAssembleMapper(AlsmaRegisterFlow flow, long timestamp) {
    this.flow = flow;
    this.timestamp = timestamp;
  }

  public static Func1 create(AlsmaRegisterFlow flow, long timestamp) {
    return new ViewsAssembleMapper(flow, timestamp);
  }

  @Override
  public Object call(DownloadViewsAssembleResponse downloadViewsAssembleResponse) {
    return AlsmaRegisterFlow.mapViewsAssembleResponse(flow, timestamp, downloadViewsAssembleResponse);
  }
}
