/*
 * Builds parameter maps for two off-route analytics events and sends them through
 * Analytics.instance.trackEvent. Both events carry the driver and order ids from DriverSession, a
 * fixed navi_type of 0, and a map_type that is 1 when either the alternate or the fallback map
 * flag is on and 0 otherwise. The back-to-route event never lets an exception escape, while the
 * timeout event is sent at most once for as long as the shared reported flag stays true.
 */
package app.apollo;

import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

import app.net.transport.Analytics;
import mapconfig.Flags;
import session.DriverSession;

import java.util.HashMap;
import java.util.Map;

public class DriverYawReporter {

    public static boolean reported = false;

    /**
     * 上报触发吸附请求事件
     *
     * @param addEda      累加的EDA
     * @param accEda      EDA累计值
     * @param routedPoint 绑路点
     */
    public static void reportYawBackToRoute(int addEda, int accEda, RouteGuidanceGPSPoint routedPoint) {
        // These -1 values are sent unchanged when the point or its coordinate is missing.
        double lat = -1;
        double lng = -1;
        long timestamps = -1;
        try {
            if (null != routedPoint && null != routedPoint.point) {
                timestamps = (long) routedPoint.phoneTimeSec;
                // E6 integers become degrees, for example 31230416 becomes 31.230416; the cast to
                // long drops any fraction of the phone time.
                lat = ((1.0 * routedPoint.point.getLatitudeE6()) / 1000000);
                lng = ((1.0 * routedPoint.point.getLongitudeE6()) / 1000000);
            }
        } catch (Throwable throwable) {

        }
        //上报
        sendBackToRouteEvent(addEda, accEda, lat, lng, timestamps);

    }

    private static void sendBackToRouteEvent(int addEda, int accEda, double lat, double lng, long timestamps) {
        try {
            int type = 0;
            if (Flags.isAlternateMap() || Flags.isFallbackMap()) {
                type = 1;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("driver_id", DriverSession.getInstance().getDriverId());
            params.put("order_id", DriverSession.getInstance().getOrderId());
            params.put("navi_type", 0);
            params.put("map_type", type);
            params.put("eda_stamp", addEda);
            params.put("cur_eda", accEda);
            params.put("bind_lat", lat);
            params.put("bind_lng", lng);
            params.put("last_bind_time", timestamps);
            params.put("timestamp", System.currentTimeMillis());

            Analytics.instance.trackEvent("map_driver_yaw_back_to_route_bt", params);
        } catch (Throwable e) {

        }
    }

    /**
     * 上报偏航超时
     *
     * @param overTime EDA绝对值
     */
    public static void reportYawTimeOut(int overTime) {
        if (reported) {
            return;
        }
        // The flag is set before the map is built and sent, so a failure while sending still
        // blocks every later report.
        reported = true;
        int type = 0;
        if (Flags.isAlternateMap() || Flags.isFallbackMap()) {
            type = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", DriverSession.getInstance().getDriverId());
        params.put("order_id", DriverSession.getInstance().getOrderId());
        params.put("navi_type", 0);
        params.put("map_type", type);
        params.put("eda_diff", overTime);
        params.put("fix_time_out", YawUtil.isFixTimeOut() ? 1 : 0);


        Analytics.instance.trackEvent("map_driver_yaw_time_out_bt", params);

    }
}
