/*
 * Stand-in for the location SDK's fix recorder (com.didichuxing.bigdata.dp.locsdk.impl.v3.
 * LocationRecorder, the maker's location SDK): each fused fix is written to the SDK's log.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public final class LocationRecorder {
    private LocationRecorder() {
    }

    public static void record(DLocation location) {
        DLog.d("LocationRecorder: " + location);
    }
}
