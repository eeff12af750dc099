package co.galtefen.alsma.utils;

import android.view.View;

public class Utils {

    public static int generateViewId() {
        return View.generateViewId();
    }

    /**
     * True when the object is exactly of the class (not of a subclass); false for null.
     */
    public static boolean isSameClass(Object object, Class<?> clazz) {
        return object != null && object.getClass() == clazz;
    }
}
