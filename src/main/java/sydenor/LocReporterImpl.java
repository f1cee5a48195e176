/*
 * Counts location upload results in one shared map, with successes under one key and failures
 * grouped by error number, and sends the map as a single tracked event once the upload interval
 * has passed. Every onSuccess or onError call first bumps a counter and then calls uploadIfDue.
 * When an upload is due, uploadIfDue adds driver and order details from DriverSession, reports the
 * map, and clears it so counting starts again.
 */
package sydenor;

import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.LocationErrorInfo;
import com.didichuxing.bigdata.dp.locsdk.LocationRecorder;
import com.didichuxing.bigdata.dp.locsdk.TraceReporter;

import session.DriverSession;

import java.util.HashMap;
import java.util.Map;

public class LocReporterImpl implements LocReporter {
    /**
     * The value -1 marks that no call has happened yet; the first uploadIfDue only starts the
     * interval and does not report.
     */
    private long lastReportTime = -1;
    private final Map<String, Object> counters = new HashMap<>();
    /**
     * Read once, when the instance is created, and converted from seconds to milliseconds; for
     * example, 60 becomes 60000.
     */
    private final long intervalMillis = LocationRecorder.getInstance().getUploadIntervalSeconds() * 1000L;

    private void incrementCounter(String key) {
        try {
            if (counters.containsKey(key)) {
                // Counts are stored as Integer, so the cast unboxes them; if the value under the
                // key is of another type, the cast throws, the exception is logged, and the count
                // is left unchanged.
                int value = (int) counters.get(key) + 1;
                counters.put(key, value);
            } else {
                counters.put(key, 1);
            }
        } catch (Exception e) {
            DLog.d("LocReporter tryPlusOneWithKey: " + key + ", " + e.getMessage());
        }
    }

    private void uploadIfDue() {
        if (lastReportTime < 0) {
            lastReportTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        // The test is strictly greater than: with a 60000 ms interval, a call 60001 ms after the
        // last report uploads, but a call at exactly 60000 ms does not.
        if (now - lastReportTime > intervalMillis) {
            lastReportTime = now;
            counters.put("driver_id", DriverSession.getInstance().getDriverId());
            counters.put("order_stage", DriverSession.getInstance().getOrderStage());
            counters.put("order_id", DriverSession.getInstance().getOrderId());
            counters.put("locsdk_version", "12042");
            counters.put("app_version", DriverSession.getInstance().getAppVersion());
            TraceReporter.trackEvent("map_driver_locsdk_upload_bt", counters);
            // Removes the counts and the session fields together, so the next report holds only
            // what is counted after this point.
            counters.clear();
        }
    }

    public void onSuccess() {
        incrementCounter("succ");
        uploadIfDue();
    }

    public void onError(LocationErrorInfo info) {
        if (info == null) {
            return;
        }
        // Error 101 is counted as err_perm, 301 as err_net, and every other number as err_other; a
        // null info returns early, so nothing is counted and no upload check runs.
        switch (info.getErrNo()) {
            case 101: {
                incrementCounter("err_perm");
                break;
            }
            case 301: {
                incrementCounter("err_net");
                break;
            }
            default: {
                incrementCounter("err_other");
                break;
            }
        }
        uploadIfDue();
    }
}
