/*
 * Presents several agenda items as one list entry. The date, level and parent-id getters delegate
 * to the first member and throw IllegalArgumentException when the group has no list or an empty
 * one. Most descriptive getters return null or fixed values. The four position flags are stored
 * here, and each setter fires a binding change even when the value is the same. The member list is
 * held by reference, not copied.
 */
package co.galtefen.alsma.data.model.agenda;

import android.databinding.BaseObservable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AgendaGroupItem extends BaseObservable implements IAgendaItem {

    /**
     * Shared with the caller when it comes from the constructor or setItems; clearItems empties
     * that same list in place.
     */
    private List<IAgendaItem> items;
    private transient boolean firstInSection = false;
    private transient boolean firstInRoot = false;
    private transient boolean firstInLevel = false;
    private transient boolean lastInLevel = false;

    public AgendaGroupItem() {

    }

    public AgendaGroupItem(List<IAgendaItem> items) {
        this.items = items;
    }

    /**
     * A null list stays null, so the delegating getters still throw afterwards.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Creates the list on first use, so a group built with the no-argument constructor can be
     * filled item by item.
     */
    public void addItem(IAgendaItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public void setItems(List<IAgendaItem> items) {
        this.items = items;
    }

    public List<IAgendaItem> getItems() {
        return items;
    }

    @Nullable
    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public boolean hasCoordinates() {
        return false;
    }

    @Override
    public double lat() {
        return 0;
    }

    @Override
    public double lon() {
        return 0;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public Float getRate() {
        return null;
    }

    @Override
    public boolean isThreadRoot() {
        return false;
    }

    /**
     * Only the first member is asked; with members at levels 2 and 3, in that order, the result is
     * 2.
     */
    @Override
    public int getLevel() {
        checkEmpty();
        return items.get(0).getLevel();
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public boolean hasParent() {
        // Always true, even though getParentId may still return the first member's null parent id.
        return true;
    }

    @Override
    public String getParentId() {
        checkEmpty();
        return items.get(0).getParentId();
    }

    @Override
    public String getScheduleItemId() {
        return null;
    }

    /**
     * Ignored; the group keeps no schedule item id.
     */
    @Override
    public void setScheduleItemId(String itemId) {

    }

    @Override
    public boolean hasChildren() {
        return false;
    }

    @Override
    public boolean isFirstInSection() {
        return firstInSection;
    }

    @Override
    public void setFirstInSection(boolean firstInSection) {
        this.firstInSection = firstInSection;
        // Notifies without comparing old and new values, so repeated identical calls still trigger
        // rebinding.
        notifyPropertyChanged(BR.firstInSection);
    }

    @Override
    public boolean isFirstInRoot() {
        return firstInRoot;
    }

    @Override
    public void setFirstInRoot(boolean isFirstInRoot) {
        firstInRoot = isFirstInRoot;
        notifyPropertyChanged(BR.firstInRoot);
    }

    @Override
    public boolean isFirstInLevel() {
        return firstInLevel;
    }

    @Override
    public void setFirstInLevel(boolean isFirstInLevel) {
        firstInLevel = isFirstInLevel;
        notifyPropertyChanged(BR.firstInLevel);
    }

    @Override
    public boolean isLastInLevel() {
        return lastInLevel;
    }

    @Override
    public void setLastInLevel(boolean isLastInLevel) {
        lastInLevel = isLastInLevel;
        notifyPropertyChanged(BR.lastInLevel);
    }

    @Override
    public String getFromDateString() {
        checkEmpty();
        return items.get(0).getFromDateString();
    }

    @Override
    public String getToDateString() {
        checkEmpty();
        return items.get(0).getToDateString();
    }

    /**
     * The group's start is the first member's start, not the earliest start among the members.
     */
    @Override
    public Calendar getFromDt() {
        checkEmpty();
        return items.get(0).getFromDt();
    }

    @Override
    public Calendar getToDt() {
        checkEmpty();
        return items.get(0).getToDt();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public List<AlsmaActivity> getActivities() {
        return null;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    /**
     * Guard run before every items.get(0), so an empty group gives this message instead of a
     * NullPointerException or IndexOutOfBoundsException.
     */
    private void checkEmpty() {
        if (this.items == null || this.items.isEmpty()) {
            throw new IllegalArgumentException("Group item is empty! Can't obtain start/end date or parent id");
        }
    }

    @Override
    public String getSlogan() {
        return null;
    }

    @Override
    public String getBrief() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isGroupChildren() {
        // Always true: a group is always shown with its children grouped.
        return true;
    }

    @Nullable
    @Override
    public String getImageId() {
        return null;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getItemId() {
        return null;
    }

    @Override
    public IClickable.ClickReaction getClickReaction() {
        return null;
    }

    @Override
    public int getLevelRelative() {
        // Fixed at 1; the setter below discards its argument.
        return 1;
    }

    @Override
    public void setLevelRelative(int relativeLevel) {

    }

    @Nullable
    @Override
    public List<StructuredListItem> getSpeakers() {
        return null;
    }
}
