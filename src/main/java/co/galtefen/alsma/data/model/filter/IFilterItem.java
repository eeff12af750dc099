package co.galtefen.alsma.data.model.filter;

import android.databinding.Observable;

import co.galtefen.alsma.data.request.models.filter.IFilterRequestItem;

import java.util.List;

/**
 * A filter of a list with its selected values; toRequestItem gives what goes into the explore
 * request.
 */
public interface IFilterItem extends Observable {
    String getId();

    String getName();

    boolean isHidden();

    List<IFilterParameter> getFilterParameters();

    void setFilterParameters(List<IFilterParameter> parameters);

    void addParameter(IFilterParameter filterParameter);

    void removeParameter(IFilterParameter parameter);

    IFilterRequestItem toRequestItem();
}
