/*
 * Reports multi-route and route-change analytics events through OmegaSDKAdapter. Every event
 * starts from buildBaseParams, which reads order id and order stage from DriverSession and adds a
 * timestamp, and then adds its own keys. Multi-route reports compare each alternative with the
 * main route by time and distance; route-result reports send negated ETA and distance pairs.
 */
package com.fenrano.navigation.mvp;

import android.util.Pair;

import com.didi.common.map.model.LatLng;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.utils.HWLogWrapper;
import session.DriverSession;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Omega埋点上报
 */
public class OmegaTracker {

    /**
     * 如果 Math.abs(ora_time- main_ora_time) <=60 则是多路路线
     * 类型5；ora_time < main_ora_time and dis<=main_dis, 则是最快路线,类型为1；
     * ora_time < main_ora_time and dis>main_dis, 则是次快路线 类型为2；
     * ora_time > main_ora_time and dis<=main_dis, 则是最短路线 类型为3；
     * ora_time > main_ora_time and dis>main_dis, 则是非最短路线 类型为4。
     */
    private static int multiRouteType(long oraTime1, long distance1, long oraTime2,
                                      long distance2) {
        // The first pair describes the main route and the second the alternative. Example: main
        // 600 s/5000, alternative 540 s/4800 gives |60| ≤ 60, so 5. Alternative 500 s/5200 is
        // faster but longer, so 2.
        int type;
        if (Math.abs(oraTime1 - oraTime2) <= 60) {
            type = 5;
        } else if (oraTime2 < oraTime1) {
            //最快路线
            type = distance2 <= distance1 ? 1 : 2;
        } else if (oraTime2 > oraTime1) {
            type = distance2 <= distance1 ? 3 : 4;
        } else {
            type = -1;
        }
        return type;
    }

    private static Map<String, Object> buildBaseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", DriverSession.getInstance().getOrderId());
        // Seconds, not milliseconds.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        params.put("order_stage", DriverSession.getInstance().getOrderStage());
        return params;
    }

    /**
     * 主路线与备选路线终点距离差值超过50时上报
     */
    public static void reportRouteEndDiff(IRouteEx mainRoute, List<IRouteEx> allRoute) {
        // Any exception below is swallowed, so a failure sends nothing and ends the check.
        try {
            if (mainRoute == null
                    || allRoute == null
                    || allRoute.isEmpty()) {
                return;
            }

            // Without a main end point there is nothing to compare against.
            if (mainRoute.getEnd() == null || mainRoute.getEnd().getLatLng() == null) {
                return;
            }
            LatLng mainEndLatLng = mainRoute.getEnd().getLatLng();
            BigInteger mainId = mainRoute.getRouteId();

            for (IRouteEx route : allRoute) {
                if (mainId.equals(route.getRouteId())) {
                    continue;
                }
                // An alternative with a null end throws here, and the catch then ends the loop for
                // all later routes.
                LatLng latLng = route.getEnd().getLatLng();
                double diff = com.didi.common.map.util.c_2.c(mainEndLatLng, latLng);
                // Only values above 50 from c_2.c are reported; smaller ones are skipped.
                if (diff <= 50) {
                    continue;
                }
                HWLogWrapper.c("nv", "reportMultiRouteEndException route = " + route.getRouteId());
                Map<String, Object> params = buildBaseParams();
                params.put("main_route_id", mainId.longValue());
                params.put("main_route_end", mainEndLatLng.toString());
                params.put("alternate_route_id", route.getRouteId().longValue());
                params.put("alternate_route_end", latLng.toString());
                params.put("diff_distance", diff);
                OmegaSDKAdapter.trackEvent("map_multiroute_driver_end_diff_sw", params);
                // At most one event per call: reporting stops at the first alternative that
                // exceeds the limit.
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 改路按钮展示
     *
     * @param routeId  备选路线id
     * @param fastTime 备选路线的fast_time
     * @param ifShow   展示类型
     */
    public static void reportChangeRouteShow(long routeId, int fastTime, int ifShow) {
        // Base params plus the alternative's id, its fast time and the show type.
        Map<String, Object> params = buildBaseParams();
        params.put("route_id", routeId);
        params.put("fast_time", fastTime);
        params.put("if_show", ifShow);
        OmegaSDKAdapter.trackEvent("map_changeroute_show_driver_route_sw", params);
    }

    /**
     * 换路结果
     *
     * @param routeId 路线id
     * @param result  结果
     */
    public static void reportChangeRouteResult(long routeId, int result) {
        // Base params plus the route id and the caller's result code.
        Map<String, Object> params = buildBaseParams();
        params.put("route_id", routeId);
        params.put("result", result);
        OmegaSDKAdapter.trackEvent("map_changeroute_result_driver_route_sw", params);
    }

    /**
     * 气泡展示日志
     */
    public static void reportBubbleShow(long routeId, int bubbleType) {
        // Base params plus the route id and bubble type.
        Map<String, Object> params = buildBaseParams();
        params.put("route_id", routeId);
        params.put("bubble_type", bubbleType);
        OmegaSDKAdapter.trackEvent("map_multiroute_driver_bubble_sw", params);
    }

    /**
     * 点击某一条路线
     */
    public static void reportRouteClick(long routeId, int multiroute_click) {
        // Base params plus the route id and click value.
        Map<String, Object> params = buildBaseParams();
        params.put("route_id", routeId);
        params.put("multiroute_click", multiroute_click);
        OmegaSDKAdapter.trackEvent("map_multiroute_driver_route_ck", params);
    }

    /**
     * 上报多路线展示
     *
     * @param allRoute 全部路线
     */
    public static void reportMultiRouteShow(IRouteEx mainRoute, List<IRouteEx> allRoute) {
        if (mainRoute == null || allRoute == null || allRoute.isEmpty()) {
            return;
        }
        Map<String, Object> params = buildBaseParams();
        try {
            params.put("driver_id", DriverSession.getInstance().getDriverId());
            BigInteger mainId = mainRoute.getRouteId();
            long mainTime = mainRoute.getCurrentOraTime();
            long mainDis = mainRoute.getCurrentDistance(1);

            params.put("main_route_id", mainId.longValue());

            // Numbers only the alternatives, so [main, A, B] yields route_id_1 = A and route_id_2
            // = B, each with its own multiroute_type.
            int i = 0;
            for (IRouteEx route : allRoute) {
                if (mainId.equals(route.getRouteId())) {
                    continue;
                }
                i++;
                long oraTime = route.getCurrentOraTime();
                long dis = route.getCurrentDistance(1);
                // A null id is reported as an empty string instead of a number.
                params.put("route_id" + "_" + i, route.getRouteId() == null ? "" :
                        route.getRouteId().longValue());
                params.put("multiroute_type" + "_" + i,
                        multiRouteType(mainTime, mainDis, oraTime, dis));
            }
            OmegaSDKAdapter.trackEvent("map_multiroute_driver_route_sw", params);
        } catch (Throwable e) {
            // The event is still sent with whatever keys were filled before the failure.
            OmegaSDKAdapter.trackEvent("map_multiroute_driver_route_sw", params);
        }

    }

    /**
     * 多路线结果上报
     */
    public static void reportRouteResult(int multiRouteType, int resEta, int resEda,
                                         Pair<Integer, Integer> fixedEtaAndDis,
                                         long fixedRouteId, Pair<Integer, Integer> fastEtaAndDis,
                                         long fastRouteId, int successType,
                                         boolean isShove, int errCode) {
        Map<String, Object> baseParams = buildBaseParams();
        baseParams.put("driver_id", DriverSession.getInstance().getDriverId());
        baseParams.put("route_id", fixedRouteId);
        baseParams.put("success_type", successType);
        // isShove is sent as 1 or 0.
        baseParams.put("result", isShove ? 1 : 0);
        baseParams.put("err_code", errCode);
        baseParams.put("multiroute_type", multiRouteType);
        baseParams.put("res_eta", resEta);
        baseParams.put("res_eda", resEda);
        // The pair values are sent negated; a null pair gives 0.
        baseParams.put("fast_time", fixedEtaAndDis == null ? 0 : -fixedEtaAndDis.first);
        baseParams.put("short_distance", fixedEtaAndDis == null ? 0 : -fixedEtaAndDis.second);
        // The second route's keys are added only when an id other than -1 is given and isShove is
        // true.
        if (fastRouteId != -1 && isShove) {
            baseParams.put("route_id_another", fastRouteId);
            baseParams.put("fast_time_another", fastEtaAndDis == null ? 0 : -fastEtaAndDis.first);
            baseParams.put("short_distance_another", fastEtaAndDis == null ? 0 : -fastEtaAndDis.second);
        }
        OmegaSDKAdapter.trackEvent("map_multiroute_driver_route_result_sw", baseParams);
    }

    /**
     * 频次控制日志
     *
     * @param fixedRouteId  固定的路线ID
     */
    public static void reportFrequencyControl(int reminderType, long fixedRouteId) {
        Map<String, Object> baseParams = buildBaseParams();
        // Base params plus the reminder type and fixed route id.
        baseParams.put("reminder_type", reminderType);
        baseParams.put("route_id", fixedRouteId);
        OmegaSDKAdapter.trackEvent("map_multiroute_driver_route_frequency_control_sw", baseParams);
    }

}
