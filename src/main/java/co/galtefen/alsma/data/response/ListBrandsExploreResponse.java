package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.BrandItem;
import co.galtefen.alsma.data.response.base.BaseListExploreResponse;

/**
 * Explore response of brand lists.
 */
public class ListBrandsExploreResponse extends BaseListExploreResponse<BrandItem> {
}
