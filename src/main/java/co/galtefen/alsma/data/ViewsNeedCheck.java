/*
 * Func1 forwarding each Boolean, with the bound flow, to AlsmaRegisterFlow.checkViewsNeed and
 * returning its result.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class ViewsNeedCheck implements Func1<Boolean, Object> {
  private final AlsmaRegisterFlow flow;

  private ViewsNeedCheck(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Func1 create(AlsmaRegisterFlow flow) {
    return new ViewsNeedCheck(flow);
  }

  @Override
  public Object call(Boolean downloadViews) {
    return AlsmaRegisterFlow.checkViewsNeed(flow, downloadViews);
  }
}
