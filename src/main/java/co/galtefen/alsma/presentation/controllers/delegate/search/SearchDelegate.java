/*
 * Turns search view input into searches. Typed text is trimmed and debounced for 350 ms before
 * onStartSearch(text, true) runs. An explicit search click cancels any pending timer and calls
 * onStartSearch(text, false) at once. mSearchText keeps the last trimmed text, so unchanged input
 * starts no new timer. When the view is attached, it also keeps the search view's hidden flag in
 * step with the login state.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import android.widget.EditText;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class SearchDelegate extends BaseDelegate implements ISearchActionDelegate
{
    private String mSearchText;
    private Subscription mSearchDelaySubscription;

    protected abstract void onStartSearch(final String searchText, boolean isTyping);


    @Override
    public boolean onSearchChanges(final String searchText)
    {
        // Trimming means that typing "cat " after "cat" matches mSearchText and starts no new
        // search.
        final String searchTextTrim = searchText.trim();

        if(!searchTextTrim.equals(mSearchText))
        {
            mSearchText = searchTextTrim;

            // Cancelling the previous timer means only the last change within 350 ms searches;
            // quickly typing "c", "ca", "cat" yields one search for "cat".
            if(mSearchDelaySubscription != null)
                mSearchDelaySubscription.unsubscribe();

            mSearchDelaySubscription = Observable.timer(350, TimeUnit.MILLISECONDS)
                                                 .onBackpressureBuffer()
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .subscribe(go -> onStartSearch(mSearchText, true));
            // The timer subscription is also handed to the presenter's subscriptions.
            getPresenter().addSubscription(mSearchDelaySubscription);
        }

        return true;
    }


    protected EditText getSearchView()
    {
        // The cast requires the presenter's layout manager to be a SearchViewLayoutManager.
        return ((SearchViewLayoutManager)getPresenter().getLayoutManager()).getSearchView();
    }


    @Override
    public boolean onStartSearchClick(final String searchText)
    {
        if(mSearchDelaySubscription != null)
        {
            mSearchDelaySubscription.unsubscribe();
            mSearchDelaySubscription = null;
        }

        // Storing the trimmed text means that typing the same text afterwards does not trigger a
        // second, debounced search.
        mSearchText = searchText.trim();

        onStartSearch(mSearchText, false);

        return true;
    }


    @Override
    public void onViewAttached()
    {
        super.onViewAttached();

        addSubscription(AlsmSDK.getInstance()
                               .authentications()
                               .onBackpressureBuffer()
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(this::updateSearchViewVisibility));

        // Applies the current login state right away instead of waiting for the next
        // authentication event.
        updateSearchViewVisibility(getPresenter().getAuthWatcher().isLoggedIn());
    }


    final void updateSearchViewVisibility(final boolean isAuthenticated)
    {
        // Only a ContentPresenter with a non-null search configuration is affected. When logged
        // out, the view is hidden if the view type's isSearchAuth is true; when logged in, it is
        // always shown.
        if(getPresenter() instanceof ContentPresenter)
        {
            final ContentPresenter presenter = (ContentPresenter)getPresenter();
            final SearchViewConfiguration searchConfiguration = presenter.getSearchViewConfiguration();

            if(searchConfiguration != null)
            {
                if(!isAuthenticated)
                {
                    searchConfiguration.setIsHided(getPresenter().getViewType().isSearchAuth());
                }else{
                    searchConfiguration.setIsHided(false);
                }
            }
        }
    }
}
