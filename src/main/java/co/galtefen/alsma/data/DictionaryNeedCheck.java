/*
 * Func1 that forwards each Boolean, with the flow captured at creation, to
 * AlsmaRegisterFlow.checkDictionaryNeed and returns whatever that static method yields.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class DictionaryNeedCheck implements Func1<Boolean, Object> {
  private final AlsmaRegisterFlow flow;

  private DictionaryNeedCheck(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Func1 create(AlsmaRegisterFlow flow) {
    return new DictionaryNeedCheck(flow);
  }

  @Override
  public Object call(Boolean isDirty) {
    return AlsmaRegisterFlow.checkDictionaryNeed(flow, isDirty);
  }
}
