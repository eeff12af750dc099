/*
 * Holds mutable query state for an explore list and turns it into one ExploreRequest for each page
 * load. Callers set search text, filters, context, language, display type, the last tree item and
 * ids through setters. getData reads whatever is set at call time, so a setter must run before
 * getData for its change to reach the next request. Fields never set are passed to the builder as
 * null. An optional transformer, when present, is composed onto every result stream.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;

import com.google.gson.JsonElement;

import java.util.List;

import rx.Observable;

public class ExploreDataProvider<D> implements IExploreDataProvider<D> {
    private String mSearchData;
    private Long mLanguageId;
    private List<? extends IFilterItem> mFilterItems;
    private String mParentSelectorName;
    private JsonElement mContext;
    private String mItemId;
    private String mSelectorId;
    private String mViewId;
    /**
     * The view type picks the response type that explore parses, which is why it is bounded to
     * BaseExploreResponse of D.
     */
    private final IViewType<? extends BaseExploreResponse<? extends D>> mViewType;
    private AlsmSDK mAlsmSDK;
    /**
     * Sent as the last tree item id, marking where a tree listing continues.
     */
    private String mLastItem;
    private DisplayType mDisplayType;
    /**
     * Null means getData returns the API result unchanged.
     */
    private Observable.Transformer<IExploreResponse<? extends D>, IExploreResponse<? extends D>> mTransformer;

    /**
     * Item, selector and view ids stay null here until their setters run; a null selector id goes
     * into newBuilder as is.
     */
    public ExploreDataProvider(IViewType<? extends BaseExploreResponse<? extends D>> viewType, AlsmSDK alsmSDK) {
        mViewType = viewType;
        mAlsmSDK = alsmSDK;
    }

    /**
     * This form requires the view type's response to hold exactly D, not a subtype of D.
     */
    public ExploreDataProvider(IViewType<? extends BaseExploreResponse<D>> viewType, String itemId, String selectorId, String viewId, AlsmSDK alsmSDK) {
        mViewType = viewType;
        mItemId = itemId;
        mSelectorId = selectorId;
        mViewId = viewId;
        mAlsmSDK = alsmSDK;
    }

    @Override
    public void setContext(JsonElement context) {
        mContext = context;
    }

    @Override
    public void setSearchData(String searchData) {
        mSearchData = searchData;
    }

    @Override
    public void setFilterItems(List<? extends IFilterItem> filterItems) {
        mFilterItems = filterItems;
    }

    @Override
    public List<? extends IFilterItem> getFilterItems() {
        return mFilterItems;
    }

    @Override
    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    @Override
    public void setSelectorId(String selectorId) {
        mSelectorId = selectorId;
    }

    @Override
    public void setViewId(String viewId) {
        mViewId = viewId;
    }

    @Override
    public void setLastItem(String item) {
        mLastItem = item;
    }

    @Override
    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
    }

    @Override
    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public void setLanguageId(Long languageId) {
        mLanguageId = languageId;
    }

    @Override
    public void setRequestTransformation(Observable.Transformer<IExploreResponse<? extends D>, IExploreResponse<? extends D>> transformation) {
        mTransformer = transformation;
    }

    @Override
    public String getSearchData() {
        return mSearchData;
    }

    @Override
    public Observable<? extends IExploreResponse<? extends D>> getData(int dynamicAttribute, int page) {
        // Each call builds a fresh request from the current fields, so the same page can be
        // reloaded with new filters or search text.
        Observable<? extends IExploreResponse<? extends D>> res = mAlsmSDK.getApi().explore(mViewType,
                ExploreRequest.<D>newBuilder(mSelectorId)
                        .page(page == 0 ? null : page)
                        .itemId(mItemId)
                        .setViewId(mViewId)
                        .setContext(mContext)
                        .setLastTreeItemId(mLastItem)
                        .setDisplayType(mDisplayType)
                        .setFilters(mFilterItems)
                        .searchItem(mSearchData)
                        .setLanguageId(mLanguageId)
                        .build()).
                        toObservable();

        if (mTransformer != null) {
            // compose applies the transformer to the whole stream, so it can map, filter or retry
            // the result.
            res = res.compose(mTransformer);
        }

        return res;
    }
}
