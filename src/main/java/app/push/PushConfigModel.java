/*
 * Push section of the configuration Dart hands over. No caller reads a field of it yet: fromMap
 * keeps the section's entries as they came, so getValues hands them on unchanged.
 */
package app.push;

import java.util.HashMap;
import java.util.Map;

import config.ConfigBase;

public class PushConfigModel extends ConfigBase {
    private final Map<String, Object> values = new HashMap<>();

    public static PushConfigModel fromMap(Map<String, Object> map) {
        PushConfigModel model = new PushConfigModel();
        model.values.putAll(map);
        return model;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
