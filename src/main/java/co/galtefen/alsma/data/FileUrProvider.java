/*
 * Builds absolute file URLs from two fixed prefixes: a base URL for relative image paths and an
 * API URL for id-based thumbnail links. Id-based links end with the current session id, which
 * SessionIdProvider supplies on every call, so a changed session shows up without rebuilding this
 * object. Positive width and height add a "_WxH" size suffix.
 */
package co.galtefen.alsma.data;

import android.text.TextUtils;

import java.util.Locale;

/**
 * This class is used as helper for providing session dependent path for file resources.
 */
public class FileUrProvider {

    private static final String THUMB_URL_BASE_SUB = "file/thumb/";
    private static final String SESSION_ID_PARAM = "?session_id=";

    private SessionIdProvider mSessionIdProvider;
    private String mBaseUrl;
    private String mApiUrl;

    FileUrProvider(String baseUrl, String apiUrl, SessionIdProvider sessionIdProvider) {
        mBaseUrl = baseUrl;
        mSessionIdProvider = sessionIdProvider;
        mApiUrl = apiUrl;
    }

    /**
     * Returns null for a null or empty path. A leading slash is dropped before mBaseUrl is
     * prepended. Example: "/img/a.png" at 100x50 becomes mBaseUrl + "img/a_100x50.png". If the
     * last dot is at index 0 or there is no dot, the size is skipped.
     */
    public String provideFullImageUrl(String imageUrl, int width, int height) {
        String fullImageUrl = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.charAt(0) == '/') {
                imageUrl = imageUrl.substring(1);
            }

            StringBuilder urlBuilder = new StringBuilder(imageUrl);
            if (isValidSize(width, height)) {
                int dotIndex = imageUrl.lastIndexOf(".");
                if (dotIndex > 0) {
                    urlBuilder.insert(dotIndex,
                            String.format(Locale.US, "_%sx%s", width, height)
                    );
                }
            }

            fullImageUrl = urlBuilder.insert(0, mBaseUrl).toString();
        }
        return fullImageUrl;
    }

    public String provideImageUrl(String id) {
        return provideImageUrl(id, 0, 0);
    }

    /**
     * Example: id "42" at 64x64 gives mApiUrl + "file/thumb/42_64x64?session_id=" plus the session
     * id. A zero or negative size leaves out the suffix.
     */
    public String provideImageUrl(String id, int width, int height) {
        StringBuilder builder = new StringBuilder(mApiUrl);
        builder.append(THUMB_URL_BASE_SUB).append(id);
        if (isValidSize(width, height)) {
            builder.append(String.format(Locale.US, "_%sx%s", width, height));
        }
        builder.append(SESSION_ID_PARAM).append(mSessionIdProvider.getSessionId());
        return builder.toString();
    }

    private boolean isValidSize(int width, int height) {
        return width > 0 && height > 0;
    }

    /**
     * Gives the same result as provideImageUrl(fileId), with no size suffix.
     */
    public String provideFileUrlById(String fileId) {
        return mApiUrl + THUMB_URL_BASE_SUB + fileId + SESSION_ID_PARAM + mSessionIdProvider.getSessionId();
    }

    public String provideFileUrlWithRelativeUrl(String url) {
        return mBaseUrl + url;
    }

    /**
     * Strips one leading slash before joining, the same way provideFullImageUrl does. A null url
     * throws NullPointerException here.
     */
    public String provideFileUrlWithRelativeUrlSlashCheck(String url) {
        String relativeUrl = url.startsWith("/") ? url.substring(1) : url;
        return mBaseUrl + relativeUrl;
    }

    /**
     * Queried on each id-based URL build, never cached.
     */
    interface SessionIdProvider {
        String getSessionId();
    }
}
