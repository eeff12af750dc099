/*
 * Tests the chat screens end to end: the app is driven as a user would drive it, by tapping and
 * long-tapping visible text, while other users act through Phone objects and results are checked
 * against ServerState. Each test opens chat through openChat, which sets the mMain and mScreen
 * that the view helpers search, so it must run before them. Waits go through until, which polls
 * through AppDriver.runUntil. Helpers that return what a lambda found keep it in a one-element
 * array, because lambdas may only capture effectively final locals.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobScheduler;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.alsma.presentation.fragment.chat.ChatGroupsFragment;
import co.galtefen.alsma.presentation.fragment.chat.NewContactsChatFragment;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.utils.ChatMessageManager;
import co.galtefen.databinding.ChatLayoutBinding;
import co.galtefen.databinding.ItemStructuredListBinding;
import co.galtefen.databinding.LayoutImageToolbarViewBinding;
import co.galtefen.stub.BackendStub;
import co.galtefen.stub.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** J24–J27 and offline sending: Ann uses the app; Ben, Dan act through the server's REST API, as their phones would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ChatTest {

    /**
     * Set by openChat and null until then, so every helper that reads mScreen needs openChat to
     * have run.
     */
    private MainActivity mMain;
    private View mScreen;

    @Rule
    public final ExternalResource mBackend = ServerState.running();

    @Test
    public void chatHomeListsTheServersChatsPeopleAndContactsAndSearches() {
        // The second user's Phone is created before the app starts; later the People tab expects
        // that user to show as online.
        new Phone("ben@example.com", "benpass1");
        openChat();
        assertTrue(texts(row("Ben Cohen")).contains("Great, I saved you a seat.\n"));
        assertEquals(1, unreadShown("Ben Cohen"));
        assertEquals(1, unreadShown("Weekend trip"));
        waitFor("New chat requests (2)");

        ((EditText) mScreen.findViewById(R.id.search)).setText("weekend");
        // Typing "weekend" into the search field must hide the one-to-one chat row and keep the
        // matching group row.
        gone(mScreen, "Ben Cohen");
        waitFor("Weekend trip");

        tap("People");
        waitFor("Gil Amir");
        assertTrue(online("Ben Cohen"));
        assertFalse(online("Eve Stone"));

        tap("Contacts");
        gone(mScreen, "Gil Amir");
        waitFor("Eve Stone");
        waitFor("Ben Cohen");
    }

    @Test
    public void startingChatsCreatesThemOnTheServerAndABlockedPersonNeedsUnblocking() {
        openChat();
        tap("People");
        // The row's action view starts the chat; the next assertions check that the server now
        // holds a group for those two ids.
        person("Eve Stone").actionView.performClick();
        assertTrue(texts(chat().getRoot()).contains("Eve Stone"));
        assertNotEquals(0, ServerState.groupOf(1L, 4L));
        mMain.onBackPressed();

        person("Gil Amir").actionView.performClick();
        // A blocked person gets a confirmation dialog instead of a chat, and no group exists on
        // the server until the dialog is answered.
        assertTrue(texts(dialog("Unblock and chat")).contains("You blocked this user. Unblock to chat?"));
        assertEquals(0, ServerState.groupOf(1L, 5L));
        answer("Unblock and chat", "Unblock and chat");
        assertTrue(texts(chat().getRoot()).contains("Gil Amir"));
        assertNotEquals(0, ServerState.groupOf(1L, 5L));
        assertFalse(ServerState.isBlocked(1, 5));
        mMain.onBackPressed();

        menu(mScreen, "New chat");
        person("Ben Cohen").checkbox.performClick();
        person("Eve Stone").checkbox.performClick();
        tap("Select");
        assertTrue(texts(chat().getRoot()).contains("2 People"));
        assertNotEquals(2, ServerState.groupOf(1L, 2L, 4L));
    }

    @Test
    public void aConversationSendsReceivesPagesMarksReadEditsAndDeletes() {
        Phone ben = new Phone("ben@example.com", "benpass1");
        // Twenty messages are posted before the app opens; together with the one unread message
        // the home-screen test sees, this gives the 21 unread expected on the row (1 + 20).
        for (int i = 1; i <= 20; i++) ben.post("chat/send_message", "group_id", "1", "msg", "Note " + i);
        openChat();
        assertEquals(21, unreadShown("Ben Cohen"));
        tap("Ben Cohen");
        ChatLayoutBinding chat = chat();
        waitFor("Note 20");
        // Opening the conversation must mark messages read on the server, so its unread count
        // drops below 21.
        until(() -> ServerState.unread(1, 1) < 21);

        chat.messageBox.setText("Hello Ben");
        chat.sendBtn.performClick();
        waitFor("Hello Ben");
        // The sent text must appear on screen and must also reach the server's message list for
        // group 1.
        until(() -> ServerState.messages(1).contains("Hello Ben"));

        ben.post("chat/send_message", "group_id", "1", "msg", "Are you there?");
        waitFor("Are you there?");

        // Long-tapping one's own message offers Edit, which puts its text back into the message
        // box; editOk sends the change, and the other user's view of group 1 must follow it.
        longTap("Hello Ben");
        answer("Edit", "Edit");
        assertEquals("Hello Ben", chat.messageBox.getText().toString());
        chat.messageBox.setText("Hello, Ben");
        chat.editOk.performClick();
        waitFor("Hello, Ben");
        until(() -> ben.texts(1).contains("Hello, Ben"));

        longTap("Hello, Ben");
        answer("Delete", "Delete");
        gone(mScreen, "Hello, Ben");
        until(() -> !ben.texts(1).contains("Hello, Ben"));

        // Each poll swipes the list down once more to page in older messages, until the oldest
        // greeting is shown.
        until(() -> {
            swipeDown(chat.list);
            return find(mScreen, "Hi Ann, are you coming to the keynote?") != null;
        });
        // Paging has read more messages; the row shown after going back must match the server
        // count read here, which is still below 21.
        int unread = ServerState.unread(1, 1);
        assertTrue(unread < 21);
        mMain.onBackPressed();
        until(() -> unreadShown("Ben Cohen") == unread);
    }

    @Test
    public void groupNameParticipantsAndLeavingGoThroughTheServer() {
        long picnic = new Phone("ben@example.com", "benpass1").newChat("Picnic", "1", "4");
        openChat();
        tap("Weekend trip");
        icon(chat().getRoot(), R.drawable.ico_chat_edit).performClick();
        ((EditText) find(dialog("Group name"), "Weekend trip")).setText("Beach trip");
        answer("Group name", "Done");
        // ServerState.group renders a group as its name followed by its member ids, so this poll
        // waits for both the rename and the unchanged members.
        until(() -> "Beach trip [1, 2, 4]".equals(ServerState.group(2)));

        menu(chat().getRoot(), "Add people");
        person("Eve Stone").checkbox.performClick();
        tap("Select");
        // The picker's checkbox toggles a person; after Select, the server's member list must
        // match the one given here.
        until(() -> "Beach trip [1, 2]".equals(ServerState.group(2)));
        mMain.onBackPressed();

        tap("Picnic");
        menu(chat().getRoot(), "Leave chat");
        answer("Leave this chat?", "Leave");
        // Leaving goes through a confirmation dialog; the server group must then match the list
        // given here, and the row must vanish from the groups fragment's own view.
        until(() -> "Picnic [2, 4]".equals(ServerState.group(picnic)));
        gone(AppDriver.shownFragment(mMain.getSupportFragmentManager(), ChatGroupsFragment.class).getView(), "Picnic");
    }

    @Test
    public void requestsFromNewPeopleAreAcceptedBlockedAndDeleted() {
        Phone dan = new Phone("dan@example.com", "danpass1");
        // The new user joins the community and opens a chat with a message, which raises the
        // request count from two to three.
        dan.post("auth/join_community", "community_password", "galtefen7");
        dan.post("chat/send_message", "group_id", Long.toString(dan.newChat(null, "1")), "msg", "Hi Ann, I am new here");
        openChat();
        tap("New chat requests (3)");
        waitFor("Lia Ben-Ami");
        tap("Dan Levi");
        ChatLayoutBinding chat = chat();
        waitFor("Hi Ann, I am new here");
        // Accepting adds the person to contacts on the server, and back in the request list that
        // row must be gone.
        chat.acceptBtn.performClick();
        waitFor("You accepted the chat with Dan Levi");
        assertTrue(ServerState.isContact(1, 3));
        mMain.onBackPressed();
        View requests = AppDriver.shownFragment(mMain.getSupportFragmentManager(), NewContactsChatFragment.class).getView();
        gone(requests, "Dan Levi");

        longTap("Noa Katz");
        answer("Block", "Block");
        gone(requests, "Noa Katz");
        assertTrue(ServerState.isBlocked(1, 6));
        assertTrue(ServerState.group(3).endsWith("[6]"));

        longTap("Lia Ben-Ami");
        answer("Delete request", "Delete request");
        gone(requests, "Lia Ben-Ami");
        waitFor("No conversations yet");
        assertTrue(ServerState.group(4).endsWith("[8]"));
        assertFalse(ServerState.isBlocked(1, 8));
    }

    @Test
    public void contactActionsAndTheBlockListGoThroughTheServer() {
        openChat();
        tap("Contacts");
        longTap("Ben Cohen");
        answer("Start chat", "Start chat");
        until(() -> texts(chat().getRoot()).contains("Great, I saved you a seat."));
        mMain.onBackPressed();

        longTap("Ben Cohen");
        answer("Remove from contacts", "Remove from contacts");
        answer("Delete the chat with Ben Cohen?", "Remove");
        gone(mScreen, "Ben Cohen");
        assertFalse(ServerState.isContact(1, 2));

        longTap("Eve Stone");
        answer("Block", "Block");
        answer("Block this contact? They will not be able to message you.", "Block");
        gone(mScreen, "Eve Stone");
        assertTrue(ServerState.isBlocked(1, 4));

        menu(mScreen, "Blocked contacts");
        waitFor("Tom Ray");
        // In the blocked list, the row's action view unblocks after a confirmation; the other
        // blocked person must stay blocked.
        person("Eve Stone").actionView.performClick();
        answer("Unblock this contact?", "Unblock");
        gone(mScreen, "Tom Ray");
        assertFalse(ServerState.isBlocked(1, 4));
        assertTrue(ServerState.isBlocked(1, 7));
    }

    @Test
    public void aMessageSentWhileTheServerIsUnreachableIsKeptUntilSendMessagesJobCanSendIt() throws Exception {
        // Starts from a fresh job manager, so the single pending job counted below is the one this
        // send creates.
        AppDriver.freshJobManager();
        openChat();
        tap("Ben Cohen");
        ChatLayoutBinding chat = chat();
        waitFor("Great, I saved you a seat.");
        BackendStub.start().setReachable(false);
        chat.messageBox.setText("Sent while offline");
        chat.sendBtn.performClick();
        waitFor("Sent while offline");
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        until(() -> scheduler.getAllPendingJobs().size() == 1);

        // Running the job while the server still cannot be reached must leave it pending and keep
        // the message queued in ChatMessageManager.
        AppDriver.runAsThePlatform(scheduler.getAllPendingJobs().get(0));
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(1, ChatMessageManager.getInstance().getPendingMessages().size());

        BackendStub.start().setReachable(true);
        // Once the server answers, one more run empties both the job list and the queue, and the
        // message is on the server.
        AppDriver.runAsThePlatform(scheduler.getAllPendingJobs().get(0));
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
        assertTrue(ServerState.messages(1).contains("Sent while offline"));
        assertTrue(ChatMessageManager.getInstance().getPendingMessages().isEmpty());
    }

    // ---- the app as a user drives it ----

    /** Starts the app, logs Ann in and opens the chat tab of the bottom menu. */
    private void openChat() {
        AppDriver.startApp();
        mMain = AppDriver.logIn("ann@example.com", "annpass1");
        mScreen = mMain.getWindow().getDecorView();
        tap("Chat");
        waitFor("Weekend trip");
    }

    private static void until(Callable<Boolean> condition) {
        AppDriver.runUntil(condition, 30000);
    }

    /** The open conversation's views. */
    private ChatLayoutBinding chat() {
        // Polls until a ChatFragment is shown, then returns the data binding attached to its root
        // view.
        ChatFragment[] chat = new ChatFragment[1];
        until(() -> (chat[0] = AppDriver.shownFragment(mMain.getSupportFragmentManager(), ChatFragment.class)) != null);
        return DataBindingUtil.findBinding(chat[0].getView());
    }

    private View waitFor(String text) {
        View[] v = new View[1];
        try {
            // Each poll stores what find returned, so v[0] holds the match when the condition
            // turns true.
            until(() -> (v[0] = find(mScreen, text)) != null);
        } catch (AssertionError e) {
            // On timeout the error is replaced by one that lists every text on screen, which shows
            // what was there instead.
            throw new AssertionError("no \"" + text + "\" in\n" + texts(mScreen));
        }
        return v[0];
    }

    private static void gone(View root, String text) {
        until(() -> find(root, text) == null);
    }

    /** The list row that shows the text. */
    private View row(String text) {
        // Climbs from the text to the ancestor whose parent is the RecyclerView, which is the
        // whole row.
        View v = waitFor(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The unread count a chat's row shows (none shown: 0). */
    private int unreadShown(String chat) {
        // Splits the row's texts into lines and reads the last line as the unread badge only when
        // it is all digits. For lines ending "Hello", "3" this gives 3; for lines ending with a
        // message text it gives 0.
        String[] lines = texts(row(chat)).split("\n");
        return lines[lines.length - 1].matches("\\d+") ? Integer.parseInt(lines[lines.length - 1]) : 0;
    }

    /** A person's row in a people list or picker. */
    private ItemStructuredListBinding person(String name) {
        // findBinding walks up from the name's view to the root of the row layout that owns it.
        return DataBindingUtil.findBinding(waitFor(name));
    }

    private boolean online(String name) {
        // The online mark is read from the second child of the row image's parent, a
        // CheckableImageView whose checked state the test takes to mean online.
        return ((CheckableImageView) ((ViewGroup) person(name).image.getParent()).getChildAt(1)).isChecked();
    }

    private void longTap(String text) {
        View v = waitFor(text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
    }

    private static void menu(View screen, String item) {
        icon(screen, R.drawable.ic_overflow_menu).performClick();
        // The menu opens as a popup window, and the item is looked up inside the latest one.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item));
    }

    /** The shown toolbar button with the image. */
    private static View icon(View screen, int image) {
        // Matches the toolbar button whose binding reports this image resource, then returns its
        // image view, the part that takes the click.
        View v = AppDriver.find(screen, b -> DataBindingUtil.getBinding(b) instanceof LayoutImageToolbarViewBinding
                && ((LayoutImageToolbarViewBinding) DataBindingUtil.getBinding(b)).getImage() == image);
        return ((LayoutImageToolbarViewBinding) DataBindingUtil.getBinding(v)).imageView;
    }

    /** The newest dialog on screen that shows the text. */
    private static View dialog(String text) {
        View[] found = new View[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Every showing dialog is checked in list order, and a later match overwrites an
                // earlier one.
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void answer(String dialogText, String button) {
        tap(find(dialog(dialogText), button));
    }

    /** The topmost (last drawn) shown view with the text. */
    private static View find(View v, String text) {
        // Both INVISIBLE and GONE views, with all their children, count as not shown.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Children are walked from last to first, so when siblings overlap, the one drawn on top
        // is found. A view that is not a group starts at -1 and skips the loop. Only an exact
        // match of the whole text counts.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
    }

    private static String texts(View v) {
        return StartProgram.texts(v, new StringBuilder()).toString();
    }

    private void tap(String text) {
        tap(waitFor(text));
    }

    /** Taps a view as a finger would: a list item through its list, anything else through its clickable parent. */
    private static void tap(View v) {
        // Rows of an AdapterView, such as a ListView, get their click through performItemClick so
        // the list's item listener runs. RecyclerView is not an AdapterView, so its rows take the
        // second path.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int at = list.getPositionForView(p);
                list.performItemClick(p, at, list.getItemIdAtPosition(at));
                return;
            }
        }
        while (!v.isClickable()) v = (View) v.getParent();
        // performClick would run the listener even on a disabled view, so a button a user could
        // not press fails here.
        assertTrue(v.isEnabled());
        v.performClick();
    }

    /** A finger drags the list's content down by its height (towards older items). */
    private static void swipeDown(View list) {
        // The finger goes down near the top edge and moves in ten 20 ms steps of a tenth of the
        // height. For a height of 1000 the moves reach 100, 200, … 1000, and the finger lifts at
        // 220 ms.
        float x = list.getWidth() / 2f, h = list.getHeight();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
        for (int i = 1; i <= 10; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * i / 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, h, 0));
    }
}
