package co.galtefen.alsma.core;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@code provideAnalyticsManager} instance.
 */
public final class AppModule_ProvideAnalyticsManagerFactory implements Factory<IAnalyticsManager> {
    /**
     * Nothing is cached here. Each get() constructs a new analytics manager, so sharing one
     * instance relies on a scoping wrapper around this factory.
     */
    private final AppModule module;

    public AppModule_ProvideAnalyticsManagerFactory(AppModule module) {
        // Active only with assertions enabled. Without them a null module fails on the first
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
    public IAnalyticsManager get() {
        return Preconditions.checkNotNull(
                module.provideAnalyticsManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code IAnalyticsManager}.
     */
    public static Factory<IAnalyticsManager> create(AppModule module) {
        return new AppModule_ProvideAnalyticsManagerFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideAnalyticsManager()}.
     */
    public static IAnalyticsManager proxyProvideAnalyticsManager(AppModule instance) {
        // Direct call with no null check on the returned value.
        return instance.provideAnalyticsManager();
    }
}
