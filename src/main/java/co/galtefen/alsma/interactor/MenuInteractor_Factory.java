/*
 * Creates a new MenuInteractor on every get(). The SDK and API providers are resolved at that call
 * rather than at construction, so their own scoping decides whether instances are shared.
 */
package co.galtefen.alsma.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuInteractor_Factory implements Factory<MenuInteractor> {
  private final Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider;

  private final Provider<co.galtefen.alsma.data.AlsmApi> alsmApiProvider;

  public MenuInteractor_Factory(
      Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider,
      Provider<co.galtefen.alsma.data.AlsmApi> alsmApiProvider) {
    // These null checks take effect only when JVM assertions are enabled.
    assert alsmSDKProvider != null;
    this.alsmSDKProvider = alsmSDKProvider;
    assert alsmApiProvider != null;
    this.alsmApiProvider = alsmApiProvider;
  }

  @Override
  public MenuInteractor get() {
    return new MenuInteractor(alsmSDKProvider.get(), alsmApiProvider.get());
  }

  public static Factory<MenuInteractor> create(
      Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider,
      Provider<co.galtefen.alsma.data.AlsmApi> alsmApiProvider) {
    return new MenuInteractor_Factory(alsmSDKProvider, alsmApiProvider);
  }
}
