/*
 * The guidance engine of a navigation session, as the overlays and presenters use it. Declared so
 * far: the engine's current network time in seconds (the clock that traffic-light phases are
 * timed against), and setting the offset of the network clock from the device clock in
 * milliseconds (the NTP offset); and a route's point matched to the latest fix and its last
 * successfully matched point (null when the route has none).
 */
package com.fenrano.navigation.engine.core;

import com.fenrano.navigation.jni.swig.MapRoutePoint;

import java.math.BigInteger;

public interface INaviEngine {
    long getCurNetworkTimeSecond();

    void setNetworkTimeOffset(long offsetMillis);

    MapRoutePoint getMatchPoint(BigInteger routeId);

    MapRoutePoint getLastMatchedSuccessPoint(BigInteger routeId);
}
