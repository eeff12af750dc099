/*
 * Stateless Lightweight-Stream Predicate that accepts a StringResource when its own
 * isValidResource check returns true; create returns one shared instance.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.annimon.stream.function.Predicate;

final class ValidResourcePredicate implements Predicate<StringResource> {
  private static final ValidResourcePredicate instance = new ValidResourcePredicate();

  private ValidResourcePredicate() {
  }

  public static Predicate create() {
    return instance;
  }

  @Override
  public boolean test(StringResource stringResource) {
    // A null element throws NullPointerException here rather than being rejected.
    return stringResource.isValidResource();
  }
}
