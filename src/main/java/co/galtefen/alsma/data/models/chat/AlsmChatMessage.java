/*
 * Holds one chat message as a Realm-stored record that Gson fills from JSON and that can pass
 * between Android components as a Parcelable. The server's creation time arrives as a raw string.
 * The parsed date and the group title both stay null until convertDateCreation runs. writeToParcel
 * and the Parcel constructor form a pair that must handle the same fields in the same order. A
 * static helper turns a list of messages into a JSON array of their ids.
 */
package co.galtefen.alsma.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;
import java.util.List;

public class AlsmChatMessage extends RealmObject implements Parcelable {
    @SerializedName("id")
    private long mId;
    @SerializedName("ct_chat_group_id")
    private long mGroupId;
    @SerializedName("dt_creation")
    private String mDateCreation;
    /**
     * Parsed form of mDateCreation, filled by convertDateCreation or setConvertedDate.
     */
    private Date mDate;
    /**
     * Label derived from the parsed date by convertDateCreation, or set directly.
     */
    private String mGroupTitle;
    /**
     * Gson reads the text from the key "msg" and also accepts "msg_text" as an alternate key.
     */
    @SerializedName(alternate = "msg_text", value = "msg")
    private String mMessage;
    @SerializedName("read")
    private boolean mRead;
    @SerializedName("author")
    private AlsmUser mAuthor;
    @SerializedName("guid")
    private String guid;
    @SerializedName("unread_cnt")
    private int unreadCount;
    private Long deviceTimestamp;
    private boolean isDeleted;

    public String getGuid() {
        return guid;
    }

    public AlsmChatMessage setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getGroupId() {
        return mGroupId;
    }

    public void setGroupId(long groupId) {
        mGroupId = groupId;
    }

    public String getDateCreation() {
        return mDateCreation;
    }

    public Date getConvertedDateCreation() {
        return mDate;
    }

    public long getConvertedDateCreationInMillis() {
        // Returns 0 when no date has been parsed yet, so callers get a number even before
        // conversion.
        return mDate != null ? mDate.getTime() : 0;
    }

    public Long getDeviceTimestamp() {
        return deviceTimestamp;
    }

    public void setDeviceTimestamp(Long deviceTimestamp) {
        this.deviceTimestamp = deviceTimestamp;
    }

    public AlsmChatMessage setConvertedDate(Date date) {
        mDate = date;
        return this;
    }

    public void convertDateCreation() {
        // The pattern quotes the trailing Z, so it is matched as literal text rather than read as
        // a zone. The title is computed after the parse because it reads mDate; if the parse
        // yields null, the title becomes null too.
        this.mDate = DateTimeUtils.getInstance().parse(mDateCreation, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
        mGroupTitle = getDateNameForChatMessage();
    }

    public String getDateNameForChatMessage() {
        return mDate != null ? DateTimeUtils.getInstance().getDateNameForChatMessage(mDate) : null;
    }

    public void setDateCreation(String dateCreation) {
        mDateCreation = dateCreation;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public String getGroupTitle() {
        return mGroupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        mGroupTitle = groupTitle;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setRead(boolean read) {
        mRead = read;
    }

    public AlsmUser getAuthor() {
        return mAuthor;
    }

    public void setAuthor(AlsmUser author) {
        mAuthor = author;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, group id, unread count, raw date, parsed date, text, read flag,
        // author. The Parcel constructor reads back in exactly this order, so adding or moving a
        // field means changing both places together.
        dest.writeLong(this.mId);
        dest.writeLong(this.mGroupId);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.mDateCreation);
        // -1 marks a missing date
        dest.writeLong(this.mDate != null ? this.mDate.getTime() : -1);
        dest.writeString(this.mMessage);
        // The boolean is stored as a byte (1 or 0), since the constructor turns any non-zero byte
        // back into true.
        dest.writeByte(this.mRead ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mAuthor, flags);
    }

    public AlsmChatMessage() {
    }

    /**
     * Copies field by field; the author object is shared with the source message, not duplicated.
     */
    public AlsmChatMessage(AlsmChatMessage message) {
        mId = message.getId();
        mGroupId = message.getGroupId();
        mDateCreation = message.getDateCreation();
        mDate = message.getConvertedDateCreation();
        mGroupTitle = message.getGroupTitle();
        mMessage = message.getMessage();
        mRead = message.isRead();
        mAuthor = message.getAuthor();
        unreadCount = message.getUnreadCount();
        guid = message.getGuid();
    }

    protected AlsmChatMessage(Parcel in) {
        this.mId = in.readLong();
        this.mGroupId = in.readLong();
        this.unreadCount = in.readInt();
        this.mDateCreation = in.readString();
        long tmpMDate = in.readLong();
        // Turns the -1 written for a missing date back into null; any other value becomes a Date
        // at that many milliseconds.
        this.mDate = tmpMDate == -1 ? null : new Date(tmpMDate);
        this.mMessage = in.readString();
        this.mRead = in.readByte() != 0;
        this.mAuthor = in.readParcelable(AlsmUser.class.getClassLoader());
    }

    public static final Creator<AlsmChatMessage> CREATOR = new Creator<AlsmChatMessage>() {
        @Override
        public AlsmChatMessage createFromParcel(Parcel source) {
            return new AlsmChatMessage(source);
        }

        @Override
        public AlsmChatMessage[] newArray(int size) {
            return new AlsmChatMessage[size];
        }
    };

    /**
     * Returns an empty array for a null or empty list. Ids are added as strings, so ids 5 and 12
     * give ["5","12"].
     */
    public static JsonArray convertMessagesIdsToJson(List<AlsmChatMessage> messages) {
        JsonArray array = new JsonArray();
        if (messages != null && !messages.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                array.add(Long.toString(messages.get(i).getId()));
            }
        }
        return array;
    }

    /**
     * Equality uses id, group id, raw date, group title, text, author and guid. The read flag,
     * unread count, parsed date, device timestamp and deleted flag do not affect it. hashCode uses
     * the same set of fields, so equal messages hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AlsmChatMessage that = (AlsmChatMessage) o;

        if (mId != that.mId) return false;
        if (mGroupId != that.mGroupId) return false;
        if (mDateCreation != null ? !mDateCreation.equals(that.mDateCreation) : that.mDateCreation != null)
            return false;
        if (mGroupTitle != null ? !mGroupTitle.equals(that.mGroupTitle) : that.mGroupTitle != null)
            return false;
        if (mMessage != null ? !mMessage.equals(that.mMessage) : that.mMessage != null)
            return false;
        if (mAuthor != null ? !mAuthor.equals(that.mAuthor) : that.mAuthor != null) return false;
        return guid != null ? guid.equals(that.guid) : that.guid == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does.
        int result = (int) (mId ^ (mId >>> 32));
        result = 31 * result + (int) (mGroupId ^ (mGroupId >>> 32));
        result = 31 * result + (mDateCreation != null ? mDateCreation.hashCode() : 0);
        result = 31 * result + (mGroupTitle != null ? mGroupTitle.hashCode() : 0);
        result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
        result = 31 * result + (mAuthor != null ? mAuthor.hashCode() : 0);
        result = 31 * result + (guid != null ? guid.hashCode() : 0);
        return result;
    }
}
