/*
 * The navigation engine of a session as its callers use it: the network clock. The NTP offset the
 * session measured is kept, and the current network time is the device time corrected by it, in
 * whole seconds (no offset set: the device time). Matching fixes to routes is the native engine's
 * work, which is absent here, so no route has a matched point.
 */
package com.fenrano.navigation.engine.core.impl;

import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.jni.swig.MapRoutePoint;

import java.math.BigInteger;

public class NaviEngineImpl implements INaviEngine {
    private final INaviContext context;
    private volatile long networkTimeOffsetMillis;

    public NaviEngineImpl(INaviContext context) {
        this.context = context;
    }

    @Override
    public long getCurNetworkTimeSecond() {
        return (System.currentTimeMillis() + networkTimeOffsetMillis) / 1000L;
    }

    @Override
    public void setNetworkTimeOffset(long offsetMillis) {
        networkTimeOffsetMillis = offsetMillis;
    }

    @Override
    public MapRoutePoint getMatchPoint(BigInteger routeId) {
        return null;
    }

    @Override
    public MapRoutePoint getLastMatchedSuccessPoint(BigInteger routeId) {
        return null;
    }
}
