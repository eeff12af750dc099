/*
 * Supplies the wheels of a date and time picker centred on today. The constructor reads the
 * device's 24-hour setting once. That setting decides both the number of wheels (three, or four
 * with AM/PM) and the hour range (0 to 23, or 12 then 1 to 11). Wheels are, in index order, day,
 * hour, minute and AM/PM, and getValue builds each row's label on request.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeFormViewPickerAdapter implements PickerViewAdapter {

    public static final int DAY_PICKER_INDEX = 0;
    /**
     * Covers about a year before and after today; see getValue for how rows map to dates.
     */
    public static final int DAY_PICKER_SIZE = 736;

    public static final int HOURS_PICKER_INDEX = 1;

    public static final int MINUTE_PICKER_INDEX = 2;
    public static final int MINUTE_PICKER_SIZE = 60;

    public static final int AM_PM_PICKER_INDEX = 3;
    public static final int AM_PM_PICKER_SIZE = 2;

    /**
     * Read only in the constructor, so later changes to the device setting are not picked up by an
     * existing adapter.
     */
    private boolean is24HourFormat;

    public DateTimeFormViewPickerAdapter(Context context) {
        is24HourFormat = DateFormat.is24HourFormat(context);
    }

    @Override
    public int getPickerCount() {
        return is24HourFormat ? 3 : 4;
    }

    public boolean is24HourFormat() {
        return is24HourFormat;
    }

    @Override
    public int getItemCountAtPicker(int pickerIndex) {
        switch (pickerIndex) {
            case 0:
                return DAY_PICKER_SIZE;
            case 1:
                return is24HourFormat ? 24 : 12;
            case 2:
                return MINUTE_PICKER_SIZE;
            case 3:
                return AM_PM_PICKER_SIZE;
        }
        return 0;
    }

    @Override
    public String getValue(int pickerIndex, int row) {
        String result = "";
        switch (pickerIndex) {
            case 0:
                Calendar toDate = Calendar.getInstance();
                // 736 / 2 = 368, so row 368 is today, row 0 is 368 days ago and row 735 is 367
                // days ahead.
                toDate.add(Calendar.DATE, -DAY_PICKER_SIZE / 2); // CURRENT DATE - [ DAY_PICKER_SIZE / 2 ]
                toDate.add(Calendar.DATE, row);
                // Uses the default locale, so day and month abbreviations follow the device
                // language.
                result =  new SimpleDateFormat("EEE MMM d").format(toDate.getTime());
                break;
            case 1:
                // Row 0 is midnight, or noon in the PM half, so in 12-hour mode it reads "12"; the
                // other rows are padded with spaces.
                if (row == 0) {
                    result = is24HourFormat ? "0" : "12";
                } else {
                    result = " " + String.valueOf(row) +  " ";
                }
                break;
            case 2:
                // Minutes are not zero-padded: row 5 reads "5".
                result = "" + row;
                break;
            case 3:
                result = row == 0 ? "AM" : "PM";
                break;
        }
        return result;
    }
}
