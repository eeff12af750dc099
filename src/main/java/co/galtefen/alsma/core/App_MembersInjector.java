/*
 * Fills App's injected fields from two Providers. injectMembers sets both fields in one call: the
 * AppController is built immediately, while the file URL provider is wrapped so that it is only
 * created when first used. The static inject methods set each field on its own for callers that
 * supply their own Provider.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.FileUrProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link App}.
 */
public final class App_MembersInjector implements MembersInjector<App> {
    private final Provider<AppController> mAppControllerProvider;
    private final Provider<FileUrProvider> mImageUrlProvider;

    public App_MembersInjector(
            Provider<AppController> mAppControllerProvider,
            Provider<FileUrProvider> imageUrlProvider) {
        assert mAppControllerProvider != null;
        this.mAppControllerProvider = mAppControllerProvider;
        assert imageUrlProvider != null;
        this.mImageUrlProvider = imageUrlProvider;
    }

    public static MembersInjector<App> create(
            Provider<AppController> mAppControllerProvider,
            Provider<FileUrProvider> imageUrlProvider) {
        return new App_MembersInjector(mAppControllerProvider, imageUrlProvider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(App instance) {
        // Rejects a null App before any Provider is touched, so a bad call creates no
        // dependencies.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calling get here builds the AppController at injection time, along with its FCM provider
        // and SDK.
        instance.mAppController = mAppControllerProvider.get();
        // DoubleCheck.lazy defers the Provider until the first get on the Lazy, and every later
        // get returns that same cached object.
        instance.mImageUrlProvider = DoubleCheck.lazy(mImageUrlProvider);
    }

    public static void injectMAppController(
            App instance, Provider<AppController> mAppControllerProvider) {
        instance.mAppController = mAppControllerProvider.get();
    }

    public static void injectMImageUrlProvider(
            App instance, Provider<FileUrProvider> imageUrlProvider) {
        instance.mImageUrlProvider = DoubleCheck.lazy(imageUrlProvider);
    }
}
