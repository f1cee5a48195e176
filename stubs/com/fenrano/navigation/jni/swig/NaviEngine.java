/*
 * Stand-in for the navigation engine's guidance engine (the maker's native route guidance, not
 * served by any registry), plain Java. It follows the one route it is started on: each fix is
 * matched onto the nearest segment of the route's points (within 50 m, else it is off the route,
 * match index -1, and the first such fix since the last match is a YawEvent at the last matched
 * point, so the session asks for a new route) and reported to the listener as a MatchLocationEvent with the matched point,
 * then as an IntersectionEvent for the next point of the route ahead (the host's routes are
 * straight between their points, so each point is a junction: its index, position and the distance
 * to it), then as a DestinationEvent with the distance left along the route and the time left (the route's
 * travel time in proportion, or the distance at the fix's speed). Within 20 m of the last point it
 * reports the arrival (ArriveEvent, terminal) once. Starting reports the route and the other routes
 * that came with it from the route host as the engine's routes, the started one current
 * (RoutesEvent, as new routes the app handed in); selecting one of the others follows it instead
 * (RoutesEvent, as the driver's pick). Junction pictures, cameras, lanes, traffic lights, voice and missions are the
 * native engine's own data and are not made here: their queries answer "none".
 */
package com.fenrano.navigation.jni.swig;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.engine.core.INaviEventListener;
import com.fenrano.navigation.engine.event.ArriveEvent;
import com.fenrano.navigation.engine.event.DestinationEvent;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.event.RoutesEvent;
import com.fenrano.navigation.engine.event.YawEvent;
import com.fenrano.navigation.engine.simple.SimpleLocation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NaviEngine {
  private static final double EARTH_RADIUS_M = 6371000d;
  private static final double MATCH_RADIUS_M = 50d;
  private static final double ARRIVE_RADIUS_M = 20d;

  private final INaviEventListener listener;
  private IRoute route;
  /** The other routes the route host brought with the current one. */
  private List<IRoute> others = Collections.emptyList();
  private List<LatLng> points = Collections.emptyList();
  /** Distance along the route from its first point to each point, metres. */
  private double[] along = new double[0];
  /** The route's travel time from the latest traffic refresh, seconds (0: none given). */
  private int trafficTime;
  private int remainDistance;
  private int remainTime;
  private boolean arrived;
  /** The last fix matched onto the route and its segment index (null before the first). */
  private INaviLocation lastMatched;
  private int lastMatchedIndex;
  private boolean yawed;

  public NaviEngine(INaviEventListener listener) {
    this.listener = listener;
  }

  public void startNavi(IRoute route, INaviLocation start) {
    others = route instanceof EngineRoute ? ((EngineRoute) route).getOthers() : Collections.<IRoute>emptyList();
    follow(route);
    post(new RoutesEvent(routeIds(), route.getRouteId(), null, RoutesEvent.RouteEventReason.ROUTE_NEW.getValue()));
  }

  private void follow(IRoute route) {
    this.route = route;
    points = route.getRoutePoints() == null ? Collections.<LatLng>emptyList() : new ArrayList<>(route.getRoutePoints());
    along = new double[points.size()];
    for (int i = 1; i < points.size(); i++) {
      along[i] = along[i - 1] + distance(points.get(i - 1), points.get(i));
    }
    trafficTime = route.getCurrentOraTime();
    remainDistance = (int) Math.round(totalDistance());
    remainTime = trafficTime;
    arrived = false;
    lastMatched = null;
    yawed = false;
  }

  private List<BigInteger> routeIds() {
    List<BigInteger> ids = new ArrayList<>();
    ids.add(route.getRouteId());
    for (IRoute other : others) {
      ids.add(other.getRouteId());
    }
    return ids;
  }

  public IRoute getRouteById(BigInteger routeId) {
    if (route != null && route.getRouteId().equals(routeId)) {
      return route;
    }
    for (IRoute other : others) {
      if (other.getRouteId().equals(routeId)) {
        return other;
      }
    }
    return null;
  }

  public void stopNavi() {
    route = null;
    others = Collections.emptyList();
    points = Collections.emptyList();
    along = new double[0];
  }

  public void updateLocation(INaviLocation location) {
    if (route == null || points.size() < 2 || location == null || location.getLatLng() == null || arrived) {
      return;
    }
    LatLng fix = location.getLatLng().getLatLng();
    int bestIndex = -1;
    double bestDistance = Double.MAX_VALUE;
    double bestOffset = 0;
    LatLng bestPoint = null;
    for (int i = 0; i + 1 < points.size(); i++) {
      LatLng a = points.get(i);
      LatLng b = points.get(i + 1);
      // Local flat metres around a: x east, y north.
      double cos = Math.cos(Math.toRadians(a.latitude));
      double bx = Math.toRadians(b.longitude - a.longitude) * cos * EARTH_RADIUS_M;
      double by = Math.toRadians(b.latitude - a.latitude) * EARTH_RADIUS_M;
      double px = Math.toRadians(fix.longitude - a.longitude) * cos * EARTH_RADIUS_M;
      double py = Math.toRadians(fix.latitude - a.latitude) * EARTH_RADIUS_M;
      double length2 = bx * bx + by * by;
      double t = length2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / length2));
      double dx = px - t * bx;
      double dy = py - t * by;
      double d = Math.sqrt(dx * dx + dy * dy);
      if (d < bestDistance) {
        bestDistance = d;
        bestIndex = i;
        bestOffset = t * Math.sqrt(length2);
        bestPoint = new LatLng(a.latitude + t * (b.latitude - a.latitude),
            a.longitude + t * (b.longitude - a.longitude));
      }
    }
    BigInteger routeId = route.getRouteId();
    if (bestDistance > MATCH_RADIUS_M) {
      post(new MatchLocationEvent(routeId, location, -1, 0f, 0));
      if (!yawed) {
        yawed = true;
        post(new YawEvent(lastMatched == null ? location : lastMatched, lastMatchedIndex, 0, 0, 0, 0));
      }
      return;
    }
    yawed = false;
    lastMatched = new SimpleLocation(bestPoint);
    lastMatchedIndex = bestIndex;
    post(new MatchLocationEvent(routeId, lastMatched, bestIndex, (float) bestOffset, 0));
    int next = bestIndex + 1;
    post(new IntersectionEvent(next, 0, (int) Math.round(Math.max(0, along[next] - along[bestIndex] - bestOffset)), null,
        0, 0, 0, 0, 0, 0, next == points.size() - 1, points.get(next)));
    double total = totalDistance();
    double left = Math.max(0, total - along[bestIndex] - bestOffset);
    remainDistance = (int) Math.round(left);
    if (trafficTime > 0 && total > 0) {
      remainTime = (int) Math.round(trafficTime * left / total);
    } else if (location.getVelocity() > 0) {
      remainTime = (int) Math.round(left / location.getVelocity());
    }
    post(new DestinationEvent(0, remainDistance, remainTime, 0, 0));
    if (left <= ARRIVE_RADIUS_M) {
      arrived = true;
      post(new ArriveEvent(true));
    }
  }

  public int selectRoute(BigInteger routeId, boolean reset) {
    IRoute picked = getRouteById(routeId);
    if (picked == null || picked == route) {
      return picked == null ? -1 : 0;
    }
    List<IRoute> rest = new ArrayList<>(others);
    rest.remove(picked);
    rest.add(0, route);
    others = rest;
    follow(picked);
    post(new RoutesEvent(routeIds(), routeId, null, RoutesEvent.RouteEventReason.ROUTE_MANUAL.getValue()));
    return 0;
  }

  public int getTrafficTime(BigInteger routeId) {
    IRoute known = getRouteById(routeId);
    return known == null ? 0 : known == route ? remainTime : known.getCurrentOraTime();
  }

  public void updateTrafficStatus(byte[] events) {
  }

  /** etas[0] is the current route's travel time, seconds. */
  public void updateTrafficEtas(int count, int[] etas) {
    if (count > 0 && etas != null && etas.length > 0 && etas[0] > 0) {
      double total = totalDistance();
      // The refreshed time is for what is left; scale it back to the whole route.
      trafficTime = total > 0 && remainDistance > 0 ? (int) Math.round(etas[0] * total / remainDistance) : etas[0];
      remainTime = etas[0];
    }
  }

  /** The route has no pass points of its own here: the destination is the next stop. */
  public void forcePassedNext() {
  }

  // Engine mode, pass-point mode, app actions, speed alerts and voice change nothing that this
  // stand-in computes.
  public void changeNaviStatus(int status) { }
  public void setPassNavMode(int mode) { }
  public void updateAppAction(int action) { }
  public void setOverSpeedAlert(boolean nonCamera, int seriousThreshold) { }
  public void playManualVoice() { }
  public void playOpeningVoice(INaviLocation location) { }

  /** No junction picture is active: both distances are 0. */
  public void getActiveLargeMapDistances(int[] total, int[] left) {
    if (total != null && total.length > 0) total[0] = 0;
    if (left != null && left.length > 0) left[0] = 0;
  }

  public void setVecEnlargeInfo(int total, int left) { }
  public SpeedIconInfo getCurrentSpeedIconInfo() { return null; }
  public int getDistanceOfTwoRoutePoint(RGMapRoutePoint_t from, RGMapRoutePoint_t to) { return 0; }
  public RGDIIntersection_RoadBookList getIntersectionEvents() { return null; }
  public int getNextIntersectionCode() { return -1; }
  public boolean isNearTrafficLight(int index) { return false; }
  public void findValidMissionInfo(BigInteger routeId, long missionId, MissionInfoReason info) { }

  public void destroy() {
    stopNavi();
  }

  private double totalDistance() {
    return along.length == 0 ? 0 : along[along.length - 1];
  }

  private void post(com.fenrano.navigation.engine.event.NaviEvent event) {
    if (listener != null) {
      listener.onEvent(event);
    }
  }

  private static double distance(LatLng a, LatLng b) {
    double lat1 = Math.toRadians(a.latitude);
    double lat2 = Math.toRadians(b.latitude);
    double dLat = lat2 - lat1;
    double dLng = Math.toRadians(b.longitude - a.longitude);
    double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
  }
}
