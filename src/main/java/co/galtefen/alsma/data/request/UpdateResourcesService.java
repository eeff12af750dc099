/*
 * Maps GET endpoints that pull resource updates from the server to Retrofit calls: UI text
 * translations, UI and data language lists, and dictionary items. Another call reports that a
 * settings update has finished. Each returns an Observable.
 */
package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse;
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for executing endpoints connected with the update
 */
public interface UpdateResourcesService {

    @GET("/api/instance/download_ui_tr_update")
    Observable<TextResourcesUpdateResponse> downloadUiTextResourcesUpdate(@Query("session_id") String sessionId);

    /**
     * Unlike the other calls, this one takes only the dictionary name and sends no session_id.
     */
    @GET("/api/instance/download_dict_items")
    Observable<DownloadDictionaryItemsResponse> downloadDictItems(@Query("dict") String dictName);

    /**
     * Observable<Void> carries no payload, so subscribers learn only whether the call succeeded.
     */
    @GET("/api/instance/settings_update_completed")
    Observable<Void> setSettingsUpdateCompleted(@Query("session_id") String sessionId);

    @GET("/api/instance/download_ui_langs_update")
    Observable<LanguagesResourcesUpdateResponse> downloadUiLangsUpdate(@Query("session_id") String sessionId);

    @GET("/api/instance/download_data_langs_update")
    Observable<LanguagesResourcesUpdateResponse> downloadDataLangsUpdate(@Query("session_id") String sessionId);
}
