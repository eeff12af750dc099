/*
 * Models one chat group as Gson parses it from the server, with its participants, unread counter,
 * last message and authorization status, and lets it pass between Android components as a
 * Parcelable. Dates arrive as strings and become Date objects only once convertDates runs. Several
 * helpers read the signed-in account from AlsmSDK to filter the current user out of participant
 * lists. getGroupName falls back to the other participants' names when there is no usable name or
 * the chat has at most two members. Static helpers turn account lists into id arrays or JSON
 * arrays.
 */
package co.galtefen.alsma.data.models.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.models.AlsmAccount;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.utils.DateTimeUtils;

import com.annimon.stream.Stream;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlsmChatGroup implements Parcelable {
    /**
     * Gson accepts either "group_id" or "id" for this key.
     */
    @PrimaryKey
    @SerializedName(value = "group_id", alternate = "id")
    private long mId;
    @SerializedName("unread_cnt")
    private int mUnreadCount;
    /**
     * Defaults to an empty string so a group parsed without a name still falls back to participant
     * names in getGroupName.
     */
    @SerializedName("name")
    private String mGroupName = "";
    @SerializedName("users")
    private List<AlsmUser> mParticipants;
    @SerializedName("created_dt")
    private String mCreatedDate;
    /**
     * Parsed from mCreatedDate by convertDates; neither Date field is parcelled, so both are null
     * after unparceling until convertDates runs again.
     */
    private Date mDate;
    @SerializedName("last_msg_txt")
    private String mLastMsg;
    @SerializedName("last_msg_dt")
    private String mLastMsgDate;
    private Date mLastMsgDateObj;
    @SerializedName("on_click_view_id")
    private String mOnClickViewId;
    /**
     * Ordinal of NotAuthStatus: 0 NORMAL, 1 NOT_AUTH, 2 AUTH_PENDING; reordering the enum changes
     * what stored values mean.
     */
    @SerializedName("not_auth")
    private int mNotAuth;

    public AlsmChatGroup() {
        mParticipants = new RealmList<>();
    }

    /**
     * Must read in the same order writeToParcel writes; participants come back as a plain list of
     * AlsmUser built through its CREATOR.
     */
    protected AlsmChatGroup(Parcel in) {
        mId = in.readLong();
        mUnreadCount = in.readInt();
        mGroupName = in.readString();
        mParticipants = in.createTypedArrayList(AlsmUser.CREATOR);
        mCreatedDate = in.readString();
        mLastMsg = in.readString();
        mLastMsgDate = in.readString();
        mOnClickViewId = in.readString();
        mNotAuth = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeInt(mUnreadCount);
        dest.writeString(mGroupName);
        dest.writeTypedList(mParticipants);
        dest.writeString(mCreatedDate);
        dest.writeString(mLastMsg);
        dest.writeString(mLastMsgDate);
        dest.writeString(mOnClickViewId);
        dest.writeInt(mNotAuth);
    }

    public static final Parcelable.Creator<AlsmChatGroup> CREATOR = new Parcelable.Creator<AlsmChatGroup>() {
        @Override
        public AlsmChatGroup createFromParcel(Parcel in) {
            return new AlsmChatGroup(in);
        }

        @Override
        public AlsmChatGroup[] newArray(int size) {
            return new AlsmChatGroup[size];
        }
    };

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getGroupName() {
        // A chat with two members (me and one other) shows the other person's name even if a group
        // name is set; a group of three with a blank or "null" name shows e.g. "Ann , Bob".
        if (TextUtils.isEmpty(mGroupName) || mGroupName.equals("null") || getParticipantsCount() <= 2) {
            return getParticipantsNameWithOutMe();
        }
        return mGroupName;
    }

    public String getName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public List<AlsmUser> getParticipants() {
        return mParticipants;
    }

    public List<AlsmUser> getParticipantsWithOutMe() {
        List<AlsmUser> result = new ArrayList<AlsmUser>();
        // Compares by numeric id with the signed-in account, which AlsmSDK must already hold.
        final long myId = AlsmSDK.getInstance().getAccount().getIdLong();
        if (mParticipants != null) {
            for (int i = 0; i < mParticipants.size(); i++) {
                AlsmUser user = mParticipants.get(i);
                if (myId != user.getIdLong())
                    result.add(user);
            }
        }

        return result;
    }

    public void setParticipants(RealmList<AlsmUser> participants) {
        mParticipants = participants;
    }

    /**
     * Leaves the list untouched on null input; otherwise replaces its contents with AlsmUser
     * copies of each account, reusing the existing list object.
     */
    public <T extends AlsmAccount> void setParticipants(List<T> participants) {
        if (participants != null) {
            mParticipants.clear();
            for (T t : participants) {
                AlsmUser user = new AlsmUser(t);
                mParticipants.add(user);
            }
        }
    }

    public void removeAllExceptMyAcc() {
        if (mParticipants != null) {
            final long myId = AlsmSDK.getInstance().getAccount().getIdLong();
            // Iterates over a snapshot so removing from mParticipants does not disturb the loop.
            List<AlsmUser> buffer = new ArrayList<>(mParticipants);
            for (AlsmUser user : buffer) {
                if (user.getIdLong() != myId) {
                    mParticipants.remove(user);
                }
            }
        }
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void incUnreadCount() {
        ++mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    /**
     * Joins all names, mine included, with ", ", e.g. "Ann, Bob, Cy"; an empty or missing list
     * gives an empty string.
     */
    public String getParticipantsName() {
        String result = "";
        if (mParticipants != null) {
            for (int i = 0; i < mParticipants.size(); i++) {
                if (i != mParticipants.size() - 1) {
                    result += mParticipants.get(i).getName() + ", ";
                } else {
                    result += mParticipants.get(i).getName();
                }

            }
        }
        return result;
    }

    public String getParticipantsNameWithOutMe() {
        List<AlsmUser> users = getParticipantsWithOutMe();
        // Returns null when nobody but me takes part; blank names are skipped and the rest joined
        // with " , ", so if every other name is blank the result is an empty string.
        return users == null || users.isEmpty() ? null :
                Stream.of(users).map(user -> user.getName())
                        .filter(value -> !TextUtils.isEmpty(value))
                        .collect(StringBuilder::new,
                                (builder, name) -> {
                                    if (builder.length() != 0)
                                        builder.append(" , ");
                                    builder.append(name);
                                }).toString();
    }

    public int getParticipantsCount() {
        return mParticipants == null ? 0 : mParticipants.size();
    }

    public Date getConvertedDateCreation() {
        return mDate;
    }

    public String getLastMsg() {
        return mLastMsg;
    }

    public Date getLastMsgDate() {
        return mLastMsgDateObj;
    }

    public long getConvertedDateCreationInMillis() {
        // 0 until convertDates has set mDate.
        return mDate != null ? mDate.getTime() : 0;
    }

    /**
     * Parses the timestamp strings, which end in a literal Z; the last-message date is parsed only
     * when present, and otherwise mLastMsgDateObj keeps its earlier value.
     */
    public void convertDates() {
        mDate = DateTimeUtils.getInstance().parse(mCreatedDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
        if (mLastMsgDate != null) {
            mLastMsgDateObj = DateTimeUtils.getInstance().parse(mLastMsgDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", false);
        }
    }

    /**
     * Returns null rather than an empty array for a null or empty list; e.g. users with ids 5 and
     * 9 give [5, 9].
     */
    public static <T extends AlsmAccount> Long[] convertUsersToIds(List<T> userList) {
        Long[] ids = null;
        if (userList != null && !userList.isEmpty()) {
            ids = new Long[userList.size()];
            for (int i = 0; i < userList.size(); i++) {
                ids[i] = userList.get(i).getIdLong();
            }
        }

        return ids;
    }

    /**
     * Unlike convertUsersToIds, returns an empty array for null or empty input, and stores ids as
     * strings from getId, e.g. ["5", "9"].
     */
    public static JsonArray convertUsersIdsToJson(List<IIdentificable> userList) {
        JsonArray array = new JsonArray();
        if (userList != null && !userList.isEmpty()) {
            for (int i = 0; i < userList.size(); i++) {
                String userId = userList.get(i).getId();
                array.add(userId);
            }
        }

        return array;
    }

    public void setLastMsg(String lastMsg) {
        mLastMsg = lastMsg;
    }

    public void setLastMsgDate(String lastMsgDate) {
        mLastMsgDate = lastMsgDate;
    }

    public String getOnClickViewId() {
        return mOnClickViewId;
    }

    public NotAuthStatus getNotAuthStatus() {
        return NotAuthStatus.values()[mNotAuth];
    }

    public void setNotAuthStatus(NotAuthStatus status) {
        mNotAuth = status.ordinal();
    }

    public enum NotAuthStatus {
        NORMAL, NOT_AUTH,
        AUTH_PENDING
    }
}
