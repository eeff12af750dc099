/*
 * Fetches the view menu for a DownloadMenuRequest through the SDK and exposes it as a Single list
 * of menu items.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;

import java.util.List;

import javax.inject.Inject;

import rx.Single;

public class MenuInteractor {
    private final AlsmSDK mAlsmSDK;
    private final AlsmApi mAlsmApi;

    @Inject
    public MenuInteractor(AlsmSDK alsmSDK, AlsmApi api) {
        mAlsmSDK = alsmSDK;
        mAlsmApi = api;
    }

    public Single<List<MenuItem>> getMenu(DownloadMenuRequest request) {
        // The SDK result is converted to a Single, so callers get one list or one error.
        return mAlsmSDK.downloadViewMenu(request).toSingle();
    }
}
