/*
 * Shows a flat, paged list of leveled TreeItem records as an expandable tree in a RecyclerView.
 * Each loaded page is folded into a CollapsingTree by attaching every item under the most recent
 * node one level above it, while mItems keeps the flat list as received. Adapter positions are
 * mapped to tree nodes by a depth-first walk that skips the descendants of collapsed nodes.
 * Because of that walk, the row count and every lookup change when a row's toggle, wired in by
 * onCreateDataViewHolder, expands or collapses it. After each insertion or toggle, the affected
 * rows get a typeInList value from their neighbours, which TreeViewHolder turns into a connector
 * drawable and indent.
 */
package co.galtefen.alsma.presentation.adapter.tree;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.IViewHolderFactory;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataEndlessAdapterDataProvider;
import co.galtefen.alsma.utils.CollapsingTree;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TreeAdapter extends ListEndlessAdapter implements TreeViewHolder.ToggleCollapseClickListener {

    /**
     * Flat copy of every item received since the last clear; null means no page has been loaded,
     * which addItems uses to pick its first-page branch.
     */
    private List<? extends TreeItem> mItems;
    /**
     * Root node whose children are the top-level rows; its own data never appears as a row, since
     * position 0 maps to its first child.
     */
    private CollapsingTree<TreeItem> mTreeList = new CollapsingTree<>(new TreeItem(0));


    public TreeAdapter(ListEndlessCallback listEndlessCallback, IViewHolderFactory iViewHolderFactory) {
        super(listEndlessCallback, iViewHolderFactory);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes the view holder factory creates a TreeViewHolder for data rows; each
        // holder then reports toggle clicks back to this adapter.
        TreeViewHolder treeViewHolder = (TreeViewHolder) super.onCreateDataViewHolder(parent, viewType);
        treeViewHolder.setCollapseClickListener(this);
        return treeViewHolder;
    }

    private CollapsingTree<TreeItem> getItem(String id, List<CollapsingTree<TreeItem>> items) {

        for (CollapsingTree<TreeItem> item : items) {
            if (item.getData().getId().equals(id)) return item;
            CollapsingTree<TreeItem> subItem = getItem(id, item.getChildren());
            if (subItem != null) return subItem;
        }

        return null;
    }


    @Override
    public int getLoadedAmount() {
        // Used as the number of adapter rows, in the same count getChildIgnoreCollapsed uses to
        // map positions, where a collapsed node's descendants take no positions.
        return mTreeList.getTreeSizeIgnoreCollapsed();
    }

    @Override
    public void addExtraItem(int atPosition, Object extraItem) {
    }

    @Override
    public void addExtraItems(int atPosition, List items) {

    }

    @Override
    public void addItems(List items) {

        // First page: the tree is rebuilt from scratch and its rows are re-typed starting with no
        // row above.
        if(mItems == null) {
            mTreeList = new CollapsingTree<>(new TreeItem(0));
            mItems = items;
            addItems(mTreeList, mItems);
            this.notifyDataSetChanged();
            invalidateListPositions(0, items.size());
        } else if (items.size() == 0) {
            this.notifyDataSetChanged();
        } else {
            // Row count before the append, so the difference computed below is how many rows this
            // page added.
            int fromPosition =  getLoadedAmount();

            List<TreeItem> treeItems = new ArrayList<>();
            // mItems may hold the caller's first-page list and is typed with a wildcard, so a
            // fresh combined list is built instead of adding to it.
            treeItems.addAll(mItems);
            treeItems.addAll(items);
            mItems = treeItems;


            // New items continue the existing tree, so a leading deeper item attaches under the
            // last node of the previous page.
            addItems(mTreeList, items);

            int positionCount = getLoadedAmount() - fromPosition;

            if(positionCount != 0)
                this.notifyItemRangeInserted(fromPosition, positionCount);

            // The row above the new ones is re-typed too, because a row's type depends on the row
            // after it. Example: 10 rows plus 3 new ones re-types rows 9 to 12.
            int invalidateFrom = fromPosition != 0 ? fromPosition - 1 : 0;
            invalidateListPositions(invalidateFrom, getLoadedAmount() - invalidateFrom);
        }
    }

    @Override
    public void clear() {
        // Resetting mItems makes the next addItems rebuild the tree as a first page.
        mItems = null;
        mTreeList.getChildren().clear();
        super.clear();
    }

    @Override
    public List<? extends TreeItem> getItems() {
        return mItems;
    }

    @Override
    public void onToggleCollapseClick(TreeViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION comes back when the holder has no current adapter position, for example
        // while a layout update is pending, and the click is dropped.
        if (position == RecyclerView.NO_POSITION) return;
        toggleCollapsingItem(position);
    }

    private CollapsingTree<TreeItem> getItemTree(int position) {
        CollapsingTree<TreeItem> treeItem = getChildIgnoreCollapsed(mTreeList, position);
        if(treeItem == null) {
            // Positions at or beyond the visible row count end here.
            throw new IllegalArgumentException("Cant find position" + position);
        }
        return treeItem;
    }

    @Override
    public TreeItem getItem(int position) {
        return getItemTree(position).getData();
    }

    /**
     * Walks children in order, counting each child as one row followed, if it is expanded, by its
     * visible descendants, and passes the remaining offset down to the recursion. Example: root
     * children A (expanded, two visible descendants) and B: position 1 recurses into A with offset
     * 0 and returns A's first child; position 3 finds nothing in A (2 is not below A's size 2),
     * adds 2 and matches B.
     */
    private CollapsingTree<TreeItem> getChildIgnoreCollapsed(CollapsingTree<TreeItem> parent, int relativePosition) {
        // Offsets outside this subtree return null at once, so the caller moves on to the next
        // sibling.
        if(relativePosition < parent.getTreeSizeIgnoreCollapsed()) {
            int iterator = 0;
            for (CollapsingTree<TreeItem> child : parent.getChildren()) {
                if(relativePosition == iterator) return child;
                iterator++;

                if(!child.isCollapsed()) {

                    CollapsingTree<TreeItem> iterationChild = getChildIgnoreCollapsed(child, relativePosition - iterator);
                    if(iterationChild != null) return iterationChild;

                    iterator += child.getTreeSizeIgnoreCollapsed();
                }
            }
        }

        return null;
    }

    private CollapsingTree<TreeItem> getChild(CollapsingTree<TreeItem> parent, int relativePosition) {
        if(relativePosition < parent.treeSize()) {
            int iterator = 0;
            for (CollapsingTree<TreeItem> child : parent.getChildren()) {
                if(relativePosition == iterator) return child;
                iterator++;

                CollapsingTree<TreeItem> iterationChild = getChild(child, relativePosition - iterator);
                if(iterationChild != null) return iterationChild;

                iterator += child.treeSize();
            }
        }
        return null;
    }

    private void toggleCollapsingItem(int position) {

        CollapsingTree<TreeItem> item = getItemTree(position);

        // Rows whose data says they have no children ignore the toggle.
        if(item.getData().isWithChildren()) {
            int itemsAffectedPosition = position + 1;
            if (item.isCollapsed()) {
                // Example: expanding row 3 with 4 descendant rows inserts rows 4..7 and recomputes
                // the types of rows 3..7.
                int itemsAffected = item.getTreeSizeIgnoreCollapsed();
                item.setCollapsed(false);

                // The toggled row is re-typed along with the inserted rows, because open and
                // closed parents use different types.
                notifyItemRangeInserted(itemsAffectedPosition, itemsAffected);
                invalidateListPositions(itemsAffectedPosition - 1, itemsAffected + 1);

                scrollUpIfRequired(itemsAffectedPosition, itemsAffected);

            } else {
                // Measured before collapsing, so the removal covers exactly the rows that were
                // showing.
                int itemsAffected = item.getTreeSizeIgnoreCollapsed();
                item.setCollapsed(true);
                notifyItemRangeRemoved(itemsAffectedPosition, itemsAffected);
                // Only the toggled row is re-typed, now as a closed parent.
                invalidateListPositions(itemsAffectedPosition - 1, 1);
            }
        }
    }

    private void scrollUpIfRequired(int itemsAffectedPosition, int itemsAffected) {

    }

    // Type values select the tree line drawable in TreeViewHolder.provideItemImageResource
    private void invalidateListPositions(int startFromPosition, int itemsToInvalidate) {

        // Read once; the loop uses it to decide whether a next row exists. Callers must keep
        // startFromPosition + itemsToInvalidate within it, or getItemTree throws.
        int itemCount = getLoadedAmount();

        // A row's type depends on the row above, so the row just before the range is looked up
        // too; at position 0 there is none.
        CollapsingTree<TreeItem> prevItemTree = (startFromPosition - 1) < 0 ? null : getItemTree(startFromPosition - 1);

        for (int i = 0; i < itemsToInvalidate; i++) {

            CollapsingTree<TreeItem> itemTree = getItemTree(startFromPosition + i);
            CollapsingTree<TreeItem> nextItemTree = ((startFromPosition + i) + 1) < itemCount ?  getItemTree((startFromPosition + i) + 1) : null;

            int typeInList = -1;
            // A row has a sibling above when it is not top level and the row above is at the same
            // level or is a parent; level-1 rows never do.
            boolean hasItemSibling = itemTree.getData().getLevel() != 1 && prevItemTree != null && (prevItemTree.getData().getLevel() == itemTree.getData().getLevel() || prevItemTree.getData().isWithChildren());
            if (itemTree.getData().isWithChildren() && !itemTree.isCollapsed()) {
                // Open parents split on whether any child nodes have been added under them, since
                // a parent can be open with none.
                boolean isItemWithChildren = !itemTree.getChildren().isEmpty();

                if (hasItemSibling && isItemWithChildren) {
                    typeInList = TreeItem.TYPE_PARENT_OPEN_CHILDREN;
                } else if (!hasItemSibling && isItemWithChildren) {
                    typeInList = TreeItem.TYPE_PARENT_OPEN__CHILDREN_ROOT;
                } else if (hasItemSibling && !isItemWithChildren) {
                    typeInList = TreeItem.TYPE_PARENT_OPEN;
                } else {
                    typeInList = TreeItem.TYPE_PARENT_OPEN_NO_CHILDREN_ROOT;
                }
            } else {
                // True only when the next row is at the same level, so a following deeper or
                // shallower row counts as none. Example: levels 1, 2, 2 give the first level-2
                // leaf TYPE_ITEM_MIDDLE and the second TYPE_ITEM_BOTTOM.
                boolean hasItemChild = itemTree.getData().getLevel() != 1 && nextItemTree != null && nextItemTree.getData().getLevel() == itemTree.getData().getLevel();

                if (itemTree.getData().isWithChildren()) {
                    if (hasItemChild && hasItemSibling) {
                        typeInList = TreeItem.TYPE_PARENT_CLOSED_MIDDLE;
                    } else if (!hasItemChild && hasItemSibling) {
                        typeInList = TreeItem.TYPE_PARENT_CLOSED_BOTTOM;
                    } else if (hasItemChild && !hasItemSibling) {
                        typeInList = TreeItem.TYPE_PARENT_CLOSED_TOP;
                    } else {

                        typeInList = TreeItem.TYPE_PARENT_CLOSED;
                    }
                } else {
                    if (hasItemChild && hasItemSibling) {
                        typeInList = TreeItem.TYPE_ITEM_MIDDLE;
                    } else if (!hasItemChild && hasItemSibling) {
                        typeInList = TreeItem.TYPE_ITEM_BOTTOM;
                    } else if (hasItemChild && !hasItemSibling) {
                        typeInList = TreeItem.TYPE_ITEM_TOP;
                    } else {
                        typeInList = TreeItem.TYPE_ITEM;
                    }
                }
            }

            itemTree.getData().setTypeInList(typeInList);

            // Each row becomes the previous row for the next iteration, so the range is typed top
            // to bottom in one pass.
            prevItemTree = itemTree;
        }
    }

    /**
     * Items must arrive depth-first. Each one is placed under the first node on the last-child
     * chain from parent whose level is one less than its own.
     */
    private void addItems(CollapsingTree<TreeItem> parent, List<? extends TreeItem> items) {
        for (int i = 0; i < items.size(); i++) {
            TreeItem item = items.get(i);

            CollapsingTree<TreeItem> opt = findLastParent(parent, item.getLevel());
            // When the chain ends before reaching that level, the item becomes a direct child of
            // parent.
            if(opt == null) {
                opt = new CollapsingTree<>(item);
                parent.addChild(opt);
            } else {

                opt.addChild(item);
            }
        }
    }

    /**
     * The recursion follows only the last child at each step, so only the most recently added
     * branch can receive a new item.
     */
    private CollapsingTree<TreeItem> findLastParent(CollapsingTree<TreeItem> parent, int level) {

        if(parent.getData().getLevel() != level - 1) {
            if(!parent.isEmpty()) {
                List<CollapsingTree<TreeItem>> children = parent.getChildren();
                CollapsingTree<TreeItem> treeItem = children.get(children.size() - 1);
                return findLastParent(treeItem, level);
            }
            else {
                return null;
            }
        }

        return parent;
    }

    /**
     * Bridges the page-based data provider interface to id-based loading. limit and page are
     * ignored, and each request passes the id set through setLastItemId, which stays null until
     * first set.
     */
    public abstract static class TreeAdapterDataProvider implements IDataEndlessAdapterDataProvider<TreeItem> {

        private String lastItemId;

        public void setLastItemId(String lastItemId) {
            this.lastItemId = lastItemId;
        }

        @Override
        public Observable<? extends IExploreResponse<? extends TreeItem>> getData(int limit, int page) {

            return getData(lastItemId);
        }

        public abstract Observable<? extends IExploreResponse<? extends TreeItem>> getData(String lastItemId);
    }
}
