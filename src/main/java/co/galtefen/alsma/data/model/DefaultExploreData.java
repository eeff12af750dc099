/*
 * Holds a single page of explore results built from values in memory rather than parsed from a
 * response. Languages, filter suggestions and ad ideas are always empty lists. The paging answers
 * come from the item list, the total count and the page number.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.NonNull;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import java.util.Collections;
import java.util.List;

public class DefaultExploreData<D>  implements IExploreResponse<D> {

    private final int mTotalCount;
    private final int mPage;
    private final ExploreAccessItem mAccessItem;

    private final List<D> mItems;

    public DefaultExploreData(int totalCount, int page, List<D> items, ExploreAccessItem accessItem) {
        this.mTotalCount = totalCount;
        this.mPage = page;
        mItems = items;
        this.mAccessItem = accessItem;
    }

    @NonNull
    @Override
    public List<Long> getLanguages() {
        return Collections.emptyList();
    }

    @Override
    public List<FilterAutocompleteItem> getFiltersAutocomplete() {
        return Collections.emptyList();
    }

    @Override
    public List<IAdIdea> getAdIdeas() {
        return Collections.emptyList();
    }

    @Override
    public ExploreAccessItem getExploreAccessItem() {
        return mAccessItem;
    }

    @Override
    public List<D> getItems() {
        return mItems;
    }

    @Override
    public boolean hasMore() {
        // Compares the items held here with the total. For example, 20 items with a total of 50
        // gives true. items must not be null, both here and in loadedAmount.
        return mItems.size() < mTotalCount;
    }

    @Override
    public int loadedAmount() {
        return mItems.size();
    }

    @Override
    public int totalCount() {
        return mTotalCount;
    }

    @Override
    public int nextPage() {
        // Simply the current page plus one; it does not check hasMore.
        return mPage + 1;
    }

    @Override
    public int page() {
        return mPage;
    }
}
