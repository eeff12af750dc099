/*
 * Static wrappers around system services and resources; the keyboard methods hand off to the
 * Keyboard class, except the one-argument showSoftKeyboard, which toggles input directly through
 * InputMethodManager.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Screen, status bar, keyboard and intent helpers.
 */
public class DeviceUtils {

    public static Point getScreenSize(Context context) {
        // Fills a new Point with the default display's size in pixels.
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * The system's status bar height in pixels, 0 when the system does not define one.
     */
    public static int getSystemStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform defines no such dimension, which the next line
        // maps to 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean hasIntentHandlers(Context context, Intent intent) {
        // Flags 0: any activity that can handle the intent counts.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static void hideSoftKeyboard(Activity activity) {
        Keyboard.hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        Keyboard.hideKeyboard(activity, view);
    }

    public static void showSoftKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Focuses the field and shows the keyboard for it.
     */
    public static void showSoftKeyboard(Activity activity, EditText editText) {
        // Focus comes first so the keyboard opens for this field.
        editText.requestFocus();
        Keyboard.show(activity, editText);
    }
}
