/*
 * Stateless Action1 that hands each LanguagesResourcesUpdateResponse to
 * AlsmaRegisterFlow.saveLanguagesResources; no flow is bound, and create returns the same shared
 * instance each time.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;

import rx.functions.Action1;

final class LanguagesResourcesSaver implements Action1<LanguagesResourcesUpdateResponse> {
  private static final LanguagesResourcesSaver instance = new LanguagesResourcesSaver();

  private LanguagesResourcesSaver() {
  }

  public static Action1 create() {
    return instance;
  }

  @Override
  public void call(LanguagesResourcesUpdateResponse languagesResourcesUpdateResponse) {
    AlsmaRegisterFlow.saveLanguagesResources(languagesResourcesUpdateResponse);
  }
}
