/*
 * Realm-stored color option keyed by id, with an in-memory selection flag, that can be passed
 * between Android components as a Parcelable; the Parcel constructor reads id, color and the flag
 * in the same order writeToParcel writes them.
 */
package co.galtefen.alsma.data.models.ui_texts;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class MsiColorEntity extends RealmObject implements Parcelable {

    @PrimaryKey
    private long id;
    private String color;
    @Ignore
    public boolean isSelected;

    public MsiColorEntity() {
    }

    protected MsiColorEntity(Parcel in) {
        id = in.readLong();
        color = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(color);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public String getColorId() {
        return String.valueOf(id);
    }

    /**
     * The stored color lacks the leading '#', which is added here, e.g. "ff0000" becomes
     * "#ff0000"; a null or empty value falls back to a fixed default.
     */
    public String getColor() {
        return TextUtils.isEmpty(color) ? "#9a9cfb" : "#" + color;
    }

    public static final Creator<MsiColorEntity> CREATOR = new Creator<MsiColorEntity>() {
        @Override
        public MsiColorEntity createFromParcel(Parcel in) {
            return new MsiColorEntity(in);
        }

        @Override
        public MsiColorEntity[] newArray(int size) {
            return new MsiColorEntity[size];
        }
    };
}
