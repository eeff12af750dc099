/*
 * Binds one AlsmaRegisterFlow into an RxJava Action1 that passes each
 * DownloadDictionaryItemsResponse, together with that flow, to
 * AlsmaRegisterFlow.saveDictionaryItems; nothing is returned, so it runs only for its side
 * effects.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse;

import rx.functions.Action1;

final class DictionaryItemsSaver implements Action1<DownloadDictionaryItemsResponse> {
  private final AlsmaRegisterFlow flow;

  private DictionaryItemsSaver(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Action1 create(AlsmaRegisterFlow flow) {
    return new DictionaryItemsSaver(flow);
  }

  @Override
  public void call(DownloadDictionaryItemsResponse response) {
    AlsmaRegisterFlow.saveDictionaryItems(flow, response);
  }
}
