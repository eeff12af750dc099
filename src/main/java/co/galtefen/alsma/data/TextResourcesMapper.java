/*
 * Stateless Func1 mapping a TextResourcesUpdateResponse through
 * AlsmaRegisterFlow.mapTextResourcesUpdate; every create call returns the one shared instance.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;

import rx.functions.Func1;

final class TextResourcesMapper implements Func1<TextResourcesUpdateResponse, Object> {
  private static final TextResourcesMapper instance = new TextResourcesMapper();

  private TextResourcesMapper() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(TextResourcesUpdateResponse textResourcesUpdateResponse) {
    return AlsmaRegisterFlow.mapTextResourcesUpdate(textResourcesUpdateResponse);
  }
}
