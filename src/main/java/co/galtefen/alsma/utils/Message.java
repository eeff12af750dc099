/*
 * Shows toasts inflated from a custom layout, placed at the bottom with a 200-pixel vertical
 * offset; both public variants use Toast.LENGTH_SHORT.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.galtefen.R;

public class Message {

    public static void shortToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, @StringRes int message) {
        showToast(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    //LENGTH_SHORT or LENGTH_LONG
    private static void showToast(Context context, @Nullable String message, int toastLength) {
        // Null or empty text shows nothing. A new Toast is built on every call, so repeated calls
        // queue separate toasts.
        if (message != null && !message.isEmpty()) {
            // Inflated without a parent because the toast itself holds the view.
            View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            TextView text = (TextView) layout.findViewById(R.id.toastTitle);
            text.setText(message);
            Toast customToast = new Toast(context);
            customToast.setGravity(Gravity.BOTTOM, 0, 200);
            customToast.setDuration(toastLength);
            customToast.setView(layout);
            customToast.show();
        }
    }

}
