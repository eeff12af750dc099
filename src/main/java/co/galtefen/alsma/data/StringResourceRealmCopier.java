/*
 * Typed Lightweight-Stream Consumer that stores each StringResource in the captured Realm with
 * copyToRealmOrUpdate, which inserts new objects and overwrites ones sharing a primary key.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.annimon.stream.function.Consumer;

import io.realm.Realm;

final class StringResourceRealmCopier implements Consumer<StringResource> {
  private final Realm realm;

  private StringResourceRealmCopier(Realm realm) {
    this.realm = realm;
  }

  public static Consumer create(Realm realm) {
    return new StringResourceRealmCopier(realm);
  }

  @Override
  public void accept(StringResource stringResource) {
    // Realm rejects this call unless a write transaction is open on this realm.
    realm.copyToRealmOrUpdate(stringResource);
  }
}
