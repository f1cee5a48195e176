/*
 * Stand-in for the request layer of the navigation engine (the maker's native guidance library,
 * not served by any registry), plain Java behind NaviBusinessJNI's BaseNaviAPI entry points. Each
 * API object made by new_NormalNaviAPI / new_OrderNaviAPI is one of these, kept under its handle.
 * execute reports the begin, asks the helper for the request ids and hands it a JSON body for the
 * route host (the setting -Droute.server=URL, else https://route.example, path chosen here): the
 * event type, the start (the start, else the bound position, else the route's start), the end and
 * pass points of the route, its id and the other routes' ids. The host's answer (JSON: errno,
 * routes with id, points and time, the better route's id, etas of the routes in seconds) becomes
 * the NaviResponse, with the routes as EngineRoute, each knowing the others of the answer. An
 * empty answer is retried as the retry strategy allows (none without one), then finishes with
 * error -1. A cancelled request reports nothing.
 */
package com.fenrano.navigation.jni.swig;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.jni.sub.NaviInfoNative;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class NaviRequestEngine {
    static final String PATH = "/navi/v1/engine/route";
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Object> OBJECTS = new ConcurrentHashMap<>();

    /** Keeps an engine object under a new handle (its "native address"). */
    static long add(Object object) {
        long handle = NEXT_HANDLE.getAndIncrement();
        OBJECTS.put(handle, object);
        return handle;
    }

    static Object get(long handle) {
        return OBJECTS.get(handle);
    }

    static void delete(long handle) {
        OBJECTS.remove(handle);
    }

    static NaviRequestEngine of(long handle) {
        return (NaviRequestEngine) OBJECTS.get(handle);
    }

    private final UserInfo user;
    private final OrderInfo order;
    int eventType;
    ReqRouteInfo currentRoute;
    APIRequestHelper helper;
    APIRequestCallback callback;
    NaviInfo naviInfo;
    /** Retries allowed after an empty answer (the strategy's count; 0 without one). */
    int maxRetries;
    private int retries;
    private volatile boolean cancelled;

    NaviRequestEngine(UserInfo user, OrderInfo order) {
        this.user = user;
        this.order = order;
    }

    void execute() {
        cancelled = false;
        retries = 0;
        if (callback != null) {
            callback.onBegin();
        }
        post(0);
    }

    void cancel() {
        cancelled = true;
    }

    private void post(int delayMs) {
        if (helper == null) {
            return;
        }
        RequestInfo info = helper.getRequestInfo();
        byte[] body = body(info).getBytes(StandardCharsets.UTF_8);
        String host = System.getProperty("route.server");
        helper.onPost(delayMs, (host == null || host.isEmpty() ? "https://route.example" : host) + PATH,
                new SWIGTYPE_p_unsigned_char(body), body.length);
    }

    void onResponse(byte[] data, int size) {
        if (cancelled || callback == null) {
            return;
        }
        if (data == null || size <= 0) {
            if (retries < maxRetries) {
                retries++;
                callback.onRetry(retries);
                post(1000 * retries);
            } else {
                callback.onFinish(new NaviResponse(-1, null, null, null, 0));
            }
            return;
        }
        try {
            JSONObject answer = new JSONObject(new String(data, 0, size, StandardCharsets.UTF_8));
            List<IRoute> routes = new ArrayList<>();
            JSONArray list = answer.optJSONArray("routes");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject r = list.getJSONObject(i);
                JSONArray pts = r.getJSONArray("points");
                List<LatLng> points = new ArrayList<>();
                for (int j = 0; j < pts.length(); j++) {
                    points.add(new LatLng(pts.getJSONArray(j).getDouble(0), pts.getJSONArray(j).getDouble(1)));
                }
                routes.add(new EngineRoute(new BigInteger(r.getString("id")), points, r.optInt("time")));
            }
            BigInteger routeId = routeId();
            JSONArray etas = answer.optJSONArray("etas");
            TrafficResponse traffic = null;
            if (etas != null && etas.length() > 0) {
                List<Integer> times = new ArrayList<>();
                for (int i = 0; i < etas.length(); i++) {
                    times.add(etas.getInt(i));
                }
                traffic = new TrafficResponse(routeId, times, new byte[0]);
            }
            for (IRoute route : routes) {
                List<IRoute> others = new ArrayList<>(routes);
                others.remove(route);
                ((EngineRoute) route).setOthers(others);
            }
            // The host names the better route; else a new route is the better one, and with none,
            // no other route is better.
            BigInteger optimal = answer.has("optimal") ? new BigInteger(answer.getString("optimal"))
                    : routes.isEmpty() ? null : routes.get(0).getRouteId();
            callback.onFinish(new NaviResponse(answer.optInt("errno", -1), optimal, routeId, traffic,
                    traffic == null ? 0 : etas.length(), routes));
        } catch (Exception e) {
            callback.onFinish(new NaviResponse(-1, null, null, null, 0));
        }
    }

    private IRoute route() {
        return naviInfo instanceof NaviInfoNative ? ((NaviInfoNative) naviInfo).getRoute() : null;
    }

    private BigInteger routeId() {
        IRoute route = route();
        if (route != null) {
            return route.getRouteId();
        }
        return currentRoute == null ? null : currentRoute.getLastRouteId();
    }

    private String body(RequestInfo info) {
        try {
            JSONObject body = new JSONObject();
            // The pollers give the event type with the navigation state only.
            body.put("type", eventType == 0 && naviInfo != null ? naviInfo.getEventType() : eventType);
            IRoute route = route();
            LatLng from = null;
            LatLng to = null;
            JSONArray pass = new JSONArray();
            JSONArray others = new JSONArray();
            if (naviInfo instanceof NaviInfoNative) {
                NaviInfoNative state = (NaviInfoNative) naviInfo;
                from = latLng(state.getStartLocation());
                if (from == null) {
                    from = latLng(state.getBindLocation());
                }
                body.put("bindIndex", state.getBindIndex());
                for (BigInteger id : state.getOtherRouteIds()) {
                    others.put(id.toString());
                }
            }
            if (route != null) {
                if (from == null && route.getStart() != null) {
                    from = route.getStart().getLatLng();
                }
                List<LatLng> points = route.getRoutePoints();
                if (route instanceof IRouteEx && ((IRouteEx) route).getEnd() != null) {
                    to = ((IRouteEx) route).getEnd().getLatLng();
                } else if (points != null && !points.isEmpty()) {
                    to = points.get(points.size() - 1);
                }
                List<INaviPoi> passPoints = route instanceof IRouteEx ? ((IRouteEx) route).getOriginalPassPoints() : null;
                for (int i = 0; passPoints != null && i < passPoints.size(); i++) {
                    pass.put(point(passPoints.get(i).getLatLng()));
                }
                if (points != null) {
                    body.put("points", points(points));
                }
            }
            body.put("start", point(from));
            body.put("end", point(to));
            body.put("pass", pass);
            BigInteger routeId = routeId();
            body.put("routeId", routeId == null ? null : routeId.toString());
            body.put("others", others);
            body.put("city", user == null ? null : user.getCityId());
            body.put("orderId", order == null ? null : order.getOrderId());
            if (info != null) {
                body.put("traceId", info.getTraceId());
                body.put("seq", info.getSeq());
                body.put("tripId", info.getTripId());
            }
            return body.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    private static LatLng latLng(INaviLocation location) {
        return location == null || location.getLatLng() == null ? null : location.getLatLng().getLatLng();
    }

    private static Object point(LatLng at) throws Exception {
        return at == null ? JSONObject.NULL : new JSONArray().put(at.latitude).put(at.longitude);
    }

    private static JSONArray points(List<LatLng> points) throws Exception {
        JSONArray array = new JSONArray();
        for (LatLng at : points) {
            array.put(point(at));
        }
        return array;
    }
}
