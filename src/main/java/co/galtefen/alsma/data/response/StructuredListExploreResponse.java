package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of structured lists. Each item is picked by its view_type_sn (ExploreListModelDeserializer).
 */
public class StructuredListExploreResponse extends BaseListExploreResponse<IExploreListModel> {
}
