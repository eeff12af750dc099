/*
 * Holds one calendar schedule entry that Gson fills from server JSON, that Android passes between
 * components as a Parcelable, and that the app shows through the ISchedulable interface. build()
 * turns the entry into an AlsmRequestSchedule for sending. create() and the two static factories
 * start new entries with the session id, empty lists and a default span of one hour. The date
 * strings are the stored form; Calendar views are parsed from them lazily and cached, and each
 * date setter clears the matching cache. Participants live in a separate ExploreItemEntity list,
 * and the signed-in account's id is filtered out of it whenever ids, names or request parties are
 * produced.
 */
package co.galtefen.alsma.data.models.schedule;

import android.databinding.Observable;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.SessionManager;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.models.view.ExploreItemEntity;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class AlsmSchedule implements Parcelable, ISchedulable {
    /**
     * Kinds of schedule, each tied to the lowercase string that toString returns, for example
     * EVENT gives "event".
     */
    public enum ScheduleType {
        APPOINTMENT("appointment"), GENERAL("general"), EVENT("event"), NONE("none");
        String stringValue;

        ScheduleType(String id) {
            this.stringValue = id;
        }

        @Override
        public String toString() {
            return stringValue;
        }
    }

    /**
     * Quotes the T and the Z as literals, so the pattern writes a fixed Z suffix rather than a
     * zone offset taken from the date.
     */
    public static final String DATE_SEND_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";


    @SerializedName("id")
    private Long mId;
    @SerializedName("session_id")
    private String mSessionId;
    @SerializedName("event_id")
    private Long mEventId;
    @SerializedName("type")
    private String mType;
    /**
     * Gson reads the start from either start_dt or from_dt, and the same holds for end_dt and
     * to_dt below.
     */
    @SerializedName(value = "start_dt", alternate = "from_dt")
    private String mFromDt;
    @SerializedName(value = "end_dt", alternate = "to_dt")
    private String mToDt;
    @SerializedName("name")
    private String mName;
    @SerializedName("notes")
    private String mNotes;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("color")
    private String mColor;
    /**
     * The alerts_ JSON key holds the selectable alert types, while the alerts key fills mAlertsRaw
     * with the alerts already stored on the server.
     */
    @SerializedName("alerts_")
    private List<MsiAlertTypeEntity> mAlerts;
    @SerializedName("colors")
    private List<MsiColorEntity> mColors;
    @SerializedName("parties")
    private List<String> mParties;
    @SerializedName("alerts")
    private List<AlsmRequestAlert> mAlertsRaw;
    private List<MsiTypeEntity> mTypes;
    /**
     * Passed unchanged to the request by build, so a null here is sent as null.
     */
    Boolean includeSubEvents;
    private List<ExploreItemEntity> mPartiesTemp = new ArrayList<>();
    private boolean mIncludeParties = true;

    public AlsmSchedule() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing either method
     * alone would shift every later value. An id that was null on the sending side comes back as
     * 0, which hasId treats as having no id.
     */
    protected AlsmSchedule(Parcel in) {
        mId = in.readLong();
        mType = in.readString();
        mFromDt = in.readString();
        mToDt = in.readString();
        mName = in.readString();
        mNotes = in.readString();
        mColor = in.readString();
        mAlerts = new ArrayList<>();
        in.readList(mAlerts, MsiAlertTypeEntity.class.getClassLoader());
        mColors = new ArrayList<>();
        in.readList(mColors, MsiColorEntity.class.getClassLoader());
        mParties = new ArrayList<>();
        in.readList(mParties, String.class.getClassLoader());
        mTypes = new ArrayList<>();
        in.readList(mTypes, MsiTypeEntity.class.getClassLoader());
        mAlertsRaw = new ArrayList<>();
        in.readList(mAlertsRaw, AlsmRequestAlert.class.getClassLoader());
    }

    public static final Creator<AlsmSchedule> CREATOR = new Creator<AlsmSchedule>() {
        @Override
        public AlsmSchedule createFromParcel(Parcel in) {
            return new AlsmSchedule(in);
        }

        @Override
        public AlsmSchedule[] newArray(int size) {
            return new AlsmSchedule[size];
        }
    };

    /**
     * The end is the start plus 1000 * 60 * 60 = 3,600,000 ms, so a new entry lasts one hour from
     * now; the lists start empty so later loops and adds never meet null.
     */
    public static AlsmSchedule create() {
        AlsmSchedule s = new AlsmSchedule();
        s.mSessionId = SessionManager.getSessionId();

        s.mAlerts = new ArrayList<>();
        s.mColors = new ArrayList<>();
        s.mParties = new ArrayList<>();
        s.mTypes = new ArrayList<>();
        s.mAlertsRaw = new ArrayList<>();
        s.mFromDt = DateTimeUtils.timestampToString(System.currentTimeMillis());
        s.mToDt = DateTimeUtils.timestampToString(System.currentTimeMillis() + 1000l * 60l * 60l);
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel cannot carry a null long, so 0 stands for no id here. Session id, event id,
        // location, mPartiesTemp, mIncludeParties and includeSubEvents are not written, so a copy
        // rebuilt from the parcel holds their default values.
        dest.writeLong(mId != null ? mId : 0L);
        dest.writeString(mType);
        dest.writeString(mFromDt);
        dest.writeString(mToDt);
        dest.writeString(mName);
        dest.writeString(mNotes);
        dest.writeString(mColor);
        dest.writeList(mAlerts);
        dest.writeList(mColors);
        dest.writeList(mParties);
        dest.writeList(mTypes);
        dest.writeList(mAlertsRaw);
    }

    public boolean hasId() {
        return mId != null && mId != 0;
    }

    public Long getScheduleId() {
        return mId;
    }

    /**
     * Both ids are unboxed, so this and s must each have a non-null id or a NullPointerException
     * is thrown.
     */
    public boolean isSameSchedule(AlsmSchedule s) {
        return mId.longValue() == s.getScheduleId().longValue();
    }

    public void setEventId(Long id) {
        mEventId = id;
    }

    public String getType() {
        return mType;
    }

    public String getTypeOf(ScheduleType type) {
        return type.toString();
    }

    public void setType(String mType) {
        this.mType = mType;
    }


    public void setFromDt(String mFromDt) {
        this.mFromDt = mFromDt;
        __fromCalendar = null;
    }

    public void setToDt(String mToDt) {
        this.mToDt = mToDt;
        __toCalendar = null;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public List<String> getParties() {
        return mParties;
    }

    /**
     * The array has one slot for each participant, and the owner's slot stays null; for parties
     * [owner, 7, 9] the result is [null, 7, 9].
     */
    public Long[] getParticipantsIds() {
        long ownerId = AlsmSDK.getInstance().getAccount().getIdLong();

        Long[] result = new Long[mPartiesTemp.size()];
        for (int i = 0; i < mPartiesTemp.size(); i++) {
            if (mPartiesTemp.get(i).getIdLong() != ownerId)
                result[i] = mPartiesTemp.get(i).getIdLong();
        }
        return result;
    }

    /**
     * Joins the non-owner names with ", " and then cuts the last two characters, so "Ann, Bo, "
     * becomes "Ann, Bo"; with no other participants the result is "".
     */
    public String getParticipantsNames() {
        String result = "";
        long ownerId = AlsmSDK.getInstance().getAccount().getIdLong();

        for (int i = 0; i < mPartiesTemp.size(); i++) {
            if (mPartiesTemp.get(i).getIdLong() != ownerId)
                result += mPartiesTemp.get(i).optName() + ", ";
        }
        if (!TextUtils.isEmpty(result)) {
            result = result.substring(0, result.length() - 2);
        }
        return result;
    }

    public void setPartiesTemp(List<ExploreItemEntity> parties) {
        mPartiesTemp = parties;
    }

    public List<ExploreItemEntity> getParticipants() {
        return mPartiesTemp;
    }

    public void setParties(List<String> mParties) {
        this.mParties = mParties;
    }

    /**
     * Copies the fields into a request and fills gaps with defaults: name "NoName", a start of
     * now, and an end one hour after now. A zero or null id or event id is left out of the
     * request.
     */
    public AlsmRequestSchedule build() {
        AlsmRequestSchedule requestBody = new AlsmRequestSchedule();

        if (mId != null && mId != 0)
            requestBody.id = Long.toString(mId);

        if (TextUtils.isEmpty(mName)) requestBody.name = "NoName";
        else requestBody.name = mName;

        if (TextUtils.isEmpty(mFromDt))
            requestBody.start_dt = DateTimeUtils.timestampToString(System.currentTimeMillis());
        else requestBody.start_dt = mFromDt;

        if (TextUtils.isEmpty(mToDt))
            requestBody.end_dt = DateTimeUtils.timestampToString(System.currentTimeMillis() + 1000l * 60l * 60l);
        else requestBody.end_dt = mToDt;

        if (!TextUtils.isEmpty(mNotes))
            requestBody.notes = mNotes;

        if (!TextUtils.isEmpty(mLocation))
            requestBody.location = mLocation;

        // The default colour is sent without a '#', while a stored colour goes through
        // getSelectedColor and can come back with one, so the request's colour format depends on
        // this branch.
        if (TextUtils.isEmpty(mColor)) requestBody.color = "9a9cfb";
        else requestBody.color = getSelectedColor();

        requestBody.type = mType;

        if (mEventId != null && mEventId != 0)
            requestBody.event_id = mEventId;

        // Only alert types marked selected become request alerts, each carrying just the type id.
        if (mAlerts != null && !mAlerts.isEmpty()) for (MsiAlertTypeEntity alert : mAlerts) {
            if (alert.isSelected) {
                AlsmRequestAlert requestAlert = new AlsmRequestAlert();
                requestAlert.type_id = alert.getId();
                requestBody.alerts.add(requestAlert);
            }
        }

        // The account owner is never sent as a party
        if (mPartiesTemp != null && !mPartiesTemp.isEmpty() && mIncludeParties) {
            List<String> parties = new ArrayList<>();
            long ownerId = AlsmSDK.getInstance().getAccount().getIdLong();
            for (ExploreItemEntity e : mPartiesTemp) {
                if (e.getIdLong() != ownerId) parties.add(String.valueOf(e.getIdLong()));
            }

            requestBody.parties = parties;
        }

        // The session id is read again at build time rather than taken from the field, so the
        // request carries the current session.
        requestBody.session_id = SessionManager.getSessionId();
        requestBody.include_sub_events = includeSubEvents;
        return requestBody;
    }


    public boolean hasType() {
        return !TextUtils.isEmpty(mType);
    }

    /**
     * Falls back to the string "event" when no type is set.
     */
    public String getTypeId() {
        return TextUtils.isEmpty(mType) ? ScheduleType.EVENT.toString() : mType;
    }

    @Override
    public String getFromDateString() {
        return mFromDt;
    }

    /**
     * Clears the cached Calendar so the next getFromCalendar parses the new string; setEndDate
     * does the same for the end.
     */
    public void setStartDate(long start) {
        mFromDt = DateTimeUtils.timestampToString(start);
        __fromCalendar = null;
    }

    @Override
    public String getToDateString() {
        return mToDt;
    }

    public void setEndDate(long end) {
        mToDt = DateTimeUtils.timestampToString(end);
        __toCalendar = null;
    }

    @Override
    public String getName() {
        return TextUtils.isEmpty(mName) ? "Unnamed" : mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getNotes() {
        return mNotes;
    }

    public void setNotes(String mNotes) {
        this.mNotes = mNotes;
    }

    public List<MsiAlertTypeEntity> getAlerts() {
        return mAlerts;
    }

    /**
     * Replaces each entry whose long id matches with the given alert. set keeps the list size, so
     * changing the list inside the loop does not break the iteration, and an id with no match
     * leaves the list as it was.
     */
    public void setAlert(MsiAlertTypeEntity alert) {
        for (MsiAlertTypeEntity a : mAlerts) {
            if (a.getLongId() == alert.getLongId()) {
                mAlerts.set(mAlerts.indexOf(a), alert);
            }
        }
    }
    public void setAlerts(List<MsiAlertTypeEntity> mAlerts) {
        this.mAlerts = mAlerts;
    }

    /**
     * An empty alert list counts as all selected, since 0 == 0.
     */
    public boolean allAlertsIsSelected() {
        int selected = 0;
        for (MsiAlertTypeEntity alert : mAlerts) {
            if (alert.isSelected)
                selected ++;
        }
        return selected == mAlerts.size();
    }

    /**
     * Checks mAlertsRaw, the alerts stored on the server, not the selectable types in mAlerts.
     */
    public boolean hasSelectedAlert(String id) {
        for (AlsmRequestAlert alert : mAlertsRaw) {
            if (TextUtils.equals(alert.type_id, id)) return true;
        }
        return false;
    }

    public List<MsiColorEntity> getColors() {
        return mColors;
    }

    public void setColors(List<MsiColorEntity> colors) {
        this.mColors = colors;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public String getColorRGB() {
        // Empty gives the default "#9a9cfb"; "ff0000" becomes "#ff0000"; "#ff0000" is returned
        // unchanged.
        return TextUtils.isEmpty(mColor) ? "#9a9cfb" : mColor.contains("#") ? mColor : "#" + mColor;
    }

    /**
     * With no colour entries this returns the fixed default and ignores mColor. When entries exist
     * but none is selected it falls back to mColor, which must then be non-null.
     */
    public String getColor() {
        if (mColors == null || mColors.isEmpty()) return "#9a9cfb";
        for (MsiColorEntity color : mColors) {
            if (color.isSelected)
                return color.getColor();
        }

        String lcolor = mColor;
        return lcolor.contains("#") ? lcolor : "#" + lcolor;
    }

    /**
     * Differs from getColor only when mColors is null or empty: here the stored mColor is used
     * through getColorRGB instead of the fixed default.
     */
    public String getSelectedColor() {
        if (mColors == null || mColors.isEmpty()) return getColorRGB();
        for (MsiColorEntity color : mColors) {
            if (color.isSelected)
                return color.getColor();
        }

        String lcolor = mColor;
        return lcolor.contains("#") ? lcolor : "#" + lcolor;
    }

    /**
     * Color.parseColor throws IllegalArgumentException when the stored colour string is not a
     * valid colour.
     */
    public int getParsedColor() {
        return Color.parseColor(getColorRGB());
    }

    public List<MsiTypeEntity> getTypes() {
        return mTypes;
    }

    public void setTypes(List<MsiTypeEntity> types) {
        mTypes = types;
    }

    public void setParties() {

    }

    public void clearParties() {
        if (mParties != null)
            this.mParties.clear();
    }

    /**
     * Parses the start date each time into a Calendar in the device's default zone, so the day of
     * month depends on that zone.
     */
    public int getEventDay() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(DateTimeUtils.stringToTimestamp(mFromDt));
        return c.get(Calendar.DAY_OF_MONTH);
    }
    // Parsed lazily from the date strings and cached
    private Calendar __fromCalendar;
    private Calendar __toCalendar;
    /**
     * The same Calendar instance is returned on every call, so a caller that changes it also
     * changes the cached start until a setter clears the cache.
     */
    public Calendar getFromCalendar() {
        if (__fromCalendar == null) {
            __fromCalendar = new GregorianCalendar();
            __fromCalendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(mFromDt));
        }
        return __fromCalendar;
    }

    public Calendar getToCalendar() {
        if (__toCalendar == null) {
            __toCalendar = new GregorianCalendar();
            __toCalendar.setTimeInMillis(DateTimeUtils.stringToTimestamp(mToDt));
        }
        return __toCalendar;
    }

    /**
     * month is compared with Calendar.MONTH, which counts from zero, so January is passed as 0.
     */
    public boolean isSameDay(int year, int month, int dayOfMonth) {
        Calendar fromCalendar = getFromCalendar();
        return fromCalendar.get(Calendar.YEAR) == year &&
                fromCalendar.get(Calendar.MONTH) == month &&
                fromCalendar.get(Calendar.DAY_OF_MONTH) == dayOfMonth;
    }

    /**
     * Goes through create() and build(), so the request gets the session id and build's defaults;
     * the entity's dates are converted to UTC before they are stored.
     */
    public static AlsmRequestSchedule createFromEntity(ExploreItemEntity entity, Boolean includeSubEvents, long type) {
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setEventId(entity.getIdLong());
        schedule.setFromDt(DateTimeUtils.toUTC_0(entity.getFromDate()));
        schedule.setToDt(DateTimeUtils.toUTC_0(entity.getToDate()));
        schedule.setName(entity.getName());
        schedule.setType(String.valueOf(type));
        schedule.includeSubEvents = includeSubEvents;
        return schedule.build();
    }

    /**
     * Builds the request directly without build(), so no defaults are applied: a null start or end
     * stays unset. getId must return a number or Long.parseLong throws NumberFormatException.
     */
    public static AlsmRequestSchedule createFromSchedulable(ISchedulable entity, Boolean includeSubEvents, long type) {
        AlsmRequestSchedule requestSchedule = new AlsmRequestSchedule();
        requestSchedule.event_id = Long.parseLong(entity.getId());
        String start = entity.getFromDateString();
        String end = entity.getToDateString();

        if (start != null)
            requestSchedule.start_dt = DateTimeUtils.toUTC_0(start);


        if (end != null) requestSchedule.end_dt = DateTimeUtils.toUTC_0(end);

        requestSchedule.include_sub_events = includeSubEvents;
        requestSchedule.type = String.valueOf(type);
        requestSchedule.name = entity.getName();
        return requestSchedule;
    }

    /**
     * When false, build sends no parties even if participants are set.
     */
    public void setIncludeParties(boolean include) {
        mIncludeParties = include;
    }

    @Override
    public String getDescription() {
        return mNotes;
    }

    @Override
    public String getScheduleItemId() {
        return getItemId();
    }

    @Override
    public void setScheduleItemId(String id) {

    }

    @Override
    public boolean hasChildren() {
        // A schedule entry has no nested items, so this is always false.
        return false;
    }

    @Override
    public Calendar getFromDt() {
        return getFromCalendar();
    }

    @Override
    public Calendar getToDt() {
        return getToCalendar();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {

    }

    private String __IdString;
    @Override
    public String getId() {
        // The id string is made once and reused; mId must be non-null here, because unboxing a
        // null Long throws a NullPointerException.
        if (__IdString == null) __IdString = Long.toString(mId);
        return __IdString;
    }

    @Override
    public String getItemId() {
        return getId();
    }
}
