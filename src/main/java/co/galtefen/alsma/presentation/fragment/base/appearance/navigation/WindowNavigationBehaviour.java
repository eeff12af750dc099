/*
 * Describes how a screen's window treats the status bar: a color resource plus an optional handler
 * that receives the bar's height. apply passes the height to the handler from KitKat on and, from
 * Lollipop on, also tints the bar. The factories differ only in the color they choose, and
 * transparent() passes no handler.
 */
package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.view.Window;

import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

public class WindowNavigationBehaviour {

    /**
     * A color resource id, not a resolved color value.
     */
    final int colorRes;
    final StatusBarHeightHandler mStatusBarHeightHandler;

    private WindowNavigationBehaviour(@ColorRes int colorRes, StatusBarHeightHandler statusBarHeightHandler) {
        this.colorRes = colorRes;
        mStatusBarHeightHandler = statusBarHeightHandler;
    }

    public static WindowNavigationBehaviour colored(@ColorRes int colorRes, StatusBarHeightHandler statusBarHeightHandler) {
        return new WindowNavigationBehaviour(colorRes, statusBarHeightHandler);
    }

    public static WindowNavigationBehaviour transparent(StatusBarHeightHandler statusBarHeightHandler) {
        return new WindowNavigationBehaviour(android.R.color.transparent, statusBarHeightHandler);
    }

    public static WindowNavigationBehaviour transparent() {
        return transparent(null);
    }

    public void apply(Context context, Window window) {
        if (AndroidVersionHelper.hasKitKat()) {
            if (mStatusBarHeightHandler != null) {
                // The height is reported before the color is set, and the handler is skipped when
                // it is null.
                mStatusBarHeightHandler.onHandleStatusBarHeight(DeviceUtils.getSystemStatusBarHeight(context));
            }
            if (AndroidVersionHelper.hasLollipop()) {
                // Resolves the resource id to a color integer for this context.
                final int color = ResourcesUtils.getColorCompat(context, colorRes);
                // Comparing first skips the window call when the bar already has this color, for
                // example on a repeated apply.
                if (window.getStatusBarColor() != color) {
                    window.setStatusBarColor(color);
                }
            }
        }
    }
}
