/*
 * Exercises the places list's place_details forms and the side menu's dialog views through the
 * real UI, against the stub backend. Each check covers both what the screen shows and what
 * ServerState stored. The static helpers locate views. form takes the topmost form root, and field
 * climbs from a title to its edit text. near widens a lookup outward through parents, and check
 * finds a row's pick mark. Each test starts the app and logs in, then taps with suppliers that are
 * evaluated at tap time and waits with runUntil polls. Tests depend on the seeded rows, such as
 * places 1 to 3, and on their names.
 */
package co.galtefen.alsma;

import static co.galtefen.alsma.AppDriver.dialogMessage;
import static co.galtefen.alsma.AppDriver.find;
import static co.galtefen.alsma.AppDriver.runUntil;
import static co.galtefen.alsma.AppDriver.tap;
import static co.galtefen.alsma.AppDriver.toolbarImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.stub.ServerState;

import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * J15 (detail view, edit and add forms), J28 (pickers) and J30 (files and images) on the places list's
 * place_details form (view 43), J16 (dialog views) from the side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * The stub backend is started around each test method by JUnit's rule handling.
     */
    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /** Opens Rothschild Café from the places list, then its edit form; returns the form. */
    static View editRothschildCafe(View root) {
        tap(() -> text(root, "Rothschild Café"));
        // Waiting for the edit icon as well as the form ensures the detail has finished loading
        // before edit is tapped.
        runUntil(() -> form(root) != null && toolbarImage(root, R.drawable.ic_edit) != null, 30000);
        tap(() -> toolbarImage(root, R.drawable.ic_edit));
        // Wi-Fi inside the form is one of this place's features, so its presence shows the edit
        // form has filled in its values.
        runUntil(() -> text(root, "Save") != null && text(form(root), "Wi-Fi") != null, 30000);
        // This is looked up again because the edit form is now the last form root, on top of the
        // detail.
        return form(root);
    }

    /** The form shown on top: the last form root in the window. */
    static View form(View root) {
        // A one-element array lets the lambda record a match, because lambdas cannot assign
        // locals.
        View[] last = new View[1];
        find(root, v -> {
            if (v.getId() == R.id.root_container) last[0] = v;
            // The predicate always answers false, so it only records matches. last[0] ends as the
            // last root_container visited, or null when there is none.
            return false;
        });
        return last[0];
    }

    /** The edit text of the form field with the title. */
    static EditText field(View form, String title) {
        // If the title is not shown, v is null and the loop below throws.
        View v = text(form, title);
        while (v.findViewById(R.id.edit_text) == null) v = (View) v.getParent();
        // The search climbs to the nearest ancestor that contains an edit_text, so a group holding
        // several fields yields its first edit_text.
        return v.findViewById(R.id.edit_text);
    }

    /** What the lookup finds in the nearest part of the screen around v that has it. */
    static View near(View v, Function<View, View> lookup) {
        View found;
        while ((found = lookup.apply(v)) == null) v = (View) v.getParent();
        return found;
    }

    /** The pick mark of the shown row with the text. */
    static View check(View root, String row) {
        // EditTexts are skipped so that a typed value equal to the row's text is not mistaken for
        // the row. contentEquals compares against the CharSequence without converting it.
        View title = find(root, v -> v instanceof TextView && !(v instanceof EditText) && row.contentEquals(((TextView) v).getText()));
        // Returns null instead of throwing when the row is not shown yet.
        return title == null ? null : near(title, v -> find(v, c -> c instanceof CheckableImageView));
    }

    static TextView text(View root, String text) {
        return (TextView) AppDriver.findText(root, text);
    }

    static String en(JsonObject row, String key) {
        // A value is either a localized object or a plain string; for example
        // {"name":{"en":"Museum of Art"}} gives "Museum of Art".
        return row.get(key).isJsonObject() ? row.getAsJsonObject(key).get("en").getAsString() : row.get(key).getAsString();
    }

    @Test
    public void detailShowsEachFieldEditAndAddSubmitToTheServer() throws Exception {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View root = main.getWindow().getDecorView();

        tap(() -> text(root, "Rothschild Café"));
        // Tel Aviv is a detail value, so its presence inside the form shows the place's data has
        // arrived.
        runUntil(() -> form(root) != null && text(form(root), "Tel Aviv") != null, 30000);
        View detail = form(root);
        String shown = StartProgram.texts(detail, new StringBuilder()).toString();
        for (String value : new String[]{"Rothschild Café is open every day. Come and visit!", "Cafés", "Sun, 10 Jan 2010",
                "Rothschild Blvd", "Tel Aviv", "Download", "Your score: 4", "12 reviews", "Opening hours may change on holidays.",
                "Sat, Jun 1, 2030, 5:00"}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }
        // The gallery's adapter is filled later than the texts, so the test waits separately for
        // its three items.
        runUntil(() -> {
            RecyclerView gallery = (RecyclerView) find(detail, v -> v instanceof RecyclerView);
            return gallery != null && gallery.getAdapter() != null && gallery.getAdapter().getItemCount() == 3;
        }, 10000);

        // the edit form of a place without a street or a city: the new texts show after Save and when it opens again
        // (the detail's header field shows the field's own name, HeaderFormView; the place's name shows in the list)
        tap(() -> text(root, "Back"));
        // The search field is kept and reused across the later steps to filter the list.
        EditText search = (EditText) find(root, v -> v.getId() == R.id.search);
        // A lowercase query is expected to still find "Museum of Art".
        search.setText("museum of");
        tap(() -> text(root, "Museum of Art"));
        runUntil(() -> form(root) != null && toolbarImage(root, R.drawable.ic_edit) != null, 30000);
        View museum = form(root);
        tap(() -> toolbarImage(root, R.drawable.ic_edit));
        // The detail form stays below the edit form, so comparing against museum tells the two
        // apart.
        runUntil(() -> text(root, "Save") != null && form(root) != museum, 30000);
        View edit = form(root);
        assertEquals("Museum of Art", field(edit, "Name").getText().toString());
        field(edit, "Name").setText("Kestrel Print Gallery");
        field(edit, "Description").setText("Free entry on Tuesdays after four.");
        Switch open = (Switch) find(edit, v -> v instanceof Switch);
        // The switch starts off, and one click turns it on, which the server row must then show as
        // open true.
        assertFalse(open.isChecked());
        open.performClick();
        tap(() -> text(root, "Save"));
        // The same detail form showing the new description means Save returned to it and it
        // reloaded.
        runUntil(() -> form(root) == museum && text(museum, "Free entry on Tuesdays after four.") != null, 30000);
        JsonObject place = ServerState.row("places", "3");
        assertEquals("Kestrel Print Gallery", en(place, "name"));
        assertEquals("Free entry on Tuesdays after four.", en(place, "description"));
        assertTrue(place.get("open").getAsBoolean());
        tap(() -> text(root, "Back"));
        search.setText("kestrel");
        // Yarkon Park disappearing confirms the filter has been applied and is not just the old
        // list.
        runUntil(() -> form(root) == null && text(root, "Kestrel Print Gallery") != null && text(root, "Yarkon Park") == null, 30000);
        tap(() -> text(root, "Kestrel Print Gallery"));
        runUntil(() -> form(root) != null && text(form(root), "Free entry on Tuesdays after four.") != null
                && toolbarImage(root, R.drawable.ic_edit) != null, 30000);
        tap(() -> text(root, "Back"));
        // Clearing the search restores the full list for the next step.
        search.setText("");

        // add: an empty form; the required name left empty shows the code's text and sends nothing
        int places = ServerState.rowIds("places").size(), submits = ServerState.calls("/api/view/submit");
        tap(() -> find(root, v -> v.getId() == R.id.add_btn));
        runUntil(() -> form(root) != null && text(root, "Save") != null, 30000);
        View add = form(root);
        assertEquals("", field(add, "Name").getText().toString());
        assertEquals("", field(add, "Description").getText().toString());
        tap(() -> text(root, "Save"));
        runUntil(() -> dialogMessage() != null, 10000);
        assertEquals("Name is required", dialogMessage());
        // An unchanged submit count shows the validation stopped the request before it left the
        // app.
        assertEquals(submits, ServerState.calls("/api/view/submit"));
        // The alert is closed through its own OK button in the latest dialog's window.
        tap(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        field(add, "Name").setText("Night Owl Bar");
        tap(() -> text(root, "Save"));
        // The form closing and exactly one more places row show that the add was stored.
        runUntil(() -> form(root) == null && ServerState.rowIds("places").size() == places + 1, 30000);
        search.setText("owl");
        // Rothschild Café vanishing confirms that the owl filter took effect.
        runUntil(() -> text(root, "Night Owl Bar") != null && text(root, "Rothschild Café") == null, 30000);

        // a server error on submit shows and the form stays: another phone deletes the place being edited
        search.setText("");
        tap(() -> text(root, "Harbour Bistro"));
        runUntil(() -> form(root) != null && toolbarImage(root, R.drawable.ic_edit) != null, 30000);
        tap(() -> toolbarImage(root, R.drawable.ic_edit));
        runUntil(() -> text(root, "Save") != null && text(form(root), "Harbour Bistro") != null, 30000);
        View gone = form(root);
        field(gone, "Description").setText("Closed on Mondays.");
        // A second user deletes place 2 directly on the server while its edit form is open here.
        // The echoed activity confirms the delete was accepted.
        assertEquals("delete", new Phone("ben@example.com", "benpass1").post("view/submit_activity", "view_id", "43", "item_id", "2", "activity", "delete").get("activity").getAsString());
        tap(() -> text(root, "Save"));
        runUntil(() -> dialogMessage() != null, 30000);
        assertEquals("This item was not found.", dialogMessage());
        // After the error the same form stays on top and keeps the typed text.
        assertEquals(gone, form(root));
        assertEquals("Closed on Mondays.", field(gone, "Description").getText().toString());
    }

    @Test
    public void pickersSetTheFieldKeepSeveralAndCreateNew() {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View root = main.getWindow().getDecorView();
        // Every picker step below starts from this single edit form, which must stay the same
        // view.
        View edit = editRothschildCafe(root);
        // a single picker: the category field opens the categories list; picking sets the field
        tap(() -> text(edit, "Cafés"));
        tap(() -> check(root, "Museums"));
        tap(() -> text(root, "Select"));
        // Comparing form(root) with edit shows the picker closed and returned to the same edit
        // form.
        runUntil(() -> form(root) == edit && text(edit, "Museums") != null, 30000);

        // a multiple picker: the features list's add opens all features with the place's own picked
        tap(() -> near(text(edit, "Features"), v -> toolbarImage(v, R.drawable.ic_notification_add_24_0)));
        tap(() -> check(root, "Parking"));
        tap(() -> text(root, "Select"));
        runUntil(() -> form(root) == edit && text(edit, "Parking") != null, 30000);
        // The features picked before must survive adding another one.
        for (String kept : new String[]{"Wi-Fi", "Outdoor seating"}) assertNotNull(kept, text(edit, kept));
        // "create new" from a picker: the highlight field's selection view is the feature form; its new row comes back picked
        tap(() -> near(text(edit, "Highlight"), v -> v.findViewById(R.id.text)));
        runUntil(() -> form(root) != edit && text(root, "Save") != null, 30000);
        field(form(root), "Name").setText("Live music");
        // Starting at the feature form picks the Save nearest to it, not the edit form's Save
        // beneath it.
        tap(() -> near(form(root), v -> text(v, "Save")));
        runUntil(() -> form(root) == edit && text(edit, "Live music") != null, 30000);
        tap(() -> text(root, "Save"));
        // After saving the place, the detail form shows and must already list the new highlight.
        runUntil(() -> form(root) != edit && text(form(root), "Live music") != null, 30000);
        tap(() -> text(root, "Back"));
        tap(() -> text(root, "Rothschild Café"));
        runUntil(() -> form(root) != null && text(form(root), "Museums") != null && text(form(root), "Live music") != null, 30000);
        JsonObject place = ServerState.row("places", "1");
        // Museums, the category picked, is stored as id 3.
        assertEquals("3", place.getAsJsonObject("category").get("id").getAsString());
        List<String> features = ServerState.rowIds("features");
        // The last id returned by rowIds is taken as the row the picker created.
        JsonObject created = ServerState.row("features", features.get(features.size() - 1));
        assertEquals("Live music", en(created, "name"));
        // The highlight must point to the newly created feature row.
        assertEquals(created.get("id").getAsString(), place.getAsJsonObject("highlight").get("id").getAsString());
        for (String id : new String[]{"1", "2", "3"}) assertEquals("1", ServerState.row("features", id).get("parent_id").getAsString());
        // The seeded feature rows must keep these parent_id values after the edits.
        assertEquals("3", ServerState.row("features", "4").get("parent_id").getAsString());
    }

    @Test
    public void imageAndFileFieldsUploadAndAFileDownloads() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "taken.png");
        // A small solid red PNG is written to the cache directory to stand in for a taken photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File menu = new File(dir, "menu.txt");
        // A text file with known content lets the uploaded bytes be compared later.
        Files.write(menu.toPath(), "Soup of the day".getBytes("UTF-8"));
        // the person has allowed the app to use the phone's storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View root = main.getWindow().getDecorView();
        View edit = editRothschildCafe(root);
        // the image field opens the chooser; the person picks the photo the test made
        tap(() -> find(edit, v -> v.isClickable() && v.findViewById(R.id.empty_layout) != null));
        // Robolectric records the chooser started for a result instead of showing it.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Delivering a result with the photo's file Uri acts as if the person picked it in the
        // chooser.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // the file field: the person picks the document in the file picker and selects it
        tap(() -> text(edit, "20"));
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof FilePickerDialog, 10000);
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        // Marking the path selects the file in the picker dialog without browsing to it.
        picker.markFiles(Collections.singletonList(menu.getAbsolutePath()));
        tap(() -> text(picker.getWindow().getDecorView(), "Select"));
        runUntil(() -> text(edit, "menu.txt") != null, 10000);
        tap(() -> text(root, "Save"));
        // A brochure id other than 20 shows the new file was uploaded and stored.
        runUntil(() -> form(root) != edit && !"20".equals(ServerState.row("places", "1").getAsJsonObject("brochure").get("id").getAsString()), 30000);
        tap(() -> text(root, "Back"));
        tap(() -> text(root, "Rothschild Café"));
        runUntil(() -> form(root) != null && text(form(root), "Download") != null, 30000);
        JsonObject place = ServerState.row("places", "1");
        String photoId = place.getAsJsonObject("photo").get("id").getAsString();
        String fileId = place.getAsJsonObject("brochure").get("id").getAsString();
        assertEquals("Soup of the day", new String(ServerState.file(fileId), "UTF-8"));
        byte[] jpeg = ServerState.file(photoId);
        // The stored photo begins with 0xFF 0xD8, the JPEG start marker, so the PNG was sent as
        // JPEG.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        View detail = form(root);
        // Requiring a FrameLayout parent picks the photo's image view among the views with the
        // image id.
        ImageView shown = (ImageView) find(detail, v -> v.getId() == R.id.image && v.getParent() instanceof FrameLayout);
        runUntil(() -> shown.getDrawable() != null, 10000);

        // downloading the file: DownloadFileJob asks the server for it and hands it to the DownloadManager
        tap(() -> text(detail, "Download"));
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow counts the enqueued download requests, and exactly one is expected.
        runUntil(() -> shadowOf(downloads).getRequestCount() == 1, 10000);
        // try-with-resources closes the cursor after the checks.
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            ShadowDownloadManager.ShadowRequest request = shadowOf(
                    shadowOf(downloads).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID))));
            // The download Uri must target the local stub backend's thumb path for this file id,
            // followed by a query string.
            assertTrue(request.getUri().toString(), request.getUri().toString().startsWith("http://127.0.0.1:8765/api/file/thumb/" + fileId + "?"));
            // named by the server's answer; the app uploads every file as image/jpeg (RequestParamsBuilder)
            assertEquals("menu.jpg", request.getDestination().getLastPathSegment());
        }
    }

    /** The window of the dialog shown last. */
    static View dialogWindow() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returning null when no dialog is showing lets runUntil poll until one appears.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** Opens the side menu from the toolbar and taps its item. */
    static void sideMenu(MainActivity main, String item) {
        // The side menu is opened fresh for every item, and the tap is looked up inside its root.
        View menu = AppDriver.openSideMenu(main).getRoot();
        tap(() -> text(menu, item));
    }

    @Test
    public void dialogViewsShowAsDialogsAndSubmit() {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View root = main.getWindow().getDecorView();
        // Waiting for the list first makes sure the main screen has loaded before the menu is
        // used.
        runUntil(() -> text(root, "Rothschild Café") != null, 30000);
        // a dialog view: shown as a dialog; its activity button submits it and closes it
        sideMenu(main, "Feedback");
        runUntil(() -> dialogWindow() != null && text(dialogWindow(), "Send a thumbs-up") != null, 30000);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertNotNull(text(dialogWindow(), "Happy with the app? One tap tells the team."));
        tap(() -> text(feedback.getWindow().getDecorView(), "Send a thumbs-up"));
        // The dialog closing by itself shows that the activity button both submits the dialog and
        // dismisses it.
        runUntil(() -> !feedback.isShowing(), 30000);
        // Exactly one activity must reach the server, so the tap was not sent twice.
        assertEquals(Collections.singletonList("41/thumbs_up/1"), ServerState.activities());

        // the application-mode dialog lists the modes; an unsupported one says why, another one is applied
        sideMenu(main, "App mode");
        runUntil(() -> dialogWindow() != null && text(dialogWindow(), "Explore only") != null, 30000);
        View modes = dialogWindow();
        for (String shown : new String[]{"Choose how to use the app", "Full app", "Kiosk"}) assertNotNull(shown, text(modes, shown));
        tap(() -> text(modes, "Kiosk"));
        // An unsupported mode shows an alert instead of switching.
        runUntil(() -> "Kiosk mode is not available on phones".equals(dialogMessage()), 10000);
        // After the alert is closed the modes dialog is still open, so another mode can be tapped.
        tap(() -> text(dialogWindow(), "OK"));
        tap(() -> text(modes, "Explore only"));
        // Applying a mode passes through AuthActivity and then a new MainActivity.
        AppDriver.follow(AuthActivity.class, 30000);
        MainActivity explore = AppDriver.follow(MainActivity.class, 60000);
        View shown = explore.getWindow().getDecorView();
        runUntil(() -> text(shown, "Directory") != null && text(shown, "Rothschild Café") != null, 30000);
        // Explore-only mode drops the Schedule tab.
        assertEquals(null, text(shown, "Schedule"));
    }
}
