/*
 * Holds the paging, access, ad-idea, filter and language fields of a paged explore response and
 * exposes them through the response interfaces, leaving the items themselves to subclasses. The
 * page number arrives as a JSON primitive and is parsed once, lazily, by page(), which hasMore()
 * and nextPage() both build on.
 */
package co.galtefen.alsma.data.response.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public abstract class BaseExploreResponse<T> implements IExploreResponse<T>, IAppSettingsResponse {

    public ExploreAccessItem access;
    private List<IAdIdea> ad_ideas;
    private List<FilterAutocompleteItem> filters;
    private int page_count, row_count;
    private List<Long> languages;
    private Long current_lang_id;

    private JsonPrimitive page;
    /**
     * Cache of the parsed page number, transient so it is not treated as response data; null means
     * page() has not run yet.
     */
    private transient Integer __page;

    @Override
    public ExploreAccessItem getExploreAccessItem() {
        return access;
    }

    @Override
    public List<IAdIdea> getAdIdeas() {
        // An absent list comes back as an empty list, so callers can iterate without a null check.
        return ad_ideas == null ? Collections.emptyList() : ad_ideas;
    }

    @Override
    public List<FilterAutocompleteItem> getFiltersAutocomplete() {
        return filters;
    }

    protected void setAdIdeas(List<IAdIdea> ad_ideas) {
        this.ad_ideas = ad_ideas;
    }

    protected void setAccess(ExploreAccessItem access) {
        this.access = access;
    }

    @Override
    public boolean hasMore() {
        // True while the current page is below page_count; e.g. page_count 3 and page 2 gives 1 >
        // 0, so more remain, while page 3 gives false.
        return page_count - page() > 0;
    }

    @Override
    public int totalCount() {
        return row_count;
    }

    @Override
    public int nextPage() {
        return page() + 1;
    }

    @Override
    public int page() {
        if(__page == null){
            // A page value that cannot be read as an int is logged and then handled like a missing
            // one.
            try{
                if(page != null){
                    __page = page.getAsInt();
                }
            }catch (Exception e){
                Timber.e(e, "Error parsing page");
            }

            // Falls back to page 0 when page was absent or unparsable, so after the first call the
            // cache is never null.
            if(__page == null){
                __page = 0;
            }
        }
        return __page;
    }

    @NonNull
    @Override
    public List<Long> getLanguages() {
        return languages == null ? Collections.emptyList() : languages;
    }

    public void setLanguages(List<Long> languages) {
        this.languages = languages;
    }

    @Nullable
    @Override
    public String getNewCurrentView() {
        // No new view is ever reported by this base class.
        return null;
    }

    @Nullable
    @Override
    public Long getCurrentLanguageId() {
        return current_lang_id;
    }
}
