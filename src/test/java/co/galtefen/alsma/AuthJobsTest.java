/*
 * Robolectric tests that walk the app's login, sign-up, password-reset, community-terms,
 * login-on-demand and log-out flows through its real screens against a stubbed backend. Each test
 * checks both what the screens show and what the server recorded. Screens are reached through
 * AppDriver, which runs the main looper until a fragment, activity or dialog appears. The private
 * helpers build on it, and several store the AuthActivity they reach in mAuth, which later lookups
 * read. Server counters such as calls, sessionPerson and member show which requests the app
 * actually made.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.ForgotPasswordActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.alsma.presentation.fragment.auth.SignUpFragment;
import co.galtefen.alsma.presentation.fragment.auth.TermsAndCondsFragment;
import co.galtefen.databinding.ActivityConfirmSignUpBinding;
import co.galtefen.databinding.ActivityForgotPasswordBinding;
import co.galtefen.databinding.FragmentLoginBinding;
import co.galtefen.databinding.FragmentPasswordBinding;
import co.galtefen.databinding.FragmentSignupBinding;
import co.galtefen.databinding.FragmentTermsAndCondsBinding;
import co.galtefen.stub.BackendStub;
import co.galtefen.stub.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J2–J7 and log out: log in, sign up, reset the password, terms and community, login on demand. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * Null in a fresh test instance until loginScreen or a test assigns it; shown, find and
     * confirmation all read it.
     */
    private AuthActivity mAuth;

    /**
     * JUnit needs the rule as a public field; the rule from ServerState.running wraps every test.
     */
    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /** J2/J3: side menu → login; the email greets the person, the password logs in. */
    @Test
    public void logInFromTheSideMenu() {
        FragmentPasswordBinding password = passwordScreen("ann@example.com");
        assertEquals("Hello, Ann Lee", password.getTitleText().toString());
        // Taken before the login, so the later check proves exactly one new seance_start came from
        // this login, whatever the start already sent.
        int seances = ServerState.calls("/api/auth/seance_start");
        password.password.setText("annpass1");
        password.next.performClick();
        MainActivity main = AppDriver.follow(MainActivity.class, 60000);
        assertEquals(1, AlsmSDK.getInstance().getAccount().getIdLong());
        assertEquals(1, ServerState.sessionPerson());
        assertEquals(seances + 1, ServerState.calls("/api/auth/seance_start"));
        // The server may mark the person online after MainActivity appears, so this waits instead
        // of asserting at once.
        AppDriver.runUntil(() -> ServerState.online(1), 10000);
        assertEquals("Ann Lee", AppDriver.openSideMenu(main).userName.getText().toString());
    }

    @Test
    public void emptyUnknownAndWrongLoginsShowTheirTextAndStay() {
        FragmentLoginBinding login = loginScreen();
        // An empty email is refused on the phone: the dialog is there right after the click with
        // no waiting, and zero check_username calls show no request went out.
        login.next.performClick();
        assertEquals("Email is required", AppDriver.dialogMessage());
        assertEquals(0, ServerState.calls("/api/auth/check_username"));

        login.usernameView.setText("nobody@example.com");
        login.next.performClick();
        // An unknown email needs a server round trip, hence the wait; the login fragment must
        // still be the content afterwards.
        AppDriver.runUntil(() -> "No user has this email.".equals(AppDriver.dialogMessage()), 10000);
        assertTrue(shown(mAuth) instanceof LoginFragment);

        login.usernameView.setText("ann@example.com");
        login.next.performClick();
        FragmentPasswordBinding password = AppDriver.binding(mAuth, PasswordFragment.class);
        password.password.setText("wrong11");
        password.next.performClick();
        AppDriver.runUntil(() -> "The password is wrong.".equals(AppDriver.dialogMessage()), 10000);
        assertTrue(shown(mAuth) instanceof PasswordFragment);
        // A wrong password leaves no person holding the server session.
        assertEquals(0, ServerState.sessionPerson());
    }

    /** J4: the sign-up form creates the person and confirms; back returns to the form, finish ends. */
    @Test
    public void signUpCreatesThePersonAndConfirms() {
        BackendStub.start().setCommunityType("OPEN");
        loginScreen().signUpLabel.performClick();
        FragmentSignupBinding form = AppDriver.binding(mAuth, SignUpFragment.class);
        fill(form, "Zoe", "Mor", "zoe@example.com", "zoepass1");
        // All four fields are filled, but continue stays disabled until the agree switch is turned
        // on.
        assertFalse(form.continueBtn.isEnabled());
        form.agreeSwitch.performClick();
        form.continueBtn.performClick();
        ActivityConfirmSignUpBinding confirm = confirmation();
        assertEquals("Your account zoe@example.com was created. You can sign in now.", confirm.getMessage().toString());
        assertEquals(Boolean.TRUE, ServerState.member("zoe@example.com"));
        confirm.back.performClick();
        assertNull(find(mAuth, ActivityConfirmSignUpBinding.class));
        form.email.setText("zoe2@example.com");
        form.continueBtn.performClick();
        View root = confirmation().getRoot();
        AppDriver.clickText(root, "Finish");
        assertTrue(mAuth.isFinishing());
    }

    @Test
    public void signUpFormShowsEachFieldsText() {
        BackendStub.start().setCommunityType("OPEN");
        loginScreen().signUpLabel.performClick();
        FragmentSignupBinding form = AppDriver.binding(mAuth, SignUpFragment.class);
        form.agreeSwitch.performClick();
        // Each row is the expected message, then first name, last name, email and password, and
        // each breaks one rule. For example, "zoe12" has 5 characters, fewer than the 7 the last
        // message asks for.
        String[][] cases = {
                {"Password is required", "Zoe", "Mor", "zoe@example.com", "zoe pass1"},
                {"Last name is required", "Zoe", "", "zoe@example.com", "zoepass1"},
                {"Incorrect email format", "Zoe", "Mor", "zoe@example", "zoepass1"},
                {"Password must have at least 7 characters", "Zoe", "Mor", "zoe@example.com", "zoe12"}};
        // fill overwrites all four fields on every row, so one row's bad value never carries into
        // the next; the agree switch stays on from before the loop.
        for (String[] c : cases) {
            fill(form, c[1], c[2], c[3], c[4]);
            form.continueBtn.performClick();
            assertEquals(c[0], AppDriver.dialogMessage());
        }
        // None of the invalid rows may reach the server.
        assertEquals(0, ServerState.calls("/api/auth/signup"));
        fill(form, "Ann", "Lee", "ann@example.com", "annpass1");
        form.continueBtn.performClick();
        // Ann's email passes every local check and is only refused by the server, so this waits
        // for the reply.
        AppDriver.runUntil(() -> "This email is already registered.".equals(AppDriver.dialogMessage()), 10000);
        assertTrue(shown(mAuth) instanceof SignUpFragment);
    }

    /** J5: "forgot password" on the password screen sends the reset for the email shown. */
    @Test
    public void forgotPasswordSendsTheReset() {
        loginScreen().forgotPassword.performClick();
        ForgotPasswordActivity forgot = AppDriver.follow(ForgotPasswordActivity.class, 10000);
        AppDriver.clickText(forgot.getWindow().getDecorView(), "Send password");
        // The empty email is refused locally, and the zero reset calls confirm no request went
        // out.
        assertEquals("Email is required", AppDriver.dialogMessage());
        assertEquals(0, ServerState.calls("/api/auth/resetpassword"));

        // The first ForgotPasswordActivity is left alone; the test goes back to the login fragment
        // still held by mAuth.
        FragmentLoginBinding login = AppDriver.binding(mAuth, LoginFragment.class);
        login.usernameView.setText("ann@example.com");
        login.next.performClick();
        // The explicit type argument is needed because the result is used directly; without a
        // target type, B would be inferred as ViewDataBinding and the field access would not
        // compile.
        AppDriver.<FragmentPasswordBinding>binding(mAuth, PasswordFragment.class).forgotPassword.performClick();
        forgot = AppDriver.follow(ForgotPasswordActivity.class, 10000);
        // The email typed on the login screen must arrive pre-filled in the forgot-password form.
        assertEquals("ann@example.com", find(forgot, ActivityForgotPasswordBinding.class).emailView.getText().toString());
        AppDriver.clickText(forgot.getWindow().getDecorView(), "Send password");
        AppDriver.runUntil(() -> "A new password was sent to ann@example.com".equals(AppDriver.dialogMessage()), 10000);
        // One reset in total: the earlier empty attempt counted none.
        assertEquals(1, ServerState.passwordResets());
    }

    /** J6: a person not in the password community gets its terms; the code joins them (a wrong one is refused). */
    @Test
    public void termsOfAPasswordCommunityJoinWithTheCode() {
        FragmentPasswordBinding password = passwordScreen("dan@example.com");
        password.password.setText("danpass1");
        password.next.performClick();
        FragmentTermsAndCondsBinding terms = AppDriver.binding(mAuth, TermsAndCondsFragment.class);
        assertEquals("To continue, please agree to the privacy policy.", terms.termsOpenPass.title.getText().toString());
        terms.termsOpenPass.codeEdit.setText("galtefen0");
        // The switch is clicked only once, so it stays on for the second attempt, where only the
        // code changes.
        terms.termsOpenPass.agreeSwitch.performClick();
        terms.termsOpenPass.agreeBtn.performClick();
        AppDriver.runUntil(() -> "The community password is wrong.".equals(AppDriver.dialogMessage()), 10000);
        // The refused code must not have joined Dan to the community.
        assertEquals(Boolean.FALSE, ServerState.member("dan@example.com"));

        terms.termsOpenPass.codeEdit.setText("galtefen7");
        terms.termsOpenPass.agreeBtn.performClick();
        AppDriver.follow(MainActivity.class, 60000);
        assertEquals(3, AlsmSDK.getInstance().getAccount().getIdLong());
        assertEquals(3, ServerState.sessionPerson());
        assertEquals(Boolean.TRUE, ServerState.member("dan@example.com"));
    }

    @Test
    public void closedCommunityWarns() {
        // With a closed community, the terms screen shows its closed variant instead of the code
        // form.
        BackendStub.start().setCommunityType("CLOSE");
        FragmentPasswordBinding password = passwordScreen("dan@example.com");
        password.password.setText("danpass1");
        password.next.performClick();
        FragmentTermsAndCondsBinding terms = AppDriver.binding(mAuth, TermsAndCondsFragment.class);
        assertEquals("Registration to Galtefen community is closed.", terms.termsClose.title.getText().toString());
        terms.termsClose.ok.performClick();
        // Used only as a wait: the password fragment must come back after OK, with nobody logged
        // in.
        AppDriver.binding(mAuth, PasswordFragment.class);
        assertEquals(0, ServerState.sessionPerson());
    }

    /** J6 in register mode: side menu → register asks for the community code before the form. */
    @Test
    public void registerChecksTheCommunityCodeFirst() {
        MainActivity main = AppDriver.startApp();
        AppDriver.openSideMenu(main).register.performClick();
        mAuth = AppDriver.follow(AuthActivity.class, 10000);
        FragmentTermsAndCondsBinding terms = AppDriver.binding(mAuth, TermsAndCondsFragment.class);
        // In register mode the agree switch is hidden and only the community code is asked for.
        assertFalse(terms.termsOpenPass.agreeSwitch.isShown());
        terms.termsOpenPass.codeEdit.setText("galtefen0");
        terms.termsOpenPass.agreeBtn.performClick();
        AppDriver.runUntil(() -> "The community password is wrong.".equals(AppDriver.dialogMessage()), 10000);
        assertTrue(shown(mAuth) instanceof TermsAndCondsFragment);

        terms.termsOpenPass.codeEdit.setText("galtefen7");
        terms.termsOpenPass.agreeBtn.performClick();
        FragmentSignupBinding form = AppDriver.binding(mAuth, SignUpFragment.class);
        fill(form, "Zoe", "Mor", "zoe@example.com", "zoepass1");
        form.continueBtn.performClick();
        // Called only to wait for the confirmation before checking the server.
        confirmation();
        assertEquals(Boolean.TRUE, ServerState.member("zoe@example.com"));
    }

    /** J7: a need_auth tab opens the login for a result; after the login the tab's view opens. */
    @Test
    public void needAuthViewAsksForTheLoginThenOpens() {
        MainActivity main = clickScheduleTab();
        Intent[] request = new Intent[1];
        // The start-for-result may follow a server round trip, so this polls until an AuthActivity
        // request shows up.
        AppDriver.runUntil(() -> (request[0] = authRequest(main)) != null, 10000);
        // Robolectric does not start requested activities by itself, so the login is built from
        // the captured intent.
        mAuth = Robolectric.buildActivity(AuthActivity.class, request[0]).setup().get();
        FragmentLoginBinding login = AppDriver.binding(mAuth, LoginFragment.class);
        login.usernameView.setText("ann@example.com");
        login.next.performClick();
        FragmentPasswordBinding password = AppDriver.binding(mAuth, PasswordFragment.class);
        password.password.setText("annpass1");
        password.next.performClick();
        AppDriver.runUntil(mAuth::isFinishing, 30000);
        assertEquals(Activity.RESULT_OK, shadowOf(mAuth).getResultCode());
        // The result is handed back to the main screen by hand, as the platform would after the
        // login finishes.
        shadowOf(main).receiveResult(request[0], Activity.RESULT_OK, null);
        AppDriver.runUntil(() -> "This is your schedule. Add events to it from the events list.".equals(AppDriver.dialogMessage()), 30000);
    }

    @Test
    public void needAuthViewWithLoginDisabledTellsSo() {
        // With the login feature off, the tap must show its message and leave no AuthActivity
        // request.
        ServerState.setLoginFeature(false);
        MainActivity main = clickScheduleTab();
        AppDriver.runUntil(() -> "Logging in is not available in this app.".equals(AppDriver.dialogMessage()), 10000);
        assertNull(authRequest(main));
    }

    /** Log out from the side menu: the server ends the login, the app returns to the anonymous start. */
    @Test
    public void logOutFromTheSideMenu() {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        AppDriver.openSideMenu(main).logout.performClick();
        // Logging out first passes through AuthActivity and then starts MainActivity again; both
        // are followed in that order.
        AppDriver.follow(AuthActivity.class, 30000);
        main = AppDriver.follow(MainActivity.class, 60000);
        assertEquals(0, ServerState.sessionPerson());
        assertFalse(ServerState.online(1));
        assertEquals(0, AlsmSDK.getInstance().getAccount().getIdLong());
        // The anonymous side menu offers the login entry again.
        assertTrue(AppDriver.openSideMenu(main).login.isShown());
    }

    /** The app's start, then side menu → login. */
    private FragmentLoginBinding loginScreen() {
        MainActivity main = AppDriver.startApp();
        AppDriver.openSideMenu(main).login.performClick();
        // Stores the login activity in mAuth as a side effect, so callers can find fragments in it
        // later.
        mAuth = AppDriver.follow(AuthActivity.class, 10000);
        return AppDriver.binding(mAuth, LoginFragment.class);
    }

    private FragmentPasswordBinding passwordScreen(String email) {
        FragmentLoginBinding login = loginScreen();
        login.usernameView.setText(email);
        login.next.performClick();
        return AppDriver.binding(mAuth, PasswordFragment.class);
    }

    /** The app's start, anonymous, then a tap on the bottom menu's "Schedule" (need_auth). */
    private static MainActivity clickScheduleTab() {
        MainActivity main = AppDriver.startApp();
        View root = main.getWindow().getDecorView();
        // Waits until "Schedule" appears anywhere in the texts gathered from the screen.
        AppDriver.runUntil(() -> StartProgram.texts(root, new StringBuilder()).toString().contains("Schedule"), 30000);
        // Drains the start-for-result queue before the tap, so an earlier request cannot pass for
        // this tap's login request.
        authRequest(main);
        AppDriver.clickText(root, "Schedule");
        return main;
    }

    /** Takes the activities the main screen started; the intent of the login it asked a result of, if any. */
    private static Intent authRequest(MainActivity main) {
        Intent found = null;
        // Each call removes an entry, so the loop empties the queue and keeps the last
        // AuthActivity intent; other activities are dropped.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent().getClassName().equals(AuthActivity.class.getName())) {
                found = next.intent;
            }
        }
        return found;
    }

    private static void fill(FragmentSignupBinding form, String first, String last, String email, String password) {
        form.firstName.setText(first);
        form.lastName.setText(last);
        form.email.setText(email);
        form.password.setText(password);
    }

    private ActivityConfirmSignUpBinding confirmation() {
        ActivityConfirmSignUpBinding[] shown = new ActivityConfirmSignUpBinding[1];
        // find returns null until the confirmation layout shows; the lambda keeps the last result
        // so it can be returned.
        AppDriver.runUntil(() -> (shown[0] = find(mAuth, ActivityConfirmSignUpBinding.class)) != null, 10000);
        return shown[0];
    }

    @SuppressWarnings("unchecked")
    private static <B> B find(AppCompatActivity activity, Class<B> bindingClass) {
        // AppDriver.find skips views that are not VISIBLE together with their children, so a
        // hidden or removed confirmation gives null.
        View view = AppDriver.find(activity.getWindow().getDecorView(), v -> bindingClass.isInstance(DataBindingUtil.getBinding(v)));
        return view == null ? null : (B) DataBindingUtil.getBinding(view);
    }

    private static Fragment shown(AppCompatActivity activity) {
        // The fragment currently in the activity's content container, used to check which step of
        // the flow is showing.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }
}
