/*
 * Realm.Transaction that runs AlsmaRegisterFlow.applyLanguageUpdate with the response and entity
 * captured at creation plus the Realm passed to execute. Realm calls execute inside a write
 * transaction, so the writes made there commit together or are cancelled if it throws.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;

import io.realm.Realm;

final class LanguageUpdateTransaction implements Realm.Transaction {
  private final LanguagesResourcesUpdateResponse response;
  private final LangsEntity entity;

  private LanguageUpdateTransaction(LanguagesResourcesUpdateResponse response, LangsEntity entity) {
    this.response = response;
    this.entity = entity;
  }

  public static Realm.Transaction create(LanguagesResourcesUpdateResponse response, LangsEntity entity) {
    return new LanguageUpdateTransaction(response, entity);
  }

  @Override
  public void execute(Realm realm) {
    AlsmaRegisterFlow.applyLanguageUpdate(response, entity, realm);
  }
}
