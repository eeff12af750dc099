/*
 * Lightweight-Stream Function that maps each LangsEntity through
 * AlsmaRegisterFlow.mapLangEntityResources with the flow and Realm captured at creation; the Realm
 * is only held here, never opened or closed, so its owner must keep it open while this runs.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

import io.realm.Realm;

final class LangEntityResourcesMapper implements Function<LangsEntity, Object> {
  private final AlsmaRegisterFlow flow;
  private final Realm realm;

  private LangEntityResourcesMapper(AlsmaRegisterFlow flow, Realm realm) {
    this.flow = flow;
    this.realm = realm;
  }

  public static Function create(AlsmaRegisterFlow flow, Realm realm) {
    return new LangEntityResourcesMapper(flow, realm);
  }

  @Override
  public Object apply(LangsEntity langsEntity) {
    return AlsmaRegisterFlow.mapLangEntityResources(flow, realm, langsEntity);
  }
}
