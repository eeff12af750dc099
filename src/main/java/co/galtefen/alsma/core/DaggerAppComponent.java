/*
 * Builds the application's object graph from one AppModule. The Builder demands the module, the
 * constructor fills one Provider per dependency in initialize, and inject and the getters then
 * read from those providers. All but one of the providers are wrapped in DoubleCheck, so each
 * module method runs once on the first get() and that result is reused afterwards. The API
 * provider is the exception and asks the module again on every call. Providers feed one another:
 * the FCM provider and FCM receiver share one controller, and the app controller, image URL
 * provider and API share one SDK instance.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.provider.fcm.FCMController;
import co.galtefen.alsma.data.provider.fcm.IFCMProvider;
import co.galtefen.alsma.data.provider.fcm.IFCMReceiver;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IViewInfoProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobCreator;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<FCMController> provideFCMControllerProvider;

  private Provider<IFCMProvider> provideFCMProvider;

  private Provider<IViewTypeFactory> provideViewTypeFactoryProvider;

  private Provider<AlsmSDK> provideSdkProvider;

  private Provider<AppController> provideAppControllerProvider;

  private Provider<FileUrProvider> provideImageUrlProvider;

  private MembersInjector<App> appMembersInjector;

  private Provider<AlsmApi> provideApiProvider;

  private Provider<IDeviceDataProvider> provideDeviceDataProvider;

  private Provider<IFCMReceiver> provideFCMReceiverProvider;

  private Provider<IAnalyticsManager> provideAnalyticsManagerProvider;

  private Provider<JobCreator> provideJobCreatorProvider;

  private Provider<HttpProxyCacheServer> getHttpProxyCacheServerProvider;

  private Provider<IViewInfoProvider> provideViewInfoProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the current value of the provider fields it depends
   * on, so a field must be assigned before it is passed on. For example, moving the
   * provideSdkProvider assignment below provideAppControllerProvider would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideFCMControllerProvider =
        DoubleCheck.provider(AppModule_ProvideFCMControllerFactory.create(builder.appModule));
    this.provideFCMProvider =
        DoubleCheck.provider(
            AppModule_ProvideFCMProviderFactory.create(
                builder.appModule, provideFCMControllerProvider));
    this.provideViewTypeFactoryProvider =
        DoubleCheck.provider(AppModule_ProvideViewTypeFactoryFactory.create(builder.appModule));
    this.provideSdkProvider =
        DoubleCheck.provider(
            AppModule_ProvideSdkFactory.create(builder.appModule, provideViewTypeFactoryProvider));
    this.provideAppControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppControllerFactory.create(
                builder.appModule, provideFCMProvider, provideSdkProvider));
    this.provideImageUrlProvider =
        DoubleCheck.provider(
            AppModule_ProvideImageUrlProviderFactory.create(builder.appModule, provideSdkProvider));
    // The App receives the same cached app controller and image URL provider that every other
    // consumer of this component gets.
    this.appMembersInjector =
        App_MembersInjector.create(provideAppControllerProvider, provideImageUrlProvider);
    // Not wrapped in DoubleCheck, so every getApi() call asks the module for a new AlsmApi, though
    // each one is built from the single cached SDK.
    this.provideApiProvider = AppModule_ProvideApiFactory.create(builder.appModule, provideSdkProvider);
    this.provideDeviceDataProvider =
        DoubleCheck.provider(AppModule_ProvideDeviceDataProviderFactory.create(builder.appModule));
    this.provideFCMReceiverProvider =
        DoubleCheck.provider(
            AppModule_ProvideFCMReceiverFactory.create(builder.appModule, provideFCMControllerProvider));
    this.provideAnalyticsManagerProvider =
        DoubleCheck.provider(AppModule_ProvideAnalyticsManagerFactory.create(builder.appModule));
    this.provideJobCreatorProvider =
        DoubleCheck.provider(AppModule_ProvideJobCreatorFactory.create(builder.appModule));
    // DoubleCheck keeps one proxy cache server, so every getHttpProxyCacheServer() caller shares
    // the same instance.
    this.getHttpProxyCacheServerProvider =
        DoubleCheck.provider(AppModule_GetHttpProxyCacheServerFactory.create(builder.appModule));
    this.provideViewInfoProvider =
        DoubleCheck.provider(AppModule_ProvideViewInfoProviderFactory.create(builder.appModule));
  }

  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * Returns the cached SDK, which is created on the first call with the single view type factory.
   */
  @Override
  public AlsmSDK getAlsmSdk() {
    return provideSdkProvider.get();
  }

  @Override
  public AlsmApi getApi() {
    return provideApiProvider.get();
  }

  @Override
  public IDeviceDataProvider getDeviceDataProvider() {
    return provideDeviceDataProvider.get();
  }

  @Override
  public IFCMReceiver getFCMReceiver() {
    return provideFCMReceiverProvider.get();
  }

  @Override
  public IFCMProvider getFCMProvider() {
    return provideFCMProvider.get();
  }

  @Override
  public IAnalyticsManager getAnalyticsManager() {
    return provideAnalyticsManagerProvider.get();
  }

  @Override
  public JobCreator getJobCreator() {
    return provideJobCreatorProvider.get();
  }

  @Override
  public HttpProxyCacheServer getHttpProxyCacheServer() {
    return getHttpProxyCacheServerProvider.get();
  }

  @Override
  public IViewInfoProvider getViewInfoProvider() {
    return provideViewInfoProvider.get();
  }

  /**
   * Collects the one required AppModule. build() rejects a missing module with
   * IllegalStateException, and appModule(null) fails at once through Preconditions.checkNotNull
   * rather than at build time.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
