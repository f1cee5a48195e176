/*
 * Reads two Apollo toggles once, when the class loads, and exposes the results through static
 * getters, so a value cannot change while the class stays loaded. Yaw trace repair turns on
 * whenever its toggle is allowed. Car animation optimization also needs the toggle's params to
 * carry "enable" equal to 1. Both flags default to false when a toggle is missing or not allowed.
 */
package com.didi.map.sdk.sharetrack.trace;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;

public class TraceFeatureFlags {

    private static boolean carAnimTraceOptEnabled = false;

    private static boolean yawTraceRepairEnabled = false;

    static {

        // 是否启用Yaw轨迹修复功能
        {
            ApolloToggle2 toggle = ApolloClient.getToggle("global_map_driver_yaw_trace_repair_gray_release");
            yawTraceRepairEnabled = toggle != null && toggle.allow();
        }

        // 是否启用车辆动画轨迹优化
        {
            ApolloToggle2 toggle = ApolloClient.getToggle("global_map_driver_car_animation_trace_opt_ab");
            if (toggle != null && toggle.allow()) {
                ApolloParams params = toggle.getParams();
                if (params != null) {
                    // A missing "enable" param reads as 0, which leaves the optimization off.
                    carAnimTraceOptEnabled = params.getParam("enable", 0) == 1;
                }
            }
        }
    }

    public static boolean isCarAnimTraceOptEnabled() {
        return carAnimTraceOptEnabled;
    }

    public static boolean isYawTraceRepairEnabled() {
        return yawTraceRepairEnabled;
    }
}
