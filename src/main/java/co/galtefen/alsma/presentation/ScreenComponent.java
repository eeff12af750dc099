/*
 * Declares the objects a screen can obtain from this component. It depends on AppComponent for
 * app-wide services and on ScreenModule for objects bound to one activity, and ScreenScope marks
 * the module's provides methods as one instance per component.
 */
package co.galtefen.alsma.presentation;

import co.galtefen.alsma.core.AppComponent;
import co.galtefen.alsma.core.analytics.IAnalyticsManager;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.interactor.MenuInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.utils.CalendarHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ScreenModule.class)
@ScreenScope
public interface ScreenComponent {
    /**
     * These two pass through from the AppComponent unchanged.
     */
    AlsmSDK getAlsmSdk();

    AlsmApi getApi();

    /**
     * This holder, getErrorHandler and getCalendarHelper each return one instance for the
     * component's lifetime.
     */
    ScreenStateConfigurationHolder getScreenStateConfigurationHolder();

    ViewInfoInteractor getViewInfoInteractor();

    MenuInteractor getMenuInteractor();

    FilesInteractor getFilesInteractor();

    ErrorHandler getErrorHandler();

    IAnalyticsManager getAnalyticsManager();

    HttpProxyCacheServer getHttpProxyCacheServer();

    CalendarHelper getCalendarHelper();
}
