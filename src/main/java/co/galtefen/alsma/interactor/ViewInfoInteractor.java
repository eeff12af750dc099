/*
 * Looks up view descriptions from the SDK by id or by symbolic name, and narrows them to picker
 * views where a caller needs a selectable list. The two constants are symbolic names passed to
 * getSelectionViewBySN for the people picker and the confirmed chat contacts picker. Lookups
 * return Singles, apart from getViewById, which blocks the caller until the SDK Single yields.
 */
package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;

import javax.inject.Inject;

import rx.Single;

public class ViewInfoInteractor {

    public static final String COMPANY_ASSOCIATES_ALL = "people_for_associates";
    public static final String CHAT_CONTACTS_CONFIRMED = "chat_contacts_confirmed";

    private final AlsmSDK mAlsmSDK;
    private final AlsmApi mAlsmApi;
    private final IViewInfoProvider mViewInfoProvider;


    @Inject
    public ViewInfoInteractor(AlsmSDK alsmSDK, AlsmApi api, IViewInfoProvider viewInfoProvider) {
        mAlsmSDK = alsmSDK;
        mAlsmApi = api;
        mViewInfoProvider = viewInfoProvider;
    }

    public Single<? extends IViewType> getViewInfoById(String viewId) {
        return mAlsmSDK.getViewInfoByIdSingle(viewId);
    }

    /**
     * Blocking form of getViewInfoById: a cached view comes at once, otherwise the calling thread
     * waits for the server.
     */
    public IViewType<?> getViewById(String viewId) {
        // toBlocking().value() rethrows a failed Single's error on the calling thread as an
        // unchecked exception.
        return mAlsmSDK.getViewInfoByIdSingle(viewId).toBlocking().value();
    }

    public Single<? extends IViewType> getViewInfoBySn(String symbolicName) {
        return mAlsmSDK.getViewTypeBySymbolicName(symbolicName);
    }

    public Single<? extends IPickerViewType> getSelectBrandsView() {
        return null;
    }

    public Single<? extends IPickerViewType> getSelectPeopleView() {
        // Resolves through the symbolic-name path, so it fails the same way when the named view
        // isn't a picker.
        return getSelectionViewBySN(COMPANY_ASSOCIATES_ALL);
    }

    public Single<? extends IPickerViewType> getChatContactsConfirmedView() {
        return getSelectionViewBySN(CHAT_CONTACTS_CONFIRMED);
    }

    public Single<? extends IPickerViewType> getSelectionViewById(String viewId) {
        // The flatMap narrows the type. A picker view passes through after a cast, and any other
        // view type fails the Single with an IllegalArgumentException that includes its symbolic
        // name.
        return getViewInfoById(viewId)
                .flatMap(iViewType -> iViewType instanceof IPickerViewType
                        ? Single.just((IPickerViewType) iViewType)
                        : Single.error(
                        new IllegalArgumentException(
                                "getSelectionViewById. Received view type "
                                        + iViewType.getViewTypeSymbolicName() + " isn't interactive")));
    }

    public Single<? extends IPickerViewType> getSelectionViewBySN(String symbolicName) {
        // Same narrowing as getSelectionViewById, but the view is fetched by symbolic name instead
        // of id.
        return getViewInfoBySn(symbolicName)
                .flatMap(iViewType -> iViewType instanceof IPickerViewType
                        ? Single.just((IPickerViewType) iViewType)
                        : Single.error(
                        new IllegalArgumentException(
                                "getSelectionViewById. Received view type "
                                        + iViewType.getViewTypeSymbolicName() + " isn't interactive")));
    }

}
