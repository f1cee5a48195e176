/*
 * Stand-in for a route the navigation engine (the maker's native guidance library, not served by
 * any registry) builds from a route host's answer, plain Java: its id, points and travel time,
 * and the other routes of the same answer (the engine keeps them beside it when it follows it).
 * Its start and end are its first and last points; the distance along it and what is left from a
 * point index are measured on its points, the time left is the travel time in proportion unless
 * an ETA/EDA update for that index was given. The host sends no traffic, road names, pass points,
 * marked sections or lights, so those lists are empty.
 */
package com.fenrano.navigation.jni.swig;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.api.route.IMarkerSection;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.base.location.IPassPoint;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.base.route.RouteWithName;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EngineRoute implements IRouteEx {
    private final BigInteger routeId;
    private final List<LatLng> points;
    /** Distance along the route from its first point to each point, metres. */
    private final double[] along;
    private int time;
    private final Map<Integer, Integer> edas = new HashMap<>();
    private final Map<Integer, Integer> etas = new HashMap<>();
    private List<IRoute> others = Collections.emptyList();

    public EngineRoute(BigInteger routeId, List<LatLng> points, int time) {
        this.routeId = routeId;
        this.points = points;
        this.time = time;
        along = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            along[i] = along[i - 1] + distance(points.get(i - 1), points.get(i));
        }
    }

    List<IRoute> getOthers() { return others; }
    void setOthers(List<IRoute> others) { this.others = others; }

    @Override public BigInteger getRouteId() { return routeId; }
    @Override public INaviPoi getStart() { return points.isEmpty() ? null : poi(points.get(0)); }
    @Override public INaviPoi getEnd() { return points.isEmpty() ? null : poi(points.get(points.size() - 1)); }
    @Override public int getCurrentOraTime() { return time; }
    @Override public void updateCurrentOraTime(int time) { this.time = time; }
    @Override public List<LatLng> getRoutePoints() { return points; }

    @Override
    public int getCurrentDistance(int index) {
        return index < 0 || index >= along.length ? 0 : (int) Math.round(along[index]);
    }

    @Override
    public int getRemainDistance(int index) {
        if (edas.containsKey(index)) {
            return edas.get(index);
        }
        return along.length == 0 ? 0 : (int) Math.round(along[along.length - 1]) - getCurrentDistance(index);
    }

    @Override
    public int getRemainTime(int index) {
        if (etas.containsKey(index)) {
            return etas.get(index);
        }
        double total = along.length == 0 ? 0 : along[along.length - 1];
        return total <= 0 ? 0 : (int) Math.round(time * getRemainDistance(index) / total);
    }

    @Override public void updateEda(int index, int distance) { edas.put(index, distance); }
    @Override public void updateEta(int index, int time) { etas.put(index, time); }
    @Override public List<INaviPoi> getOriginalPassPoints() { return Collections.emptyList(); }
    @Override public ArrayList<Integer> getRouteTrafficIndex() { return new ArrayList<>(); }
    @Override public ArrayList<LatLng> getTrafficInsertPoint() { return new ArrayList<>(); }
    @Override public List<RouteWithName> getRoadnames() { return Collections.emptyList(); }
    @Override public List<RouteWithName> getFishboneRoadnames() { return Collections.emptyList(); }
    @Override public List<IMarkerSection> getMarkerSections() { return Collections.emptyList(); }
    @Override public List<IPassPoint> getRoutePassPoints() { return Collections.emptyList(); }
    @Override public List<LatLng> getLights() { return Collections.emptyList(); }

    private static INaviPoi poi(LatLng at) {
        return () -> at;
    }

    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000d * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
