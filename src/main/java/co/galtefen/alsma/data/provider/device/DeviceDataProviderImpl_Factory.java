/*
 * Dagger factory that builds a DeviceDataProviderImpl from a Provider of Application. get() asks
 * the provider and constructs a new instance on every call, so this factory caches nothing itself.
 */
package co.galtefen.alsma.data.provider.device;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceDataProviderImpl_Factory implements Factory<DeviceDataProviderImpl> {

    private final Provider<Application> applicationProvider;

    public DeviceDataProviderImpl_Factory(Provider<Application> applicationProvider) {
        assert applicationProvider != null;

        this.applicationProvider = applicationProvider;
    }

    @Override
    public DeviceDataProviderImpl get() {
        return new DeviceDataProviderImpl(applicationProvider.get());
    }

    public static Factory<DeviceDataProviderImpl> create(Provider<Application> applicationProvider) {
        return new DeviceDataProviderImpl_Factory(applicationProvider);
    }
}
