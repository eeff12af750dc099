/*
 * Realm-stored record with a long primary key, a nullable seconds count, a tr_id and a type_id,
 * plus in-memory text and a selection flag that Realm skips because of @Ignore. As a Parcelable, a
 * copy can travel between Android components: writeToParcel sends all six fields, including the
 * ignored ones, and the Parcel constructor reads them back in the same order.
 */
package co.galtefen.alsma.data.models.ui_texts;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class MsiAlertTypeEntity extends RealmObject implements Parcelable {

    @PrimaryKey
    public long id;
    public Long seconds;
    public long tr_id;
    public String type_id;
    /**
     * Not persisted by Realm; only parcelling carries this value along with a copy.
     */
    @Ignore
    public String text;
    @Ignore
    public boolean isSelected;

    public long getLongId() {
        return id;
    }

    /**
     * String form of the same id, e.g. 42 gives "42".
     */
    public String getId() {
        return String.valueOf(id);
    }

    public Long getSeconds() {
        return seconds;
    }

    public long getTrId() {
        return tr_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // writeValue records the value's type, so a null seconds round-trips as null, which
        // writeLong could not carry.
        dest.writeValue(this.seconds);
        dest.writeLong(this.tr_id);
        dest.writeString(this.type_id);
        dest.writeString(this.text);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public MsiAlertTypeEntity() {
    }

    protected MsiAlertTypeEntity(Parcel in) {
        this.id = in.readLong();
        this.seconds = (Long) in.readValue(Long.class.getClassLoader());
        this.tr_id = in.readLong();
        this.type_id = in.readString();
        this.text = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MsiAlertTypeEntity> CREATOR = new Parcelable.Creator<MsiAlertTypeEntity>() {
        @Override
        public MsiAlertTypeEntity createFromParcel(Parcel source) {
            return new MsiAlertTypeEntity(source);
        }

        @Override
        public MsiAlertTypeEntity[] newArray(int size) {
            return new MsiAlertTypeEntity[size];
        }
    };
}
