/*
 * Builds and sends analytics events for navigation. Each track method reads the driver, order and
 * stage from the shared DriverSession singleton, fills a fresh map, and hands it to
 * OmegaSDKAdapter.trackEvent under a fixed event name. Most methods catch every Throwable, so a
 * reporting failure never reaches the navigation caller; the route and yaw-detail methods do not
 * catch anything. toLocationSample and isValidLocation turn navigation fixes into YawTrackLocation
 * samples. The only shared state is a static flag that limits the yaw timeout event to a single
 * report.
 */
package app.navi.tracking;

import app.route.model.YawTrackLocation;
import session.DriverSession;
import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.model.LatLng;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.utils.MvpApolloUtils;

import java.util.HashMap;
import java.util.Map;

public class MapEventTracker {

    /**
     * Set by trackYawTimeOut and never cleared inside this class. Because it is public and static,
     * every caller in the process shares it, and it can be reset from outside.
     */
    public static boolean reportedYawTimeOut = false;

    /**
     * Calls getLatLng() without a null check, so callers should pass only fixes that
     * isValidLocation accepts. The last argument is the capture time in whole seconds, e.g.
     * 12345678 ms becomes 12345.
     */
    public static YawTrackLocation toLocationSample(INaviLocation iNaviLocation) {
        return new YawTrackLocation(iNaviLocation.getLatLng().getLat(),
                iNaviLocation.getLatLng().getLng(), iNaviLocation.getGpsTime(),
                iNaviLocation.getPhoneTime(), iNaviLocation.getAccuracy(),
                iNaviLocation.getGpsSource(), System.currentTimeMillis() / 1000);
    }

    /**
     * True only when the fix, its LatLng wrapper and the inner coordinate are all non-null. The
     * checks run left to right, so a null fix never reaches getLatLng().
     */
    public static boolean isValidLocation(INaviLocation naviLocation){
        return naviLocation != null && naviLocation.getLatLng() != null &&
                naviLocation.getLatLng().getLatLng() != null;
    }

    /**
     * The timestamp here is in milliseconds, not seconds as in toLocationSample. Any exception,
     * including one from DriverSession, drops the event silently.
     */
    public static void trackBubbleCheck(long eventId, int eventType, String routeId){
        try {
            //司机ID driver_id
            //订单ID order_id
            //事件ID event_id
            //事件类型 event_type
            //订单状态 order_stage
            //路线ID route_id
            //	发送时间戳 timestamp
            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", DriverSession.getInstance().getDriverId());
            map.put("order_id", DriverSession.getInstance().getOrderId());
            map.put("event_id", eventId);
            map.put("event_type", eventType);
            map.put("order_stage", DriverSession.getInstance().getOrderStage());
            map.put("route_id", routeId);
            map.put("timestamp", System.currentTimeMillis());
            OmegaSDKAdapter.trackEvent("map_hawkeye_bubble_ck", map);
        }catch (Throwable throwable){
        }
    }

    public static void trackTrafficBubbleSwitch(int etaStamp, String routeId, int type,  LatLng location, int duration){
        // -1 marks an unset value. For any etaStamp other than 1 or 2, eventId is sent as -1 and
        // eta is sent as the string "null".
        int eta = -1;
        int eventId = -1;
        if (etaStamp == 1){// 拥堵
            eventId = 22;
        }else if (etaStamp == 2){ //拥堵点
            eventId = 23;
            // Divides by 60, rounding half up for non-negative input: 89 gives 119/60 = 1, and 90
            // gives 120/60 = 2.
            eta = (duration + 30) / 60;
        }

        try{
            //司机ID driver_id
            //订单ID order_id
            //订单状态 order_stage
            //事件ID event_id
            //路线ID route_id
            //时间戳 timestamp
            //气泡位置 location
            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", DriverSession.getInstance().getDriverId());
            map.put("order_id", DriverSession.getInstance().getOrderId());
            map.put("order_stage", DriverSession.getInstance().getOrderStage());
            map.put("event_id", eventId);
            map.put("route_id", routeId);
            map.put("type", type);
            map.put("timestamp", System.currentTimeMillis());
            // A null location is sent as an empty string rather than being left out of the map.
            map.put("location", location != null ? location.toString() : "");
            // eta is sent as a number when it was computed and as the literal string "null"
            // otherwise; eda is always that string.
            map.put("eta",  eta == -1 ? "null" : eta);
            map.put("eda", "null");
            OmegaSDKAdapter.trackEvent("map_drv_traffic_bubble_sw", map);
        }catch (Throwable throwable){
        }


    }

    /**
     * A null gpsPoint throws inside the try block, so the event is dropped without notice.
     */
    public static void trackImuYaw(GpsPoint gpsPoint){
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", DriverSession.getInstance().getDriverId());
            map.put("order_id", DriverSession.getInstance().getOrderId());
            map.put("order_stage", DriverSession.getInstance().getOrderStage());
            map.put("lat", gpsPoint.latitude);
            map.put("lng", gpsPoint.longitude);
            map.put("accuracy", gpsPoint.accuracy);
            map.put("velocity", gpsPoint.velocity);
            map.put("timestamp", System.currentTimeMillis());

            OmegaSDKAdapter.trackEvent("tech_map_driver_hawii_imu_yaw", map);
        }catch (Throwable throwable){
        }
    }

    public static void trackLaneFail(String name){
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("name", name);
            OmegaSDKAdapter.trackEvent("tech_global_map_hawaii_lane_fail", map);
        }catch (Throwable throwable){
        }
    }

    /**
     * There is no try block, so an exception from trackEvent reaches the caller. The same holds
     * for trackRouteRequestGlobal, trackYawDetails and trackRouteSuccessGlobal below.
     */
    public static void trackRouteFailGlobal(int eventId){
        Map<String, Object> map = new HashMap<>();
        map.put("event_id", eventId);
        OmegaSDKAdapter.trackEvent("map_nav_route_fail_global_bt", map);
    }

    public static void trackRouteRequestGlobal(int reqId){
        Map<String, Object> map = new HashMap<>();
        map.put("event_id", reqId);
        OmegaSDKAdapter.trackEvent("map_nav_route_request_global_bt", map);
    }

    public static void trackYawDetails(long yawGpsTime, int rejectYawTime, int dynamicYawTime){
        Map<String, Object> map = new HashMap<>();
        // A reject time under 60 maps to code 1, otherwise to 0: 59 gives 1, and 60 gives 0.
        if(rejectYawTime < 60) {
            map.put("server_reject_code", 1);
        }else {
            map.put("server_reject_code", 0);
        }
        map.put("orderid", DriverSession.getInstance().getOrderId());
        map.put("yaw_gps_time", yawGpsTime);
        map.put("server_reject_time", rejectYawTime);
        map.put("dynamic_yaw_time", dynamicYawTime);

        OmegaSDKAdapter.trackEvent("tech_global_map_hawaii_yaw_details", map);
    }

    public static void trackRouteSuccessGlobal(int firstReqId){
        Map<String, Object> map = new HashMap<>();
        map.put("event_id", firstReqId);
        OmegaSDKAdapter.trackEvent("map_nav_route_success_global_bt", map);
    }

    /**
     * Sends the same payload as trackBubbleCheck, but under the switch event name.
     */
    public static void trackBubbleSwitch(long eventId, int eventType, String routeId){
        try{
            //司机ID driver_id
            //订单ID order_id
            //事件ID event_id
            //事件类型 event_type
            //订单状态 order_stage
            //路线ID route_id
            //时间戳 timestamp

            Map<String, Object> map = new HashMap<>();
            map.put("driver_id", DriverSession.getInstance().getDriverId());
            map.put("order_id", DriverSession.getInstance().getOrderId());
            map.put("event_id", eventId);
            map.put("event_type", eventType);
            map.put("order_stage", DriverSession.getInstance().getOrderStage());
            map.put("route_id", routeId);
            map.put("timestamp", System.currentTimeMillis());
            OmegaSDKAdapter.trackEvent("map_hawkeye_bubble_sw", map);
        }catch (Throwable throwable){
        }
    }

    public static void trackYawBackToRoute(int ep, int real, double lat, double lon, long bindTime){
        try{
            HashMap<String, Object> map = new HashMap<>();
            map.put("driver_id", DriverSession.getInstance().getDriverId());
            map.put("order_id", DriverSession.getInstance().getOrderId());
            // navi_type and map_type are fixed at 1 for every report, here and in trackYawTimeOut.
            map.put("navi_type", 1);
            map.put("map_type", 1);
            map.put("eda_stamp", ep);
            map.put("cur_eda", real);
            map.put("bind_lat", lat);
            map.put("bind_lng", lon);
            map.put("last_bind_time", bindTime);
            map.put("timestamp", System.currentTimeMillis());
            OmegaSDKAdapter.trackEvent("map_driver_yaw_back_to_route_bt", map);
        }catch (Throwable throwable){
        }
    }

    public static void trackYawTimeOut(int edaDiff){
        // Reported at most once.
        if(reportedYawTimeOut){
            return;
        }
        // The flag is set before sending, so even a send that throws inside the try counts as the
        // one report, and every later call returns at once.
        reportedYawTimeOut = true;
        try{
            HashMap<String, Object> map = new HashMap<>();
            map.put("driver_id", DriverSession.getInstance().getDriverId());
            map.put("order_id", DriverSession.getInstance().getOrderId());
            map.put("navi_type", 1);
            map.put("map_type", 1);
            map.put("eda_diff", edaDiff);
            // fix_time_out is 1 when MvpApolloUtils.isClearYawBySelfEnabled() returns true, and 0
            // otherwise.
            map.put("fix_time_out", MvpApolloUtils.isClearYawBySelfEnabled() ? 1 : 0);
            OmegaSDKAdapter.trackEvent("map_driver_yaw_time_out_bt", map);
        }catch (Throwable throwable){
        }
    }


}
