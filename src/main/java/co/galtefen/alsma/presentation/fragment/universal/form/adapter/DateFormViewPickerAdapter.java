/*
 * Supplies the three wheels of a month, day and year picker. Wheels are, in index order, months
 * January to December, days 1 to 31, and the 120 years that end with the current year. A picker
 * view can query getPickerCount, getItemCountAtPicker and getValue to fill them.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateFormViewPickerAdapter implements PickerViewAdapter {

    public static final int MONTH_PICKER_INDEX = 0;
    public static final int MONTH_PICKER_SIZE = 12;

    public static final int DAY_PICKER_INDEX = 1;
    public static final int DAY_PICKER_SIZE = 31;

    public static final int YEAR_PICKER_INDEX = 2;
    public static final int YEAR_PICKER_SIZE = 120;

    /**
     * Month names are always formatted in US English, whatever the device locale.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.US);

    @Override
    public int getPickerCount() {
        return 3;
    }

    @Override
    public int getItemCountAtPicker(int pickerIndex) {
        // The case labels match the *_PICKER_INDEX constants above.
        switch (pickerIndex) {
            case 0:
                return MONTH_PICKER_SIZE;
            case 1:
                return DAY_PICKER_SIZE;
            case 2:
                return YEAR_PICKER_SIZE;
        }
        return 0;
    }

    @Override
    public String getValue(int pickerIndex, int row) {
        String result = "";
        switch (pickerIndex) {
            case 0:
                Calendar cal = Calendar.getInstance();
                // The day is moved to 1 before the month is set, so a lenient Calendar on, say,
                // the 31st cannot roll a shorter month into the next one.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, row);
                result = monthFormat.format(cal.getTime());
                break;
            case 1:
                result = "" + (row + 1);
                break;
            case 2:
                Calendar toDate = Calendar.getInstance();
                // Row 0 is 119 years before the current year and row 119 is the current year,
                // giving the 120 rows of YEAR_PICKER_SIZE.
                toDate.add(Calendar.YEAR, -119);
                toDate.add(Calendar.YEAR, row);
                result =  toDate.get(Calendar.YEAR) + "";
                break;
        }
        return result;
    }
}
