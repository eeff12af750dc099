package co.galtefen.alsma.data.response.base;

import android.support.annotation.Nullable;

/**
 * A response that may carry app-wide settings: a view to switch to and the server's current
 * language.
 */
public interface IAppSettingsResponse {

    @Nullable
    String getNewCurrentView();

    @Nullable
    Long getCurrentLanguageId();
}
