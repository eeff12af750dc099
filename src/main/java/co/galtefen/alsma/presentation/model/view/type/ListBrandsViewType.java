/*
 * Declares the brand-list view type, which serves both as a view and as a picker. It reports no
 * editing, a single language and ListBrandsExploreResponse as its explore response class.
 * provideView, pickMultiple and pickSingle each return a new, plain Fragment, built without
 * reading any of their arguments, so no configuration or subscriber is attached to it.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.ListBrandsExploreResponse;

import java.util.List;

import rx.SingleSubscriber;

public class ListBrandsViewType extends BaseViewType<ListBrandsExploreResponse> implements IPickerViewType<ListBrandsExploreResponse> {

    public static final String NAME = "list_brands";
    private static final int PAGE_LOAD_LIMIT = 20;

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // A fresh Fragment per call; repeated calls never share an instance.
        return new Fragment();
    }

    @Override
    public Fragment pickMultiple(Parameters parameters, List<IIdentificable> preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<List<? extends IIdentificable>> subscriber) {
        return new Fragment();
    }

    @Override
    public Fragment pickSingle(Parameters parameters, IIdentificable preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<IIdentificable> subscriber) {
        return new Fragment();
    }

    @Override
    public Class<ListBrandsExploreResponse> provideExploreResponseClass() {
        return ListBrandsExploreResponse.class;
    }

}
