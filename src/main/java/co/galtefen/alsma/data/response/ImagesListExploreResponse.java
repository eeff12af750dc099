package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.FileItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of image lists: the files of the explored item.
 */
public class ImagesListExploreResponse extends BaseListExploreResponse<FileItem> {
}
