/*
 * Acts as the calendar content provider for tests. Every query returns the same single calendar
 * row, whatever its arguments, and inserts are appended to one of two static lists that tests read
 * afterwards. onCreate empties both lists, so they hold only what was inserted since the provider
 * was set up. Delete and update report zero rows.
 */
package co.galtefen.alsma;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/** The phone's calendar provider for tests: one calendar, and the events and reminders inserted into it. */
public class DeviceCalendar extends ContentProvider {

    public static final List<ContentValues> sEvents = new ArrayList<>();
    public static final List<ContentValues> sReminders = new ArrayList<>();

    @Override
    public boolean onCreate() {
        sEvents.clear();
        sReminders.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.IS_PRIMARY});
        cursor.addRow(new Object[]{1L, "Ann's calendar", 1});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Any URI whose path contains "reminders" goes to the reminder list and all others go to
        // events. The returned id is the list's new size, so the first row in each list gets id 1.
        List<ContentValues> table = uri.getPath().contains("reminders") ? sReminders : sEvents;
        table.add(values);
        return ContentUris.withAppendedId(uri, table.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
