/*
 * Lightweight-Stream Function that passes each LangsEntity, with the flow and Realm bound at
 * creation, to AlsmaRegisterFlow.mapLangEntityStrings; the held Realm is not managed here and must
 * stay open for as long as the function is applied.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

import io.realm.Realm;

final class LangEntityStringsMapper implements Function<LangsEntity, Object> {
  private final AlsmaRegisterFlow flow;
  private final Realm realm;

  private LangEntityStringsMapper(AlsmaRegisterFlow flow, Realm realm) {
    this.flow = flow;
    this.realm = realm;
  }

  public static Function create(AlsmaRegisterFlow flow, Realm realm) {
    return new LangEntityStringsMapper(flow, realm);
  }

  @Override
  public Object apply(LangsEntity langsEntity) {
    return AlsmaRegisterFlow.mapLangEntityStrings(flow, realm, langsEntity);
  }
}
