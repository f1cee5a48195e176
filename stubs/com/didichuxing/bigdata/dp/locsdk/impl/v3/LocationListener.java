/*
 * Stand-in for the location SDK's internal fix listener
 * (com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener, the maker's location SDK, not
 * available): the comparators and the fused-location manager hand it each fix they accept, or the
 * error when none came in time, with the time the event was produced (0 when not known).
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo;

public interface LocationListener {
    void onLocationUpdate(DIDILocation location, long time);

    void onLocationError(LocationErrorInfo errorInfo, long time);
}
