/*
 * Location section of the configuration Dart hands over. No caller reads a field of it yet: fromMap
 * keeps the section's entries as they came, so getValues hands them on unchanged.
 */
package app.location;

import java.util.HashMap;
import java.util.Map;

import config.ConfigBase;

public class LocationConfigModel extends ConfigBase {
    private final Map<String, Object> values = new HashMap<>();

    public static LocationConfigModel fromMap(Map<String, Object> map) {
        LocationConfigModel model = new LocationConfigModel();
        model.values.putAll(map);
        return model;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
