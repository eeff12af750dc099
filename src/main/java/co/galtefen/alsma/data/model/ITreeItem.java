package co.galtefen.alsma.data.model;

/**
 * An item of a tree list; its tree item id is sent as the last loaded item when paging.
 */
public interface ITreeItem {
    String getTreeItemId();
}
