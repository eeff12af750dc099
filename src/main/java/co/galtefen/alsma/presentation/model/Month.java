/*
 * A month holding Day children plus its year, parcelled as Base's id and items followed by the
 * year.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Stream;

import java.util.List;

public class Month<T extends Day> extends Base<T> implements Parcelable {
	public int year;

	public Month() {
	}

	protected Month(Parcel in) {
		super(in);
		year = in.readInt();
	}

	public int getYear() {
		return year;
	}

	public List<T> getDays() {
		return items;
	}

	/**
	 * Returns the first day whose id matches. The Optional get fails when no day has that id, so
	 * callers must pass an id from 1 to the month's length.
	 */
	public Day getDay(int day) {
		return Stream.of(items).filter(d -> d.id ==  day).findFirst().get();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(year);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Month> CREATOR = new Parcelable.Creator<Month>() {
		public Month createFromParcel(Parcel in) {
			return new Month(in);
		}

		public Month[] newArray(int size) {
			return new Month[size];
		}
	};
}
