/*
 * Looks up resource ids by name and type, and wraps theme-aware access to drawables, colours,
 * color state lists and view backgrounds behind API level checks. Each check takes the themed or
 * newer call on Marshmallow (Jelly Bean for backgrounds) and the older call otherwise.
 */
package co.galtefen.alsma.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

public class ResourcesUtils {

    public static int getResourceId(Context context,
                                    ResourceType resourceType,
                                    String nameOfResource)
    {
        Resources resources = context.getResources();
        // resourceType.toString() yields the enum constant's name, which getIdentifier reads as
        // the resource type. getIdentifier returns 0 when no resource of that name exists.
        return resources.getIdentifier(nameOfResource, resourceType.toString(), context.getPackageName());
    }

    public static Drawable getDrawableCompat(Context context, @DrawableRes int drawableRes) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableRes, context.getTheme());
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static @ColorInt
    int getColorCompat(Context context, @ColorRes int color) {
       // Before Marshmallow the theme is not passed, so colours are resolved without it.
       return AndroidVersionHelper.hasMarshmallow() ? context.getResources().getColor(color, context.getTheme()) : context.getResources().getColor(color);
    }

    public static ColorStateList getColorStateList(Context context, Resources.Theme theme, int id){
        // The theme argument is used only on Marshmallow and later.
        return AndroidVersionHelper.hasMarshmallow() ? context.getResources().getColorStateList(id, theme) : context.getResources().getColorStateList(id);
    }

    public static void setBackgroundCompat(View view, @DrawableRes int background) {
        // Resolves the id to a drawable with the view's context, then hands it to the Drawable
        // overload.
        setBackgroundCompat(view, getDrawableCompat(view.getContext(), background));
    }

    public static void setBackgroundCompat(View view, Drawable background) {
        if (AndroidVersionHelper.hasJellyBean()) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Constant names are lowercase because getResourceId passes them as the resource type name.
     */
    public enum ResourceType {
        string,
        drawable,
        integer,
        dimen,
        bool,
        raw,
        array
    }
}
