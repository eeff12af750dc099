/*
 * Base model for the calendar tree: an int id that defaults to -1 and a list of child models. Both
 * go through an Android Parcel in that order, and subclasses extend the layout by writing the
 * parent fields first and then their own.
 */
package co.galtefen.alsma.presentation.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class Base<T extends Base> implements Parcelable, Constants {

	public int id = -1;
	/**
	 * Children are typed by T. The list exists from construction on, and the parcel constructor
	 * fills it in place.
	 */
	public List<T> items = new ArrayList<>();

	public Base() {
	}

	/**
	 * Reads in the order writeToParcel writes: id first, then the list of children with their classes.
	 */
	protected Base(Parcel in) {
		id = in.readInt();
		in.readList(items, getClass().getClassLoader());
	}

	public static Base newModel() {
		return new Base();
	}

	protected Base from(Cursor cursor) {
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeList(items);
	}

	public static final Parcelable.Creator<Base> CREATOR = new Parcelable.Creator<Base>() {
		public Base createFromParcel(Parcel in) {
			return new Base(in);
		}

		public Base[] newArray(int size) {
			return new Base[size];
		}
	};
}
