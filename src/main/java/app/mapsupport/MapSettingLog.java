/*
 * Forwards debug messages and their arguments to DLog under the fixed "MapSetting || " tag.
 */
package app.mapsupport;

import com.didi.common.map.util.DLog;

public class MapSettingLog {
    public static void log(String params, Object... objs) {
        DLog.d("MapSetting || ", params, objs);
    }
}
