/*
 * Stand-in for MapActionLog of the maker's map SDK (com.didi.hawaii.utils, not available): the
 * SDK's log of user actions on the map (such as dragging the base map). The SDK's log files are not
 * written here; the entries go to the map's debug log.
 */
package com.didi.hawaii.utils;

import com.didi.common.map.util.DLog;

public final class MapActionLog {
    private MapActionLog() {
    }

    public static void record(String action) {
        DLog.d("MapActionLog", action);
    }
}
