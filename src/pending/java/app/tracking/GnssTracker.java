/*
 * A per-mille sampling helper, plus a reporter that sends one GNSS status event, enriched with
 * current order and device state, through an analytics adapter.
 */
package app.tracking;

import com.didi.vdr.ActivityUtils;
import com.didi.vdr.TraceSensorData.TraceManager;
import com.didichuxing.security.safecollector.DeviceStateCollector;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GnssTracker {
    // 采样率分母 1000
    private static final Random random = new Random();

    // 千分比采样 如：100 是 10%
    public static boolean shouldSample(int i) {
        // Rates at or above 1000 always sample and rates at or below zero never do, so nextInt is
        // reached only for rates from 1 to 999.
        if (i >= 1000) {
            return true;
        }
        if (i <= 0) {
            return false;
        }
        int randomNum = random.nextInt(1000);
        // nextInt(1000) draws from 0 to 999, so a rate of 100 samples when the draw is 0 to 99,
        // which is about 10%.
        return randomNum < i;
    }

    public static void trackGnssStatus(long now, long lastRegisterLisTB, long lastStartGnssTB, long timeBuff, String lcoType) {
        // Nothing is sent while ActivityUtils reports that it is disabled.
        if (!ActivityUtils.isEnabled()) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("time", now);
        paramMap.put("uid", TraceManager.getInstance().getId());
        paramMap.put("order_id", TraceManager.getInstance().getOrderId());
        paramMap.put("order_status", TraceManager.getInstance().getOrderStatus());
        paramMap.put("last_register_gnss_lis_tb", lastRegisterLisTB);
        paramMap.put("last_start_gnss_lis_time_ms", lastStartGnssTB);
        paramMap.put("lost_gnss_time_buffer", timeBuff);
        paramMap.put("loc", lcoType);
        paramMap.put("is_back_ground", DeviceStateCollector.isBackground());
        paramMap.put("brand", DeviceStateCollector.getBrand());
        OmegaSDKAdapter.trackEvent("tech_gnss_measurements_status", paramMap);
    }
}
