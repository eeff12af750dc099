package co.galtefen.alsma.core;

import co.galtefen.alsma.interactor.IDeviceDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@code provideDeviceDataProvider} instance.
 */
public final class AppModule_ProvideDeviceDataProviderFactory
        implements Factory<IDeviceDataProvider> {
    /**
     * Holds only the module. Every get() creates a new DeviceDataProviderImpl unless a scoping
     * wrapper sits around this factory.
     */
    private final AppModule module;

    public AppModule_ProvideDeviceDataProviderFactory(AppModule module) {
        // Enforced only when assertions are enabled. Otherwise a null module breaks on the first
        // get().
        assert module != null;
        this.module = module;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public IDeviceDataProvider get() {
        return Preconditions.checkNotNull(
                module.provideDeviceDataProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code IDeviceDataProvider}.
     */
    public static Factory<IDeviceDataProvider> create(AppModule module) {
        return new AppModule_ProvideDeviceDataProviderFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideDeviceDataProvider()}.
     */
    public static IDeviceDataProvider proxyProvideDeviceDataProvider(AppModule instance) {
        // Bypasses the null check applied in get().
        return instance.provideDeviceDataProvider();
    }
}
