/*
 * Dagger factory for the IFCMReceiver binding. It mirrors the provider factory: get pulls an
 * FCMController from its Provider and passes it through the module's provideFCMReceiver, which
 * hands back the controller as the receiver interface. The static proxy does the same for a
 * controller that is already at hand.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the {@code provideFCMReceiver} instance.
 */
public final class AppModule_ProvideFCMReceiverFactory implements Factory<IFCMReceiver> {
    private final AppModule module;
    private final Provider<FCMController> fcmControllerProvider;

    public AppModule_ProvideFCMReceiverFactory(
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
    public IFCMReceiver get() {
        // The controller is requested afresh on each get, so whether receiver lookups share one
        // object rests on the scoping of the FCMController Provider rather than on this factory.
        return Preconditions.checkNotNull(
                module.provideFCMReceiver(fcmControllerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code IFCMReceiver}.
     */
    public static Factory<IFCMReceiver> create(
            AppModule module, Provider<FCMController> fcmControllerProvider) {
        return new AppModule_ProvideFCMReceiverFactory(module, fcmControllerProvider);
    }

    /**
     * Proxies {@link AppModule#provideFCMReceiver(FCMController)}.
     */
    public static IFCMReceiver proxyProvideFCMReceiver(
            AppModule instance, FCMController fcmController) {
        return instance.provideFCMReceiver(fcmController);
    }
}
