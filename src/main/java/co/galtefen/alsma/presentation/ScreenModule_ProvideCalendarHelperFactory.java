/*
 * Adapts ScreenModule.provideCalendarHelper to a provider. Each get() resolves the SDK from its
 * provider, calls the module method and rejects a null result. The static proxy calls the module
 * method directly with an SDK the caller already holds, with no null check.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.utils.CalendarHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenModule_ProvideCalendarHelperFactory implements Factory<CalendarHelper> {
  private final ScreenModule module;

  private final Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider;

  public ScreenModule_ProvideCalendarHelperFactory(
      ScreenModule module, Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider) {
    // These null checks are active only when JVM assertions are on.
    assert module != null;
    this.module = module;
    assert alsmSDKProvider != null;
    this.alsmSDKProvider = alsmSDKProvider;
  }

  @Override
  public CalendarHelper get() {
    // Every get() builds a new CalendarHelper. Reuse comes only from the DoubleCheck wrapper in
    // DaggerScreenComponent.
    return Preconditions.checkNotNull(
        module.provideCalendarHelper(alsmSDKProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CalendarHelper> create(
      ScreenModule module, Provider<co.galtefen.alsma.data.AlsmSDK> alsmSDKProvider) {
    return new ScreenModule_ProvideCalendarHelperFactory(module, alsmSDKProvider);
  }

  /** Proxies {@link ScreenModule#provideCalendarHelper(AlsmSDK)}. */
  public static CalendarHelper proxyProvideCalendarHelper(
      ScreenModule instance, co.galtefen.alsma.data.AlsmSDK alsmSDK) {
    return instance.provideCalendarHelper(alsmSDK);
  }
}
