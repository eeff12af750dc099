/*
 * Supplies the app's shared objects to a Dagger graph. Each @Provides method builds one dependency
 * from the Application, from the two URLs given to the constructor, or from other objects in the
 * graph. The SDK is at the centre: it needs the view type factory to be built, and the API and
 * file URL provider are both taken from it. A single FCMController backs both the receiver and the
 * provider interfaces. Methods marked @Singleton are built once per component, but provideApi is
 * unscoped, so each request calls getApi again.
 */
package co.galtefen.alsma.core;

import android.app.Application;

import co.galtefen.alsma.core.analytics.FirebaseAnalyticsManagerImpl;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.provider.ViewInfoProvider;
import co.galtefen.alsma.data.provider.device.DeviceDataProviderImpl;
import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IViewInfoProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
class AppModule {
    private final Application mApplication;
    private final String mApiUrl;
    private final String mSocketUrl;

    /**
     * The two URLs are kept only so provideSdk can pass them to the SDK; most other objects here
     * use the Application as their context.
     */
    AppModule(Application app, String apiUrl, String socketUrl) {
        mApplication = app;
        mApiUrl = apiUrl;
        mSocketUrl = socketUrl;
    }

    @Singleton
    @Provides
    JobCreator provideJobCreator() {
        return new AppJobCreator(mApplication);
    }

    @Singleton
    @Provides
    AppController provideAppController(IFCMProvider fcmProvider, AlsmSDK alsmSDK) {
        return new AppController(mApplication, fcmProvider, alsmSDK);
    }

    @Singleton
    @Provides
    IAnalyticsManager provideAnalyticsManager() {
        return new FirebaseAnalyticsManagerImpl(mApplication);
    }

    @Singleton
    @Provides
    AlsmSDK provideSdk(IViewTypeFactory viewTypeFactory) {
        return new AlsmSDK(mApplication, mApiUrl, viewTypeFactory, mSocketUrl);
    }

    /**
     * Not scoped, so every injection asks the singleton SDK for its API again; whether callers end
     * up sharing one instance depends on getApi.
     */
    @Provides
    AlsmApi provideApi(AlsmSDK sdk) {
        return sdk.getApi();
    }

    @Singleton
    @Provides
    IViewTypeFactory provideViewTypeFactory() {
        return ViewTypeFactoryImpl.newInstance();
    }

    @Singleton
    @Provides
    FileUrProvider provideImageUrlProvider(AlsmSDK alsmSDK) {
        return alsmSDK.getFileUrProvider();
    }

    @Singleton
    @Provides
    IDeviceDataProvider provideDeviceDataProvider() {
        return new DeviceDataProviderImpl(mApplication);
    }

    @Singleton
    @Provides
    IFCMReceiver provideFCMReceiver(FCMController controller) {
        // Returns the controller unchanged, so the receiver and provider bindings both resolve to
        // the one singleton FCMController.
        return controller;
    }

    @Singleton
    @Provides
    FCMController provideFCMController() {
        return new FCMController();
    }

    @Singleton
    @Provides
    IFCMProvider provideFCMProvider(FCMController controller) {
        return controller;
    }

    @Singleton
    @Provides
    HttpProxyCacheServer getHttpProxyCacheServer() {
        return new HttpProxyCacheServer.Builder(mApplication).build();
    }

    @Singleton
    @Provides
    IViewInfoProvider provideViewInfoProvider() {
        return new ViewInfoProvider();
    }
}
