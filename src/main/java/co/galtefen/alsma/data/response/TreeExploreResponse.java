package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of tree views: one level of tree items.
 */
public class TreeExploreResponse extends BaseListExploreResponse<TreeItem> {
}
