/*
 * Builds submit, activity and menu requests from a screen component's services, the screen's item
 * id, its view type and its initial parameters. Both list submit and submitAction merge the
 * initial parameters' context with the view type through ContextConcatenation, so those requests
 * carry the same view and context. itemId is the only field with a setter, and only list submit
 * reads it. Menu requests go to the menu interactor, and data change notifications come straight
 * from the SDK.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.interactor.MenuInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;

import java.util.List;

import rx.Observable;
import rx.Single;

public class DataProvider implements IDataEventsListener, ISubmitDataProvider, ISubmitActionDataProvider, IMenuProvider {
    private ViewInfoInteractor mViewInfoInteractor;
    private MenuInteractor mMenuInteractor;
    private AlsmApi mAlsmApi;
    private String itemId;
    private final IViewType mViewType;
    private AlsmSDK mAlsmSDK;
    private final Parameters mParameters;

    /**
     * Collaborators are taken from the component once; initialParameters must be non-null because
     * submitAction and list submit read its context.
     */
    public DataProvider(ScreenComponent component, String itemId, IViewType viewType, Parameters initialParameters) {
        mViewInfoInteractor = component.getViewInfoInteractor();
        mMenuInteractor = component.getMenuInteractor();
        mAlsmApi = component.getApi();
        this.itemId = itemId;
        mViewType = viewType;
        mAlsmSDK = component.getAlsmSdk();
        mParameters = initialParameters;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ViewInfoInteractor getViewInfoInteractor() {
        return mViewInfoInteractor;
    }

    @Override
    public Observable<IChange> dataChanges() {
        return mAlsmSDK.dataChanges();
    }

    @Override
    public Single<Boolean> submitAction(IAction action) {
        // The request's item id is the action's id, not this provider's itemId, so setItemId has
        // no effect on actions.
        SubmitActivityRequest request = new SubmitActivityRequest.Builder()
                .itemId(action.getActionId())
                .viewId(mViewType.getViewId())
                .activity(action.getActionName())
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .build();

        // The response body is dropped: success becomes true, errors pass through the Single, and
        // false is never emitted.
        return mAlsmApi.submitActivity(request)
                .map(submitResponse -> true);
    }

    public AlsmSDK getAlsmSDK() {
        return mAlsmSDK;
    }

    @Override
    public Single<SubmitResponse> submit(List<? extends IIdentificable> items) {
        // itemId is read at call time, so a setItemId made earlier redirects the next submit.
        return submit(SubmitRequest.newBuilder()
                .itemId(itemId)
                .items(items)
                .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType))
                .viewId(mViewType.getViewId())
                .selectorId(mViewType.getSelectorId())
                .build());
    }

    /**
     * Sends the caller's request unchanged; no context, view id or selector id is added here.
     */
    public Single<SubmitResponse> submit(SubmitRequest request) {
        return mAlsmApi.submit(request);
    }

    public String getItemId() {return itemId;}

    @Override
    public Single<List<MenuItem>> getMenuById(String menuId, String prevMenuId) {
        // menuId is sent as the request's view id, together with the previously opened menu item.
        DownloadMenuRequest r = DownloadMenuRequest.newBuilder()
                .setViewId(menuId)
                .setPrevMenuItemId(prevMenuId)
                .build();
        return mMenuInteractor.getMenu(r);
    }

    @Override
    public Single<List<MenuItem>> getMenuBySn(String sn) {
        // Looks the menu up by symbolic name alone; no view id or previous item is set.
        DownloadMenuRequest r = DownloadMenuRequest.newBuilder()
                .symbolicName(sn)
                .build();
        return mMenuInteractor.getMenu(r);
    }
}
