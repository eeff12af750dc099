/*
 * Func1 that receives a Throwable and returns whatever AlsmaRegisterFlow.handleRegisterError
 * produces for it with the bound flow, turning the error into an ordinary return value.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class RegisterErrorMapper implements Func1<Throwable, Object> {
  private final AlsmaRegisterFlow flow;

  private RegisterErrorMapper(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Func1 create(AlsmaRegisterFlow flow) {
    return new RegisterErrorMapper(flow);
  }

  @Override
  public Object call(Throwable throwable) {
    return AlsmaRegisterFlow.handleRegisterError(flow, throwable);
  }
}
