package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.dialog.menu.SideMenuFragment;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.databinding.FragmentLoginBinding;
import co.galtefen.databinding.FragmentPasswordBinding;
import co.galtefen.databinding.LayoutImageToolbarViewBinding;
import co.galtefen.databinding.SideMenuBinding;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.v21.PlatformJobService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** Drives the app as Android would: the launcher intent, the activities it starts, the main looper. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Runs the main looper (the app's background threads go on by themselves) until the condition holds;
     * its clock moves on as the time passes, so delayed messages (e.g. BaseActivity's fragment changes) run.
     */
    public static void runUntil(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity from the launcher intent. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), AuthActivity.class);
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }

    /** Waits until the app starts an activity of the given class, then creates and shows it. */
    public static <T extends Activity> T follow(Class<T> activityClass, long timeoutMs) {
        Intent[] started = new Intent[1];
        runUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activityClass.getName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return Robolectric.buildActivity(activityClass, started[0]).setup().get();
    }

    /** Starts the app from its launcher and returns MainActivity once it shows its start screen. */
    public static MainActivity startApp() {
        launch();
        return follow(MainActivity.class, 60000);
    }

    /** Logs in on the login screen as a user would: the email, "next", the password, "next". */
    public static MainActivity logIn(String email, String password) {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                AuthActivity.intentForLogin(RuntimeEnvironment.getApplication())).setup().get();
        FragmentLoginBinding login = binding(auth, LoginFragment.class);
        login.usernameView.setText(email);
        login.next.performClick();
        FragmentPasswordBinding passwordScreen = binding(auth, PasswordFragment.class);
        passwordScreen.password.setText(password);
        passwordScreen.next.performClick();
        return follow(MainActivity.class, 60000);
    }

    /** Waits until the activity shows a fragment of the class, then returns the binding of its view. */
    @SuppressWarnings("unchecked")
    public static <B extends ViewDataBinding> B binding(AppCompatActivity activity, Class<? extends Fragment> fragmentClass) {
        Fragment[] shown = new Fragment[1];
        runUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(f) && f.getView() != null) {
                    shown[0] = f;
                    return true;
                }
            }
            return false;
        }, 30000);
        return (B) DataBindingUtil.findBinding(shown[0].getView());
    }

    /** The first shown view (depth first) that passes the test, or null. */
    public static View find(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view whose text is the given one, or null. */
    public static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The shown toolbar button (an image toolbar view) with that drawable, or null. */
    public static View toolbarImage(View root, int drawable) {
        View found = find(root, v -> DataBindingUtil.getBinding(v) instanceof LayoutImageToolbarViewBinding
                && ((LayoutImageToolbarViewBinding) DataBindingUtil.getBinding(v)).getImage() == drawable);
        return found == null ? null : ((LayoutImageToolbarViewBinding) DataBindingUtil.getBinding(found)).imageView;
    }

    /** Waits until the text shows, then clicks it as a finger would: on the first view holding it that takes the click. */
    public static void clickText(View root, String text) {
        runUntil(() -> findText(root, text) != null, 30000);
        View view = findText(root, text);
        while (!view.performClick() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
    }

    /** Taps the toolbar's menu button and returns the side menu's binding once it shows. */
    public static SideMenuBinding openSideMenu(AppCompatActivity activity) {
        View[] button = new View[1];
        runUntil(() -> (button[0] = find(activity.getWindow().getDecorView(), v -> DataBindingUtil.getBinding(v) instanceof LayoutImageToolbarViewBinding
                && ((LayoutImageToolbarViewBinding) DataBindingUtil.getBinding(v)).getImage() == R.drawable.ic_main_menu)) != null, 30000);
        ((LayoutImageToolbarViewBinding) DataBindingUtil.getBinding(button[0])).imageView.performClick();
        SideMenuFragment[] menu = new SideMenuFragment[1];
        runUntil(() -> (menu[0] = shownFragment(activity.getSupportFragmentManager(), SideMenuFragment.class)) != null, 30000);
        return DataBindingUtil.getBinding(menu[0].getView());
    }

    /** The first fragment of the class that has a view, searched depth first through the added fragments, or null. */
    public static <F extends Fragment> F shownFragment(FragmentManager fragments, Class<F> type) {
        for (Fragment f : fragments.getFragments()) {
            F found = type.isInstance(f) && f.getView() != null ? type.cast(f) : f.isAdded() ? shownFragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * android-job keeps one JobManager per process; each test brings a new Application, so the
     * manager is made afresh for it, as App.onCreate makes it in a new process.
     */
    public static void freshJobManager() throws Exception {
        Method destroy = JobManager.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(JobManager.instance());
        Application app = RuntimeEnvironment.getApplication();
        JobManager.create(app).addJobCreator(App.getApplication(app).getAppComponent().getJobCreator());
    }

    /** Its constraints met, the platform binds android-job's service and starts the job, then waits for it to finish. */
    public static void runAsThePlatform(JobInfo job) {
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).cancel(job.getId());
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        runUntil(() -> shadowOf(service).getIsJobFinished(), 30000);
    }

    /** The message of the dialog shown last, or null when none is showing. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits until the view shows, then clicks it, or its nearest clickable parent, as a finger would. */
    public static void tap(Callable<View> view) {
        View[] found = new View[1];
        runUntil(() -> (found[0] = view.call()) != null, 30000);
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
