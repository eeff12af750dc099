/*
 * Dagger factory for the FileUrProvider binding, which the module method is named
 * provideImageUrlProvider for. get fetches the SDK from its Provider and lets the module read the
 * SDK's file URL provider. The module method is @Singleton, so the component is expected to cache
 * this factory's first result. The static proxy takes an SDK directly.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.FileUrProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the {@code provideImageUrlProvider} instance.
 */
public final class AppModule_ProvideImageUrlProviderFactory implements Factory<FileUrProvider> {
    private final AppModule module;
    private final Provider<AlsmSDK> sdkProvider;

    public AppModule_ProvideImageUrlProviderFactory(
            AppModule module, Provider<AlsmSDK> sdkProvider) {
        assert module != null;
        this.module = module;
        assert sdkProvider != null;
        this.sdkProvider = sdkProvider;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public FileUrProvider get() {
        // The SDK is resolved before the module method runs, so a first request here can end up
        // constructing the whole SDK.
        return Preconditions.checkNotNull(
                module.provideImageUrlProvider(sdkProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code FileUrProvider}.
     */
    public static Factory<FileUrProvider> create(
            AppModule module, Provider<AlsmSDK> sdkProvider) {
        return new AppModule_ProvideImageUrlProviderFactory(module, sdkProvider);
    }

    /**
     * Proxies {@link AppModule#provideImageUrlProvider(AlsmSDK)}.
     */
    public static FileUrProvider proxyProvideImageUrlProvider(
            AppModule instance, AlsmSDK alsmSDK) {
        return instance.provideImageUrlProvider(alsmSDK);
    }
}
