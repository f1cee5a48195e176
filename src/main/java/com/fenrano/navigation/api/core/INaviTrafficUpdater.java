/*
 * A traffic refresh of the planned routes: enqueue starts one request and reports through the
 * Callback (begin, then the traffic answer); cancel drops it. The pollers that run on the engine
 * build the request themselves, so getRequestData / parseData are for updaters that carry the
 * bytes on their own. The answer gives the optimal route id, the per-route ETAs in seconds and
 * the engine's traffic-event bytes.
 */
package com.fenrano.navigation.api.core;

import java.math.BigInteger;
import java.util.List;

public interface INaviTrafficUpdater {

    byte[] getRequestData();

    void parseData(byte[] data, Callback callback);

    void cancel();

    void enqueue(Callback callback);

    interface Callback {
        void onBegin();

        void onFinish(ITrafficResponse response);
    }

    interface ITrafficResponse {
        /** The route the server recommends now; null or 0 when there is none. */
        BigInteger getOptimalRouteId();

        /** ETA of each route in seconds, in the order the engine gave the routes. */
        List<Integer> getEtas();

        /** Traffic events in the engine's own encoding, handed back to it unchanged. */
        byte[] getNaviEvents();

        /** A route's traffic triples (as IRouteEx keeps them) from this refresh. */
        java.util.ArrayList<Integer> getTrafficIndex(BigInteger routeId);

        /** The points inserted into a route where its traffic changes, from this refresh. */
        List<com.didi.common.map.model.LatLng> getTrafficInsertPoint(BigInteger routeId);
    }
}
