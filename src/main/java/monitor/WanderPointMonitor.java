/*
 * Detects jumps between consecutive fixes from three sources, flp, GPS and nlp, each keeping only
 * its previous fix. A new fix is flagged when its accuracy is below the source's threshold yet it
 * lies farther than that same threshold from the previous fix. Each flag sends a trace event with
 * the distance and time gap, capped per order and per source. The first fix of a source only seeds
 * its cache. reset clears the caches and counters, setSignalInfo supplies satellite count and cnd
 * for the payload, and nothing runs unless the remote toggle allowed it when the singleton was
 * built.
 */
package monitor;

import com.didi.common.map.util.GeoMath;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.PixView;
import com.didichuxing.bigdata.dp.locsdk.TraceReporter;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import common.EventReporter;
import session.DriverSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 位置点游走问题
 */
public class WanderPointMonitor {

    private static volatile WanderPointMonitor instance;

    private boolean enabled = false;

    //阈值
    private int flpThreshold = 200;
    private int gpsThreshold = 200;
    /**
     * Each threshold is used twice: as the upper bound on accuracy and as the smallest distance in
     * meters that counts as a jump. nlp defaults far looser at 5000.
     */
    private int nlpThreshold = 5000;

    private int maxReportSize = 20;

    //缓存的定位
    private DIDILocation flpLocation = null;
    /**
     * Previous fix per source; null means the next fix from that source only seeds it.
     */
    private DIDILocation gpsLocation = null;
    private DIDILocation nlpLocation = null;

    //上报
    private int satelliteNum = -1;
    private float cnd = -1f;
    private String orderId = "";
    /**
     * Report counters indexed by type: 0 flp, 1 GPS, 2 nlp.
     */
    private int []counts;

    /**
     * With the default 200, a previous and a new fix 250 m apart with new accuracy 50 gives 50 <
     * 200 and 250 > 200, so type 0 is reported. Accuracy 300 or a 150 m jump reports nothing. dt
     * is the new fix time minus the previous one and can be negative if fixes arrive out of order.
     */
    private void checkFlpWander(DIDILocation located) {
        if (flpLocation != null && located != null) {
            //间隔的距离
            final double distance = distanceMeters(flpLocation.getLatitude(), flpLocation.getLongitude(), located.getLatitude(), located.getLongitude());
            //间隔的时间
            final long dt = located.getTime() - flpLocation.getTime();

            //做游走点的判定
            if (located.getAccuracy() < flpThreshold && distance > flpThreshold) {
                reportWander(0, distance, dt, located);
            }
        }
    }

    /**
     * Same rule as the flp check, using gpsThreshold and type 1.
     */
    private void checkGpsWander(DIDILocation located) {
        if (gpsLocation != null && located != null) {
            //间隔的距离
            final double distance = distanceMeters(gpsLocation.getLatitude(), gpsLocation.getLongitude(), located.getLatitude(), located.getLongitude());
            //间隔的时间
            final long dt = located.getTime() - gpsLocation.getTime();

            //做游走点的判定
            if (located.getAccuracy() < gpsThreshold && distance > gpsThreshold) {
                reportWander(1, distance, dt, located);
            }
        }
    }

    /**
     * Same rule using nlpThreshold and type 2.
     */
    private void checkNlpWander(DIDILocation located) {
        if (nlpLocation != null && located != null) {
            //间隔的距离
            final double distance = distanceMeters(nlpLocation.getLatitude(), nlpLocation.getLongitude(), located.getLatitude(), located.getLongitude());
            //间隔的时间
            final long dt = located.getTime() - nlpLocation.getTime();

            //做游走点的判定
            if (located.getAccuracy() < nlpThreshold && distance > nlpThreshold) {
                reportWander(2, distance, dt, located);
            }
        }
    }

    /**
     * angularDistance gives the central angle in radians, and multiplying by a mean Earth radius
     * of 6,371,009 m gives the great-circle distance; for example, 0.0001 rad is about 637 m.
     */
    private double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double radian = GeoMath.angularDistance(lat1, lng1, lat2, lng2);
        return radian * 6.371009E06;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    public static WanderPointMonitor getInstance() {
        if (instance == null) {
            synchronized (WanderPointMonitor.class) {
                if (instance == null) {
                    instance = new WanderPointMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Only an allowed toggle with params turns the monitor on. counts is built in every case, so
     * shouldReport and reset never meet a null array.
     */
    private WanderPointMonitor() {
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("global_map_wander_point_monitor");
        if (apolloToggle != null && apolloToggle.isAllow()) {
            ApolloParams apolloParams = apolloToggle.getParams();
            if (apolloParams != null) {
                this.enabled = true;
                flpThreshold = apolloParams.getParam("flp_threshold", 200);
                gpsThreshold = apolloParams.getParam("gps_threshold", 200);
                nlpThreshold = apolloParams.getParam("nlp_threshold", 5000);

                maxReportSize = apolloParams.getParam("max_report_size", 20);
                DLog.d("WanderPointMonitor global_map_wander_point_monitor allow: ," + flpThreshold + "," + gpsThreshold + "," + nlpThreshold + "," + maxReportSize);
            }
        } else {
            this.enabled = false;
            DLog.d("WanderPointMonitor global_map_wander_point_monitor NOT allow");
        }

        counts = new int[] { 0, 0, 0 };
    }

    /**
     * type selects the counter, which is raised before the payload so that times includes this
     * report; time_diff is the dt computed by the caller's check.
     */
    private void reportWander(int type, double distance, long timeDiff, DIDILocation located) {
        if ("".equals(DriverSession.getInstance().getOrderId())) {
            // 没有订单暂时不上报
            return;
        }
        // 防止服务端收数据过多
        if (!shouldReport(type)) {
            return;
        }
        ++counts[type];
        DLog.d("WanderPointMonitor type: " + type + ", times: " + counts[type]);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", DriverSession.getInstance().getOrderId());
        map.put("driver_id", DriverSession.getInstance().getDriverId());
        map.put("type", type);

        map.put("wander_dis", distance);
        map.put("satellite_num", satelliteNum);
        map.put("cnd", cnd);
        map.put("sys_time", System.currentTimeMillis());
        map.put("lng_lat", located.getLongitude() + "," + located.getLatitude());
        map.put("speed", located.getSpeed());
        map.put("ntp_time", located.getTime());
        map.put("bearing", located.getBearing());
        map.put("acc", located.getAccuracy());
        map.put("times", counts[type]);
        map.put("time_diff", timeDiff);

        //通知上报
        TraceReporter.report("tech_global_map_wander_point", map);
    }

    /**
     * On an order change the id is replaced and all three counters are zeroed. Otherwise reporting
     * continues while counts[type] is below maxReportSize.
     */
    private boolean shouldReport(int type) {
        boolean isSame = orderId.equals(DriverSession.getInstance().getOrderId());
        if (isSame) {
            return counts[type] < maxReportSize;
        } else {
            //更新订单id
            orderId = DriverSession.getInstance().getOrderId();
            counts = new int[] { 0, 0, 0 };
            counts[type] = 0;
            return true;
        }
    }

    /**
     * 重置计数
     */
    public void reset() {
        // Clears all three previous fixes so the next fix of each source only seeds again, and
        // zeroes the counters. orderId remains, so a later order change still resets them.
        if (!isEnabled()) return;

        flpLocation = null;
        gpsLocation = null;
        nlpLocation = null;
        this.counts = new int[] { 0, 0, 0 };
    }

    /**
     * 信号信息缓存
     */
    public void setSignalInfo(int num, float c) {
        if (!isEnabled()) return;

        this.satelliteNum = num;
        this.cnd = c;
    }

    /**
     * flp检测
     */
    public void onFlpLocation(DIDILocation flpLocation) {
        if (!isEnabled()) return;

        // The new fix is checked against the previous one and then replaces it, so each comparison
        // spans exactly one step.
        final DIDILocation located = DIDILocation.copyOf(flpLocation);
        if (this.flpLocation == null) {
            this.flpLocation = located;
        } else {
            checkFlpWander(located);
            this.flpLocation = located;
        }
    }

    /**
     * gps监控
     */
    public void onGpsLocation(DIDILocation gpsLocation) {
        if (!isEnabled()) return;

        final DIDILocation located = DIDILocation.copyOf(gpsLocation);
        if (this.gpsLocation == null) {
            this.gpsLocation = located;
        } else {
            checkGpsWander(located);
            this.gpsLocation = located;
        }
    }

    /**
     * nlp监控
     */
    public void onNlpLocation(PixView pc) {
        if (!isEnabled()) return;

        // nlp fixes arrive as a PixView and are converted using the nlp trace source and the
        // current mode, then get the same seed-then-compare handling.
        final DIDILocation located = DIDILocation.createFrom(pc, ETraceSource.nlp, EventReporter.getCurrentMode());
        if (this.nlpLocation == null) {
            this.nlpLocation = located;
        } else {
            checkNlpWander(located);
            this.nlpLocation = located;
        }
    }
}
