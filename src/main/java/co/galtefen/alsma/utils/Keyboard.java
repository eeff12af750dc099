/*
 * Shows and hides the soft keyboard in two ways: by changing the window's soft input mode 200 ms
 * later, or by calling InputMethodManager directly with a view's window token. The ViewGroup
 * variant of hide walks the whole hierarchy and hides for each EditText found. Handlers are built
 * without a Looper argument, so callers must be on a thread that has one.
 */
package co.galtefen.alsma.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Keyboard {

    public static void hide(Activity activity) {
        // The mode change runs 200 ms later on this thread's Looper, using the captured activity.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow()
                                .setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                }, 200);
    }

    public static void hide(Context context, View v) {
        if (v instanceof ViewGroup) {
            // Kept as Object and cast to InputMethodManager inside the recursion at each EditText.
            Object imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            recursiveLoopChildren(imm, (ViewGroup) v);

        } else if (v instanceof EditText) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(Context context, View v) {
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides unconditionally; v only supplies the window token.
        keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view there is no token to pass, so nothing is hidden.
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private static void recursiveLoopChildren(Object imm, ViewGroup parent) {
        // Children are visited from last to first, and nested groups are searched depth-first.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {

                recursiveLoopChildren(imm, (ViewGroup) child);

            } else if (child instanceof EditText) {
                ((InputMethodManager) imm)
                        .hideSoftInputFromWindow(child.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void show(Activity activity) {
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow()
                                .setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    }
                }, 200);
    }

    public static void show(Context context, EditText input) {
        // Posting defers showSoftInput until already queued work on this thread has run;
        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });

    }
}
