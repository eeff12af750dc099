/*
 * Stateless Func1 turning a LanguagesResourcesUpdateResponse into whatever
 * AlsmaRegisterFlow.mapLanguagesEntities returns; one shared instance serves every create call
 * because it holds no state.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;

import rx.functions.Func1;

final class LanguagesEntitiesMapper implements Func1<LanguagesResourcesUpdateResponse, Object> {
  private static final LanguagesEntitiesMapper instance = new LanguagesEntitiesMapper();

  private LanguagesEntitiesMapper() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(LanguagesResourcesUpdateResponse languagesResourcesUpdateResponse) {
    return AlsmaRegisterFlow.mapLanguagesEntities(languagesResourcesUpdateResponse);
  }
}
