package co.galtefen.alsma.data.model.ad;

import java.util.List;

/**
 * A group of ideas that are placed one by one where the group is placed.
 */
public class GroupAdItem extends BaseAdIdea {
    private List<IAdIdea> items;

    public List<IAdIdea> getItems() {
        return items;
    }
}
