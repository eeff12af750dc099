/*
 * Checks the millisecond ranges DateTimeUtils builds for a month and a year, and checks that
 * timestampToStringTZ writes an instant that a SimpleDateFormat with a numeric zone offset parses
 * back unchanged.
 */
package co.galtefen.alsma.data.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The ranges the schedule screens ask the server for (J23). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimeUtilsTest {

    private static String day(long ms) {
        // This prints to the minute in the default zone, so a range end is checked only as far as
        // 23:59.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(ms));
    }

    @Test
    public void aMonthOrYearRangeRunsFromItsFirstMinuteToItsLastDay() {
        // Calendar months count from zero, so APRIL selects the fourth month, and its range ends
        // on the 30th rather than the first of May.
        long[] april = DateTimeUtils.getStartAndEndMonthMS(2024, Calendar.APRIL);
        assertEquals("2024-04-01 00:00", day(april[0]));
        assertEquals("2024-04-30 23:59", day(april[1]));
        long[] year = DateTimeUtils.getStartAndEndYearMS(2024);
        assertEquals("2024-01-01 00:00", day(year[0]));
        assertEquals("2024-12-31 23:59", day(year[1]));
    }

    @Test
    public void aTimeWrittenInTheDeviceZoneReadsBackAsTheSameInstant() throws Exception {
        TimeZone device = TimeZone.getDefault();
        // With a zone other than UTC, a dropped or wrong offset would read back as a shifted
        // instant. The finally block restores the device zone, so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jerusalem"));
        try {
            long noon = 1718010000000L;
            assertEquals(noon, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(DateTimeUtils.timestampToStringTZ(noon)).getTime());
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
