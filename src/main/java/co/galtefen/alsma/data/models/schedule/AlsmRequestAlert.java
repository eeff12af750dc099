/*
 * Carries one alert type string for a schedule request between Android components as a Parcelable.
 * The single string written by writeToParcel is the only value the Parcel constructor reads back.
 */
package co.galtefen.alsma.data.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class AlsmRequestAlert implements Parcelable {
    String type_id;

    public AlsmRequestAlert() {}

    /**
     * Reads the one string that writeToParcel writes.
     */
    protected AlsmRequestAlert(Parcel in) {
        type_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type_id);
    }

    public static final Creator<AlsmRequestAlert> CREATOR = new Creator<AlsmRequestAlert>() {
        @Override
        public AlsmRequestAlert createFromParcel(Parcel in) {
            return new AlsmRequestAlert(in);
        }

        @Override
        public AlsmRequestAlert[] newArray(int size) {
            return new AlsmRequestAlert[size];
        }
    };
}
