/*
 * Sends traffic rule icon analytics through OmegaSDKAdapter as two events, an exposure event and a
 * switch event. Both events carry one common parameter map holding driver, order, route, icon
 * type, time, order stage and, when known, the icon's coordinates. The switch event adds a rule
 * type and detour links.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.map.outer.model.LatLng;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.base.route.IRoute;

import session.DriverSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 交通 Icon 埋点工具类（OmegaSDK adapter 方式）。
 */
public class TrafficIconTracker {

    public static void trackIconEvent(IRoute route, String icon, LatLng latLng) {
        Map<String, Object> params = buildCommonParams(route, icon, latLng);
        OmegaSDKAdapter.trackEvent("map_trafficrule_icon_ex", params);
    }

    public static void trackSwitchEvent(IRoute route, String icon, int trafficruletype, LatLng latLng, String detourLinks) {
        Map<String, Object> params =  buildCommonParams(route, icon, latLng);
        params.put("trafficruletype", trafficruletype);
        params.put("detour_links", detourLinks);

        OmegaSDKAdapter.trackEvent("map_trafficrule_icon_sw", params);
    }

    /**
     * Builds a new HashMap on every call, so callers may add keys freely. route_id falls back to
     * -1L when there is no route or route id. The timestamp is in whole seconds. The icon
     * coordinates are added only when latLng is non-null.
     */
    private static Map<String, Object> buildCommonParams(
            IRoute route,
            String icon,
            LatLng latLng) {

        Map<String, Object> params = new HashMap<>();

        params.put("driver_id", DriverSession.getInstance().getDriverId());
        params.put("order_id", DriverSession.getInstance().getOrderId());
        params.put("route_id", route != null && route.getRouteId() != null ? route.getRouteId() : -1L);
        params.put("navi_type", icon);
        params.put("timestamp", System.currentTimeMillis() / 1000L);
        params.put("order_stage", DriverSession.getInstance().getOrderStage());

        if (latLng != null) {
            params.put("icon_lat", latLng.latitude);
            params.put("icon_lng", latLng.longitude);
        }

        return params;
    }
}
