/*
 * Declares an image view type that is not multilingual and can contain edits, but its view is a
 * plain empty Fragment and its explore response class is null, so callers that need a response
 * class get null from it.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import rx.SingleSubscriber;

public class ImageViewType extends BaseViewType<BaseExploreResponse<?>>{

    public static final String NAME = "image";

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        return new Fragment();
    }

    @Override
    public Class provideExploreResponseClass() {
        return null;
    }
}
