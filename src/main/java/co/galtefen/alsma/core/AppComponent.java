/*
 * Dagger singleton component built from AppModule. It fills App's injected fields and exposes FCM,
 * API, device data, SDK, video proxy cache, job creator, analytics and view info providers for
 * code that fetches them directly.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IViewInfoProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule.class})
@Singleton
public interface AppComponent {

    void inject(App application);

    IFCMProvider getFCMProvider();
    IFCMReceiver getFCMReceiver();

    AlsmApi getApi();

    IDeviceDataProvider getDeviceDataProvider();

    AlsmSDK getAlsmSdk();

    HttpProxyCacheServer getHttpProxyCacheServer();

    JobCreator getJobCreator();

    IAnalyticsManager getAnalyticsManager();

    IViewInfoProvider getViewInfoProvider();
}
