/*
 * Func1 that passes each string key, with the flow captured at creation, to
 * AlsmaRegisterFlow.findResource and returns what that method finds.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class ResourceKeyLookup implements Func1<String, Object> {
  private final AlsmaRegisterFlow flow;

  private ResourceKeyLookup(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Func1 create(AlsmaRegisterFlow flow) {
    return new ResourceKeyLookup(flow);
  }

  @Override
  public Object call(String key) {
    return AlsmaRegisterFlow.findResource(flow, key);
  }
}
