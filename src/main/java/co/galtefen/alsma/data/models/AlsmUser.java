/*
 * Holds one user account as a Realm object that Gson fills from JSON and that can pass between
 * Android components as a Parcelable. Any AlsmAccount can be copied into it, and AlsmChatGroup
 * does so to build its participant list. Image URLs are built through AlsmApi from the numeric
 * image file id.
 */
package co.galtefen.alsma.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.model.IIdentificable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AlsmUser extends RealmObject implements Parcelable, AlsmAccount, IIdentificable {

    @SerializedName("id")
    private long mId;
    @SerializedName("user_id")
    private long mUserId;
    @SerializedName("name")
    private String mName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("ava_line")
    private String mAvaLine;
    @SerializedName("img_file_id")
    private String mImgFileId;


    public AlsmUser(){
    }

    /**
     * Copies the six stored fields from any account, taking the name through optName;
     * AlsmChatGroup uses this to turn any account type into a storable user.
     */
    public AlsmUser(AlsmAccount account){
        mId = account.getIdLong();
        mUserId = account.getUserId();
        mName = account.optName();
        mEmail = account.getEmail();
        mImgFileId = account.getImgFileId();
        mAvaLine = account.getAvaLine();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String optName() {
        return mName;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public void setId(long id) {
        mId = id;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }

    @Override
    public void setEmail(String email) {
        mEmail = email;
    }

    @Override
    public long getIdLong() {
        return mId;
    }

    /**
     * Decimal string form of the numeric id, e.g. 42 becomes "42", which also serves as the item
     * id.
     */
    @Override
    public String getId() {
        return Long.toString(getIdLong());
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public void setUserId(long userId) {
        mUserId = userId;
    }

    @Override
    public String getAvaLine() {
        return mAvaLine;
    }

    @Override
    public void setAvaLine(String avaLine) {
        mAvaLine = avaLine;
    }

    @Override
    public String getImgFileId() {
        return mImgFileId;
    }

    @Override
    public void setImgFileId(String imgFileId) {
        mImgFileId = imgFileId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * First space-separated word of the name: "Ann Lee" gives "Ann", a name with a leading space
     * gives an empty string, and a null name gives null.
     */
    public String getFirstName() {
        return mName == null ? null : mName.split(" ")[0];
    }

    @Override
    public String getImgUrl(int w, int h) {
        // Returns null when the file id is null, empty or the literal text "null"; otherwise it is
        // parsed as a long, e.g. "42" yields AlsmApi.getUrlForFile(42, w, h).
        return mImgFileId != null && !mImgFileId.isEmpty()
                && !"null".equals(mImgFileId)
                ? AlsmApi.getUrlForFile(Long.parseLong(mImgFileId), w, h) : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the Parcel wire format and must match the Parcel constructor
        // exactly.
        dest.writeLong(mId);
        dest.writeLong(mUserId);
        dest.writeString(mAvaLine);
        dest.writeString(mImgFileId);
        dest.writeString(mName);
        dest.writeString(mEmail);
    }

    /**
     * Reads in the same order writeToParcel wrote: id, user id, avatar line, image file id, name,
     * email.
     */
    protected AlsmUser(Parcel in) {
        mId = in.readLong();
        mUserId = in.readLong();
        mAvaLine = in.readString();
        mImgFileId = in.readString();
        mName = in.readString();
        mEmail = in.readString();
    }

    public static final Parcelable.Creator<AlsmUser> CREATOR = new Parcelable.Creator<AlsmUser>() {
        @Override
        public AlsmUser createFromParcel(Parcel source) {
            return new AlsmUser(source);
        }

        @Override
        public AlsmUser[] newArray(int size) {
            return new AlsmUser[size];
        }
    };
}
