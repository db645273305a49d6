// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package store;

import java.util.HashMap;
import java.util.Map;

import settings.SettingValue;

public class SettingsBuilder {
    private final Map<String, SettingValue> values = new HashMap<>();

    public void put(String key, SettingValue value) {
        values.put(key, value);
    }
}
