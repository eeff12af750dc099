/*
 * Manages a screen's filters: it looks one up by predicate, adds whole filters, and adds one or
 * more identifiable values to a filter given as an item or by its id.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Predicate;

import java.util.List;

public interface IFilterDelegate extends IDelegate {
    /**
     * The Optional is empty when no filter matches.
     */
    Optional<IFilterItem> getFilter(Predicate<IFilterItem> predicate);

    void addFilter(IFilterItem filterItem);

    void onFilterClick();

    void addFilterItem(IFilterItem filterItem, IIdentificable filter);

    void addFilterItems(IFilterItem filterItem, List<IIdentificable> filter);

    void addFilterItem(String filterId, IIdentificable filter);
}
