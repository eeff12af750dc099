/*
 * Returns whatever Point DeviceUtils.getScreenSize gives for the context, unchanged.
 */
package co.galtefen.alsma.utils;

import android.content.Context;
import android.graphics.Point;

public class ScreenUtils {

    /**
     * The display size in pixels.
     */
    public static Point getScreenSize(Context context) {
        return DeviceUtils.getScreenSize(context);
    }
}
