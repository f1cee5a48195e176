/*
 * Stand-in for the location SDK's settings holder (com.didichuxing.bigdata.dp.locsdk.impl.v3.
 * LocationConfigHolder, the maker's location SDK): the source the SDK takes its fixes from, by
 * name (TraceSourceManager's, gps until set).
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.TraceSourceManager;

public final class LocationConfigHolder {
    private static final LocationConfigHolder INSTANCE = new LocationConfigHolder();

    private LocationConfigHolder() {
    }

    public static LocationConfigHolder getInstance() {
        return INSTANCE;
    }

    public String getLocationSource() {
        return TraceSourceManager.getInstance().getTraceSource().toString();
    }
}
