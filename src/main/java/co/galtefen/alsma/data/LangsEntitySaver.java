/*
 * Lightweight-Stream Consumer that, for each LangsEntity, calls AlsmaRegisterFlow.saveLangsEntity
 * with the update response and Realm fixed at creation, so one response and one Realm are shared
 * across every entity it is applied to.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;

import com.annimon.stream.function.Consumer;

import io.realm.Realm;

final class LangsEntitySaver implements Consumer<LangsEntity> {
  private final LanguagesResourcesUpdateResponse response;
  private final Realm realm;

  private LangsEntitySaver(LanguagesResourcesUpdateResponse response, Realm realm) {
    this.response = response;
    this.realm = realm;
  }

  public static Consumer create(LanguagesResourcesUpdateResponse response, Realm realm) {
    return new LangsEntitySaver(response, realm);
  }

  @Override
  public void accept(LangsEntity langsEntity) {
    AlsmaRegisterFlow.saveLangsEntity(response, realm, langsEntity);
  }
}
