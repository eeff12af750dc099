/*
 * Action1 that forwards each Boolean result, with the flow captured at creation, to
 * AlsmaRegisterFlow.handlePrepareResult; the Boolean is passed on boxed, so a null reaches that
 * method unchanged.
 */
package co.galtefen.alsma.data;

import rx.functions.Action1;

final class PrepareApplicationAction implements Action1<Boolean> {
  private final AlsmaRegisterFlow flow;

  private PrepareApplicationAction(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Action1 create(AlsmaRegisterFlow flow) {
    return new PrepareApplicationAction(flow);
  }

  @Override
  public void call(Boolean aBoolean) {
    AlsmaRegisterFlow.handlePrepareResult(flow, aBoolean);
  }
}
