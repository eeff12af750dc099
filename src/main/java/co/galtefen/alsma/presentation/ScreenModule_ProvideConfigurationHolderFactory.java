/*
 * Dagger factory that supplies ScreenStateConfigurationHolder by calling
 * ScreenModule.provideConfigurationHolder on each get and rejecting a null result.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideConfigurationHolderFactory implements Factory<ScreenStateConfigurationHolder> {
  private final ScreenModule module;

  public ScreenModule_ProvideConfigurationHolderFactory(ScreenModule module) {
    // The assert runs only with assertions enabled, and otherwise a null module fails at the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ScreenStateConfigurationHolder get() {
    // Each call asks the module again, so whether one instance is shared depends on the module.
    return Preconditions.checkNotNull(
        module.provideConfigurationHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenStateConfigurationHolder> create(ScreenModule module) {
    return new ScreenModule_ProvideConfigurationHolderFactory(module);
  }
}
