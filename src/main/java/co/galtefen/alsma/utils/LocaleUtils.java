/*
 * Derives a lowercase language code from a Locale and reports whether the context's layout
 * direction is right-to-left.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.view.View;

import java.util.Locale;

public class LocaleUtils {

    public static String getLocaleId(Locale locale) {
        String string = locale.toString();
        // toString gives for example "en_US", so splitting on the underscore yields "en". Java
        // reports Hebrew with the legacy code "iw", which is mapped to "he".
        String lang = string.toLowerCase(Locale.US).split("_")[0];
        if (lang.contains("iw")) {
            lang = "he";
        }
        return lang;
    }

    public static boolean isRtl(Context context) {
        boolean isRTL = false;
        // Before Jelly Bean MR1 no layout direction is read, so false is returned.
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            isRTL = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return isRTL;
    }
}
