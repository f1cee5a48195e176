/*
 * Tracks the latest flp fix and the latest GPS fix, and keeps a bounded queue of recent flp fixes
 * so that getBestLocation can tell when the flp output has stopped changing. Callers feed fixes
 * through onFlpLocation and setGpsLocation, then call getBestLocation. When every queued flp fix
 * matches the newest one and the GPS fix is recent enough, it returns the cached GPS fix instead.
 * Each such decision may send a trace event through reportEvent, capped per order. All settings
 * are read once from a remote toggle when the singleton is built, and destroy clears the cached
 * state but keeps the singleton.
 */
package monitor;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.TraceReporter;
import com.didichuxing.bigdata.dp.locsdk.TraceSourceManager;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import session.DriverSession;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FlpDataMonitor {

    private static volatile FlpDataMonitor instance;

    /**
     * Double-checked locking: the volatile field lets threads that skip the lock see a fully built
     * instance.
     */
    public static FlpDataMonitor getInstance() {
        if (instance == null) {
            synchronized (FlpDataMonitor.class) {
                if (instance == null) {
                    instance = new FlpDataMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run before this body, so values read here override them. If the toggle is
     * missing, denied or has no params, the defaults stay and enabled and reportEnabled remain
     * false.
     */
    private FlpDataMonitor() {
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("global_map_flp_loc_monitor");
        if (apolloToggle != null && apolloToggle.isAllow()) {
            ApolloParams apolloParams = apolloToggle.getParams();
            if (apolloParams != null) {
                // enable and is_report count as on only when the param equals exactly 1; any other
                // number means off.
                enabled = apolloParams.getParam("enable", 0) == 1;
                reportEnabled = apolloParams.getParam("is_report", 0) == 1;
                maxCacheSize = apolloParams.getParam("cache_size", 10);
                gpsValidDiff = apolloParams.getParam("gps_valid_diff", 15);
                maxReport = apolloParams.getParam("max_report", 15);
                DLog.d("FLPDataMonitor global_map_flp_loc_monitor allow: " + enabled + "," + reportEnabled + "," + maxCacheSize + "," + gpsValidDiff + "," + maxReport);
            }
        } else {
            DLog.d("FLPDataMonitor global_map_flp_loc_monitor NOT allow");
        }
        mObserveQueue = new ConcurrentLinkedQueue<DIDILocation>();
    }

    private boolean enabled = false;
    private boolean reportEnabled = false;
    /**
     * This is the capacity of mObserveQueue. getBestLocation also needs at least half of it
     * filled: with 10, at least 5 cached fixes.
     */
    private int maxCacheSize = 10;

    ////最大间隔
    private int gpsValidDiff = 15;

    //最新的flp位置
    private DIDILocation mFlpDIDILocation = null;

    //最新gps位置
    private DIDILocation mGpsDIDILocation = null;

    //订单id
    private String mLastOrderId = "";

    //上报次数
    private int mReportCount = 0;
    //最大上报次数
    private int maxReport = 10;

    //当前google_flp数据稳定状态
    private final ConcurrentLinkedQueue<DIDILocation> mObserveQueue;

    /**
     * @return 是否使用google_flp
     */
    public boolean isGoogleFlpActive() {
        // True only when the toggle enabled the monitor and the trace source manager currently
        // reports googleflp as the source.
        return this.enabled && ETraceSource.googleflp == TraceSourceManager.getInstance().getTraceSource();
    }

    /**
     * Serialises a fix as latitude|longitude|speed|accuracy|bearing|time for the report payload;
     * location must be non-null.
     */
    private String cpDILocation(DIDILocation location) {
        return location.getLatitude()+"|"
                + location.getLongitude()+"|"
                + location.getSpeed()+"|"
                + location.getAccuracy()+"|"
                + location.getBearing()+"|"
                + location.getTime();
        }

    /**
     * 获取flp的定位
     */
    public DIDILocation getBestLocation() {
        //缓存不足时直接返回flp定位
        if (mObserveQueue.size() < maxCacheSize / 2) {
            // With fewer than maxCacheSize/2 queued fixes there is too little history to judge, so
            // the latest flp fix is returned as is, which may be null.
            return mFlpDIDILocation;
        }
        //如果不存在缓存的google_flp的定位
        if (mFlpDIDILocation == null) {
            // isSameLocation dereferences mFlpDIDILocation, so this guard has to come before the
            // loop.
            return null;
        }

        // The newest flp fix is itself in the queue, so the loop asks whether every cached fix
        // equals it in latitude, longitude, accuracy, bearing and speed. Time is not compared, so
        // identical readings with new timestamps still count as the same.
        boolean isTheSame = true;

        for (DIDILocation lastFlp : mObserveQueue) {
            if (!isSameLocation(lastFlp)) {
                isTheSame = false;
                break;
            }
        }

        if (isTheSame) {
            if (mGpsDIDILocation != null) {
                // The GPS fix's local time is measured against the wall clock, and gpsValidDiff is
                // in seconds. With the default 15, a fix updated 0 to 14999 ms ago is accepted,
                // and a negative diff from a clock change is rejected.
                final long diff = System.currentTimeMillis() - mGpsDIDILocation.getLocalTime();
                //gps刷新的时间在阈值之内
                if (diff >= 0 && diff < gpsValidDiff * 1000L) {
                    DLog.d("FLPDataMonitor return 0 " + mGpsDIDILocation);
                    //需要上报
                    reportEvent(0);
                    // Frozen flp data with a fresh GPS fix: report code 0 and hand back the GPS
                    // fix instead.
                    return mGpsDIDILocation;
                } else {
                    DLog.d("FLPDataMonitor return 1 " + mFlpDIDILocation);
                    // The GPS fix is too old, so report code 1 and fall through to the flp fix.
                    // With no GPS fix at all, nothing is reported.
                    reportEvent(1);
                }
            }
        }

        return mFlpDIDILocation;
    }

    /**
     * The copy becomes the newest fix and is appended to the queue. Once the queue holds
     * maxCacheSize entries the oldest is dropped first, so its size stays at that cap.
     */
    public void onFlpLocation(DIDILocation location) {
        //记录flp定位
        mFlpDIDILocation = DIDILocation.copyOf(location);
        //更新队列的缓存
        if (mObserveQueue.size() >= maxCacheSize) {
            mObserveQueue.poll();
        }
        mObserveQueue.offer(mFlpDIDILocation);
    }

    /**
     * Only stores a copy; getBestLocation decides whether it is still fresh.
     */
    public void setGpsLocation(DIDILocation location) {
        mGpsDIDILocation = DIDILocation.copyOf(location);
    }

    /**
     * Compares against mFlpDIDILocation, which must be non-null when this is called.
     */
    private boolean isSameLocation(DIDILocation location) {
        //第一时间比较轨迹的坐标
        if (differs(location.getLatitude(), mFlpDIDILocation.getLatitude())) {
            return false;
        }
        if (differs(location.getLongitude(), mFlpDIDILocation.getLongitude())) {
            return false;
        }
        if (differs(location.getAccuracy(), mFlpDIDILocation.getAccuracy())) {
            return false;
        }
        if (differs(location.getBearing(), mFlpDIDILocation.getBearing())) {
            return false;
        }
        if (differs(location.getSpeed(), mFlpDIDILocation.getSpeed())) {
            return false;
        }
        return true;
    }

    /**
     * A 1e-12 tolerance is far below the precision of the compared values, so this is in effect an
     * exact inequality test; float arguments are widened to double.
     */
    private boolean differs(double a, double b) {
        double delta = 0.000000000001D;

        if (Math.abs(a - b) > delta) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts are kept per order. When the session's order id differs from the last one seen, the
     * new id is stored, the count resets to 0 and the report is allowed. Otherwise it is allowed
     * while mReportCount is below maxReport; reportEvent raises the count after each send.
     */
    private boolean shouldReport() {
        boolean isSame = mLastOrderId.equals(DriverSession.getInstance().getOrderId());
        if (isSame) {
            return mReportCount < maxReport;
        } else {
            //更新订单id
            mLastOrderId = DriverSession.getInstance().getOrderId();
            mReportCount = 0;
            return true;
        }
    }

    /**
     * Drops the event when reporting is off, when there is no current order (empty id) or when the
     * per-order cap is reached. shouldReport also switches the tracked order id, so it must run
     * only after the empty-id check.
     */
    private void reportEvent(int code) {
        if (!reportEnabled) {
            return;
        }
        if ("".equals(DriverSession.getInstance().getOrderId())) {
            // 没有订单暂时不上报
            return;
        }
        // 防止服务端收数据过多
        if (!shouldReport()) {
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_id", DriverSession.getInstance().getOrderId());
        map.put("driver_id", DriverSession.getInstance().getDriverId());
        map.put("code", code);

        // flp_acc repeats the accuracy already inside the flp string as a separate field.
        if (mFlpDIDILocation!=null) {
            map.put("flp", cpDILocation(mFlpDIDILocation));
            map.put("flp_acc", mFlpDIDILocation.getAccuracy());
        }
        if (mGpsDIDILocation!=null) {
            map.put("gps", cpDILocation(mGpsDIDILocation));
        }
        map.put("timestamp", System.currentTimeMillis());
        //通知上报
        TraceReporter.report("tech_map_loc_flp_monitor", map);
        mReportCount++;
        DLog.d("FLPDataMonitor queue size: " + mObserveQueue.size() + ", count: " + mReportCount);
    }

    /**
     * destroy
     */
    public void destroy() {
        // Clears cached fixes, the order id and the report counter so the next order starts fresh;
        // the settings and the singleton remain.
        DLog.d("FLPDataMonitor destroyed");
        mObserveQueue.clear();
        mGpsDIDILocation = null;
        mFlpDIDILocation = null;
        mLastOrderId = "";
        mReportCount = 0;
    }

}
