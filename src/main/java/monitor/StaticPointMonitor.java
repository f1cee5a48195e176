/*
 * Watches two separate streams of location fixes, fed through onFirstLocation and
 * onSecondLocation, each with its own bounded history queue. A new fix sends a trace event when
 * its history is full and the fix matches every cached fix exactly in position, accuracy, bearing
 * and speed, with all of them reporting a speed above speedThreshold. Events carry the satellite
 * count and cnd cached by setSignalInfo, and are capped per order and per stream. Every public
 * method does nothing unless the remote toggle allowed the monitor when the singleton was built;
 * reset clears counters and queues.
 */
package monitor;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.TraceReporter;
import session.DriverSession;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 定位点静止上报
 */
public class StaticPointMonitor {

    private static volatile StaticPointMonitor instance;

    private boolean enabled = false;

    private int maxReportSize = 10;
    private int maxQueueSize = 10;
    /**
     * Fixes at or below this speed never match, so a point that is standing still is not reported.
     */
    private float speedThreshold = 0.8f;

    //上报
    private int satelliteNum = -1;
    /**
     * Stays -1 until setSignalInfo supplies a value, and is sent as is in every report.
     */
    private float cnd = -1f;
    private String orderId = "";
    /**
     * Per-stream report counters indexed by type: 0 for the first stream, 1 for the second.
     */
    private int []counts;

    private final ConcurrentLinkedQueue<DIDILocation> firstQueue;
    private final ConcurrentLinkedQueue<DIDILocation> secondQueue;

    private boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Drops the oldest entry once the queue holds maxQueueSize, then appends, so the history never
     * exceeds that size.
     */
    private void enqueue(DIDILocation location, ConcurrentLinkedQueue<DIDILocation> queue) {
        if (queue.size() >= maxQueueSize) {
            queue.poll();
        }
        queue.offer(DIDILocation.copyOf(location));
    }

    public static StaticPointMonitor getInstance() {
        if (instance == null) {
            synchronized (StaticPointMonitor.class) {
                if (instance == null) {
                    instance = new StaticPointMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Any allowed toggle with params turns the monitor on. speed_threshold is read as a string and
     * parsed, so a non-numeric value makes Float.parseFloat throw out of the constructor.
     */
    private StaticPointMonitor() {
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("global_map_static_point_monitor");
        if (apolloToggle != null && apolloToggle.isAllow()) {
            ApolloParams apolloParams = apolloToggle.getParams();
            if (apolloParams != null) {
                this.enabled = true;
                maxReportSize = apolloParams.getParam("max_report_size", 10);
                maxQueueSize = apolloParams.getParam("max_queue_size", 10);
                speedThreshold = Float.parseFloat(apolloParams.getParam("speed_threshold", "0.8"));
                DLog.d("StaticPointMonitor global_map_static_point_monitor allow: " + maxReportSize);
            }
        } else {
            this.enabled = false;
            DLog.d("StaticPointMonitor global_map_static_point_monitor NOT allow");
        }
        counts = new int[] { 0, 0 };
        firstQueue = new ConcurrentLinkedQueue<DIDILocation>();
        secondQueue = new ConcurrentLinkedQueue<DIDILocation>();
    }

    /**
     * Returns false until the queue holds maxQueueSize entries, so the first maxQueueSize fixes of
     * a stream never report. After that it is true only if isFarApart holds against every cached
     * fix. Example: 10 cached identical fixes at speed 5 plus an identical new one gives true.
     */
    private boolean isDistinctFromQueue(DIDILocation location, ConcurrentLinkedQueue<DIDILocation> queue) {
        if (queue.size() < maxQueueSize) {
            return false;
        }

        boolean isTheSame = true;
        for (DIDILocation lastLocation : queue) {
            if (!isFarApart(location, lastLocation)) {
                isTheSame = false;
                break;
            }
        }
        return isTheSame;
    }

    /**
     * Returns true only when both fixes move faster than speedThreshold and agree on latitude,
     * longitude, accuracy, bearing and speed within 1e-12. A null, slow or differing fix gives
     * false.
     */
    private boolean isFarApart(DIDILocation located, DIDILocation lastLocation) {
        if (located ==null || lastLocation == null) {
            return false;
        }
        if (located.getSpeed() <= speedThreshold || lastLocation.getSpeed() <= speedThreshold) {
            return false;
        }

        //第一时间比较轨迹的坐标
        if (differs(lastLocation.getLatitude(), located.getLatitude())) {
            return false;
        }
        if (differs(lastLocation.getLongitude(), located.getLongitude())) {
            return false;
        }
        if (differs(lastLocation.getAccuracy(), located.getAccuracy())) {
            return false;
        }
        if (differs(lastLocation.getBearing(), located.getBearing())) {
            return false;
        }
        if (differs(lastLocation.getSpeed(), located.getSpeed())) {
            return false;
        }
        return true;
    }

    /**
     * A tolerance of 1e-12 makes this in effect an exact comparison.
     */
    private boolean differs(double a, double b) {
        double delta = 0.000000000001D;
        return Math.abs(a - b) > delta;
    }

    /**
     * Skips reporting when there is no current order. The counter is raised before the map is
     * built, so the times field includes this report.
     */
    private void reportEvent(int type, DIDILocation located) {
        if ("".equals(DriverSession.getInstance().getOrderId())) {
            // 没有订单暂时不上报
            return;
        }
        // 防止服务端收数据过多
        if (!shouldReport(type)) {
            return;
        }
        ++counts[type];
        DLog.d("StaticPointMonitor type: " + type + ", times: " + counts[type]);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", DriverSession.getInstance().getOrderId());
        map.put("driver_id", DriverSession.getInstance().getDriverId());
        map.put("type", type);

        map.put("satellite_num", satelliteNum);
        map.put("cnd", cnd);
        map.put("sys_time", System.currentTimeMillis());
        map.put("lng_lat", located.getLongitude() + "," + located.getLatitude());
        map.put("speed", located.getSpeed());
        map.put("ntp_time", located.getTime());
        map.put("bearing", located.getBearing());
        map.put("acc", located.getAccuracy());
        map.put("times", counts[type]);

        //通知上报
        TraceReporter.report("tech_global_map_static_point", map);
    }

    /**
     * On an order change the stored id is replaced and both counters are zeroed, giving each order
     * its own quota. Otherwise reporting continues while counts[type] is below maxReportSize.
     */
    private boolean shouldReport(int type) {
        boolean isSame = orderId.equals(DriverSession.getInstance().getOrderId());
        if (isSame) {
            return counts[type] < maxReportSize;
        } else {
            //更新订单id
            orderId = DriverSession.getInstance().getOrderId();
            counts = new int[] { 0, 0};
            counts[type] = 0;
            return true;
        }
    }

    /**
     * 重置计数
     */
    public void reset() {
        // Clears counters and both histories; orderId and the cached signal info stay.
        if (!isEnabled()) return;
        this.counts = new int[] { 0, 0 };
        firstQueue.clear();
        secondQueue.clear();
    }

    /**
     * 信号信息缓存
     */
    public void setSignalInfo(int num, float c) {
        if (!isEnabled()) return;
        this.satelliteNum = num;
        this.cnd = c;
    }

    public void onFirstLocation(DIDILocation located) {
        if (!isEnabled()) return;
        if (located == null) return;

        // The check runs before enqueue, so the new fix is compared only with earlier fixes. It
        // then joins the history whether or not it was reported.
        if (isDistinctFromQueue(located, firstQueue)) {
            reportEvent(0, located);
        }
        enqueue(located, firstQueue);
    }

    public void onSecondLocation(DIDILocation located) {
        if (!isEnabled()) return;
        if (located == null) return;

        // Same flow as onFirstLocation, with its own queue and type 1.
        if (isDistinctFromQueue(located, secondQueue)) {
            reportEvent(1, located);
        }
        enqueue(located, secondQueue);
    }
}
