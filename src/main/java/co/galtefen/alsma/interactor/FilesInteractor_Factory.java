/*
 * Builds a FilesInteractor on each get() call, pulling the SDK and the device data provider from
 * their providers at that moment. Nothing is cached here, so scoping is left to whoever wraps the
 * factory.
 */
package co.galtefen.alsma.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesInteractor_Factory implements Factory<FilesInteractor> {
  private final Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider;

  private final Provider<IDeviceDataProvider> deviceDataProvider;

  public FilesInteractor_Factory(
      Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider,
      Provider<IDeviceDataProvider> deviceDataProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and surfaces as a NullPointerException on the first get().
    assert alsmSDKProvider != null;
    this.alsmSDKProvider = alsmSDKProvider;
    assert deviceDataProvider != null;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public FilesInteractor get() {
    return new FilesInteractor(alsmSDKProvider.get(), deviceDataProvider.get());
  }

  public static Factory<FilesInteractor> create(
      Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider,
      Provider<IDeviceDataProvider> deviceDataProvider) {
    return new FilesInteractor_Factory(alsmSDKProvider, deviceDataProvider);
  }
}
