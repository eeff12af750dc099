/*
 * Drives the app under Robolectric against the stub server to check two language paths. The first
 * changes the UI language through the side menu, which sends the app back through AuthActivity
 * into a new MainActivity. The second switches a form's data language from the toolbar picker,
 * which changes the shown content but leaves the server's stored language as it was. The rule
 * gives each test its own running stub server, and each test starts the app itself.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.databinding.SideMenuBinding;
import co.galtefen.stub.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J33: the UI language (server side, from the side menu) and the data language of a form. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * JUnit wraps every test in this rule, so the stub server's before and after steps run around
     * each one.
     */
    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /** The side menu's language entry opens the server's language view; Hebrew restarts the app in Hebrew. */
    @Test
    public void choosingHebrewInTheLanguageViewRestartsTheAppInHebrew() {
        MainActivity main = AppDriver.startApp();
        // The side menu's language entry shows the current language's name, so clicking the text
        // "English" opens the language view.
        AppDriver.clickText(AppDriver.openSideMenu(main).getRoot(), "English");
        AppDriver.clickText(main.getWindow().getDecorView(), "עברית");
        // The restart goes through AuthActivity before a new MainActivity comes up, and the two
        // are followed in that order so the later checks look at the new activity, not at the old
        // one.
        AppDriver.follow(AuthActivity.class, 30000);
        MainActivity hebrew = AppDriver.follow(MainActivity.class, 60000);
        // The stub server has recorded the choice made in the language view.
        assertEquals(2, ServerState.language());
        View root = hebrew.getWindow().getDecorView();
        // The content arrives after the activity starts, so the test waits for a known place name
        // before it checks the bottom tabs.
        AppDriver.runUntil(() -> AppDriver.findText(root, "קפה רוטשילד") != null, 30000);
        for (String text : new String[]{"גילוי", "מקומות", "צ'אט", "עוד"}) {
            assertNotNull(text, AppDriver.findText(root, text));
        }
        // The English label is gone, so the shell was rebuilt in the new language rather than kept
        // from before.
        assertNull(AppDriver.findText(root, "Explore"));
        SideMenuBinding menu = AppDriver.openSideMenu(hebrew);
        assertEquals("התחברות", menu.login.getText().toString());
        // The menu's language name reads "Hebrew" in English, as this assertion expects.
        assertEquals("Hebrew", menu.getLanguageName());
    }

    /** In a form, the toolbar's data-language picker shows the fields' content in the chosen language. */
    @Test
    public void theDataLanguagePickerShowsAFormsContentInThatLanguage() {
        MainActivity main = AppDriver.startApp();
        View root = main.getWindow().getDecorView();
        AppDriver.clickText(root, "Harbour Bistro");
        AppDriver.runUntil(() -> AppDriver.findText(root, "Harbour Bistro is open every day. Come and visit!") != null, 30000);
        AppDriver.clickText(root, "EN");
        // The picker is a PopupWindow, and Robolectric's application shadow keeps the most
        // recently shown one.
        AppDriver.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.clickText(picker, "Hebrew ( Hebrew )");
        AppDriver.runUntil(() -> AppDriver.findText(root, "ביסטרו הנמל פתוח כל יום. בואו לבקר!") != null, 30000);
        // The toolbar's language label has changed from EN to HE.
        assertNotNull(AppDriver.findText(root, "HE"));
        assertNotNull(AppDriver.findText(root, "Back"));
        // The server's language stays at 1, so picking a data language in a form does not change
        // the language stored on the server.
        assertEquals(1, ServerState.language());
    }
}
