/*
 * Dagger factory for the AppController binding. On each get it pulls an IFCMProvider and an
 * AlsmSDK from their Providers and hands both to the module's provideAppController, which adds the
 * Application. The result is checked for null before it is returned. The create method wires the
 * factory from the three parts, and the static proxy skips the Providers for a caller that already
 * has both objects.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the {@code provideAppController} instance.
 */
public final class AppModule_ProvideAppControllerFactory implements Factory<AppController> {
    private final AppModule module;
    private final Provider<IFCMProvider> ifcmProvider;
    private final Provider<AlsmSDK> alsmSDKProvider;

    public AppModule_ProvideAppControllerFactory(
            AppModule module,
            Provider<IFCMProvider> ifcmProvider,
            Provider<AlsmSDK> alsmSDKProvider) {
        assert module != null;
        this.module = module;
        assert ifcmProvider != null;
        this.ifcmProvider = ifcmProvider;
        assert alsmSDKProvider != null;
        this.alsmSDKProvider = alsmSDKProvider;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public AppController get() {
        // Java evaluates arguments left to right, so the FCM provider is resolved first and then
        // the SDK; the SDK in turn may first require the view type factory.
        return Preconditions.checkNotNull(
                module.provideAppController(ifcmProvider.get(), alsmSDKProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code AppController}.
     */
    public static Factory<AppController> create(
            AppModule module,
            Provider<IFCMProvider> ifcmProvider,
            Provider<AlsmSDK> alsmSDKProvider) {
        return new AppModule_ProvideAppControllerFactory(module, ifcmProvider, alsmSDKProvider);
    }

    /**
     * Proxies {@link AppModule#provideAppController(IFCMProvider, AlsmSDK)}.
     */
    public static AppController proxyProvideAppController(
            AppModule instance, IFCMProvider ifcmProvider, AlsmSDK alsmSDK) {
        return instance.provideAppController(ifcmProvider, alsmSDK);
    }
}
