package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.agenda.TwoLevelsAgendaItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of two-level agendas; "fields" may carry the agenda calendar.
 */
public class TwoLevelsAgendaResponse extends BaseListExploreResponse<TwoLevelsAgendaItem> {
}
