/*
 * Dagger factory that produces the AlsmApi binding by passing an SDK to the module's provideApi.
 * The SDK comes from a Provider and is fetched on every get call rather than when the factory is
 * built, so the factory can be wired up before the SDK exists. The static proxy calls the same
 * module method with an SDK the caller already holds.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the {@code provideApi} instance.
 */
public final class AppModule_ProvideApiFactory implements Factory<AlsmApi> {
    private final AppModule module;
    private final Provider<AlsmSDK> alsmSDKProvider;

    public AppModule_ProvideApiFactory(
            AppModule module, Provider<AlsmSDK> alsmSDKProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null is stored and
        // only fails later, inside get.
        assert module != null;
        this.module = module;
        assert alsmSDKProvider != null;
        this.alsmSDKProvider = alsmSDKProvider;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public AlsmApi get() {
        // The SDK provider runs before provideApi, so building the API can trigger the SDK's own
        // construction the first time.
        return Preconditions.checkNotNull(
                module.provideApi(alsmSDKProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code AlsmApi}.
     */
    public static Factory<AlsmApi> create(
            AppModule module, Provider<AlsmSDK> alsmSDKProvider) {
        return new AppModule_ProvideApiFactory(module, alsmSDKProvider);
    }

    /**
     * Proxies {@link AppModule#provideApi(AlsmSDK)}.
     */
    public static AlsmApi proxyProvideApi(AppModule instance, AlsmSDK alsmSDK) {
        return instance.provideApi(alsmSDK);
    }
}
