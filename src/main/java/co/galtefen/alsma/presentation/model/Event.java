/*
 * Deprecated event model with a time span, a color and text, parcelled after Base's id and items.
 * getEventWeekDays and getEventDay derive calendar values from startTime in the device's default
 * time zone.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.util.Calendar;

@Deprecated
public class Event extends Base implements Parcelable {
	public long startTime;
	public long endTime;
	public int color;
	public String text;

	public int[] getEventWeekDays() {
		long tempEventTime = startTime;

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(tempEventTime);
		int eventDayOfWeek;

		// The first-day-of-week setting does not change DAY_OF_WEEK values, which stay Sunday 1
		// through Saturday 7.
		c.setFirstDayOfWeek(Calendar.MONDAY);
		int[] weekDays = new int[7];
		eventDayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;

		// Steps back one day at a time until it reaches Sunday. An event on a Wednesday
		// (DAY_OF_WEEK 4, so 3 here) moves back three days.
		while (eventDayOfWeek != 0) {
			eventDayOfWeek--;
			tempEventTime -= DateUtils.DAY_IN_MILLIS;
		}

		// Fills seven consecutive days starting from that Sunday, storing each as its day of month
		// plus one.
		for (int i = 0; i < 7; i++) {
			c.setTimeInMillis(tempEventTime);
			weekDays[i] = c.get(Calendar.DAY_OF_MONTH) + 1;
			tempEventTime += DateUtils.DAY_IN_MILLIS;
		}

		return weekDays;
	}

	public int getEventDay(){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(startTime);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	public Event() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeInt(color);
		dest.writeString(text);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected Event(Parcel in) {
		super(in);
		startTime = in.readLong();
		endTime = in.readLong();
		color = in.readInt();
		text = in.readString();
	}

	public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
		public Event createFromParcel(Parcel in) {
			return new Event(in);
		}

		public Event[] newArray(int size) {
			return new Event[size];
		}
	};
}
