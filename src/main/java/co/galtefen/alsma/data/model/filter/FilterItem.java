/*
 * Holds one filter with its selected parameters and lets data-binding observers follow edits to
 * that list. Add, remove and bulk set accept only FilterParameter instances, and each edit that
 * alters the list fires a filterParameters change through a private BaseObservable. toRequestItem
 * turns the selection into a request object, or null when nothing is selected.
 */
package co.galtefen.alsma.data.model.filter;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import co.galtefen.BR;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterItem implements IFilterItem, Observable, Cloneable {
    private String id;
    private boolean hidden;
    private String name;
    private List<FilterParameter> items;
    private String selection_view_id;

    public FilterItem() {
    }
    /**
     * Deep copy: each parameter goes through FilterParameter's copy constructor, so editing the
     * copy's list leaves the source untouched, and a null list stays null.
     */
    public FilterItem(FilterItem other) {
        this.id = other.id;
        this.hidden = other.hidden;
        this.name = other.name;
        this.selection_view_id = other.selection_view_id;
        this.items = other.items == null ? null : Stream.of(other.items)
                .map(FilterParameter::new).collect(ArrayList::new, List::add);
    }

    @Override
    public IFilterRequestItem toRequestItem() {
        // Passes the live list, so later edits show up in the returned request item.
        return (items == null || items.isEmpty()) ? null : new FilterRequestItem(id, items);
    }

    public String getSelectionViewId() {
        return selection_view_id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void addParameter(IFilterParameter filterParameter) {
        // Throws before the list is created, so a rejected parameter leaves the item unchanged.
        checkFilterParameter(filterParameter);
        if (items == null) {
            items = new ArrayList<>();
        }
        // Duplicates are matched by value id, skipping existing entries with an empty id, so a new
        // parameter whose id is null or empty never matches and is always added.
        boolean alreadyHas = Stream.of(items).filter(value -> !TextUtils.isEmpty(value.getValueId()))
                .anyMatch(value -> value.getValueId().equals(filterParameter.getValueId()));
        if (!alreadyHas) {
            items.add((FilterParameter) filterParameter);
            __observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    @Override
    public void removeParameter(IFilterParameter parameter) {
        if (items != null && !items.isEmpty()) {
            // indexOf relies on equals, which FilterParameter as shown does not override, so only
            // the same instance is removed. Nothing is notified when it is absent.
            int index = items.indexOf(parameter);
            if (index >= 0) {
                items.remove(index);
                __observable.notifyPropertyChanged(BR.filterParameters);
            }
        }
    }

    @NonNull
    @Override
    public List<IFilterParameter> getFilterParameters() {
        // Read-only view of the live list, so it reflects later edits.
        return items == null ? Collections.emptyList() : Collections.unmodifiableList(items);
    }

    @Override
    public void setFilterParameters(List<IFilterParameter> parameters) {
        if (parameters == null) {
            this.items = null;
        } else {
            // Every parameter is checked before the field is assigned, so a bad element throws and
            // leaves the old list in place.
            this.items = Stream.of(parameters).map(this::checkFilterParameter).collect(ArrayList::new, List::add);
        }
        // Fires even when null clears the list.
        __observable.notifyPropertyChanged(BR.filterParameters);
    }

    final FilterParameter checkFilterParameter(IFilterParameter parameter) {
        if (!(parameter instanceof FilterParameter)) {
            throw new IllegalArgumentException("Filter item support only FilterParameters but received " + parameter.getClass());
        } else {
            return  (FilterParameter) parameter;
        }
    }

    /**
     * Transient, so serialization skips the listener registry.
     */
    private transient BaseObservable __observable = new BaseObservable();

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        __observable.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        __observable.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    public static class FilterRequestItem implements IFilterRequestItem {
        private String filter_id;
        private List<FilterParameter> items;

        public FilterRequestItem(String filter_id, List<FilterParameter> parameters) {
            this.filter_id = filter_id;
            this.items = parameters;
        }
    }
}
