/*
 * Drives search mode for a content list. Each search sets the explore data provider's search text
 * and refreshes the data. On entering search mode it also switches to the view's search content
 * type and restricts content types to searchable ones. After each successful load of a typed
 * search it shows, refreshes or hides a dropdown of filter suggestions. mSearchMode records
 * whether that restriction is in effect, and mAuto records whether the latest search came from
 * typing. Picking a suggestion clears the search and hands its filter to the filter delegates, and
 * back press closes the dropdown.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import android.app.Activity;
import android.text.TextUtils;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.filter.FilterAutocompleteItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.content.IContentTypeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.navigation.INavigationDelegate;
import co.galtefen.alsma.presentation.dialog.SearchAutocompleteDialog;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.utils.DeviceUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.List;

public class SearchActionDelegateImpl extends SearchDelegate implements IListDataDependableDelegate, INavigationDelegate
{
    private String mSearchString;
    private boolean mSearchMode = false;
    private SearchAutocompleteDialog mDialog;
    private boolean mAuto = true;

    private Predicate<ContentTypeDelegate.ContentType> mPredicate;

    @Override
    protected void onStartSearch(final String searchText, final boolean auto)
    {
        // True for debounced typed searches and false for explicit search clicks;
        // onSuccessDataLoad reads it so only typed searches open the suggestion dropdown.
        mAuto = auto;

        final BasePresenter presenter = getPresenter();
        final Optional<IContentTypeDelegate> contentTypeDelegate = getSingleDelegate(IContentTypeDelegate.class);

        // Empty or null text leaves search mode: the search string becomes null, the content type
        // predicate is removed and the dropdown is closed.
        if(TextUtils.isEmpty(searchText))
        {
            mSearchString = null;
            mSearchMode = false;

            contentTypeDelegate.ifPresent(ctd ->
            {
                ctd.setContentTypePredicate(null);
            });

            dismissDialog();
        }
        else
        {
            // The content type switch and predicate are applied only when entering search mode, so
            // later keystrokes don't override a content type chosen meanwhile.
            if(!mSearchMode)
            {
                final DisplayType displayType = presenter.getViewType().getSearchDisplayType();

                contentTypeDelegate.ifPresent(ctd ->
                {
                    // Selects the first content type whose display type equals the view's search
                    // display type; if none matches or the display type is null, the current type
                    // stays.
                    if (displayType != null)
                        Stream.of(ctd.getContentTypes())
                                .filter(contentType -> contentType.getDisplayType() == displayType)
                                .findFirst()
                                .ifPresent(ctd::setCurrentContentType);

                    ctd.setContentTypePredicate(getDisplayTypesInSearchPredicate());
                });

                mSearchMode = true;
            }

            mSearchString = searchText;
        }

        // An explicit search click closes the dropdown, because its results are not shown as
        // suggestions.
        if(!auto){
            dismissDialog();
        }

        // After an empty search this is null, which clears the provider's search data before the
        // refresh.
        presenter.getExploreDataProvider().setSearchData(mSearchString);
        presenter.onDataChanged();
    }


    private Predicate<ContentTypeDelegate.ContentType> getDisplayTypesInSearchPredicate()
    {
        // Built lazily and cached, so every call returns the same predicate instance.
        if(mPredicate == null){
            mPredicate = t -> t.getDisplayType().canSearch;
        }

        return mPredicate;
    }


    @Override
    public void onSuccessDataLoad(final IExploreResponse response, final @IDataAdapterEventsListener.LoadType int loadType)
    {
        // Suggestions are handled only while in search mode and only for typed searches.
        if(mSearchMode && mAuto)
        {
            final List<FilterAutocompleteItem> items = response.getFiltersAutocomplete();

            // With no item having a positive count, a visible dropdown is hidden instead.
            if(hasFilters(items))
            {
                // A dialog that is already showing is hidden without animation flag and reused;
                // otherwise a new one is anchored under the search view, and either way it
                // receives the new items.
                final boolean isDialogShowing = mDialog != null && mDialog.isShowing();

                if(isDialogShowing){
                    mDialog.hide(false);
                }
                else
                {
                    mDialog = new SearchAutocompleteDialog(getPresenter().getContext(), mAutocompleteItemClickListener);
                    mDialog.showAsDropDown(getSearchView());
               }

                mDialog.setFiltersAutocomplete(mSearchString, items);
            }
            else if(mDialog != null && mDialog.isShowing())
                mDialog.hide(true);
        }
    }


    private boolean hasFilters(final List<FilterAutocompleteItem> filters)
    {
        // Null or empty lists give false, and so does a list where every count is zero, e.g.
        // counts [0, 0] give false while [0, 3] give true.
        return (filters != null && !filters.isEmpty())
               && Stream.of(filters).anyMatch( filter -> filter.count() > 0);
    }


    @Override
    public void onErrorDataLoad(final Throwable error, final @IDataAdapterEventsListener.LoadType int loadType)
    {
    }


    private boolean dismissDialog()
    {
        boolean needNavigateBack = false;

        if(mDialog != null){
            // Returns true only when a dialog existed and was not hidden, which lets onBackPressed
            // consume the back press.
            needNavigateBack = !mDialog.isHidden();
            mDialog.dismiss();
            mDialog = null;
        }

        return needNavigateBack;
    }


    @Override
    public boolean onBackPressed()
    {
        return dismissDialog();
    }


    /**
     * Runs when a suggestion is tapped: it closes the dropdown, hides the keyboard, clears the
     * search text and search field, then adds the chosen filter.
     */
    private final SearchAutocompleteDialog.OnAutocompleteItemClickListener mAutocompleteItemClickListener
            = (FilterAutocompleteItem item, IIdentificable articleContext) ->
    {
        dismissDialog();

        // The cast requires the search view's context to be an Activity.
        DeviceUtils.hideSoftKeyboard((Activity)getSearchView().getContext());
        getPresenter().getExploreDataProvider().setSearchData(null);
        ((SearchViewLayoutManager)getPresenter().getLayoutManager()).clearSearch();

        // Every registered filter delegate receives the item's filter id together with the article
        // context.
        getDelegates(IFilterDelegate.class).forEach( filterDelegate ->
                                                             filterDelegate.addFilterItem(item.getFilterId(), articleContext)
        );
    };
}
