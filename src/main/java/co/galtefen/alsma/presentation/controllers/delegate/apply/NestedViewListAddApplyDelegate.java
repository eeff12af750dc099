/*
 * Extends the list-add apply so the submit can go to another view, looked up by its id, instead of
 * the default submit.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import android.text.TextUtils;

import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.utils.ContextConcatenation;

import rx.Single;

public class NestedViewListAddApplyDelegate extends ListAddApplyDelegate {

    private final String mSubmitViewId;

    public NestedViewListAddApplyDelegate(String submitViewId) {
        // Passing true makes getApplyItems send every submit item, whatever its picked state.
        super(true);
        mSubmitViewId = submitViewId;
    }

    @Override
    public Single<Boolean> getApplyAction() {
        // An empty or null id falls back to the parent's submit. Otherwise the view info is
        // fetched first, and its view id, selector id and context go into the SubmitRequest, with
        // the context merged with the presenter's parameter context. The items are read inside
        // flatMap, after the view info arrives.
        return TextUtils.isEmpty(mSubmitViewId)
                ? super.getApplyAction()
                : getPresenter().getDataAdapter().getViewInfoInteractor().getViewInfoById(mSubmitViewId)
                .flatMap(targetViewType -> getPresenter().getDataAdapter().submit(SubmitRequest.newBuilder()
                            .itemId(getPresenter().getDataAdapter().getItemId())
                            .items(getApplyItems())
                            .setContext(ContextConcatenation.combineContext(getPresenter().getParameters().getContext(), targetViewType))
                            .viewId(targetViewType.getViewId())
                            .selectorId(targetViewType.getSelectorId())
                            .build())
                            .map(submitResponse -> true));
    }
}
