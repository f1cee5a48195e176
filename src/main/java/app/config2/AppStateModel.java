/*
 * Parses three long values from a map. Each defaults to 0 when its key is missing or null, and is
 * read through Number so that Integer or Long values both convert.
 */
package app.config2;

import java.util.Map;

import config.ConfigBase;

public class AppStateModel extends ConfigBase {

    private long flowTag;
    private long appState;
    private long backgroundTimeMillis;

    public static AppStateModel fromMap(Map<String, Object> map) {
        AppStateModel model = new AppStateModel();
        model.flowTag = map.containsKey("flowTag") && map.get("flowTag") != null?
            ((Number) map.get("flowTag")).longValue() : 0;
        model.appState = map.containsKey("appState") && map.get("appState") != null ?
            ((Number) map.get("appState")).longValue() : 0;
        // Reads the key spelled backgroundTimeMills, so a map that uses the field's own spelling
        // yields 0.
        model.backgroundTimeMillis = map.containsKey("backgroundTimeMills") && map.get("backgroundTimeMills") != null?
            ((Number) map.get("backgroundTimeMills")).longValue() : 0;

        return model;
    }

}
