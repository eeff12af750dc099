/*
 * Drives the explore screens from the app's start and checks what they show and what reaches
 * ServerState. These screens are paged lists and a tree, the directory's layouts and filters,
 * search with suggestions, maps, a web page, a mode chooser, images, and the agenda with calendar
 * export. Each test calls start, or starts the app and logs in itself, which sets the mMain and
 * mRoot that the helpers search; most checks look inside the string texts builds from a view.
 * Waits poll through AppDriver.runUntil with their own limits, and found views leave lambdas
 * through one-element arrays.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import co.galtefen.R;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.alsma.presentation.fragment.mosaic.MosaicLayoutManager;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.databinding.ItemMediaListBinding;
import co.galtefen.databinding.ItemMosaicBannerBinding;
import co.galtefen.stub.ServerState;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * J13, J14, J17-J19, J21, J22, J29: the explore screens (lists, structured list, tree, search and filters,
 * map and location picking, web view, iconic selection, images, agendas), driven from the program's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {

    /**
     * Set by start or by a test that starts the app itself; the helpers that read it need that to
     * have happened first.
     */
    private MainActivity mMain;
    private View mRoot;

    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /** J13: the places list, its pages, a row's detail view; a list whose rows have no image shows placeholders. */
    @Test
    public void listShowsRowsLoadsPagesAndOpensDetail() {
        start();
        RecyclerView list = list(mRoot);
        // The adapter holds one item more than the five rows of the first page.
        assertEquals(5, list.getAdapter().getItemCount() - 1);
        ImageView photo = (ImageView) row(mRoot, "Harbour Bistro", R.id.image).findViewById(R.id.image);
        // Waits until the row image's drawable is no longer the one made from the placeholder
        // resource, which shows its photo has loaded.
        AppDriver.runUntil(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.ic_brand_placeholder, 10000);
        assertFalse(texts(mRoot).contains("Botanic Garden"));
        // Swipes up to ten times, each swipe followed by a pause, until the row from a later page
        // is shown; the adapter then holds 12 items.
        for (int i = 0; i < 10 && !texts(mRoot).contains("Botanic Garden"); i++) {
            swipeUp(list);
        }
        assertEquals(12, list.getAdapter().getItemCount());
        AppDriver.clickText(mRoot, "Botanic Garden");
        waitText("Botanic Garden is open every day. Come and visit!");

        // The app is started again for a list whose rows have no image, so their image views must
        // keep the placeholder.
        mRoot = AppDriver.startApp().getWindow().getDecorView();
        AppDriver.clickText(mRoot, "More");
        AppDriver.clickText(mRoot, "Category list");
        waitText("Restaurants");
        ImageView image = (ImageView) row(mRoot, "Restaurants", R.id.image).findViewById(R.id.image);
        assertEquals(R.drawable.ic_brand_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** J14: the directory's blocks, rows as tiles and as a list, a filter the server applies; the tree's nodes and its next page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void structuredListShowsBlocksAndFiltersAndTreeOpensNodes() {
        start();
        AppDriver.clickText(mRoot, "Directory");
        waitText("Useful links");
        waitText("About the city");
        waitText("Rothschild Café");
        // The directory first lays its rows out as tiles with a banner; choosing List must switch
        // it to a LinearLayoutManager.
        assertTrue(list(mRoot).getLayoutManager() instanceof MosaicLayoutManager);
        assertNotNull(AppDriver.find(mRoot, v -> DataBindingUtil.getBinding(v) instanceof ItemMosaicBannerBinding));
        chooseContentType("List");
        AppDriver.runUntil(() -> list(mRoot).getLayoutManager() instanceof LinearLayoutManager, 5000);
        waitText("Rothschild Café");

        // Opens the filter panel; the add button sits beside the Category label, inside the
        // label's parent.
        mRoot.findViewById(R.id.filter).performClick();
        ((View) AppDriver.findText(mRoot, "Category").getParent()).findViewById(R.id.add_btn).performClick();
        // The Museums choice is the CheckableImageView whose parent also shows that text.
        View[] museums = new View[1];
        AppDriver.runUntil(() -> (museums[0] = AppDriver.find(mRoot, v -> v instanceof CheckableImageView
                && AppDriver.findText((View) v.getParent(), "Museums") != null)) != null, 10000);
        museums[0].performClick();
        AppDriver.clickText(mRoot, "Select");
        waitText("Bauhaus Center");
        String shown = texts(list(mRoot));
        // The filtered list must show museums only, and the shown text serves as the failure
        // message.
        assertTrue(shown, shown.contains("Museum of Art") && !shown.contains("Rothschild Café") && !shown.contains("Useful links"));

        AppDriver.clickText(mRoot, "More");
        AppDriver.clickText(mRoot, "Categories");
        waitText("Food & drink");
        RecyclerView tree = list(mRoot);
        // The first tap on the node's icon collapses the node so its children disappear; the
        // second tap opens it again.
        row(mRoot, "Food & drink", R.id.icon).findViewById(R.id.icon).performClick();
        AppDriver.runUntil(() -> !texts(tree).contains("Cafés"), 5000);
        row(mRoot, "Food & drink", R.id.icon).findViewById(R.id.icon).performClick();
        waitText("Cafés");
        // Up to five swipes load the tree's next page, which holds the last node checked.
        for (int i = 0; i < 5 && !texts(tree).contains("Parks"); i++) {
            swipeUp(tree);
        }
        assertTrue(texts(tree).contains("Parks"));
    }

    /** J29: typing searches on the server, an empty search brings all rows back, a suggestion applies its filter. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void searchShowsMatchesAndAutocompleteAppliesFilter() {
        start();
        AppDriver.clickText(mRoot, "Directory");
        waitText("Harbour Bistro");
        EditText search = (EditText) mRoot.findViewById(R.id.search);
        search.setText("caf");
        // the list empties before the matches come: wait for them
        AppDriver.runUntil(() -> !texts(list(mRoot)).contains("Harbour Bistro") && texts(list(mRoot)).contains("Beach Kiosk"), 10000);
        // Clearing the search must bring back the rows the search hid.
        search.setText("");
        waitText("Harbour Bistro");

        search.setText("caf");
        PopupWindow[] popup = new PopupWindow[1];
        // Typing again opens the suggestion popup; the poll waits for the latest popup window to
        // be showing.
        AppDriver.runUntil(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), 10000);
        AppDriver.clickText(popup[0].getContentView(), "caf found in Category Cafés");
        AppDriver.runUntil(() -> AppDriver.findText(mRoot, "Cafés") != null && !texts(list(mRoot)).contains("Harbour Bistro")
                && texts(list(mRoot)).contains("Garden Café"), 10000);
        // Applying a suggestion filters the list to the suggested category and empties the search
        // field.
        assertEquals("", search.getText().toString());
    }

    /** J17: the directory's map has a marker per row and its camera on them; a place's location is picked on a map. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void mapShowsMarkersAndLocationIsPickedOnMap() {
        AppDriver.startApp();
        mRoot = AppDriver.logIn("ann@example.com", "annpass1").getWindow().getDecorView();
        AppDriver.clickText(mRoot, "Directory");
        waitText("Rothschild Café");
        chooseContentType("Map");
        GoogleMap map = map(mRoot);
        // There must be one marker per row of the directory, five here, and the camera's target
        // must fall inside a fixed latitude and longitude range.
        AppDriver.runUntil(() -> map.getMarkers().size() == 5, 10000);
        LatLng camera = map.getCameraPosition().target;
        assertEquals("Rothschild Café", map.getMarkers().get(0).getTitle());
        assertTrue(camera.latitude > 32.06 && camera.latitude < 32.1 && camera.longitude > 34.77 && camera.longitude < 34.82);

        AppDriver.clickText(mRoot, "Places");
        // Adding a place opens its form, and the action button layout opens the location picker
        // map.
        AppDriver.runUntil(() -> AppDriver.find(mRoot, v -> v.getId() == R.id.add_btn) != null, 10000);
        AppDriver.find(mRoot, v -> v.getId() == R.id.add_btn).performClick();
        AppDriver.runUntil(() -> AppDriver.find(mRoot, v -> v.getId() == R.id.action_button_layout) != null, 10000);
        AppDriver.find(mRoot, v -> v.getId() == R.id.action_button_layout).performClick();
        GoogleMap picker = map(mRoot);
        // A click on the picker map must leave one marker and a selection count of one.
        picker.click(new LatLng(32.078, 34.774));
        AppDriver.runUntil(() -> picker.getMarkers().size() == 1 && texts(mRoot).contains("1 selected"), 10000);
        AppDriver.clickText(mRoot, "Select");
        // After Select, the form fills its address fields, shown by the street and city texts.
        waitText("Dizengoff St");
        assertTrue(texts(mRoot).contains("Tel Aviv"));
        // The Name field is the first EditText under the grandparent of its label.
        EditText name = (EditText) AppDriver.find((View) AppDriver.findText(mRoot, "Name").getParent().getParent(), v -> v instanceof EditText);
        name.setText("Harbour Lookout");
        AppDriver.clickText(mRoot, "Save");
        AppDriver.runUntil(() -> ServerState.rowNamed("places", "Harbour Lookout") != null, 10000);
        JsonObject place = ServerState.rowNamed("places", "Harbour Lookout");
        // The saved row keeps the clicked latitude to within 1e-9 and the street that was filled
        // in.
        assertEquals(32.078, place.getAsJsonObject("location").get("lat").getAsDouble(), 1e-9);
        assertTrue(place.get("street").toString().contains("Dizengoff St"));
    }

    /** J17: typing in the Map tab's search bar leaves the map as it is; the search key asks the server where the address is. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void mapTabSearchLooksUpTheAddress() {
        start();
        AppDriver.clickText(mRoot, "Map");
        AppDriver.runUntil(() -> AppDriver.find(mRoot, v -> v instanceof MapView) != null, 10000);
        View screen = AppDriver.find(mRoot, v -> v instanceof MapView);
        // Climbs from the MapView to the first ancestor that holds the search field.
        while (screen.findViewById(R.id.search) == null) {
            screen = (View) screen.getParent();
        }
        EditText search = (EditText) screen.findViewById(R.id.search);
        search.setText("Dizengoff St");
        // A second of wall-clock time passes after typing, in which a lookup started by typing
        // would have reached the server; none may have.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.runUntil(() -> System.currentTimeMillis() > end, 5000);
        assertEquals(0, ServerState.calls("/api/location/coordinates_by_address"));
        // The search action key must cause exactly one address lookup.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.runUntil(() -> ServerState.calls("/api/location/coordinates_by_address") == 1, 10000);
    }

    /** J18: the web view loads the page the server serves. */
    @Test
    public void webViewLoadsItsPage() {
        start();
        AppDriver.clickText(mRoot, "More");
        AppDriver.clickText(mRoot, "About");
        WebView[] web = new WebView[1];
        // Polls until a WebView exists and Robolectric has recorded a URL loaded into it.
        AppDriver.runUntil(() -> (web[0] = (WebView) AppDriver.find(mRoot, v -> v instanceof WebView)) != null
                && shadowOf(web[0]).getLastLoadedUrl() != null, 10000);
        assertEquals("http://127.0.0.1:8765/pages/about.html", shadowOf(web[0]).getLastLoadedUrl());
    }

    /** J19: a 2-column grid; an unsupported choice is explained, a supported one is submitted and the app reloads with its start view. */
    @Test
    public void iconicSelectionSubmitsChoiceAndReloads() {
        start();
        AppDriver.clickText(mRoot, "More");
        AppDriver.clickText(mRoot, "Modes");
        waitText("Kiosk");
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) list(mRoot).getLayoutManager()).getSpanCount());
        // An unsupported mode answers with a dialog, which is dismissed. A supported mode restarts
        // the app through AuthActivity and back to MainActivity, whose start view then has no
        // Schedule entry.
        AppDriver.clickText(mRoot, "Kiosk");
        AppDriver.runUntil(() -> "Kiosk mode is not available on phones".equals(AppDriver.dialogMessage()), 5000);
        ShadowDialog.getLatestDialog().dismiss();

        AppDriver.clickText(mRoot, "Explore only");
        AppDriver.follow(AuthActivity.class, 30000);
        View root = AppDriver.follow(MainActivity.class, 60000).getWindow().getDecorView();
        AppDriver.runUntil(() -> texts(root).contains("Rothschild Café"), 30000);
        assertFalse(texts(root).contains("Schedule"));
    }

    /** J21: the gallery lists its images; a place's image opens in the media viewer. */
    @Test
    public void imagesShowAsListAndOpenInMediaViewer() {
        start();
        AppDriver.clickText(mRoot, "More");
        AppDriver.clickText(mRoot, "Gallery");
        AppDriver.runUntil(() -> AppDriver.find(mRoot, v -> v.getId() == R.id.file_image_view) != null, 10000);
        assertEquals(6, list(mRoot).getAdapter().getItemCount());

        AppDriver.clickText(mRoot, "Explore");
        AppDriver.clickText(mRoot, "Rothschild Café");
        View[] media = new View[1];
        // A place's media row is found by its binding type; tapping it must start MediaActivity,
        // read from the next started activity's intent.
        AppDriver.runUntil(() -> (media[0] = AppDriver.find(mRoot, v -> DataBindingUtil.getBinding(v) instanceof ItemMediaListBinding)) != null, 10000);
        media[0].performClick();
        Intent[] started = new Intent[1];
        AppDriver.runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        assertEquals(MediaActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /** J22: agenda levels and details; "going" stores the event on the server and, once allowed, in the phone's calendar. */
    @Test
    public void agendaShowsLevelsAndAddsEventToScheduleAndCalendar() {
        AppDriver.startApp();
        mMain = AppDriver.logIn("ann@example.com", "annpass1");
        mRoot = mMain.getWindow().getDecorView();
        // Registers DeviceCalendar under the calendar authority before anything is scheduled, so
        // the app's calendar query and inserts go to its static lists.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        AppDriver.clickText(mRoot, "Program");
        waitText("Ann Lee");
        assertTrue(texts(mRoot).contains("Android basics"));
        AppDriver.clickText(mRoot, "Agenda");
        waitText("Android basics");
        RecyclerView agenda = list(mRoot);
        // Scrolls to the top, where the first event's row lies.
        agenda.scrollToPosition(0);
        waitText("Opening keynote");
        // The icon is found through the event's row, and its tap asks whether to schedule only
        // this event.
        row(mRoot, "Opening keynote", R.id.schedulabe_image).findViewById(R.id.schedulabe_image).performClick();
        AppDriver.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Only this event") != null, 10000);
        AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Only this event");

        ShadowActivity.PermissionsRequest asked = waitPermissionRequest();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.WRITE_CALENDAR));
        // The event is already on the server's schedule before the permission is answered, so
        // storing it there does not wait for calendar access.
        assertEquals(Collections.singletonList("1"), ServerState.scheduledEvents(1));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // PERMISSION_GRANTED is 0, so a zero-filled array of the requested length reports every
        // permission as granted.
        mMain.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The app then asks which calendar to use, answered with the single row DeviceCalendar
        // returns, and whether to add a reminder. The event inserted first must carry the
        // keynote's title.
        okLatestAlert("Choose a calendar");
        okLatestAlert("Add reminder");
        AppDriver.runUntil(() -> !DeviceCalendar.sReminders.isEmpty(), 10000);
        assertEquals("Opening keynote", DeviceCalendar.sEvents.get(0).getAsString(CalendarContract.Events.TITLE));
    }

    // ---- driving ----

    private void start() {
        mMain = AppDriver.startApp();
        mRoot = mMain.getWindow().getDecorView();
        // The start screen counts as ready once its first place row is shown.
        waitText("Rothschild Café");
    }

    private void waitText(String text) {
        try {
            AppDriver.runUntil(() -> texts(mRoot).contains(text), 30000);
        } catch (AssertionError e) {
            // On timeout the error is rethrown with all the texts on screen, and the original
            // error as its cause.
            throw new AssertionError("no " + text + " in:\n" + texts(mRoot), e);
        }
    }

    private static String texts(View view) {
        return StartProgram.texts(view, new StringBuilder()).toString();
    }

    private static RecyclerView list(View root) {
        return (RecyclerView) AppDriver.find(root, v -> v instanceof RecyclerView);
    }

    /** The row holding the text: its nearest ancestor that has a view of the id. */
    private static View row(View root, String text, int id) {
        View view = AppDriver.findText(root, text);
        // Climbs from the text until an ancestor contains a view of the id; findViewById also
        // matches the view itself.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger's swipe up over the view, then a moment for what it loads. */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Drags from 80% to 10% of the height in ten 10 ms steps. For a height of 1000 the finger
        // goes down at 800, moves 70 each step to 100, and lifts at 120 ms.
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.8f, to = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, to, 0));
        // Half a second of wall-clock time lets a page load started by the swipe arrive before the
        // caller checks.
        long end = System.currentTimeMillis() + 500;
        AppDriver.runUntil(() -> System.currentTimeMillis() > end, 5000);
    }

    /** Taps the content type button and the type's row in the drop-down. */
    private void chooseContentType(String type) {
        mRoot.findViewById(R.id.content_view_type).performClick();
        ListView[] list = new ListView[1];
        // Waits for the latest popup window to hold a ListView with more than one row laid out, so
        // each type's row can be read.
        AppDriver.runUntil(() -> (list[0] = (ListView) AppDriver.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof ListView)) != null && list[0].getChildCount() > 1, 5000);
        ListView rows = list[0];
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row whose text contains the type is clicked through the ListView, so the list's
            // item listener runs.
            if (texts(rows.getChildAt(i)).contains(type)) {
                rows.performItemClick(rows.getChildAt(i), i, rows.getAdapter().getItemId(i));
            }
        }
    }

    private static GoogleMap map(View root) {
        GoogleMap[] map = new GoogleMap[1];
        // The map arrives through a callback; its value leaves the lambda through the array and is
        // polled for up to five seconds.
        AppDriver.runUntil(() -> AppDriver.find(root, v -> v instanceof MapView) != null, 10000);
        ((MapView) AppDriver.find(root, v -> v instanceof MapView)).getMapAsync(m -> map[0] = m);
        AppDriver.runUntil(() -> map[0] != null, 5000);
        return map[0];
    }

    private ShadowActivity.PermissionsRequest waitPermissionRequest() {
        // Polls until the activity has recorded a permission request, then returns the latest one.
        AppDriver.runUntil(() -> shadowOf(mMain).getLastRequestedPermission() != null, 10000);
        return shadowOf(mMain).getLastRequestedPermission();
    }

    /** Waits for the alert with the title and taps its OK. */
    private static void okLatestAlert(String title) {
        // Only a showing AlertDialog with the title counts; its positive button is then clicked,
        // whatever its label.
        AppDriver.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && AppDriver.findText(d.getWindow().getDecorView(), title) != null;
        }, 10000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
