package co.galtefen.alsma.core;

import co.galtefen.alsma.interactor.IViewInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@code provideViewInfoProvider} instance.
 */
public final class AppModule_ProvideViewInfoProviderFactory
        implements Factory<IViewInfoProvider> {
    /**
     * Holds only the module. Each get() returns a new ViewInfoProvider unless a scoping wrapper is
     * applied around this factory.
     */
    private final AppModule module;

    public AppModule_ProvideViewInfoProviderFactory(AppModule module) {
        // Enforced only with assertions enabled. Otherwise a null module fails on the first get().
        assert module != null;
        this.module = module;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public IViewInfoProvider get() {
        return Preconditions.checkNotNull(
                module.provideViewInfoProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code IViewInfoProvider}.
     */
    public static Factory<IViewInfoProvider> create(AppModule module) {
        return new AppModule_ProvideViewInfoProviderFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideViewInfoProvider()}.
     */
    public static IViewInfoProvider proxyProvideViewInfoProvider(AppModule instance) {
        // Calls the module directly, bypassing the null check.
        return instance.provideViewInfoProvider();
    }
}
