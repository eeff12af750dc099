/*
 * Describes the "form_view" screen type, which shows forms in a FormViewFragment and can also act
 * as a picker. Both pick methods build the fragment directly in add state and give it a
 * single-item subscriber. provideView instead builds it through FormViewFragment.instance, takes
 * the state from the parameters and uses the settings subscriber as the change callback.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.FormViewExploreResponse;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment_;

import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;

public class FormViewViewType extends BaseViewType<FormViewExploreResponse> implements IPickerViewType<FormViewExploreResponse> {
    public static final String NAME = "form_view";

    @Override
    public Fragment pickMultiple(Parameters params, List<IIdentificable> selectedItems,
                                 List<IIdentificable> excludeIds, int limit,
                                 final SingleSubscriber<List<? extends IIdentificable>> pickResultSubscriber) {
        FormViewFragment result = new FormViewFragment_();
        // Adapts the list subscriber to the fragment's single-item callback. A picked item arrives
        // as a one-element list, and errors are passed on unchanged.
        result.mPickSubscriber = new SingleSubscriber<IIdentificable>() {

            @Override
            public void onSuccess(IIdentificable value) {
                pickResultSubscriber.onSuccess(Collections.singletonList(value));
            }

            @Override
            public void onError(Throwable error) {
                pickResultSubscriber.onError(error);
            }
        };
        result.setParameters(params);
        result.setViewType(this);
        result.setState(ViewState.ADD);
        return result;
    }

    @Override
    public Fragment pickSingle(Parameters params, IIdentificable selectedItem,
                               List<IIdentificable> excludeIds, int limit,
                               SingleSubscriber<IIdentificable> pickResultSubscriber) {
        FormViewFragment result = new FormViewFragment_();
        // The caller's subscriber is used as is, because the fragment already reports a single
        // item.
        result.mPickSubscriber = pickResultSubscriber;
        result.setParameters(params);
        result.setViewType(this);
        result.setState(ViewState.ADD);
        return result;
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState state) {
        // Returns false only when the state is not VIEW and the symbolic name is exactly
        // account_detail. TextUtils.isEmpty catches a null or empty name before equals is reached.
        return state == ViewState.VIEW || TextUtils.isEmpty(getViewSymbolicName()) || !getViewSymbolicName().equals("account_detail");
    }

    @Override
    public Fragment provideView(Parameters params, SingleSubscriber<Boolean> settings) {
        final FormViewFragment fragment = FormViewFragment.instance(settings);
        fragment.setParameters(params);
        fragment.setViewType(this);
        // Here the state comes from the parameters, while both pick paths always use ADD.
        fragment.setState(params.getViewState());
        fragment.setChangesCallback(settings);
        return fragment;
    }

    @Override
    public Class<FormViewExploreResponse> provideExploreResponseClass() {
        return FormViewExploreResponse.class;
    }
}
