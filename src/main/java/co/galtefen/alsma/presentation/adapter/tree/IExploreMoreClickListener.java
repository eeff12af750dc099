package co.galtefen.alsma.presentation.adapter.tree;

import co.galtefen.alsma.data.model.TreeItem;

/**
 * Receives a tap on a tree item's "explore more" control, which opens its children.
 */
public interface IExploreMoreClickListener {

    void exploreMoreClick(TreeItem treeItem);
}
