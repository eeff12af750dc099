package co.galtefen.alsma.presentation.view.text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Loads typefaces from the app's assets by path (e.g. the R.string.regular value) and keeps them.
 */
public class FontsHelper {

    private static final Map<String, Typeface> sTypefaces = new HashMap<>();

    /**
     * Returns null when the asset is missing or not a font.
     */
    public static Typeface getTypeFace(Context context, String name) {
        synchronized (sTypefaces) {
            Typeface typeface = sTypefaces.get(name);
            if (typeface == null && name != null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), name);
                    sTypefaces.put(name, typeface);
                } catch (RuntimeException e) {
                    Timber.e(e, "Can't load font %s", name);
                }
            }
            return typeface;
        }
    }
}
