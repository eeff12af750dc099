package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of media lists.
 */
public class MediaItemsExploreResponse extends BaseListExploreResponse<MediaItem> {
}
