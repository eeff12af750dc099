/*
 * Stand-in for Firebase's com.google.firebase.analytics.FirebaseAnalytics (Firebase is served only
 * built on AndroidX): sends nothing, only keeps the user properties it is told (getUserProperty is
 * stand-in only).
 */
package com.google.firebase.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;
    private final Map<String, String> mUserProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new FirebaseAnalytics();
        return sInstance;
    }

    public synchronized void setUserProperty(String name, String value) {
        mUserProperties.put(name, value);
    }

    public synchronized String getUserProperty(String name) {
        return mUserProperties.get(name);
    }
}
