package co.galtefen.alsma.data.response.base;

import android.support.annotation.NonNull;

import co.galtefen.alsma.data.model.IPaginatedData;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import java.util.List;

/**
 * One page of explored items with what the screen shows beside them: access rights, ads, filter
 * suggestions and the languages the data exists in.
 */
public interface IExploreResponse<T> extends IPaginatedData<T> {

    @NonNull
    List<Long> getLanguages();

    List<FilterAutocompleteItem> getFiltersAutocomplete();

    List<IAdIdea> getAdIdeas();

    ExploreAccessItem getExploreAccessItem();
}
