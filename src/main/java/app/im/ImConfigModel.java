/*
 * IM section of the configuration Dart hands over. No caller reads a field of it yet: fromMap
 * keeps the section's entries as they came, so getValues hands them on unchanged.
 */
package app.im;

import java.util.HashMap;
import java.util.Map;

import config.ConfigBase;

public class ImConfigModel extends ConfigBase {
    private final Map<String, Object> values = new HashMap<>();

    public static ImConfigModel fromMap(Map<String, Object> map) {
        ImConfigModel model = new ImConfigModel();
        model.values.putAll(map);
        return model;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
