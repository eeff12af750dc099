/*
 * Implements ScreenComponent by wiring providers once, in initialize, from an AppComponent and a
 * ScreenModule supplied through the Builder. App-level objects are fetched from the AppComponent
 * on each request and null-checked. The error handler, configuration holder and calendar helper
 * are memoized, so each component instance hands out one of each. The interactor accessors build a
 * new instance on each call from the current provider values.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.core.AppComponent;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.interactor.FilesInteractor_Factory;
import co.galtefen.alsma.interactor.IDeviceDataProvider;
import co.galtefen.alsma.interactor.IViewInfoProvider;
import co.galtefen.alsma.interactor.MenuInteractor;
import co.galtefen.alsma.interactor.MenuInteractor_Factory;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor_Factory;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.utils.CalendarHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScreenComponent implements ScreenComponent {
  /**
   * Each field is assigned once in initialize. App-level fields forward to the AppComponent, and
   * the memoized ones come from ScreenModule.
   */
  private Provider<co.galtefen.alsma.data.AlsmSDK> getAlsmSdkProvider;

  private Provider<co.galtefen.alsma.data.AlsmApi> getApiProvider;

  private Provider<ScreenStateConfigurationHolder> provideConfigurationHolderProvider;

  private Provider<IViewInfoProvider> getViewInfoProvider;

  private Provider<ViewInfoInteractor> viewInfoInteractorProvider;

  private Provider<MenuInteractor> menuInteractorProvider;

  private Provider<IDeviceDataProvider> getDeviceDataProvider;

  private Provider<FilesInteractor> filesInteractorProvider;

  private Provider<ErrorHandler> provideErrorHandlerProvider;

  private Provider<IAnalyticsManager> getAnalyticsManagerProvider;

  private Provider<HttpProxyCacheServer> getHttpProxyCacheServerProvider;

  private Provider<CalendarHelper> provideCalendarHelperProvider;

  private DaggerScreenComponent(Builder builder) {

    // Runs only when assertions are enabled. build() has already rejected missing inputs, so any
    // builder reaching this point is complete.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous Factory captures the AppComponent at initialize time and calls its getter on
    // every get(). Whatever scoping the AppComponent applies is therefore kept, rather than cached
    // a second time here.
    this.getAlsmSdkProvider =
        new Factory<co.galtefen.alsma.data.AlsmSDK>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public co.galtefen.alsma.data.AlsmSDK get() {
            // A null from the AppComponent becomes a NullPointerException with this message
            // instead of passing a null into screen objects.
            return Preconditions.checkNotNull(
                appComponent.getAlsmSdk(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getApiProvider =
        new Factory<co.galtefen.alsma.data.AlsmApi>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public co.galtefen.alsma.data.AlsmApi get() {
            return Preconditions.checkNotNull(
                appComponent.getApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider memoizes the first result with double-checked locking, so one
    // configuration holder exists per component instance even under concurrent access.
    this.provideConfigurationHolderProvider =
        DoubleCheck.provider(ScreenModule_ProvideConfigurationHolderFactory.create(builder.screenModule));

    this.getViewInfoProvider =
        new Factory<IViewInfoProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IViewInfoProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getViewInfoProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The interactor factories reuse the same app-level providers, so they receive the same
    // objects the accessor methods return.
    this.viewInfoInteractorProvider =
        ViewInfoInteractor_Factory.create(getAlsmSdkProvider, getApiProvider, getViewInfoProvider);

    this.menuInteractorProvider = MenuInteractor_Factory.create(getAlsmSdkProvider, getApiProvider);

    this.getDeviceDataProvider =
        new Factory<IDeviceDataProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IDeviceDataProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getDeviceDataProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.filesInteractorProvider =
        FilesInteractor_Factory.create(getAlsmSdkProvider, getDeviceDataProvider);

    // Memoized like the configuration holder, so the Realm read in
    // ScreenModule.provideErrorHandler happens at most once per component, on the first request.
    this.provideErrorHandlerProvider =
        DoubleCheck.provider(ScreenModule_ProvideErrorHandlerFactory.create(builder.screenModule));

    this.getAnalyticsManagerProvider =
        new Factory<IAnalyticsManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IAnalyticsManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAnalyticsManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getHttpProxyCacheServerProvider =
        new Factory<HttpProxyCacheServer>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public HttpProxyCacheServer get() {
            return Preconditions.checkNotNull(
                appComponent.getHttpProxyCacheServer(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The SDK provider is resolved the first time this memoized provider is asked, not during
    // initialize.
    this.provideCalendarHelperProvider =
        DoubleCheck.provider(
            ScreenModule_ProvideCalendarHelperFactory.create(builder.screenModule, getAlsmSdkProvider));
  }

  @Override
  public co.galtefen.alsma.data.AlsmSDK getAlsmSdk() {
    return getAlsmSdkProvider.get();
  }

  @Override
  public co.galtefen.alsma.data.AlsmApi getApi() {
    return getApiProvider.get();
  }

  @Override
  public ScreenStateConfigurationHolder getScreenStateConfigurationHolder() {
    return provideConfigurationHolderProvider.get();
  }

  @Override
  public ViewInfoInteractor getViewInfoInteractor() {
    // Builds a new ViewInfoInteractor on each call, so callers don't share one instance.
    return new ViewInfoInteractor(
        getAlsmSdkProvider.get(), getApiProvider.get(), getViewInfoProvider.get());
  }

  @Override
  public MenuInteractor getMenuInteractor() {
    // Also a fresh instance per call.
    return new MenuInteractor(getAlsmSdkProvider.get(), getApiProvider.get());
  }

  @Override
  public FilesInteractor getFilesInteractor() {
    // Also fresh per call. The device data provider is fetched from the AppComponent at this
    // moment.
    return new FilesInteractor(getAlsmSdkProvider.get(), getDeviceDataProvider.get());
  }

  @Override
  public ErrorHandler getErrorHandler() {
    // Returns the one memoized ErrorHandler, whose translation list is a snapshot taken when it
    // was first requested.
    return provideErrorHandlerProvider.get();
  }

  @Override
  public IAnalyticsManager getAnalyticsManager() {
    return getAnalyticsManagerProvider.get();
  }

  @Override
  public HttpProxyCacheServer getHttpProxyCacheServer() {
    return getHttpProxyCacheServerProvider.get();
  }

  @Override
  public CalendarHelper getCalendarHelper() {
    return provideCalendarHelperProvider.get();
  }

  /**
   * Collects the two required inputs. Setters reject null at once, and build() rejects any input
   * left unset.
   */
  public static final class Builder {
    private ScreenModule screenModule;

    private AppComponent appComponent;

    private Builder() {}

    public ScreenComponent build() {
      // For example, builder().appComponent(c).build() without screenModule throws an
      // IllegalStateException naming ScreenModule's canonical class name.
      if (screenModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScreenComponent(this);
    }

    public Builder screenModule(ScreenModule screenModule) {
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
