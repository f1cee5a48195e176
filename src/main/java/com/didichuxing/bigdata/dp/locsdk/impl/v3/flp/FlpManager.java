/*
 * Feeds raw platform fixes into the ddflp fused provider and passes its fused output to the
 * registered LocationListener. It also watches for two anomalies and reports them as Omega events.
 * onLocation may convert coordinates, always forwards type 0 fixes, and forwards type 1 fixes only
 * as a fallback; after each input it arms a main-looper timeout. Each fused result cancels that
 * timeout and feeds a sliding window that detects repeated identical timestamps. Every entry point
 * does nothing unless started is true, and stop clears the provider, the pending timeout, the
 * window and the report flag.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.flp;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.didi.vdr.VdrLogger;
import com.didichuxing.bigdata.dp.locsdk.CoordinateConverter;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationConfigHolder;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationRecorder;
import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import app.alvavel.DdFlpConfig;
import common.NetworkUtils2;
import session.DriverSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import ddflp.LocationProvider;
import ddflp.UgcLogListener;

public class FlpManager {

    /**
     * Fused provider; every call to it is skipped while it is null, and stop releases it.
     */
    private LocationProvider provider;
    private LocationListener listener;
    private boolean started = false;

    /**
     * Most recent type 0 fix, which onLocation checks to decide whether a type 1 fix may stand in
     * for it.
     */
    private Location lastLocation = null;

    // 记录连续静止状态下点是否上报
    private boolean longStillReported = false;

    /**
     * Handles fused results: records the DLocation, converts it with source "gps", runs the
     * stillness check, passes it on with 0L, then removes any pending timeout so the timeout fires
     * only when no fused result follows an input within the configured delay.
     */
    private ddflp.LocationListener locationListener = new ddflp.LocationListener() {
        @Override
        public void onLocation(DLocation dLocation) {
            LocationRecorder.record(dLocation);
            DIDILocation ddFlpDidiLocation = DIDILocation.fromDLocation(dLocation, "gps");
            DLog.d("DDFLP: " + ddFlpDidiLocation + ", dls: " + dLocation.getSource());

            // 检查是否连续静止
            checkLongStill(ddFlpDidiLocation);

            if (null != listener) {
                listener.onLocationUpdate(ddFlpDidiLocation, 0L);
            }
            timeoutHandler.removeMessages(DDFLP_TIME_OUT_MSG);
        }
    };

    /**
     * UGC log callback whose messages only go to the debug log.
     */
    private UgcLogListener logListener = new UgcLogListener() {
        @Override
        public void forceLog(String s) {
            DLog.d("DDFLPManagerTAG  bamai forceLog: " + s);
        }

        @Override
        public void logForUploadUGC(String s) {
            DLog.d("DDFLPManagerTAG  bamai logForUploadUGC: " + s);
        }
    };

    private VdrLogger vdrLogListener = new VdrLogger() {
        @Override
        public void log(String s) {
            // 暂时不做处理
        }

        @Override
        public void forceLog(String s) {
            // 暂时不做处理
        }
    };

    /**
     * Message code that identifies the timeout inside timeoutHandler, so removeMessages and
     * hasMessages act only on it.
     */
    private static final int DDFLP_TIME_OUT_MSG = 123;

    /**
     * Runs on the main looper; when the timeout message fires and config allows reporting, it
     * sends tech_dd_flp_time_out with driver, order and current time, otherwise the message is
     * simply dropped.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == DDFLP_TIME_OUT_MSG && DdFlpConfig.getInstance().isShouldReport()) {
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("driver_id", DriverSession.getInstance().getDriverId());
                maps.put("order_id", DriverSession.getInstance().getOrderId());
                maps.put("ts", System.currentTimeMillis());
                OmegaSDKAdapter.trackEvent("tech_dd_flp_time_out", maps);
                DLog.d("DDFLPManagerTAG  tech_dd_flp_time_out reported: " + DriverSession.getInstance().getDriverId());
            }
        }
    };

    private FlpManager() {
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * ensures it is created once.
     */
    private static class Holder {
        private final static FlpManager INSTANCE = new FlpManager();

        static FlpManager get() {
            return INSTANCE;
        }
    }

    public static FlpManager getInstance() {
        return FlpManager.Holder.get();
    }

    /**
     * Sliding window of recent fused fixes, holding up to getDdFlpStillNum entries, used only by
     * checkLongStill.
     */
    private final ConcurrentLinkedQueue<DIDILocation> locationQueue = new ConcurrentLinkedQueue<>();
    /**
     * Reports tech_dd_flp_long_still at most once per start, when a full window and the new fix
     * all share one timestamp. Example with still num 3: A, B and C fill the queue; on D, A is
     * polled and D appended, and the report fires only if B, C and D all carry A's timestamp. The
     * flag then blocks further checks until stop resets it.
     */
    private void checkLongStill(DIDILocation ddFlpDidiLocation) {
        if (!DdFlpConfig.getInstance().isMonitorDdFlpStill()) {
            return;
        }

        if (longStillReported) {
            return;
        }
        if (locationQueue.size() < DdFlpConfig.getInstance().getDdFlpStillNum()) {
            locationQueue.offer(ddFlpDidiLocation);
            return;
        }

        DIDILocation earliest = locationQueue.poll();
        locationQueue.offer(ddFlpDidiLocation);

        // Null when the queue was empty, which happens when the configured size is zero or less.
        if (earliest == null) {
            return;
        }

        long earlyTime = earliest.getTimestamp();
        for (DIDILocation l : locationQueue) {
            if (l == null) {
                return;
            }

            if (earlyTime != l.getTimestamp()) {
                // 每个点的 ts 不同，非连续静止
                return;
            }
        }

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("driver_id", DriverSession.getInstance().getDriverId());
        maps.put("order_id", DriverSession.getInstance().getOrderId());
        Date date = new Date(System.currentTimeMillis());
        // SimpleDateFormat uses the device's default locale and time zone, so the reported date is
        // local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        maps.put("date", sdf.format(date));
        OmegaSDKAdapter.trackEvent("tech_dd_flp_long_still", maps);
        DLog.d("DDFLPManagerTAG  tech_dd_flp_long_still reported: " + DriverSession.getInstance().getDriverId());
        longStillReported = true;
        // Clearing the window drops the old run, so any later check starts from empty.
        locationQueue.clear();
    }

    /**
     * True only when accuracy lies in [0, threshold] metres; null or negative accuracy fails.
     * Example: accuracy 15 with threshold 20 passes.
     */
    private boolean isAccurate(Location location, int threshold) {
        if (null == location) {
            return false;
        }
        return (location.getAccuracy() >= 0)
                && (location.getAccuracy() <= threshold);
    }

    /**
     * Age is measured against network time, not the device clock; null, a future fix (negative
     * delta) or one older than threshold ms counts as stale. Example: network time 10000, fix time
     * 7000, threshold 5000 gives delta 3000, so fresh.
     */
    private boolean isFresh(Location location, long threshold) {
        if (null == location) {
            return false;
        }

        final long timedelta = TimeServiceManager.getInstance().getNetworkTime() - location.getTime();
        return (timedelta >= 0) && (timedelta <= threshold);
    }

    public boolean isStarted() {
        return started;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    /**
     * A second call only logs. The finally block clears started even if provider.stop throws, and
     * removeCallbacksAndMessages(null) cancels any pending timeout.
     */
    public void stop() {
        DLog.d("DDFLPManagerTAG try stop");
        if (!started) {
            DLog.d("DDFLPManagerTAG stop but already stopped!");
            return;
        }
        try {
            if (null != provider) {
                provider.stop();
                provider = null;
            }
            timeoutHandler.removeCallbacksAndMessages(null);
            locationQueue.clear();
            // Reset so the long-still event can be reported again after a later start.
            longStillReported = false;

            DLog.d("DDFLPManagerTAG stopped");
        } catch (Throwable t) {
            DLog.d("DDFLPManagerTAG stopped exception: " + t);
        } finally {
            started = false;
        }
    }

    /**
     * Type 0 fixes are always remembered and forwarded; type 1 is forwarded only when lastLocation
     * is stale and loc is accurate; other types are not forwarded but still arm the timeout.
     */
    public void onLocation(Location loc, int type) {
        if (!started) {
            return;
        }

        // Conversion happens in place, so the caller's Location is modified and lastLocation keeps
        // converted coordinates.
        if (NetworkUtils2.getCoordType() == 1) {
            final double coord[] = CoordinateConverter.convert(loc.getLongitude(),
                    loc.getLatitude());
            loc.setLongitude(coord[0]);
            loc.setLatitude(coord[1]);
        }

        if (type == 0) {
            lastLocation = loc;
            if (null != provider) {
                provider.requestLocation(new DLocation(loc), LocationConfigHolder.getInstance().getLocationSource());
            }
        } else if (type == 1) {
            if (!isFresh(lastLocation, DdFlpConfig.getInstance().getGoogleFlpTimeThreshold())
                    && isAccurate(loc, DdFlpConfig.getInstance().getGoogleFlpAccThreshold())) {
                if (null != provider) {
                    provider.requestLocation(new DLocation(loc), LocationConfigHolder.getInstance().getLocationSource());
                }
            }
        }
        // Armed only when none is pending, so a steady input stream does not push the deadline
        // back.
        if (!timeoutHandler.hasMessages(DDFLP_TIME_OUT_MSG)) {
            timeoutHandler.sendEmptyMessageDelayed(DDFLP_TIME_OUT_MSG, DdFlpConfig.getInstance().getFlpTimeout());
        }
    }

    public void onGnssStatus(GnssStatus gnssStatus, long timeMillis) {
        if (!started) {
            return;
        }

        // GnssStatus exists only from API 24, so older devices skip forwarding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (null != provider) {
                provider.onGnssStatus(gnssStatus, timeMillis);
            }
        }
    }

    public void onGpsStatus(GpsStatus gpsStatus, long timeMillis) {
        if (!started) {
            return;
        }

        if (null != provider) {
            provider.onGpsStatus(gpsStatus, timeMillis);
        }
    }
}
