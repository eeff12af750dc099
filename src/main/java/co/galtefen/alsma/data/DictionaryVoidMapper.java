/*
 * Stateless Func1 that forwards its Void argument to AlsmaRegisterFlow.mapDictionaryVoid; create
 * hands out one shared instance because nothing is captured.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class DictionaryVoidMapper implements Func1<Void, Object> {
  private static final DictionaryVoidMapper instance = new DictionaryVoidMapper();

  private DictionaryVoidMapper() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Void aVoid) {
    return AlsmaRegisterFlow.mapDictionaryVoid(aVoid);
  }
}
