/*
 * Func1 that passes each pin code string and the flow bound at creation to
 * AlsmaRegisterFlow.handleRegisterPinCode and returns its result.
 */
package co.galtefen.alsma.data;

import rx.functions.Func1;

final class RegisterMapper implements Func1<String, Object> {
  private final AlsmaRegisterFlow flow;

  private RegisterMapper(AlsmaRegisterFlow flow) {
    this.flow = flow;
  }

  public static Func1 create(AlsmaRegisterFlow flow) {
    return new RegisterMapper(flow);
  }

  @Override
  public Object call(String pinCode) {
    return AlsmaRegisterFlow.handleRegisterPinCode(flow, pinCode);
  }
}
