/*
 * Records user properties in Firebase Analytics for the IAnalyticsManager contract. It fetches the
 * FirebaseAnalytics instance once, when constructed, and reuses it for every property it sends.
 */
package co.galtefen.alsma.core.analytics;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsManagerImpl implements IAnalyticsManager {

    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseAnalyticsManagerImpl(Application application) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    @Override
    public void sendProperty(@NonNull String property, @Nullable String value) {
        mFirebaseAnalytics.setUserProperty(property, value);
    }

}
