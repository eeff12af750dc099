/*
 * Lightweight-Stream Predicate bound to one LangsEntity; test asks
 * AlsmaRegisterFlow.matchesLanguagePackage whether a given LanguageResourceUpdatePackage matches
 * that entity, so a stream of packages can be filtered against it.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;

import com.annimon.stream.function.Predicate;

final class LanguagePackageMatcher implements Predicate<LanguageResourceUpdatePackage> {
  private final LangsEntity entity;

  private LanguagePackageMatcher(LangsEntity entity) {
    this.entity = entity;
  }

  public static Predicate create(LangsEntity entity) {
    return new LanguagePackageMatcher(entity);
  }

  @Override
  public boolean test(LanguageResourceUpdatePackage aPackage) {
    return AlsmaRegisterFlow.matchesLanguagePackage(entity, aPackage);
  }
}
