/*
 * Represents one node of a tree list as a data-binding observable, carrying its place in the tree
 * (parent, path, level) and the flags that bound views react to. The setters for selection,
 * collapse and pick state each notify observers, and setting the row type refreshes every bound
 * property. The click reaction is derived once from on_click_view_id and then cached.
 */
package co.galtefen.alsma.data.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import co.galtefen.BR;

import com.google.gson.JsonElement;

public class TreeItem extends BaseObservable implements IClickable, ITreeItem, IPickable {
    private String id;
    private String parent_id;
    private String path;
    private int level;
    private String name;
    private boolean with_children;
    private String tree_item_id;
    private boolean selected;
    private String on_click_view_id;

    /**
     * This field is transient, like collapsed, typeInList and picked, so Gson neither reads nor
     * writes it; these fields hold in-memory state only.
     */
    private transient IClickable.ClickReaction clickReaction;

    private JsonElement context;

    private transient boolean collapsed = false;

    /**
     * These are the values for typeInList; a new item starts as TYPE_PARENT_CLOSED_BOTTOM until
     * setTypeInList is called.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_TOP = 1;
    public static final int TYPE_ITEM_MIDDLE = 2;
    public static final int TYPE_ITEM_BOTTOM = 3;
    public static final int TYPE_PARENT_OPEN_CHILDREN = 4;
    public static final int TYPE_PARENT_OPEN = 5;
    public static final int TYPE_PARENT_CLOSED = 6;
    public static final int TYPE_PARENT_CLOSED_TOP = 7;
    public static final int TYPE_PARENT_CLOSED_MIDDLE = 8;
    public static final int TYPE_PARENT_CLOSED_BOTTOM = 9;
    public static final int TYPE_PARENT_OPEN__CHILDREN_ROOT = 10;
    public static final int TYPE_PARENT_OPEN_NO_CHILDREN_ROOT = 11;
    private transient int typeInList = TreeItem.TYPE_PARENT_CLOSED_BOTTOM;

    private transient boolean picked = false;

    public TreeItem() {

    }

    /**
     * Only the level is set; every other field keeps its default.
     */
    public TreeItem(int treeIndex) {
        this.level = treeIndex;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getId() {
        return id;
    }
    public String getParentId() {
        return parent_id;
    }
    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }
    public int getLevel() {
        return level;
    }
    public boolean isWithChildren() {
        return with_children;
    }

    @Override
    public String getTreeItemId() {
        return tree_item_id;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;

        notifyPropertyChanged(BR.selected);
    }

    @Bindable
    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;

        notifyPropertyChanged(BR.collapsed);
    }

    @Bindable
    public int getTypeInList() {
        return typeInList;
    }

    public void setTypeInList(int typeInList) {
        this.typeInList = typeInList;

        // BR._all makes observers re-read every bindable property, not only typeInList.
        notifyPropertyChanged(BR._all);
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    @Override
    @Bindable
    public boolean isPicked() {
        return this.picked;
    }

    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        this.notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        // Unlike setPicked, this clears the flag without notifying observers.
        this.picked = false;
    }

    @Override
    public IClickable.ClickReaction getClickReaction() {
        if (clickReaction == null) {
            // A null or empty view id yields ClickReaction.none(); otherwise the result is an
            // open-view reaction that targets that id. The result is cached, so it is computed on
            // the first call only.
            clickReaction = TextUtils.isEmpty(on_click_view_id) ? ClickReaction.none() : new ClickReaction(ClickReaction.REACTION_OPEN_VIEW, on_click_view_id);
        }

        return clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }
}
