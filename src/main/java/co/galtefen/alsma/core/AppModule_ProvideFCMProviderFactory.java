/*
 * Dagger factory for the IFCMProvider binding. get takes an FCMController from its Provider and
 * passes it to the module's provideFCMProvider, which returns that same controller typed as the
 * interface. The create method and the static proxy build the same result, either through the
 * factory or directly from a controller the caller holds.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the {@code provideFCMProvider} instance.
 */
public final class AppModule_ProvideFCMProviderFactory implements Factory<IFCMProvider> {
    private final AppModule module;
    private final Provider<FCMController> fcmControllerProvider;

    public AppModule_ProvideFCMProviderFactory(
            AppModule module, Provider<FCMController> fcmControllerProvider) {
        assert module != null;
        this.module = module;
        assert fcmControllerProvider != null;
        this.fcmControllerProvider = fcmControllerProvider;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public IFCMProvider get() {
        // Because the module returns its argument unchanged, the provider here is exactly the
        // controller the Provider yields; with the controller scoped as a singleton, it is the
        // same object the receiver factory returns.
        return Preconditions.checkNotNull(
                module.provideFCMProvider(fcmControllerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code IFCMProvider}.
     */
    public static Factory<IFCMProvider> create(
            AppModule module, Provider<FCMController> fcmControllerProvider) {
        return new AppModule_ProvideFCMProviderFactory(module, fcmControllerProvider);
    }

    /**
     * Proxies {@link AppModule#provideFCMProvider(FCMController)}.
     */
    public static IFCMProvider proxyProvideFCMProvider(
            AppModule instance, FCMController controller) {
        return instance.provideFCMProvider(controller);
    }
}
