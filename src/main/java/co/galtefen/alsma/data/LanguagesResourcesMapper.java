/*
 * Stateless Func1 that maps a LanguagesResourcesUpdateResponse through
 * AlsmaRegisterFlow.mapLanguagesResources; create returns a single shared instance since it
 * captures nothing.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;

import rx.functions.Func1;

final class LanguagesResourcesMapper implements Func1<LanguagesResourcesUpdateResponse, Object> {
  private static final LanguagesResourcesMapper instance = new LanguagesResourcesMapper();

  private LanguagesResourcesMapper() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(LanguagesResourcesUpdateResponse languagesResourcesUpdateResponse) {
    return AlsmaRegisterFlow.mapLanguagesResources(languagesResourcesUpdateResponse);
  }
}
