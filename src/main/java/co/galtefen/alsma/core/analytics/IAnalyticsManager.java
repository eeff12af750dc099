/*
 * Reports a named user property with an optional value, and offers email as a predefined property
 * key.
 */
package co.galtefen.alsma.core.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface IAnalyticsManager {

    String PROPERTY_EMAIL = "email";

    void sendProperty(@NonNull String property, @Nullable String value);
}
