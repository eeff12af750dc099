/*
 * Dagger factory that supplies ErrorHandler by calling ScreenModule.provideErrorHandler on every
 * get.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.presentation.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideErrorHandlerFactory implements Factory<ErrorHandler> {
  private final ScreenModule module;

  public ScreenModule_ProvideErrorHandlerFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, equivalent to the constructor.
   */
  public static Factory<ErrorHandler> create(ScreenModule module) {
    return new ScreenModule_ProvideErrorHandlerFactory(module);
  }
}
