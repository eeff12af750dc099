/*
 * Realm-stored type record with a symbolic name and a tr_id, plus a selection flag kept only in
 * memory, exposed through public fields and bean-style accessors. As a Parcelable it crosses
 * Android component boundaries; writeToParcel and the Parcel constructor must keep the same order
 * of id, symbolic_name, tr_id and the flag, or values would be read into the wrong fields.
 */
package co.galtefen.alsma.data.models.ui_texts;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class MsiTypeEntity extends RealmObject implements Parcelable {

    @PrimaryKey
    public long id;
    public String symbolic_name;
    public long tr_id;
    @Ignore
    public boolean isSelected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSymbolic_name() {
        return symbolic_name;
    }

    public void setSymbolic_name(String symbolic_name) {
        this.symbolic_name = symbolic_name;
    }

    public long getTr_id() {
        return tr_id;
    }

    public void setTr_id(long tr_id) {
        this.tr_id = tr_id;
    }

    public MsiTypeEntity() {
    }

    protected MsiTypeEntity(Parcel in) {
        id = in.readLong();
        symbolic_name = in.readString();
        tr_id = in.readLong();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(symbolic_name);
        dest.writeLong(tr_id);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<MsiTypeEntity> CREATOR = new Creator<MsiTypeEntity>() {
        @Override
        public MsiTypeEntity createFromParcel(Parcel in) {
            return new MsiTypeEntity(in);
        }

        @Override
        public MsiTypeEntity[] newArray(int size) {
            return new MsiTypeEntity[size];
        }
    };
}
