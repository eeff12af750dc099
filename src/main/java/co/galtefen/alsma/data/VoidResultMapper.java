/*
 * Stateless Func1 forwarding its Void argument to AlsmaRegisterFlow.mapVoidResult; create returns
 * the same single instance every time.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class VoidResultMapper implements Func1<Void, Object> {
  private static final VoidResultMapper instance = new VoidResultMapper();

  private VoidResultMapper() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Void aVoid) {
    return AlsmaRegisterFlow.mapVoidResult(aVoid);
  }
}
