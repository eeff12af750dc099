/*
 * Supplies ViewInfoInteractor instances with their three dependencies. get() asks each provider
 * again and constructs a fresh interactor, and create() is a static shortcut for the constructor.
 */
package co.galtefen.alsma.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewInfoInteractor_Factory implements Factory<ViewInfoInteractor> {
  private final Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider;

  private final Provider<co.galtefen.alsma.data.AlsmApi> alsmApiProvider;

  private final Provider<IViewInfoProvider> viewInfoProvider;

  public ViewInfoInteractor_Factory(
      Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider,
      Provider<co.galtefen.alsma.data.AlsmApi> alsmApiProvider,
      Provider<IViewInfoProvider> viewInfoProvider) {
    // These null checks run only with assertions enabled. Without them, a null provider is
    // accepted here and breaks only when get() dereferences it.
    assert alsmSDKProvider != null;
    this.alsmSDKProvider = alsmSDKProvider;
    assert alsmApiProvider != null;
    this.alsmApiProvider = alsmApiProvider;
    assert viewInfoProvider != null;
    this.viewInfoProvider = viewInfoProvider;
  }

  @Override
  public ViewInfoInteractor get() {
    // The argument order must match the interactor constructor: SDK, then API, then view info
    // provider.
    return new ViewInfoInteractor(
        alsmSDKProvider.get(), alsmApiProvider.get(), viewInfoProvider.get());
  }

  public static Factory<ViewInfoInteractor> create(
      Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider,
      Provider<co.galtefen.alsma.data.AlsmApi> alsmApiProvider,
      Provider<IViewInfoProvider> viewInfoProvider) {
    return new ViewInfoInteractor_Factory(alsmSDKProvider, alsmApiProvider, viewInfoProvider);
  }
}
