package co.galtefen.alsma.core;

import com.evernote.android.job.JobCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@code provideJobCreator} instance.
 */
public final class AppModule_ProvideJobCreatorFactory implements Factory<JobCreator> {
    /**
     * Each get() builds a new AppJobCreator through the module. Nothing is kept between calls.
     */
    private final AppModule module;

    public AppModule_ProvideJobCreatorFactory(AppModule module) {
        // Only checked when assertions are enabled. Otherwise a null module fails on first use.
        assert module != null;
        this.module = module;
    }

    /**
     * {@inheritDoc}
     *
     * @throws NullPointerException if the module method returns {@code null}.
     */
    @Override
    public JobCreator get() {
        return Preconditions.checkNotNull(
                module.provideJobCreator(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a factory for {@code JobCreator}.
     */
    public static Factory<JobCreator> create(AppModule module) {
        return new AppModule_ProvideJobCreatorFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideJobCreator()}.
     */
    public static JobCreator proxyProvideJobCreator(AppModule instance) {
        // Skips the null check in get().
        return instance.provideJobCreator();
    }
}
