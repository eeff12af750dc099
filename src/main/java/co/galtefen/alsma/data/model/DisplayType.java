/*
 * Ways of showing a collection: grid, list or map. Each one carries a predicate that says whether
 * a given view type can be shown that way.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.NonNull;

import co.galtefen.alsma.data.model.view.type.IViewType;

import com.annimon.stream.function.Predicate;
import com.google.gson.annotations.SerializedName;

public enum DisplayType {

    /**
     * Grid accepts only mosaicable view types, list accepts every type, and map accepts only
     * mappable ones. All three allow searching.
     */
    @SerializedName("grid")  GRID(true, value -> value.isMosaicable()),
    @SerializedName("list") LIST(true, value -> true),
    @SerializedName("map") MAP(true, value -> value.isMappable());

    public final boolean canSearch;
    private final Predicate<IViewType> mSupportingPredicate;

    DisplayType(boolean canSearch, Predicate<IViewType> supportingPredicate) {
        this.canSearch = canSearch;
        this.mSupportingPredicate = supportingPredicate;
    }

    public boolean isSupport(@NonNull IViewType viewType) {
        return mSupportingPredicate.test(viewType);
    }

}
