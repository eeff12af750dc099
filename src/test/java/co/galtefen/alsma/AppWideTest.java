package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.stub.BackendStub;
import co.galtefen.stub.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J36–J38: connectivity, external intents, errors, progress and the required update. */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {

    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /**
     * J36: with the network lost, deleting a place tells that the connection failed (after one automatic retry);
     * once the network is back, "Try again" deletes it and goes back to the list.
     */
    @Test
    public void aLostNetworkShowsConnectionFailedAndTryAgainGoesOnOnceItIsBack() throws Exception {
        MainActivity main = editHarbourBistro();
        network(false);
        AppDriver.clickText(main.getWindow().getDecorView(), "Delete place");
        AppDriver.runUntil(() -> "Connection failed.".equals(AppDriver.dialogMessage()), 30000);
        assertTrue(ServerState.rowIds("places").contains("2"));
        network(true);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, "Try again");
        View root = main.getWindow().getDecorView();
        AppDriver.runUntil(() -> !ServerState.rowIds("places").contains("2") && AppDriver.findText(root, "Save") == null
                && AppDriver.findText(root, "Back") == null && AppDriver.findText(root, "Rothschild Café") != null, 30000);
        assertNull(AppDriver.dialogMessage());
    }

    /** J37: a place's phone and a tel: link start the dialer with the number, its website and an http link the browser with the address. */
    @Test
    public void aPhoneStartsTheDialerAndAWebsiteTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:03-5551234")), dialer);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:03-5550106")), dialer);
        MainActivity main = AppDriver.startApp();
        View root = main.getWindow().getDecorView();
        AppDriver.clickText(root, "Harbour Bistro");
        AppDriver.clickText(root, "03-5551234");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:03-5551234"), dial.getData());
        AppDriver.clickText(root, "https://harbour-bistro.example.com");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://harbour-bistro.example.com"), view.getData());
        // the click reactions of the directory's links: a tel: link dials its number, an http link opens its page
        main.onBackPressed();
        AppDriver.clickText(root, "Directory");
        AppDriver.clickText(root, "City hall hotline");
        dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:03-5550106"), dial.getData());
        AppDriver.clickText(root, "About the city");
        view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:8765/pages/about.html"), view.getData());
    }

    /** J38: progress shows while a screen loads, until it is done. */
    @Test
    public void progressShowsWhileAScreenLoads() {
        MainActivity main = AppDriver.startApp();
        View root = main.getWindow().getDecorView();
        AppDriver.runUntil(() -> AppDriver.findText(root, "Harbour Bistro") != null, 30000);
        ServerState.slowly(() -> {
            AppDriver.clickText(root, "More");
            AppDriver.runUntil(AppWideTest::progressShown, 10000);
        });
        AppDriver.runUntil(() -> !progressShown() && AppDriver.findText(root, "Category list") != null, 30000);
    }

    /** J38: a server error (deleting the place another phone has deleted) shows its message, translated by the eml dictionary. */
    @Test
    public void aServerErrorShowsItsTranslatedMessage() throws Exception {
        MainActivity main = editHarbourBistro();
        new Phone("ben@example.com", "benpass1").post("view/submit_activity", "view_id", "43", "item_id", "2", "activity", "delete");
        AppDriver.clickText(main.getWindow().getDecorView(), "Delete place");
        AppDriver.runUntil(() -> "This item was not found.".equals(AppDriver.dialogMessage()), 30000);
    }

    /** J38: a server that requires a newer major version stops the start at the required-update message. */
    @Test
    public void aRequiredUpdateStopsTheStartAtItsMessage() {
        ServerState.setAndroidVersion("8.0");
        Activity launcher = AppDriver.launch();
        AppDriver.runUntil(() -> AppDriver.dialogMessage() != null, 30000);
        assertEquals("App version 7.1.3 is older than the required version 8.0", AppDriver.dialogMessage());
        assertFalse(launcher.isFinishing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE, "OK");
        AppDriver.runUntil(launcher::isFinishing, 10000);
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Ann, logged in, opens Harbour Bistro and its edit form (where its delete button is). */
    private static MainActivity editHarbourBistro() {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View root = main.getWindow().getDecorView();
        AppDriver.clickText(root, "Harbour Bistro");
        AppDriver.runUntil(() -> AppDriver.toolbarImage(root, R.drawable.ic_edit) != null, 30000);
        AppDriver.toolbarImage(root, R.drawable.ic_edit).performClick();
        AppDriver.runUntil(() -> AppDriver.findText(root, "Save") != null && AppDriver.findText(root, "Delete place") != null, 30000);
        return main;
    }

    /** The phone loses or regains its network: the server can't be reached, and Android tells the apps. */
    private static void network(boolean up) throws Exception {
        BackendStub.start().setReachable(up);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(up
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean progressShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    private static void clickDialogButton(int which, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        assertEquals(text, button.getText().toString());
        button.performClick();
    }
}
