/*
 * Extends the endless adapter's data provider with request state that a screen sets before pages
 * are loaded. It also adds getters for search, filters and display type, and a transformer over
 * the explore responses it loads.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;

import com.google.gson.JsonElement;

import java.util.List;

import rx.Observable;

/**
 * Loads the pages of a screen's list with the request state the screen sets (search, filters,
 * item, language, …).
 */
public interface IExploreDataProvider<D> extends IDataEndlessAdapterDataProvider<D> {
    void setContext(JsonElement context);

    void setSearchData(String searchData);

    String getSearchData();

    void setFilterItems(List<? extends IFilterItem> filterItems);

    List<? extends IFilterItem> getFilterItems();

    void setItemId(String itemId);

    void setSelectorId(String selectorId);

    void setViewId(String viewId);

    void setLastItem(String item);

    void setDisplayType(DisplayType type);

    DisplayType getDisplayType();

    void setLanguageId(Long languageId);

    /**
     * The transformer keeps the response type, so it can alter or observe responses but not change
     * their item type.
     */
    void setRequestTransformation(Observable.Transformer<IExploreResponse<? extends D>, IExploreResponse<? extends D>> transformation);
}
