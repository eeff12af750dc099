package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.agenda.MultiLevelAgendaItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of multi-level agendas; "fields" may carry the agenda calendar.
 */
public class MultiLevelAgendaResponse extends BaseListExploreResponse<MultiLevelAgendaItem> {
}
