/*
 * Dagger factory for the AlsmSDK binding. get fetches the view type factory from its Provider and
 * passes it to provideSdk, which creates a new AlsmSDK with the Application and the module's two
 * URLs. The create method and the static proxy offer the same path, with or without the Provider.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for the {@code provideSdk} instance.
 */
public final class AppModule_ProvideSdkFactory implements Factory<AlsmSDK> {
    private final AppModule module;
    private final Provider<IViewTypeFactory> viewTypeFactoryProvider;

    public AppModule_ProvideSdkFactory(
            AppModule module, Provider<IViewTypeFactory> viewTypeFactoryProvider) {
        assert module != null;
        this.module = module;
        assert viewTypeFactoryProvider != null;
        this.viewTypeFactoryProvider = viewTypeFactoryProvider;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public AlsmSDK get() {
        // provideSdk calls new on every invocation, so two get calls on this raw factory produce
        // two SDKs; a single shared SDK depends on the component wrapping it in singleton scope.
        return Preconditions.checkNotNull(
                module.provideSdk(viewTypeFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code AlsmSDK}.
     */
    public static Factory<AlsmSDK> create(
            AppModule module, Provider<IViewTypeFactory> viewTypeFactoryProvider) {
        return new AppModule_ProvideSdkFactory(module, viewTypeFactoryProvider);
    }

    /**
     * Proxies {@link AppModule#provideSdk(IViewTypeFactory)}.
     */
    public static AlsmSDK proxyProvideSdk(AppModule instance, IViewTypeFactory viewTypeFactory) {
        return instance.provideSdk(viewTypeFactory);
    }
}
