package co.galtefen.alsma.core;

import co.galtefen.alsma.data.provider.fcm.FCMController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@code provideFCMController} instance.
 */
public final class AppModule_ProvideFCMControllerFactory implements Factory<FCMController> {
    /**
     * Each get() creates a new FCMController. The receiver and provider bindings only share one
     * controller if this factory is wrapped so that it returns a single instance.
     */
    private final AppModule module;

    public AppModule_ProvideFCMControllerFactory(AppModule module) {
        // Runs only with assertions enabled.
        assert module != null;
        this.module = module;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public FCMController get() {
        return Preconditions.checkNotNull(
                module.provideFCMController(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code FCMController}.
     */
    public static Factory<FCMController> create(AppModule module) {
        return new AppModule_ProvideFCMControllerFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideFCMController()}.
     */
    public static FCMController proxyProvideFCMController(AppModule instance) {
        // No null check on the result.
        return instance.provideFCMController();
    }
}
