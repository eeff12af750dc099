package co.galtefen.alsma.data.model;

/**
 * Id, name and sub-name of an item.
 */
public class ItemInfoModel {
    private final String mItemId;
    private final String mName;
    private final String mSubName;

    public ItemInfoModel(String itemId, String name, String subName) {
        mItemId = itemId;
        mName = name;
        mSubName = subName;
    }
}
