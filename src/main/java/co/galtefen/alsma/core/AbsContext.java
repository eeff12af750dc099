package co.galtefen.alsma.core;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own, such as form views built
 * outside a fragment. App.onCreate calls initialize before anything reads it.
 */
public class AbsContext {

    private static AbsContext sInstance;

    private final Context mContext;

    private AbsContext(Context context) {
        mContext = context;
    }

    public static void initialize(Context context) {
        sInstance = new AbsContext(context.getApplicationContext());
    }

    public static AbsContext getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
