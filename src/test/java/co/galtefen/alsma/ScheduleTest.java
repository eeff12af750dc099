/*
 * Drives the Schedule tab of a logged-in MainActivity against the ServerState stub, checking what
 * the stub server stores and what the screens draw. openSchedule must run first in each test,
 * because it sets mMain and mRoot, which fragment(), shown(), waitFor() calls and openMonth() all
 * read. The month calendar and day agenda draw their own text, so drawnTexts() records where each
 * text lands on a tracking Canvas, and tapText() then sends touches to those points. Most helpers
 * wait with AppDriver.runUntil and then idle briefly, so the UI settles before the next step.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import co.galtefen.R;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.dialog.AddAlertsDialog;
import co.galtefen.alsma.presentation.dialog.ChoiceAddEventDialog;
import co.galtefen.alsma.presentation.dialog.SelectScheduleColorDialog;
import co.galtefen.alsma.presentation.fragment.schedule.DayAgendaFragment;
import co.galtefen.alsma.presentation.fragment.schedule.MonthAgendaFragment;
import co.galtefen.alsma.presentation.fragment.schedule.MonthFragment;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleFragment;
import co.galtefen.alsma.presentation.fragment.schedule.SchedulesListFragment;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.databinding.ItemAgendaRootBinding;
import co.galtefen.databinding.ItemStructuredListBinding;
import co.galtefen.stub.ServerState;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * J23: Ann's schedule (the Schedule tab, view 31): the years grid, a month's days, a day's agenda, the
 * month agenda and the list; adding, editing and deleting an event; going to an event group puts it
 * with its sub-events on the schedule and on the device calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Set by openSchedule; mRoot is the activity's decor view, which is searched for texts and the
     * years grid.
     */
    private MainActivity mMain;
    private View mRoot;

    /**
     * Keeps the stub server running around each test; ServerState.schedule and scheduleCount read
     * what the app saved.
     */
    @Rule
    public final ExternalResource mBackend = ServerState.running();

    @Test
    public void aMonthItsDayTheMonthAgendaAndTheListShowTheServersEvents() {
        Calendar coffee = Calendar.getInstance();
        // The test date comes from the server's own start_dt for this event, so the month and day
        // opened are the ones that hold it.
        coffee.setTime(ServerState.date(ServerState.schedule("Coffee with Ben").get("start_dt").getAsString()));
        openSchedule(AlertDialog.BUTTON_NEGATIVE);
        MonthFragment month = openMonth(coffee);
        // Returns only once that day in the month view reports schedules, which means the server's
        // events have loaded.
        CalendarView days = monthView(month, coffee);
        assertEquals("Coffee with Ben", days.getSelectedDay(coffee.get(Calendar.DAY_OF_MONTH)).get(0).getName());

        // The agenda button opens the month agenda over the month.
        month.getView().findViewById(R.id.agenda).performClick();
        // Tapping the event in the month agenda opens its day agenda.
        click(waitFor(shown(MonthAgendaFragment.class), "Coffee with Ben"));
        assertTrue(drawnTexts(shown(DayAgendaFragment.class).findViewById(R.id.dayAgendaView)).containsKey("Coffee with Ben"));
        month.getView().findViewById(R.id.agenda).performClick();
        // The second press of the same button closes the month agenda.
        AppDriver.runUntil(() -> fragment(MonthAgendaFragment.class) == null, 5000);

        // Tapping the day number in the self-drawn month grid opens that day's agenda.
        tapText(days, String.valueOf(coffee.get(Calendar.DAY_OF_MONTH)));
        assertTrue(drawnTexts(shown(DayAgendaFragment.class).findViewById(R.id.dayAgendaView)).containsKey("Coffee with Ben"));
        month.getView().findViewById(R.id.agenda).performClick();
        // With the day agenda shown, the agenda button brings up the list, and tapping the event
        // there opens its form.
        click(waitFor(shown(SchedulesListFragment.class), "Coffee with Ben"));
        View form = shown(ScheduleFragment.class);
        waitFor(form, "Ben Cohen");
        // The form is complete only after the participant and the location have loaded.
        waitFor(form, "Rothschild Café");
    }

    @Test
    public void anEventIsRefusedWhileItsEndIsNotAfterItsStartThenAddedEditedAndDeleted() {
        Calendar today = Calendar.getInstance();
        openSchedule(AlertDialog.BUTTON_NEGATIVE);
        MonthFragment month = openMonth(today);
        month.getView().findViewById(R.id.add).performClick();
        View form = shown(ScheduleFragment.class);
        // Start and end are both set to 9:30, so the end is not after the start.
        setTime(form, R.id.startDate, today, 9, 30);
        setTime(form, R.id.endDate, today, 9, 30);
        // Clicking the end field again closes its editor, so the chosen time is applied before
        // saving.
        form.findViewById(R.id.endDate).performClick();
        // The server's count is taken here so that both the refusal and the final delete can be
        // checked against it.
        int before = ServerState.scheduleCount();
        form.findViewById(R.id.save).performClick();
        AppDriver.runUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        // The refusal is reported only in a toast, and the count below shows that nothing reached
        // the server.
        assertEquals("End Date can not be less Start Date",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTitle)).getText().toString());
        assertEquals(before, ServerState.scheduleCount());

        setTime(form, R.id.endDate, today, 10, 15);
        form.findViewById(R.id.endDate).performClick();
        ((TextView) form.findViewById(R.id.eventName)).setText("Dentist");
        ((TextView) form.findViewById(R.id.location)).setText("Herzl 5");
        ((TextView) form.findViewById(R.id.notes)).setText("Bring the card");
        form.findViewById(R.id.color).performClick();
        ((RecyclerView) shown(SelectScheduleColorDialog.class).findViewById(android.R.id.list)).getChildAt(3).performClick();
        form.findViewById(R.id.addNotification).performClick();
        View alerts = shown(AddAlertsDialog.class);
        // The "15 minutes before" alert is expected to be saved as type_id 2.
        click(AppDriver.findText(alerts, "15 minutes before"));
        alerts.findViewById(R.id.done).performClick();
        form.findViewById(R.id.appointmentSwitch).performClick();
        form.findViewById(R.id.addParticipants).performClick();
        ((ItemStructuredListBinding) DataBindingUtil.findBinding(waitFor(mRoot, "Ben Cohen"))).checkbox.performClick();
        click(waitFor(mRoot, "Select"));
        // The chosen participant must show on the form before it is saved.
        waitFor(form, "Ben Cohen");
        form.findViewById(R.id.save).performClick();
        AppDriver.runUntil(() -> ServerState.schedule("Dentist") != null, 10000);
        JsonObject saved = ServerState.schedule("Dentist");
        // All saved fields are joined into one string, so a single failure message shows every
        // value that differs.
        assertEquals(String.join(" ", serverTime(today, 9, 30), serverTime(today, 10, 15), "Herzl 5", "Bring the card", "#34a853",
                "[{\"type_id\":\"2\"}]", "[\"2\"]"), String.join(" ", saved.get("start_dt").getAsString(), saved.get("end_dt").getAsString(),
                saved.get("location").getAsString(), saved.get("notes").getAsString(), saved.get("color").getAsString(),
                saved.get("alerts").toString(), saved.get("parties").toString()));

        // Saving closes the form; whether the month screen stays depends on where the save
        // started.
        AppDriver.runUntil(() -> fragment(ScheduleFragment.class) == null, 10000);
        // saving from the month screen goes back to the years grid
        month = fragment(MonthFragment.class) != null ? month : openMonth(today);
        // The new event is reopened through the self-drawn month and day views, not through any
        // list.
        tapText(monthView(month, today), String.valueOf(today.get(Calendar.DAY_OF_MONTH)));
        View dayAgenda = shown(DayAgendaFragment.class).findViewById(R.id.dayAgendaView);
        tapText(dayAgenda, "Dentist");
        View edit = shown(ScheduleFragment.class);
        waitFor(edit, "Ben Cohen");
        // The edit form must load the stored participant and alert before it is changed.
        waitFor(edit, "15 minutes before");
        ((TextView) edit.findViewById(R.id.eventName)).setText("Dentist checkup");
        setTime(edit, R.id.endDate, today, 11, 0); // saved with the end editor still open
        edit.findViewById(R.id.save).performClick();
        AppDriver.runUntil(() -> ServerState.schedule("Dentist checkup") != null && fragment(ScheduleFragment.class) == null, 10000);
        // The old name is gone, so the edit updated the event rather than adding a second one.
        assertNull(ServerState.schedule("Dentist"));
        assertEquals(serverTime(today, 11, 0), ServerState.schedule("Dentist checkup").get("end_dt").getAsString());
        // The day agenda that stays behind the form redraws with the new name.
        assertTrue(drawnTexts(dayAgenda).containsKey("Dentist checkup"));

        tapText(dayAgenda, "Dentist checkup");
        // On an existing event, the form's activity button deletes it, after the confirmation
        // accepted below.
        shown(ScheduleFragment.class).findViewById(R.id.activity_button).performClick();
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        AppDriver.runUntil(() -> ServerState.schedule("Dentist checkup") == null && fragment(ScheduleFragment.class) == null, 10000);
        assertFalse(drawnTexts(dayAgenda).containsKey("Dentist checkup"));
        // After the delete the server is back to the count from before the add.
        assertEquals(before, ServerState.scheduleCount());
    }

    @Test
    public void goingToAnEventGroupAddsItWithItsSubEventsAndPutsItOnTheDeviceCalendarOnceAllowed() {
        // Registers the DeviceCalendar provider under the calendar authority, so the app's
        // calendar inserts land in its sEvents and sReminders lists.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // This welcome is answered with the positive button, which leads to the Agenda tab used
        // below.
        openSchedule(AlertDialog.BUTTON_POSITIVE);
        click(waitFor(mRoot, "Agenda"));
        ItemAgendaRootBinding workshops = DataBindingUtil.findBinding(waitFor(mRoot, "Workshops"));
        // The "going" control of the Workshops group row; tapping it toggles the group on the
        // schedule.
        View going = workshops.schedulabeImage.getRoot();
        going.performClick();
        // addAll schedules the group together with its sub-events.
        shown(ChoiceAddEventDialog.class).findViewById(R.id.addAll).performClick();
        // The app asks for calendar permission after saving to the server, so the server already
        // holds the events while the device calendar is still empty.
        AppDriver.runUntil(() -> shadowOf(mMain).getLastRequestedPermission() != null, 10000);
        for (String name : new String[]{"Workshops", "Android basics", "Testing apps"}) {
            assertNotNull(name, ServerState.schedule(name));
        }
        assertTrue(DeviceCalendar.sEvents.isEmpty());

        ShadowActivity.PermissionsRequest asked = shadowOf(mMain).getLastRequestedPermission();
        shadowOf(mMain.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        mMain.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        dialogButton(AlertDialog.BUTTON_POSITIVE); // the phone's one calendar
        dialogButton(AlertDialog.BUTTON_POSITIVE); // a reminder at start time
        AppDriver.runUntil(() -> !DeviceCalendar.sReminders.isEmpty(), 10000);
        assertEquals("Workshops", DeviceCalendar.sEvents.get(0).getAsString("title"));
        // Expects calendar 1, a reminder tied to event 1, and 0 minutes, meaning a reminder at the
        // start time.
        assertEquals("1 1 0", DeviceCalendar.sEvents.get(0).getAsString("calendar_id") + " "
                + DeviceCalendar.sReminders.get(0).getAsString("event_id") + " " + DeviceCalendar.sReminders.get(0).getAsString("minutes"));

        going.performClick();
        shown(ChoiceAddEventDialog.class).findViewById(R.id.addAll).performClick();
        // Tapping "going" on an added group and choosing addAll removes the group and its
        // sub-events from the server.
        AppDriver.runUntil(() -> ServerState.schedule("Workshops") == null, 10000);
        assertNull(ServerState.schedule("Android basics"));
        assertNull(ServerState.schedule("Testing apps"));

        // Waits until the row's item has lost its schedule id, so the next tap adds the group
        // again rather than removing it.
        AppDriver.runUntil(() -> workshops.getItem().getScheduleItemId() == null, 10000);
        going.performClick();
        View choice = shown(ChoiceAddEventDialog.class);
        // The current dialog is kept so that the wait below notices only a new AlertDialog, the
        // calendar choice that now appears because permission is granted.
        Dialog before = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.addAll).performClick();
        AppDriver.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
        Dialog calendars = ShadowDialog.getLatestDialog();
        assertTrue(calendars.isShowing());
        new Instrumentation().callActivityOnDestroy(mMain);
        // Destroying the activity must dismiss the calendar choice dialog.
        assertFalse("the calendar choice goes with the screen", calendars.isShowing());
    }

    /** Logs Ann in, opens the Schedule tab and answers its first-open welcome dialog. */
    private void openSchedule(int welcomeButton) {
        AppDriver.startApp();
        mMain = AppDriver.logIn("ann@example.com", "annpass1");
        mRoot = mMain.getWindow().getDecorView();
        click(waitFor(mRoot, "Schedule"));
        dialogButton(welcomeButton);
    }

    /** Swipes the years grid until the date's month is in full view, and taps it. */
    private MonthFragment openMonth(Calendar date) {
        RecyclerView years = (RecyclerView) mRoot.findViewById(R.id.list);
        List<?> items = ((YearsAdapter) years.getAdapter()).getItems();
        int position = 0;
        // Finds the adapter position of the Month item whose year and id match the date; id is
        // compared with Calendar.MONTH, which is zero-based. If no item matches, items.get runs
        // past the end and throws.
        while (!(items.get(position) instanceof Month && ((Month) items.get(position)).year == date.get(Calendar.YEAR)
                && ((Month) items.get(position)).id == date.get(Calendar.MONTH))) {
            position++;
        }
        // At most 20 swipes; the month is tapped only once its cell lies fully inside the grid.
        for (int i = 0; i < 20; i++) {
            RecyclerView.ViewHolder cell = years.findViewHolderForAdapterPosition(position);
            if (cell != null && cell.itemView.getTop() >= 0 && cell.itemView.getBottom() <= years.getHeight()) {
                cell.itemView.performClick();
                break;
            }
            // a swipe up by half the grid's height (down when the month is above)
            float x = years.getWidth() / 2f, y = years.getHeight() * 0.5f, step = (cell != null && cell.itemView.getTop() < 0 ? 1 : -1) * years.getHeight() / 20f;
            long t = SystemClock.uptimeMillis();
            years.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y - 5 * step, 0));
            for (int j = 1; j <= 10; j++) {
                years.dispatchTouchEvent(MotionEvent.obtain(t, t + j * 20, j < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y + (j - 5) * step, 0));
            }
            // Idles 100 ms so the scroll and the layout settle before the cell is looked up again.
            AppDriver.runUntil(() -> true, 100);
        }
        shown(MonthFragment.class);
        return fragment(MonthFragment.class);
    }

    /** The month's calendar on the month screen, once its days hold what the server loaded. */
    private CalendarView monthView(MonthFragment month, Calendar date) {
        // Only the month pages that are currently laid out are scanned, and the last match wins.
        RecyclerView list = (RecyclerView) month.getView().findViewById(android.R.id.list);
        // A one-element array lets the lambda store its result.
        CalendarView[] found = new CalendarView[1];
        AppDriver.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                CalendarView view = (CalendarView) list.getChildAt(i).findViewById(R.id.month);
                if (view.getShowedMonth().get(Calendar.MONTH) == date.get(Calendar.MONTH)
                        && view.getSelectedDay(date.get(Calendar.DAY_OF_MONTH)).hasSchedules()) {
                    found[0] = view;
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Opens the form's start or end pickers (unless open) and sets them to that day and time. */
    private static void setTime(View form, int dateField, Calendar day, int hour, int minute) {
        // Clicks the field only when its editor is closed, so an editor that is already open stays
        // open.
        if (!form.findViewById(dateField).isSelected()) {
            form.findViewById(dateField).performClick();
        }
        ((DatePicker) form.findViewById(R.id.datePicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) form.findViewById(R.id.timePicker)).setHour(hour);
        ((TimePicker) form.findViewById(R.id.timePicker)).setMinute(minute);
    }

    /** The server's form of the time of that day on the phone. */
    private static String serverTime(Calendar day, int hour, int minute) {
        // Works on a clone, so the caller's Calendar is left unchanged.
        Calendar c = (Calendar) day.clone();
        c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), hour, minute, 0);
        // Formats the phone-local time the way the server stores start_dt and end_dt, so it can be
        // compared with saved values.
        return ServerState.dt(c.getTimeInMillis());
    }

    private static void dialogButton(int which) {
        // Waits for a showing AlertDialog, presses the chosen button, then idles 100 ms so the
        // next dialog or screen can appear.
        AppDriver.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppDriver.runUntil(() -> true, 100);
    }

    /** The shown fragment of that type, in the activity or nested in any fragment. */
    private <T extends Fragment> T fragment(Class<T> type) {
        // Searches the activity's fragments and the fragments nested in them.
        return AppDriver.shownFragment(mMain.getSupportFragmentManager(), type);
    }

    private View shown(Class<? extends Fragment> type) {
        // After the fragment appears, a further 300 ms lets its view lay out and bind before the
        // caller reads it.
        AppDriver.runUntil(() -> fragment(type) != null, 10000);
        AppDriver.runUntil(() -> true, 300);
        return fragment(type).getView();
    }

    private static View waitFor(View root, String text) {
        // Waits up to 10 seconds for the text under root, then returns the view that shows it.
        AppDriver.runUntil(() -> AppDriver.findText(root, text) != null, 10000);
        return AppDriver.findText(root, text);
    }

    private static void click(View view) {
        // findText usually returns a text view inside a row, so this climbs to the first clickable
        // ancestor and clicks that.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.runUntil(() -> true, 200);
    }

    /** Draws a view as the screen would; each text it draws, with where it lands in the view. */
    private static Map<String, float[]> drawnTexts(View view) {
        Map<String, float[]> out = new HashMap<>();
        ArrayDeque<float[]> saved = new ArrayDeque<>();
        float[] at = new float[2];
        // The bitmap must have the view's size; a view not yet laid out has width 0, and
        // createBitmap then throws.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public int save() {
                // save and restore keep a stack of offsets, so a translate inside a child's save
                // block is undone when its drawing ends.
                saved.push(at.clone());
                return super.save();
            }

            @Override
            public void restore() {
                System.arraycopy(saved.pop(), 0, at, 0, 2);
                super.restore();
            }

            @Override
            public void translate(float dx, float dy) {
                at[0] += dx;
                at[1] += dy;
                super.translate(dx, dy);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Records the text's baseline point in the view's coordinates; only translations
                // are tracked, and if the same text is drawn twice the later position wins.
                // Example: a child translated by (0,120) that draws at (16,40) is recorded at
                // (16,160).
                out.put(text, new float[]{at[0] + x, at[1] + y});
                super.drawText(text, x, y, paint);
            }
        });
        return out;
    }

    /** Taps a view that draws its own content (a month's days, a day's agenda) on a text it draws. */
    private static void tapText(View view, String text) {
        // Waits more than a second before each tap, since the day agenda handles at most one tap
        // per second.
        long second = System.currentTimeMillis() + 1000; // the day agenda takes a tap a second
        AppDriver.runUntil(() -> System.currentTimeMillis() > second, 5000);
        float[] at = drawnTexts(view).get(text);
        // The text must be drawn somewhere in the view, otherwise the tap has no target.
        assertNotNull(text + " is not drawn", at);
        long t = SystemClock.uptimeMillis();
        // Taps 2 px right of the text's start and 4 px above its baseline, so the touch lands on
        // the glyphs; (16,160) becomes (18,156).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] - 4, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 2, at[1] - 4, 0));
        AppDriver.runUntil(() -> true, 100);
    }
}
