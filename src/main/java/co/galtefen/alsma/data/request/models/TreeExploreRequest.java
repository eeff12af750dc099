package co.galtefen.alsma.data.request.models;

/**
 * Explore request body of the tree overload of ViewService.explore.
 */
public class TreeExploreRequest extends ExploreRequest {

    protected TreeExploreRequest(Builder builder) {
        super(builder);
    }
}
