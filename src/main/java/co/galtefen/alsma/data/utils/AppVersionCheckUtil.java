/*
 * Decides from the server-reported Android version whether the app must or should update,
 * comparing dotted version strings by their first two numeric parts. A higher server major number
 * means a required update. The same major with a higher minor means a suggested one, offered at
 * most once per day using a timestamp kept in Preferences. Parse or index errors are logged and
 * give false.
 */
package co.galtefen.alsma.data.utils;

import android.text.TextUtils;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import timber.log.Timber;

public class AppVersionCheckUtil {

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long SUGGEST_SHOW_DIFF = 24 * 60 * 60 * 1000;

    private static final String LAST_TIME_SUGGEST_SHOWED = "LAST_TIME_SUGGEST_SHOWED";

    private static final int MAJOR_VERSION_INDEX = 0;

    private static final int MINOR_VERSION_INDEX = 1;

    public static boolean checkIfRequiredToUpdateApp(StartSeanceResponse startSeanceResponse, String appVersionName) {
        boolean result = false;
        String sessionVersion = startSeanceResponse.androidVersion;
        if (!TextUtils.isEmpty(sessionVersion)) {
            // Parts are split on a literal dot. Only parsing and indexing sit inside the try, so
            // appVersionName and startSeanceResponse must not be null.
            String[] serverSessionVersionArray = sessionVersion.split("\\.");
            String[] currentAppVersionArray = appVersionName.split("\\.");
            try {
                // Only the major part counts: server "4.0" against app "3.9" gives true, while
                // "3.9" against "3.1" gives false.
                if (Integer.parseInt(serverSessionVersionArray[MAJOR_VERSION_INDEX])
                        > Integer.parseInt(currentAppVersionArray[MAJOR_VERSION_INDEX])) {
                    result = true;
                }
            } catch (Exception e) {
                Timber.e("AppVersionCheckUtil. Error parse version number. Current version %s, server version %s"
                        , appVersionName, sessionVersion);
            }
        }
        return result;
    }

    /**
     * The second number is compared only when the major parts are equal. Server "3.4" against app
     * "3.1" gives true, while "2.4" against "3.1" gives false. A version without a second part, such as "3", is logged and gives
     * false.
     */
    public static boolean checkIfSuggestedToUpdateApp(StartSeanceResponse startSeanceResponse, String appVersionName) {
        boolean result = false;
        String sessionVersion = startSeanceResponse.androidVersion;
        if (!TextUtils.isEmpty(sessionVersion)) {
            String[] serverSessionVersionArray = sessionVersion.split("\\.");
            String[] currentAppVersionArray = appVersionName.split("\\.");
            try {
                // Parts are compared as integers, so server "3.10" against app "3.9" passes this
                // test.
                if (Integer.parseInt(serverSessionVersionArray[MAJOR_VERSION_INDEX])
                        == Integer.parseInt(currentAppVersionArray[MAJOR_VERSION_INDEX])
                        && Integer.parseInt(serverSessionVersionArray[MINOR_VERSION_INDEX])
                        > Integer.parseInt(currentAppVersionArray[MINOR_VERSION_INDEX])) {
                    long lastTimeSuggestShown = Preferences.getLong(LAST_TIME_SUGGEST_SHOWED);
                    if (System.currentTimeMillis() - lastTimeSuggestShown > SUGGEST_SHOW_DIFF) {
                        // The time is saved as soon as true is returned, so another call within a
                        // day gives false whether or not the caller showed anything.
                        Preferences.saveLong(LAST_TIME_SUGGEST_SHOWED, System.currentTimeMillis());
                        result = true;
                    }
                }
            } catch (Exception e) {
                Timber.e("AppVersionCheckUtil. Error parse version number. Current version %s, server version %s"
                        , appVersionName, sessionVersion);
            }
        }
        return result;
    }
}
