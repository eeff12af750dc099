package co.galtefen.alsma.core;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@code getHttpProxyCacheServer} instance.
 */
public final class AppModule_GetHttpProxyCacheServerFactory implements Factory<HttpProxyCacheServer> {
    /**
     * Holds no instance itself. Every get() builds a new HttpProxyCacheServer, so getting a single
     * instance depends on a scoping provider wrapped around this factory.
     */
    private final AppModule module;

    public AppModule_GetHttpProxyCacheServerFactory(AppModule module) {
        // Checked only when assertions are enabled. Otherwise a null module shows up later as a
        // failure in get().
        assert module != null;
        this.module = module;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public HttpProxyCacheServer get() {
        return Preconditions.checkNotNull(
                module.getHttpProxyCacheServer(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code HttpProxyCacheServer}.
     */
    public static Factory<HttpProxyCacheServer> create(AppModule module) {
        return new AppModule_GetHttpProxyCacheServerFactory(module);
    }

    /**
     * Proxies {@link AppModule#getHttpProxyCacheServer()}.
     */
    public static HttpProxyCacheServer proxyGetHttpProxyCacheServer(AppModule instance) {
        // Calls the module directly and skips the null check that get() performs.
        return instance.getHttpProxyCacheServer();
    }
}
