package co.galtefen.alsma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.auth.LoginFragment;
import co.galtefen.alsma.presentation.fragment.auth.PasswordFragment;
import co.galtefen.databinding.FragmentLoginBinding;
import co.galtefen.databinding.FragmentPasswordBinding;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Drives the app as Android would: the launcher intent, the activities it starts, the main looper. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main looper (the app's background threads go on by themselves) until the condition holds. */
    public static void runUntil(Callable<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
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

    /** The first shown view under root that satisfies the test, depth first; null if none. */
    public static View find(View root, java.util.function.Predicate<View> test) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text view under root whose text is the given one. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The shown image view under root that shows the given drawable resource. */
    public static ImageView image(View root, int drawableRes) {
        return (ImageView) find(root, v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawableRes);
    }

    /** Waits until the view is shown, then clicks it, or its nearest clickable parent, as a finger would. */
    public static void tap(Callable<View> view) {
        View[] found = new View[1];
        runUntil(() -> (found[0] = view.call()) != null, 30000);
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
