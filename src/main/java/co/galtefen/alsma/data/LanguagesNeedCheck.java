/*
 * Func1 passing each Boolean, plus the flow given at creation, to
 * AlsmaRegisterFlow.checkLanguagesNeed and returning that method's result.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class LanguagesNeedCheck implements Func1<Boolean, Object> {
  private final AlsmaRegisterFlow flow;

  private LanguagesNeedCheck(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Func1 create(AlsmaRegisterFlow flow) {
    return new LanguagesNeedCheck(flow);
  }

  @Override
  public Object call(Boolean needResources) {
    return AlsmaRegisterFlow.checkLanguagesNeed(flow, needResources);
  }
}
