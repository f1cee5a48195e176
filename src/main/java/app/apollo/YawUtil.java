/*
 * Yaw (off-route) settings the yaw reports read: isFixTimeOut says whether the navigation clears a
 * yaw by itself after the timeout (the remote setting MvpApolloUtils keeps), as the navigation's
 * own yaw-timeout event reports it. The route requests also tell the route engine whether yaw
 * re-routing is refused (the same setting's "stop_retry") and the yaw strategy version: 1 while
 * the yaw strategy experiment (global_map_driver_yaw_strategy_AB) is on, else 0 (chosen here).
 */
package app.apollo;

import com.fenrano.navigation.utils.MvpApolloUtils;

public final class YawUtil {
    private YawUtil() {
    }

    public static boolean isFixTimeOut() {
        return MvpApolloUtils.isClearYawBySelfEnabled();
    }

    public static boolean isYawReject() {
        return MvpApolloUtils.isStopYawRouteReq();
    }

    public static int getYawVersion() {
        return MvpApolloUtils.isYawOptEnable() ? 1 : 0;
    }
}
