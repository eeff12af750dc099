/*
 * Agenda entry for a tree of up to three levels, where the stored level decides the relations:
 * hasParent is true above level 1 and hasChildren below level 3. Most fields have no setter in
 * this class and are only read. Start and end times are kept as strings and parsed into Calendars
 * on first request, in the zone given by event_tz, then cached in transient fields. The position
 * flags and levelRelative are binding properties whose setters notify listeners, and the click
 * reaction is built once from on_click_view_id.
 */
package co.galtefen.alsma.data.model.agenda;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.GeoItem;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ITreeItem;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.JsonElement;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class MultiLevelAgendaItem extends BaseObservable implements IAgendaItem, ITreeItem {

    private static final String DATE_FORMAT1 = "yyyy-MM-dd'T'HH:mm:ssZ";

    private JsonElement context;
    private int level;
    /**
     * Transient caches derived from the date strings and event_tz; kept out of serialized output
     * and filled lazily.
     */
    private transient Calendar fromDate;
    private transient Calendar toDate;
    private transient TimeZone timeZone;
    /**
     * Timestamp in the DATE_FORMAT1 pattern; parsed by getFromDt and returned unparsed by
     * getFromDateString.
     */
    private String from_dt_tz;
    private String to_dt_tz;
    private String name;
    private String id;
    private String parent_id;
    /**
     * Raw zone offset text; ensureTimeZone rewrites it into a "GMT..." zone id.
     */
    private String event_tz;
    private String img_file_id;
    private String img_url;
    private String schedule_item_id;
    private String ancestors;
    private String item_id;
    private String slogan;
    private String brief;
    private String description;
    private String address;
    private String on_click_view_id;
    private List<StructuredListItem> speakers;
    private GeoItem geo;
    private Float rate;
    private List<AlsmaActivity> activities;
    private boolean event_thread;
    private boolean no_group_subevents;
    private boolean firstInSection = false;
    private boolean firstInRoot = false;
    private boolean firstInLevel = false;
    private boolean lastInLevel = false;
    /**
     * Starts at 1, and the setter notifies only when a different value arrives.
     */
    private transient int levelRelative = 1;
    private transient IClickable.ClickReaction clickReaction;
    private String tree_item_id;

    @Override
    public String getItemId() {
        return this.item_id;
    }

    @Override
    public IClickable.ClickReaction getClickReaction() {
        // Built on the first call and then reused: a null or empty view id gives the none()
        // reaction, anything else opens that view.
        if (clickReaction == null) {
            clickReaction = TextUtils.isEmpty(on_click_view_id) ? IClickable.ClickReaction.none() : new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_VIEW, on_click_view_id);
        }
        return clickReaction;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public boolean hasCoordinates() {
        return this.geo != null && this.geo.isValid();
    }

    @Override
    public double lat() {
        return this.geo == null ? 0 : this.geo.getLatitude();
    }

    @Override
    public double lon() {
        return this.geo == null ? 0 : this.geo.getLongitude();
    }

    @Override
    public String getBrandName() {
        return this.name;
    }

    @Override
    public String getSlogan() {
        return this.slogan;
    }

    @Override
    public String getBrief() {
        return this.brief;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public boolean hasParent() {
        // Level 1 is a root; for example, level 2 gives true.
        return level > 1;
    }

    @Override
    @Bindable
    public String getScheduleItemId() {
        return schedule_item_id;
    }

    @Override
    public void setScheduleItemId(String itemId) {
        schedule_item_id = itemId;
        notifyPropertyChanged(BR.scheduleItemId);
    }

    @Override
    public boolean hasChildren() {
        // Levels 1 and 2 may have children; level 3 and above cannot.
        return level < 3;
    }

    @Override
    public String getFromDateString() {
        return from_dt_tz;
    }

    @Override
    public String getToDateString() {
        return to_dt_tz;
    }

    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override
    public List<AlsmaActivity> getActivities() {
        // Never null: a missing list becomes an empty immutable list.
        return activities == null ? Collections.emptyList() : activities;
    }

    @Override
    @Bindable
    public boolean isFirstInSection() {
        return firstInSection;
    }

    @Override
    public void setFirstInSection(boolean firstInSection) {
        this.firstInSection = firstInSection;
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
    public Calendar getFromDt() {
        // Parsed once and cached; if the parse gives null, fromDate stays null and parsing is
        // tried again on every later call.
        if (fromDate == null) {
            ensureTimeZone();
            Date date = DateTimeUtils.getInstance().parse(from_dt_tz, DATE_FORMAT1, timeZone);
            if (date != null) {
                fromDate = new GregorianCalendar();
                fromDate.setTimeInMillis(date.getTime());
                // Sets the event's zone on the calendar so that field reads such as hour and day
                // follow the event, not the device default.
                if (timeZone != null) {
                    fromDate.setTimeZone(timeZone);
                }
            }
        }
        return fromDate;
    }

    @Override
    public Calendar getToDt() {
        if (toDate == null) {
            ensureTimeZone();
            Date date = DateTimeUtils.getInstance().parse(to_dt_tz, DATE_FORMAT1, timeZone);
            if (date != null) {
                toDate = new GregorianCalendar();
                toDate.setTimeInMillis(date.getTime());
                if (timeZone != null) {
                    toDate.setTimeZone(timeZone);
                }
            }
        }
        return toDate;
    }

    private void ensureTimeZone() {
        if (timeZone == null) {
            // Normalizes the offset before building the id: null becomes "" and so "GMT", "3"
            // becomes "+3" and so "GMT+3", and "-05:00" stays as it is, giving "GMT-05:00".
            // TimeZone.getTimeZone returns GMT for ids it cannot parse. Because timeZone is
            // cached, this runs once per instance, and it rewrites event_tz itself.
            if (event_tz == null) {
                event_tz = "";
            } else if (!event_tz.contains("+") && !event_tz.contains("-")) {
                event_tz = "+" + event_tz;
            }
            timeZone = TimeZone.getTimeZone("GMT" + event_tz);
        }
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getParentId() {
        return parent_id;
    }

    @Override
    public String getTreeItemId() {
        return tree_item_id;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isFirstInLevel() {
        return firstInLevel;
    }

    @Override
    public void setFirstInLevel(boolean isFirstInLevel) {
        // Fires only on a real change, which avoids rebinding views when list positions are
        // recomputed with the same result.
        if (firstInLevel != isFirstInLevel) {
            firstInLevel = isFirstInLevel;
            notifyPropertyChanged(BR.firstInLevel);
        }
    }

    @Override
    public boolean isLastInLevel() {
        return lastInLevel;
    }

    @Override
    public void setLastInLevel(boolean isLastInLevel) {
        if (lastInLevel != isLastInLevel) {
            lastInLevel = isLastInLevel;
            notifyPropertyChanged(BR.lastInLevel);
        }
    }

    @Override
    public boolean isThreadRoot() {
        return event_thread;
    }

    @Override
    public int getLevelRelative() {
        return levelRelative;
    }

    @Override
    public void setLevelRelative(int relativeLevel) {
        if (relativeLevel != levelRelative) {
            levelRelative = relativeLevel;
            notifyPropertyChanged(BR.levelRelative);
        }
    }

    @Override
    public boolean isGroupChildren() {
        // Inverted flag: children are grouped unless no_group_subevents is set.
        return !no_group_subevents;
    }

    @Nullable
    @Override
    public Float getRate() {
        return rate;
    }

    @Nullable
    @Override
    public List<StructuredListItem> getSpeakers() {
        return speakers;
    }
}
