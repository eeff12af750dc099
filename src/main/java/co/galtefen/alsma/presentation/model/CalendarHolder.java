/*
 * Builds a fixed calendar of Year, Month and Day models for 2015 through 2039 and flattens it into
 * lists for display. The constructor does all the building with one shared Calendar instance and a
 * resource array of month lengths. getMonths and getMonthsByYear only read the resulting years
 * list.
 */
package co.galtefen.alsma.presentation.model;

import android.content.Context;
import android.support.annotation.Nullable;

import co.galtefen.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class CalendarHolder {
    private static final int YEAR_START = 2015;
    private static final int YEAR_END = 2040; // exclusive
    public List<Year> years = new ArrayList<>();

    public CalendarHolder(Context context) {
        Calendar calendar = Calendar.getInstance();
        int[] daysOfMonthArray = context.getResources().getIntArray(R.array.days_of_month);

        for (int y = YEAR_START; y < YEAR_END; y++) {
            Year year = new Year();
            for (int m = 0; m < 12; m++) {
                Month month = new Month();
                month.id = m;
                month.year = y;
                // Day 0 of month m resolves to the last day of the previous month, and its weekday
                // gives the number of padding slots before day 1. For example, a Tuesday
                // (DAY_OF_WEEK 3) gives three slots, and a Saturday gives none.
                calendar.set(y, m, 0);
                int daysOffset = calendar.get(Calendar.DAY_OF_WEEK);
                if (daysOffset == Calendar.SATURDAY) {
                    daysOffset = 0;
                }

                int daysInMonth;
                if (m == Calendar.FEBRUARY) {
                    // Within 2015 to 2039, every year divisible by 4 is a leap year, so this test
                    // gives the right February length. Other months take their length from the
                    // resource array, indexed 0 to 11.
                    daysInMonth = y % 4 == 0 ? 29 : 28;
                } else {
                    daysInMonth = daysOfMonthArray[m];
                }

                // Negative d values are the padding slots. They get an id of d + 1, which is zero
                // or below, and the id check drops them, so each month keeps only its real days 1
                // through daysInMonth.
                for (int d = -daysOffset; d < daysInMonth; d++) {
                    calendar.set(y, m, d + 1);
                    // Shifted so that Sunday is 0 and Saturday is 6.
                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;//todo day of week start

                    Day day = new Day();
                    day.id = d + 1;
                    day.year = y;
                    day.month = month.id;
                    day.isTransparent = d < 0;
                    day.dayOfWeek = dayOfWeek;
                    day.items = findEventsByDate(y, m, d);

                    if (day.id > 0) {
                        month.items.add(day);
                    }
                }
                year.items.add(month);
            }
            year.id = y;
            years.add(year);
        }
    }

    private List<Event> findEventsByDate(int y, int m, int d) {
        Calendar.getInstance();
        List<Event> events = new ArrayList<>();
        return events;
    }

    public ArrayList<Base> getMonths() {
        ArrayList<Base> data = new ArrayList<>();
        // Each year adds, in order, a year Title, two Cap entries and then its twelve months.
        for(Year<Month> year : years) {
            data.add(Title.year(year.id));
            data.add(new Cap());
            data.add(new Cap());
            for(Month month : year.items) {
                data.add(month);
            }
        }
        return data;
    }

    /**
     * Returns an empty list, not null, when the year is outside the built range.
     */
    public ArrayList<Base> getMonthsByYear(int year) {
        Year y = getYear(year);
        if(y == null) {
            return new ArrayList<>();
        }
        List<Month> months = y.items;
        ArrayList<Base> data = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            data.add(months.get(i));
        }
        return data;
    }

    @Nullable
    private Year getYear(int year) {
        for (Year y : years) {
            if (y.id == year) {
                return y;
            }
        }
        return null;
    }
}
