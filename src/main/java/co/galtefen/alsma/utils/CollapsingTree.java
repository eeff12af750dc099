/*
 * Generic tree node holding a value, a child list, a back-link to its parent and a collapsed flag.
 * Adding children always sets their parent to this node. Both size methods count descendants
 * recursively and leave out the node itself.
 */
package co.galtefen.alsma.utils;

import java.util.ArrayList;
import java.util.List;

public class CollapsingTree<T> {

    private boolean isCollapsed = false;

    private T data = null;

    private List<CollapsingTree<T>> children = new ArrayList<>();

    /**
     * Raw type, assigned only through the addChild and addChildren methods.
     */
    private CollapsingTree parent = null;

    public CollapsingTree(T data) {
        this.data = data;
    }

    public void addChild(CollapsingTree<T> child) {
        child.setParent(this);
        this.children.add(child);
    }

    public void addChild(T data) {
        CollapsingTree<T> newChild = new CollapsingTree<>(data);
        newChild.setParent(this);
        children.add(newChild);
    }

    /**
     * Parents are set before adding, so every passed node points here; the elements are copied in,
     * not the list object.
     */
    public void addChildren(List<CollapsingTree<T>> children) {
        for (CollapsingTree<T> t : children) {
            t.setParent(this);
        }
        this.children.addAll(children);
    }

    public List<CollapsingTree<T>> getChildren() {
        return children;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    private void setParent(CollapsingTree parent) {
        this.parent = parent;
    }

    public CollapsingTree getParent() {
        return parent;
    }

    public int childrenAmount() {
        return children.size();
    }

    //Returns full size of the tree from the current node
    public int treeSize() {
        // Each child counts as 1 plus its own descendants. For example, a root with two leaves and
        // one child holding one leaf gives 1 + 1 + (1 + 1) = 4.
        int size = 0;
        for (CollapsingTree<T> tree : children) {
            size += tree.treeSize() + 1;
        }
        return size;
    }

    public boolean isEmpty() {
        return childrenAmount() == 0;
    }

    public boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsed(boolean collapsed) {
        isCollapsed = collapsed;
    }

    /**
     * Counts every child but adds its descendants only when that child is not collapsed. In the
     * tree above, collapsing the inner child gives 3 instead of 4. A collapsed root still counts
     * its own children.
     */
    public int getTreeSizeIgnoreCollapsed() {
        int size = 0;
        for (CollapsingTree<T> tree : children) {
            if (!tree.isCollapsed()) {
                size += tree.getTreeSizeIgnoreCollapsed();
            }
            size++;
        }
        return size;
    }
}
