/*
 * Action1 that hands each TextResourcesUpdateResponse, with the flow captured at creation, to
 * AlsmaRegisterFlow.handleTextResourcesUpdate for its side effects; nothing is returned to the
 * caller.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;

import rx.functions.Action1;

final class TextResourcesUpdateAction implements Action1<TextResourcesUpdateResponse> {
  private final AlsmaRegisterFlow flow;

  private TextResourcesUpdateAction(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Action1 create(AlsmaRegisterFlow flow) {
    return new TextResourcesUpdateAction(flow);
  }

  @Override
  public void call(TextResourcesUpdateResponse textResourcesUpdateResponse) {
    AlsmaRegisterFlow.handleTextResourcesUpdate(flow, textResourcesUpdateResponse);
  }
}
