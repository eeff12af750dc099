package co.galtefen.alsma.presentation.activity.base.configuration;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the configurations of the screen fragments by instance key. The activity retains it over a
 * configuration change, so a recreated fragment finds its configuration again under the key kept
 * in its arguments.
 */
public class ScreenStateConfigurationHolder {
    private final Map<String, Object> mConfigurations = new HashMap<>();

    public static ScreenStateConfigurationHolder newInstance() {
        return new ScreenStateConfigurationHolder();
    }

    /**
     * A key unique for each call, e.g. "a.b.ContentFragment:5f0c…".
     */
    public static String generateNewInstanceKeyId(Fragment fragment) {
        return fragment.getClass().getName() + ":" + UUID.randomUUID();
    }

    public void putConfiguration(String key, Object configuration) {
        mConfigurations.put(key, configuration);
    }

    public Object retrieveConfiguration(String key) {
        return mConfigurations.get(key);
    }

    public void removeConfiguration(String key) {
        mConfigurations.remove(key);
    }
}
