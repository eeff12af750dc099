package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IconicSelectionItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of iconic selection views.
 */
public class IconicSelectionExploreResponse extends BaseListExploreResponse<IconicSelectionItem> {
}
