/*
 * Observable state for a list's search bar: flags for the add and filters buttons, the filters
 * state, the hidden state, the current content type and the events listener, each exposed as a
 * bindable property. The four boolean setters notify only when the value really changes, while the
 * content type and listener setters notify on every call. Layouts bound to this object can invoke
 * EventsListener callbacks directly because the listener itself is bindable.
 */
package co.galtefen.alsma.presentation.fragment.list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import co.galtefen.BR;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;

public class SearchViewConfiguration extends BaseObservable {
    private boolean hasAddButton = false;
    private boolean hasFiltersButton = false;
    private boolean filtersState = false;
    private boolean isHided = false;
    private ContentTypeDelegate.ContentType currentContentType;
    private EventsListener eventsListener;

    public SearchViewConfiguration() {
    }

    public SearchViewConfiguration(EventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Bindable
    public boolean isFiltersState() {
        return filtersState;
    }

    /**
     * Comparing first avoids redundant binding refreshes; for example, calling
     * setFiltersState(true) twice fires only one notification.
     */
    public void setFiltersState(boolean hasFiltersState) {
        if (this.filtersState != hasFiltersState) {
            this.filtersState = hasFiltersState;
            notifyPropertyChanged(BR.filtersState);
        }
    }

    @Bindable
    public boolean isHasAddButton() {
        return hasAddButton;
    }

    public void setHasAddButton(boolean hasAddButton) {
        if (this.hasAddButton != hasAddButton) {
            this.hasAddButton = hasAddButton;
            notifyPropertyChanged(BR.hasAddButton);
        }
    }

    @Bindable
    public boolean isHided() {
        return isHided;
    }

    /**
     * The property id is BR.hided because data binding derives the property name "hided" from the
     * isHided getter.
     */
    public void setIsHided(boolean isHided) {
        if (this.isHided != isHided) {
            this.isHided = isHided;
            notifyPropertyChanged(BR.hided);
        }
    }

    @Bindable
    public boolean isHasFiltersButton() {
        return hasFiltersButton;
    }

    public void setHasFiltersButton(boolean hasFiltersButton) {
        if (this.hasFiltersButton != hasFiltersButton) {
            this.hasFiltersButton = hasFiltersButton;
            notifyPropertyChanged(BR.hasFiltersButton);
        }
    }

    @Bindable
    public ContentTypeDelegate.ContentType getCurrentContentType() {
        return currentContentType;
    }

    /**
     * Notifies unconditionally, so passing the same type again still refreshes the bound views.
     */
    public void setCurrentContentType(ContentTypeDelegate.ContentType currentContentType) {
        this.currentContentType = currentContentType;
        notifyPropertyChanged(BR.currentContentType);
    }

    @Bindable
    public EventsListener getEventsListener() {
        return eventsListener;
    }

    /**
     * Bindable, so notifying here rebinds any layout expressions that call the listener.
     */
    public void setEventsListener(EventsListener eventsListener) {
        this.eventsListener = eventsListener;
        notifyPropertyChanged(BR.eventsListener);
    }

    /**
     * Callbacks that the search bar raises; onSearchPredefinedItemClick takes the index of the
     * chosen item.
     */
    public interface EventsListener {
        void onContentTypeClick(View v);

        void onSearchClick(String query);

        void onSearchPredefinedItemClick(int position);

        void onSearch(String query);

        void onFiltersClick();

        void onAddClick();
    }
}
