/*
 * Exercises the main shell end to end under Robolectric against a stub server. It covers what a
 * login sets up (device token, socket, unread count), the bottom menu and back handling, the top
 * and sub menu tabs, the toolbar on top and nested screens, and the side menu for anonymous and
 * logged-in users. Widgets are found through their data binding objects. The shown screen is read
 * by walking from the activity's content fragment, through a ContentFragment whose router is a
 * ContainerPresenter, to that presenter's top screen. bottomScreen makes that walk once and
 * tabScreen makes it twice, and viewId names the screen found by the view id in its container
 * data.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import co.galtefen.R;
import co.galtefen.alsma.data.service.FCMService;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.controllers.ContainerPresenter;
import co.galtefen.alsma.presentation.dialog.ProgressDialog;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuFragment;
import co.galtefen.alsma.presentation.fragment.chat.BlockContactsFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatContainerFragment;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.dialog.DialogContentFragment;
import co.galtefen.alsma.presentation.fragment.universal.AppModeDialogFragment;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewFragment;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBinding;
import co.galtefen.databinding.ItemBottomMenuBinding;
import co.galtefen.databinding.ItemTopMenuBinding;
import co.galtefen.databinding.SideMenuBinding;
import co.galtefen.stub.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J8–J12: the main shell, the bottom, top and sub menus, the toolbar and the side menu. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * JUnit wraps every test in this rule, so each test gets a running stub server.
     */
    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /** J8: a login registers the device's token, opens the person's socket, counts the unread chats; a logout closes it. */
    @Test
    public void afterALoginTheShellRegistersTheDeviceOpensTheSocketAndCountsUnreadChats() {
        AppDriver.startApp();
        // The token is handed over before anyone logs in, and the wait below shows that it reaches
        // the server once Ann's session exists.
        Robolectric.setupService(FCMService.class).onNewToken("fcm-token-1"); // as Firebase hands it to the app
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        // Both conditions come from the stub server: the socket it reports as open and the device
        // token it has stored.
        AppDriver.runUntil(() -> ServerState.socketOpen(1) && "fcm-token-1".equals(ServerState.deviceToken()), 30000);
        // Ann's unread messages, outside the two chat invites: one in the chat with Ben, one in "Weekend trip"
        AppDriver.runUntil(() -> bottomItem(main, "Chat") != null && bottomItem(main, "Chat").chatMessagesIndicator.isShown(), 30000);
        // The indicator shows the count as text, so the assertion compares strings.
        assertEquals("2", bottomItem(main, "Chat").chatMessagesIndicator.getText().toString());
        // Only the Chat item carries the unread badge.
        assertFalse(bottomItem(main, "Explore").chatMessagesIndicator.isShown());

        AppDriver.openSideMenu(main).logout.performClick();
        // Logging out from the side menu makes the stub server report the socket closed.
        AppDriver.runUntil(() -> !ServerState.socketOpen(1), 30000);
    }

    /** J9: each bottom item opens its view and shows selected; back pops a screen opened over them, then leaves. */
    @Test
    public void eachBottomItemOpensItsViewAndBackClosesTheOpenedScreenThenTheApp() {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View root = main.getWindow().getDecorView();
        // The start screen is identified by its view id, which only exists once its container data
        // has loaded, so the test waits for it.
        AppDriver.runUntil(() -> "2".equals(viewId(bottomScreen(main))), 30000);
        assertTrue(bottomItem(main, "Explore").itemView.isChecked());
        AppDriver.clickText(root, "Chat");
        AppDriver.runUntil(() -> bottomScreen(main) instanceof ChatContainerFragment, 30000);
        assertTrue(bottomItem(main, "Chat").itemView.isChecked());
        assertFalse(bottomItem(main, "Explore").itemView.isChecked());
        // Each pair is a bottom item's name and the view id its screen should show; the list ends
        // on Explore, so the back checks below start from the start screen.
        for (String[] item : new String[][]{{"Schedule", "31"}, {"More", "3"}, {"Explore", "2"}}) {
            AppDriver.clickText(root, item[0]);
            AppDriver.runUntil(() -> item[1].equals(viewId(bottomScreen(main))), 30000);
            assertTrue(item[0], bottomItem(main, item[0]).itemView.isChecked());
        }

        // Opening a place puts a FormViewFragment over the Explore screen inside the bottom
        // screen's container.
        AppDriver.clickText(root, "Harbour Bistro");
        AppDriver.runUntil(() -> bottomScreen(main) instanceof FormViewFragment, 30000);
        // The first back pops the place and returns to Explore, and the activity keeps running.
        main.onBackPressed();
        AppDriver.runUntil(() -> "2".equals(viewId(bottomScreen(main))), 10000);
        assertFalse(main.isFinishing());
        // With nothing opened over the bottom screen, the second back finishes the activity at
        // once, with no wait before the assertion.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** J10: the explore top menu and the more sub menu show their tabs; each tab opens its view and shows selected. */
    @Test
    public void eachTabOfTheTopAndSubMenusOpensItsView() {
        MainActivity main = AppDriver.startApp();
        View root = main.getWindow().getDecorView();
        // tabScreen looks one level deeper than bottomScreen, at the screen the top menu shows.
        AppDriver.runUntil(() -> "10".equals(viewId(tabScreen(main))), 30000);
        assertTrue(tab(root, "Places").isSelected());
        String[][] tabs = {{"Directory", "11"}, {"Agenda", "20"}, {"Program", "21"}, {"Map", "13"},
                {"More", "12"}, {"Category list", "18"}, {"Gallery", "14"}, {"Modes", "16"}, {"About", "15"}};
        for (String[] tab : tabs) {
            (tab[0].equals("More") ? bottomItem(main, "More").getRoot() : tab(root, tab[0])).performClick();
            AppDriver.runUntil(() -> tab[1].equals(viewId(tabScreen(main))), 30000);
            // tab() does not find the bottom item "More", so the selected check skips it.
            if (!tab[0].equals("More")) {
                assertTrue(tab[0], tab(root, tab[0]).isSelected());
            }
        }
        // The Categories tab must exist here, because tab() would otherwise give null, and it must
        // not be selected after the other tabs were clicked.
        assertFalse(tab(root, "Categories").isSelected());
    }

    /**
     * J11: the top screen's toolbar has the logo and the menu button; a screen opened over it has its title and
     * back; the chat view's overflow items each do their action.
     */
    @Test
    public void theToolbarTitlesScreensGoesBackAndRunsTheItemsAViewDefines() {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View root = main.getWindow().getDecorView();
        // The main menu button is the sign that the top screen's toolbar has been drawn.
        AppDriver.runUntil(() -> AppDriver.toolbarImage(root, R.drawable.ic_main_menu) != null, 30000);
        assertNotNull(AppDriver.toolbarImage(root, R.drawable.logo_app_action_bar_main));
        AppDriver.clickText(root, "Harbour Bistro");
        // The place's fragment can be shown before its content arrives, so the test also waits for
        // the "Place" text inside it.
        AppDriver.runUntil(() -> bottomScreen(main) instanceof FormViewFragment && AppDriver.findText(bottomScreen(main).getView(), "Place") != null, 30000);
        View place = bottomScreen(main).getView();
        // A screen opened over the top screen has no main menu button, only its title and back.
        assertNull(AppDriver.toolbarImage(place, R.drawable.ic_main_menu));
        AppDriver.clickText(place, "Back");
        AppDriver.runUntil(() -> "2".equals(viewId(bottomScreen(main))), 10000);

        AppDriver.clickText(root, "Chat");
        // The overflow button only appears once the chat view has set up its toolbar, together
        // with the "Chats" title.
        AppDriver.runUntil(() -> AppDriver.findText(root, "Chats") != null && AppDriver.toolbarImage(root, R.drawable.ic_overflow_menu) != null, 30000);
        AppDriver.toolbarImage(root, R.drawable.ic_overflow_menu).performClick();
        clickPopupItem("Blocked contacts");
        AppDriver.runUntil(() -> AppDriver.shownFragment(main.getSupportFragmentManager(), BlockContactsFragment.class) != null
                && AppDriver.findText(root, "Gil Amir") != null, 30000);
        View blocked = AppDriver.shownFragment(main.getSupportFragmentManager(), BlockContactsFragment.class).getView();
        ((ChatToolbarTitleViewLayoutBinding) DataBindingUtil.getBinding(AppDriver.find(blocked,
                v -> DataBindingUtil.getBinding(v) instanceof ChatToolbarTitleViewLayoutBinding))).backArrow.performClick();
        AppDriver.runUntil(() -> AppDriver.shownFragment(main.getSupportFragmentManager(), BlockContactsFragment.class) == null, 10000);
        // Eve Stone is not in view before "New chat", so when she appears after it, that shows the
        // new chat list has opened.
        assertNull(AppDriver.findText(root, "Eve Stone"));
        AppDriver.toolbarImage(root, R.drawable.ic_overflow_menu).performClick();
        clickPopupItem("New chat");
        AppDriver.runUntil(() -> AppDriver.findText(root, "Eve Stone") != null, 30000);
    }

    /** J12: the side menu opens by a swipe and by the toolbar button; its entries, anonymous and logged in, open their views. */
    @Test
    public void theSideMenuOpensBySwipeAndButtonAndEachEntryOpensItsView() {
        MainActivity main = AppDriver.startApp();
        View root = main.getWindow().getDecorView();
        AppDriver.runUntil(() -> AppDriver.toolbarImage(root, R.drawable.ic_main_menu) != null, 30000);
        // The side menu is opened by a touch gesture first, so that the swipe is checked and not
        // only the button.
        swipeFromTheEnd(main);
        SideMenuBinding menu = sideMenu(main);
        assertTrue(menu.login.isShown());
        assertTrue(menu.register.isShown());
        assertFalse(menu.logout.isShown());
        // Anonymous users see the language entry, named in the current language.
        assertEquals("English", menu.getLanguageName());
        for (String item : new String[]{"My profile", "App mode", "Feedback"}) {
            assertNotNull(item, AppDriver.findText(menu.getRoot(), item));
        }
        menu.login.performClick();
        // The login and register entries start AuthActivity with the same intent its factory
        // methods build; the shadow hands back each started activity in order.
        assertSameIntent(AuthActivity.intentForLogin(main), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        menu.register.performClick();
        assertSameIntent(AuthActivity.intentForRegister(main), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppDriver.clickText(menu.getRoot(), "Feedback");
        // Feedback opens a dialog view and closes the side menu.
        AppDriver.runUntil(() -> AppDriver.shownFragment(main.getSupportFragmentManager(), DialogContentFragment.class) != null
                && AppDriver.shownFragment(main.getSupportFragmentManager(), SideMenuFragment.class) == null, 30000);
        AppDriver.clickText(AppDriver.openSideMenu(main).getRoot(), "English");
        // The language entry opens a view inside the bottom screen, found by its view id.
        AppDriver.runUntil(() -> "17".equals(viewId(bottomScreen(main))), 30000);

        MainActivity loggedIn = AppDriver.logIn("ann@example.com", "annpass1");
        menu = AppDriver.openSideMenu(loggedIn);
        assertEquals("Ann Lee", menu.userName.getText().toString());
        assertTrue(menu.logout.isShown());
        assertFalse(menu.login.isShown());
        // Once logged in, the side menu has no language entry.
        assertNull(AppDriver.findText(menu.getRoot(), "English"));
        AppDriver.clickText(menu.getRoot(), "My profile");
        AppDriver.runUntil(() -> bottomScreen(loggedIn) instanceof FormViewFragment
                && AppDriver.findText(loggedIn.getWindow().getDecorView(), "ann@example.com") != null, 30000);
        AppDriver.clickText(AppDriver.openSideMenu(loggedIn).getRoot(), "App mode");
        AppDriver.runUntil(() -> AppDriver.shownFragment(loggedIn.getSupportFragmentManager(), AppModeDialogFragment.class) != null, 30000);
        AppModeDialogFragment mode = AppDriver.shownFragment(loggedIn.getSupportFragmentManager(), AppModeDialogFragment.class);
        AppDriver.runUntil(() -> mode.getChildFragmentManager().findFragmentById(R.id.dialog_root_container) != null, 30000);
        // The App mode dialog must not still show a ProgressDialog once its content fragment is in
        // place.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("the modes have loaded", dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    /** The bottom menu's entry with that name. */
    private static ItemBottomMenuBinding bottomItem(MainActivity main, String name) {
        // The item is matched by the bound item's name rather than by the text on screen.
        View text = AppDriver.find(main.getWindow().getDecorView(), v -> DataBindingUtil.getBinding(v) instanceof ItemBottomMenuBinding
                && name.equals(((ItemBottomMenuBinding) DataBindingUtil.getBinding(v)).getItem().getName()));
        return DataBindingUtil.getBinding(text);
    }

    /** The tab of the shown top or sub menu with that name. */
    private static View tab(View root, String name) {
        // Matches on the ItemTopMenuBinding's item name, so the same helper serves both the top
        // menu and the sub menu.
        return AppDriver.find(root, v -> DataBindingUtil.getBinding(v) instanceof ItemTopMenuBinding
                && name.equals(((ItemTopMenuBinding) DataBindingUtil.getBinding(v)).getItem().getName()));
    }

    /** The screen the start screen (the bottom menu) shows on top. */
    private static Fragment bottomScreen(MainActivity main) {
        return screenOf(main.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    /** The screen the bottom menu's screen (a top or sub menu) shows. */
    private static Fragment tabScreen(MainActivity main) {
        return screenOf(bottomScreen(main));
    }

    private static Fragment screenOf(Fragment menu) {
        // Gives null when the fragment is not a ContentFragment routed by a ContainerPresenter, so
        // the waits that call it simply keep polling.
        return menu instanceof ContentFragment && ((ContentFragment) menu).getExplorableRouter() instanceof ContainerPresenter
                ? ((ContainerPresenter) ((ContentFragment) menu).getExplorableRouter()).getTopScreen() : null;
    }

    /** The id of the view a screen shows, or null. */
    private static String viewId(Fragment screen) {
        // Gives null while the container data is not loaded, so a comparison such as
        // "2".equals(viewId(...)) stays false until the view is ready.
        return screen instanceof IExplorableContainer && ((IExplorableContainer) screen).getExplorableContainerData() != null
                ? ((IExplorableContainer) screen).getExplorableContainerData().getViewType().getViewId() : null;
    }

    /** Taps the row of the popup list (the overflow menu) that shows the text. */
    private static void clickPopupItem(String text) {
        AppDriver.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 10000);
        // The overflow menu is a PopupWindow whose content holds a ListView of rows.
        ListView list = (ListView) AppDriver.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof ListView);
        AppDriver.runUntil(() -> AppDriver.findText(list, text) != null, 10000);
        // Each row is checked, and every row that shows the text is clicked, with its position
        // passed as both position and id.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), text) != null) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
    }

    private static SideMenuBinding sideMenu(MainActivity main) {
        // The one-element array lets the lambda store the fragment it finds, since a lambda can
        // only capture locals that are effectively final.
        SideMenuFragment[] menu = new SideMenuFragment[1];
        AppDriver.runUntil(() -> (menu[0] = AppDriver.shownFragment(main.getSupportFragmentManager(), SideMenuFragment.class)) != null, 10000);
        return DataBindingUtil.getBinding(menu[0].getView());
    }

    /** A finger's fling from the screen's end edge towards its start, across the toolbar. */
    private static void swipeFromTheEnd(MainActivity main) {
        // Five events 10 ms apart at y 28: down at width − 5, three moves at width − 55, − 105 and
        // − 155, and up at width − 205, a drag of 200 px towards the start.
        int width = main.getResources().getDisplayMetrics().widthPixels;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            main.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, width - 5 - 50 * i, 28, 0));
        }
    }

    /**
     * Intent does not compare by content, so the component and the string form of the extras are
     * compared instead.
     */
    private static void assertSameIntent(Intent expected, Intent actual) {
        assertEquals(expected.getComponent(), actual.getComponent());
        assertEquals(expected.getExtras().toString(), actual.getExtras().toString());
    }
}
