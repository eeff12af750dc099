/*
 * Agenda entry for a two-level list, where an empty parent_id marks a root and anything else a
 * child. The parent relation alone decides getLevel (1 or 2), hasParent and hasChildren. Start and
 * end strings are parsed into Calendars on first request, in the zone built from event_tz, and
 * cached in transient fields. Position flags and levelRelative are binding properties. Item id and
 * brand name reuse id and name, and isThreadRoot is always false.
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

public class TwoLevelsAgendaItem extends BaseObservable implements IAgendaItem {

    private static final String DATE_FORMAT1 = "yyyy-MM-dd'T'HH:mm:ssZ";
    private JsonElement context;
    private String img_file_id;
    private String img_url;
    private String name;
    private String description;
    private String id;
    private String parent_id;
    /**
     * Kept as raw text and exposed only through getParentFromDt; never parsed here.
     */
    private String parent_from_dt;
    private String from_dt;
    private transient Calendar fromDate;
    private String to_dt;
    private transient Calendar toDate;
    private transient TimeZone timeZone;
    private String brief;
    private String event_tz;
    private String on_click_view_id;
    private String slogan;
    private String schedule_item_id;
    private GeoItem geo;
    private String address;
    private boolean no_group_subevents;
    private boolean firstInSection = false;
    private boolean firstInRoot = false;
    private boolean firstInLevel = false;
    private boolean lastInLevel = false;
    /**
     * Defaults to 1, and its setter notifies only when the value differs.
     */
    private transient int levelRelative = 1;
    private transient IClickable.ClickReaction clickReaction;
    private ImageType image_type;
    private Float rate;
    private List<AlsmaActivity> activities;
    private List<StructuredListItem> speakers;


    @Override
    public String getItemId() {
        // Item id is the same as id here, unlike MultiLevelAgendaItem, which has a separate
        // item_id.
        return this.getId();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public List<AlsmaActivity> getActivities() {
        return activities == null ? Collections.emptyList() : activities;
    }

    @Override
    public Calendar getFromDt() {
        // Lazily parsed and cached; a null parse result leaves fromDate null, so the parse is
        // tried again on the next call.
        if (fromDate == null) {
            ensureTimeZone();
            Date date = DateTimeUtils.getInstance().parse(from_dt, DATE_FORMAT1, timeZone);
            if (date != null) {
                fromDate = new GregorianCalendar();
                fromDate.setTimeInMillis(date.getTime());
                // Puts the calendar in the event's zone so its field values match the event's
                // local time.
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
            Date date = DateTimeUtils.getInstance().parse(to_dt, DATE_FORMAT1, timeZone);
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
        // Built once: null event_tz gives "GMT", "2" gives "GMT+2", and "-03:30" gives
        // "GMT-03:30". Ids that cannot be parsed come back as GMT from TimeZone.getTimeZone.
        if (timeZone == null) {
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
        // Derived from parent_id: empty gives 1, any parent id gives 2.
        return this.hasParent() ? 2 : 1;
    }

    @Override
    public String getParentId() {
        return this.parent_id;
    }

    public String getParentFromDt() {
        return this.parent_from_dt;
    }

    @Override
    @Bindable
    public String getScheduleItemId() {
        return schedule_item_id;
    }

    @Override
    public String getBrief() {
        return this.brief;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getOnClickViewId() {
        return this.on_click_view_id;
    }

    @Override
    public boolean hasParent() {
        // TextUtils.isEmpty treats both null and "" as having no parent.
        return !TextUtils.isEmpty(parent_id);
    }

    @Override
    public String getSlogan() {
        return slogan;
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
        // Defaults to AS_IS when the item carries no image type.
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    @Override
    public void setScheduleItemId(String itemId) {
        schedule_item_id = itemId;
        notifyPropertyChanged(BR.scheduleItemId);
    }

    @Override
    public boolean hasChildren() {
        // Only roots have children, so hasParent and hasChildren are always opposite.
        return !hasParent();
    }

    @Override
    public String getFromDateString() {
        return from_dt;
    }

    @Override
    public String getToDateString() {
        return to_dt;
    }

    @Override
    @Bindable
    public boolean isFirstInSection() {
        return firstInSection;
    }

    @Override
    public void setFirstInSection(boolean firstInSection) {
        this.firstInSection = firstInSection;
        // Notifies even when the value is unchanged, unlike the first-in-level and last-in-level
        // setters.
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
        // Brand name is the item's own name.
        return this.getName();
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public IClickable.ClickReaction getClickReaction() {
        // Created once; an empty or null view id gives the none() reaction, otherwise opening that
        // view.
        if (clickReaction == null) {
            clickReaction = TextUtils.isEmpty(on_click_view_id) ? IClickable.ClickReaction.none() : new IClickable.ClickReaction(IClickable.ClickReaction.REACTION_OPEN_VIEW, on_click_view_id);
        }
        return clickReaction;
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
        // Skips the notification when the flag already has this value.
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
        // Two-level items never start a thread.
        return false;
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
        // Grouping stays on unless no_group_subevents is true.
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
