/*
 * Explore response whose items sit in a string-keyed map, set through the constructor together
 * with ad ideas, access and languages passed to the base class setters.
 */
package co.galtefen.alsma.data.response.base;

import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.response.ExploreAccessItem;

import java.util.List;
import java.util.Map;

public class BaseMapExploreResponse<T> extends BaseExploreResponse<T> {

    private Map<String, T> items;

    public BaseMapExploreResponse(Map<String, T> items, List<IAdIdea> adIdeas, ExploreAccessItem accessItem, List<Long> languages) {
        this.items = items;
        setAdIdeas(adIdeas);
        setAccess(accessItem);
        setLanguages(languages);
    }

    @Override
    public List<T> getItems() {
        // The list accessor always throws; map-based callers must use getMapItems.
        throw new IllegalArgumentException("BaseMapExploreResponse doesn't support getItems as list!");
    }

    public Map<String, T> getMapItems(){
        return items;
    }

    @Override
    public int loadedAmount() {
        // The loaded amount is the number of map entries.
        return items.size();
    }
}
