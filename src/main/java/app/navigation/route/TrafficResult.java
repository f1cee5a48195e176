/*
 * A traffic answer of the order pollers: the engine's traffic part of a response together with the
 * id of the route that was polled. Per-route traffic lies in the engine's encoded events, which
 * only the native engine decodes: none is known here (empty lists).
 */
package app.navigation.route;

import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.jni.swig.TrafficResponse;

import com.didi.common.map.model.LatLng;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrafficResult implements INaviTrafficUpdater.ITrafficResponse {
    private final TrafficResponse trafficResponse;
    private final BigInteger pollingRouteId;

    public TrafficResult(TrafficResponse trafficResponse, BigInteger pollingRouteId) {
        this.trafficResponse = trafficResponse;
        this.pollingRouteId = pollingRouteId;
    }

    public BigInteger getPollingRouteId() {
        return pollingRouteId;
    }

    @Override
    public BigInteger getOptimalRouteId() {
        return trafficResponse.getOptimalRouteId();
    }

    @Override
    public List<Integer> getEtas() {
        List<Integer> etas = trafficResponse.getEtas();
        return etas == null ? Collections.<Integer>emptyList() : etas;
    }

    @Override
    public byte[] getNaviEvents() {
        return trafficResponse.getNaviEvents();
    }

    @Override
    public ArrayList<Integer> getTrafficIndex(BigInteger routeId) {
        return new ArrayList<>();
    }

    @Override
    public List<LatLng> getTrafficInsertPoint(BigInteger routeId) {
        return Collections.emptyList();
    }
}
