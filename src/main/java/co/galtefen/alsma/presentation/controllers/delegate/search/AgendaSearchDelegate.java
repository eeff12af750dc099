/*
 * Keeps the agenda filter choices in step between the first list load, the search layout and the
 * filter delegate. On a successful initial load it reads the options and the selected one from the
 * response's agenda calendar data and gives them to the layout. It then stores the selection in an
 * AgendaFilter held by the filter delegate. A click on an item switches the selection, installs it
 * the same way and asks the presenter to reload the data.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.data.model.agenda.AgendaFilter;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.response.extra.AgendaCalendarData;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.filter.IFilterDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

import java.util.List;

public class AgendaSearchDelegate extends BaseDelegate implements IListDataDependableDelegate, IPredefinedSearchFilterClickDelegate {

    /**
     * Options from the first load; null until then, and set back to null when there is one option
     * or fewer, so a later initial load can read them again.
     */
    private List<AgendaFilterParameter> filters;
    private AgendaFilterParameter currentFilter;

    public AgendaSearchDelegate() {
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {

    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, @IDataAdapterEventsListener.LoadType int loadType) {
        // Only load type 0 is handled, and the null check means options already kept are left
        // alone by later loads.
        if (loadType == 0 && filters == null && exploreResponse instanceof BaseListExploreResponse && ((BaseListExploreResponse) exploreResponse).getFields() != null) {
            AgendaCalendarData agendaCalendar = ((BaseListExploreResponse) exploreResponse).getFields().getAgendaCalendar();
            if (agendaCalendar != null) {
                filters = agendaCalendar.getFilters();
                currentFilter = agendaCalendar.getCurrentFilter();

                LayoutManager layoutManager = getPresenter().getLayoutManager();
                // A picker is shown only when there is a real choice: two filters put items in the
                // layout, while a single filter clears them.
                if (filters.size() > 1) {
                    if (layoutManager instanceof SearchViewLayoutManager) {
                        ((SearchViewLayoutManager) layoutManager).setAgendaFilterItems(filters);
                        installCurrentFilter();
                    }
                } else {
                    this.filters = null;
                    this.currentFilter = null;
                    ((SearchViewLayoutManager)layoutManager).setAgendaFilterItems(null);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        AgendaFilterParameter item = filters.get(position);
        // Reference comparison, so clicking the instance that is already selected triggers no
        // install and no reload.
        if (currentFilter != item) {
            currentFilter = item;
            installCurrentFilter();
            // The reload comes after the install, so the new request carries the new parameter.
            getPresenter().onDataChanged();
        }
    }

    /**
     * Reuses the AgendaFilter the filter delegate already holds when there is one, and adds a new
     * one only when there is none. This way repeated calls update one filter instead of adding
     * another.
     */
    private void installCurrentFilter() {
        ((SearchViewLayoutManager)getPresenter().getLayoutManager()).setCurrentAgendaFilter(currentFilter);
        getSingleDelegate(IFilterDelegate.class).ifPresent(iFilterDelegate -> {
            AgendaFilter agendaFilter = (AgendaFilter) iFilterDelegate.getFilter(value -> value instanceof AgendaFilter).map(filter -> ((AgendaFilter)filter)).orElse(null);
            if (agendaFilter == null) {
                agendaFilter = new AgendaFilter();
                agendaFilter.setParameter(currentFilter);
                iFilterDelegate.addFilter(agendaFilter);
            } else {
                agendaFilter.setParameter(currentFilter);
            }
        });

    }
}
