/*
 * Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (Firebase is served only
 * built on AndroidX): a push message's data map, built by whoever delivers the push.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
