/*
 * Lightweight-Stream Consumer bound to one LangsEntity that applies each incoming
 * LanguageResourceUpdatePackage to it through AlsmaRegisterFlow.applyLanguagePackage; the same
 * entity receives every package fed in, in the order they arrive.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;

import com.annimon.stream.function.Consumer;

final class LanguagePackageConsumer implements Consumer<LanguageResourceUpdatePackage> {
  private final LangsEntity entity;

  private LanguagePackageConsumer(LangsEntity entity) {
    this.entity = entity;
  }

  public static Consumer create(LangsEntity entity) {
    return new LanguagePackageConsumer(entity);
  }

  @Override
  public void accept(LanguageResourceUpdatePackage languageResourceUpdatePackage) {
    AlsmaRegisterFlow.applyLanguagePackage(entity, languageResourceUpdatePackage);
  }
}
