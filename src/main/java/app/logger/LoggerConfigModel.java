/*
 * Logger section of the configuration Dart hands over. No caller reads a field of it yet: fromMap
 * keeps the section's entries as they came, so getValues hands them on unchanged.
 */
package app.logger;

import java.util.HashMap;
import java.util.Map;

import config.ConfigBase;

public class LoggerConfigModel extends ConfigBase {
    private final Map<String, Object> values = new HashMap<>();

    public static LoggerConfigModel fromMap(Map<String, Object> map) {
        LoggerConfigModel model = new LoggerConfigModel();
        model.values.putAll(map);
        return model;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
