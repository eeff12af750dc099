/*
 * Holds at most one agenda date parameter and offers it both as the request item for queries and
 * as a filter list that has zero or one entries. setParameter and removeParameter replace or clear
 * that parameter, drop the cached list and fire a data-binding change for filterParameters through
 * a delegated BaseObservable, so bound views call getFilterParameters again and get a fresh list.
 * addParameter throws, and setFilterParameters ignores its input, so the single parameter can
 * change only through these two methods.
 */
package co.galtefen.alsma.data.model.agenda;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.support.annotation.NonNull;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.Collections;
import java.util.List;

public class AgendaFilter implements IFilterItem, Observable {

    /**
     * Cached list view of item; set back to null whenever item changes so the next
     * getFilterParameters rebuilds it from the current value.
     */
    private transient List<IFilterParameter> asList;

    private AgendaFilterParameter item;
    /**
     * Observable is implemented by delegating to this instance; transient keeps it out of
     * serialized output.
     */
    private final transient BaseObservable observable = new BaseObservable();

    public AgendaFilter() {

    }

    public void setParameter(AgendaFilterParameter typeItem) {
        item = typeItem;
        asList = null;
        observable.notifyPropertyChanged(BR.filterParameters);
    }

    @Override
    public void setFilterParameters(List<IFilterParameter> parameters) {
        //NO OP
    }

    @Override
    public void addParameter(IFilterParameter filterParameter) {
        throw new IllegalArgumentException("Agenda filter doesn't support add parameter");
    }

    @Override
    public void removeParameter(IFilterParameter parameter) {
        // Reference comparison: only the exact instance held is removed, and an equal but
        // different object leaves the filter unchanged.
        if (item == parameter) {
            item = null;
            asList = null;
            observable.notifyPropertyChanged(BR.filterParameters);
        }
    }

    @Override
    public IFilterRequestItem toRequestItem() {
        // Null when no parameter is set or after it was removed.
        return item;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @NonNull
    @Override
    public List<IFilterParameter> getFilterParameters() {
        if (asList == null) {
            // Both list kinds are immutable, so callers cannot add to the filter through the
            // returned list.
            asList = item == null ? Collections.emptyList() : Collections.singletonList(item);
        }
        return asList;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        observable.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        observable.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }
}
