/*
 * Holds one calendar day's date parts, a padding flag and its schedules, which are AlsmSchedule
 * objects kept in the inherited items list. Day writes its whole parcel layout itself without
 * calling Base, so the field order here and in the constructor must stay matched.
 */
package co.galtefen.alsma.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.galtefen.alsma.data.models.schedule.AlsmSchedule;

import java.util.List;

public class Day extends Base implements Parcelable {
	public boolean isTransparent = false;
	public int year;
	public int month;
	public int dayOfWeek;

	public Day() {
	}

	/**
	 * Reads in the order writeToParcel writes: year, month, dayOfWeek, the flag as a byte, then id
	 * and the schedules.
	 */
	protected Day(Parcel in) {
		year = in.readInt();
		month = in.readInt();
		dayOfWeek = in.readInt();
		isTransparent = in.readByte() != 0;
		id = in.readInt();
		in.readList(items, AlsmSchedule.class.getClassLoader());
	}

	public boolean hasSchedules() {
		return !items.isEmpty();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(year);
		dest.writeInt(month);
		dest.writeInt(dayOfWeek);
		dest.writeByte((byte) (isTransparent ? 1 : 0));
		dest.writeInt(id);
		dest.writeList(items);
	}

	public static final Parcelable.Creator<Day> CREATOR = new Parcelable.Creator<Day>() {
		public Day createFromParcel(Parcel in) {
			return new Day(in);
		}

		public Day[] newArray(int size) {
			return new Day[size];
		}
	};

	public List<AlsmSchedule> getSchedules() {
		return items;
	}

	public AlsmSchedule get(int position) {
		return (AlsmSchedule) items.get(position);
	}

	/**
	 * Replaces the first schedule that isSameSchedule reports as equal. Only when none matches is
	 * the schedule appended, and then only if it falls on this day's year, month and id, so a
	 * schedule for another date is ignored.
	 */
	public void updateSchedule(AlsmSchedule schedule) {
		boolean hasSchedule = false;
		for(int i = 0; i < items.size(); i++) {
			AlsmSchedule s = (AlsmSchedule) items.get(i);
			if(s.isSameSchedule(schedule)) {
				items.set(i, schedule);
				hasSchedule = true;
				break;
			}
		}

		if(hasSchedule) {
			return;
		}

		if(schedule.isSameDay(year, month, id)) {
			items.add(schedule);
		}
	}
}
