/*
 * Stand-in for the navigation engine's SWIG proxy com.fenrano.navigation.jni.swig.ReqRouteInfo (the
 * maker's native guidance library, not served by any registry): the current-route part of a
 * reroute request, i.e. the id of the route being replaced and the pass-fork flag.
 */
package com.fenrano.navigation.jni.swig;

import java.math.BigInteger;

public class ReqRouteInfo {
    private BigInteger lastRouteId;
    private int passfork;

    public void setLastRouteId(BigInteger lastRouteId) {
        this.lastRouteId = lastRouteId;
    }

    public BigInteger getLastRouteId() {
        return lastRouteId;
    }

    public void setPassfork(int passfork) {
        this.passfork = passfork;
    }

    public int getPassfork() {
        return passfork;
    }
}
