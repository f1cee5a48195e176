/*
 * Static helpers that gather device, order and trace fields into a map and send it as a named
 * event through the analytics adapter. User and order fields are read from the trace manager
 * singleton at call time.
 */
package app.track3;

import com.didi.vdr.TraceSensorData.TraceManager;
import com.didi.vdr.NavDataConfig;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.security.safecollector.DeviceInfo;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;

import app.tracking.TrackingEvents;

public class EventTracker {

    /**
     * This event is always sent, unlike trackSystemStatus, which checks the reporting switch
     * first.
     */
    public static void trackVdrError(int code) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("vdr_error_code_invalid", code);
        extra.put("device_model", DeviceInfo.getModel());
        extra.put("uid", TraceManager.getInstance().getId());
        extra.put("order_id", TraceManager.getInstance().getOrderId());
        extra.put("driver_state", TraceManager.getInstance().getOrderStatus());
        extra.put("is_back_ground", DeviceInfo.isAppInBackground());
        OmegaSDKAdapter.trackEvent(TrackingEvents.VDR_ERROR_EVENT, extra);
    }

    public static void trackSystemStatus(String loc, String des, int td, int tdSystemGps) {
        // Nothing is collected or sent while reporting is disabled.
        if (!NavDataConfig.isReportEnabled()) {
            return;
        }
        Map<String, Object> extra = new HashMap<>();
        extra.put("loc", loc);
        extra.put("tag", des);
        // Wall-clock milliseconds taken when the event is built.
        extra.put("time", System.currentTimeMillis());
        extra.put("uid", TraceManager.getInstance().getId());
        extra.put("order_id", TraceManager.getInstance().getOrderId());
        extra.put("order_status", TraceManager.getInstance().getOrderStatus());
        extra.put("td", td);
        extra.put("td_sys_gps", tdSystemGps);
        extra.put("is_back_ground", DeviceInfo.isAppInBackground());
        extra.put("brand", DeviceInfo.getBrand());
        OmegaSDKAdapter.trackEvent("tech_eskf_min_system_status", extra);
    }

    // tech_eskf_result_contain_nan
    public static void trackNanResult(String nanResultDes, DLocation dLocation) {
        Map<String, Object> extra = new HashMap<>();
        // Both parts are joined by '|' into one field. A null description becomes the text null,
        // while a null dLocation throws NullPointerException.
        extra.put("nan_result_des", nanResultDes + "|" + dLocation.toString());
        OmegaSDKAdapter.trackEvent("tech_eskf_result_contain_nan", extra);
    }
}
