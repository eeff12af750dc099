/*
 * Raw Lightweight-Stream Consumer that writes each element to the captured Realm with
 * copyToRealmOrUpdate.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.annimon.stream.function.Consumer;

import io.realm.Realm;

final class StringResourceCopier implements Consumer {
  private final Realm realm;

  private StringResourceCopier(Realm realm) {
    this.realm = realm;
  }

  public static Consumer create(Realm realm) {
    return new StringResourceCopier(realm);
  }

  @Override
  public void accept(Object o) {
    // An element that is not a StringResource throws ClassCastException here; Realm also requires
    // this call to run inside a write transaction on that realm.
    realm.copyToRealmOrUpdate((StringResource) o);
  }
}
