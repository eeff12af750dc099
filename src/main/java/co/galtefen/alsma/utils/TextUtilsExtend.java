package co.galtefen.alsma.utils;

import android.text.TextUtils;

public class TextUtilsExtend {

    /**
     * The text with its first character in upper case; null and empty text are returned as is.
     */
    public static String firstCharToUp(String text) {
        return TextUtils.isEmpty(text) ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
