/*
 * Func1 forwarding each Boolean and the bound flow to AlsmaRegisterFlow.checkResourcesNeed,
 * returning that method's result.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class ResourcesNeedCheck implements Func1<Boolean, Object> {
  private final AlsmaRegisterFlow flow;

  private ResourcesNeedCheck(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Func1 create(AlsmaRegisterFlow flow) {
    return new ResourcesNeedCheck(flow);
  }

  @Override
  public Object call(Boolean needResources) {
    return AlsmaRegisterFlow.checkResourcesNeed(flow, needResources);
  }
}
