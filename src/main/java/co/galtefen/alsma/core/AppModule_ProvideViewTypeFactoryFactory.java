package co.galtefen.alsma.core;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@code provideViewTypeFactory} instance.
 */
public final class AppModule_ProvideViewTypeFactoryFactory
        implements Factory<IViewTypeFactory> {
    /**
     * Holds no instance itself. Each get() calls ViewTypeFactoryImpl.newInstance() again through
     * the module unless a scoping wrapper sits around this factory.
     */
    private final AppModule module;

    public AppModule_ProvideViewTypeFactoryFactory(AppModule module) {
        // Only checked with assertions enabled. A null module otherwise fails in get().
        assert module != null;
        this.module = module;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public IViewTypeFactory get() {
        return Preconditions.checkNotNull(
                module.provideViewTypeFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code IViewTypeFactory}.
     */
    public static Factory<IViewTypeFactory> create(AppModule module) {
        return new AppModule_ProvideViewTypeFactoryFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideViewTypeFactory()}.
     */
    public static IViewTypeFactory proxyProvideViewTypeFactory(AppModule instance) {
        // No null check on the returned factory.
        return instance.provideViewTypeFactory();
    }
}
