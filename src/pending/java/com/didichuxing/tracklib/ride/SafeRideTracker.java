/*
 * Watches an active ride for speeding and for phone calls taken while riding, and uploads both
 * through ApiServer. init copies the config intervals and the context. start registers this object
 * with PhoneCallMonitor and schedules two self-repeating main-looper messages: one turns buffered
 * locations into over-speed records, the other uploads the queued records. onLocation feeds the
 * LocationBuffer and the last speed and position, which the call callbacks copy into the start,
 * mid and end call records. stop cancels both messages, drops pending data and detaches from the
 * monitor.
 */
package com.didichuxing.tracklib.ride;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didichuxing.tracklib.ILocation;
import com.didichuxing.tracklib.TrackerHolder;
import com.didichuxing.tracklib.checker.ApiServer;
import com.didichuxing.tracklib.component.phone.PhoneCallListener;
import com.didichuxing.tracklib.component.phone.PhoneCallMonitor;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.ride.pojos.RideCallRecord;
import com.didichuxing.tracklib.ride.pojos.RideOverSpeedRecord;
import com.didichuxing.tracklib.util.DebugUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public class SafeRideTracker implements PhoneCallListener {

    private static final SafeRideTracker instance = new SafeRideTracker();

    /**
     * 上传超速记录的时间间隔，默认 5 分钟
     */
    private long uploadIntervalMillis = TimeUnit.SECONDS.toMillis(300L);
    /**
     * 两次超速分析的时间间隔，默认 10 秒
     */
    private long analysisIntervalMillis = TimeUnit.SECONDS.toMillis(10L);

    /**
     * Set only by init; start and refreshCallState depend on it being non-null.
     */
    private Context context;
    private ApiServer apiServer = new ApiServer();

    /**
     * 待上传的超速记录
     */
    private Queue<RideOverSpeedRecord> overSpeedQueue = new ConcurrentLinkedQueue<>();

    private LocationBuffer locationBuffer = new LocationBuffer();

    /**
     * 通话记录
     */
    private RideCallRecord startRecord;
    private RideCallRecord midRecord;
    private RideCallRecord endRecord;
    private boolean started = false;

    private Handler handler;

    private SafeRideTracker() {
        startRecord = new RideCallRecord(1);
        midRecord = new RideCallRecord(3);
        endRecord = new RideCallRecord(2);

        // Bound to the main looper, so both periodic tasks run on the main thread. Each handled
        // message reschedules itself using the current interval field, and
        // removeCallbacksAndMessages in clearPending ends both loops.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_WHAT_UPLOAD:
                        uploadOverSpeedRecords();
                        sendEmptyMessageDelayed(HANDLER_WHAT_UPLOAD, uploadIntervalMillis);
                        break;
                    case HANDLER_WHAT_ANALYSIS:
                        collectOverSpeedRecords();
                        sendEmptyMessageDelayed(HANDLER_WHAT_ANALYSIS, analysisIntervalMillis);
                    default:
                        break;
                }
            }
        };
    }

    public static SafeRideTracker getInstance() {
        return instance;
    }

    /**
     * 由{@link #locationBuffer}分析超速记录，并清空{@link #locationBuffer}
     */
    private void collectOverSpeedRecords() {
        // Gets the buffer's own list, or an empty one when the average speed is too low. This call
        // also refreshes the validity flag that isRideActive reads.
        List<ILocation> locations = locationBuffer.evaluateLocations();
        List<RideOverSpeedRecord> overSpeedRecords = new ArrayList(10);
        // Caps records per analysis at the analysis duration in seconds; for example, 10 seconds
        // allows at most 10 records.
        int maxCount = (int) SafeRideConfig.getInstance().getAnalysisDurationSec();
        // Sorting slowest first means the cap keeps the slowest points that still exceed the
        // limit. Points with equal speed stay in time order.
        Collections.sort(locations, new Comparator<ILocation>() {
            @Override
            public int compare(ILocation o1, ILocation o2) {
                if (o1.getSpeed() > o2.getSpeed()) { // 速度从慢到快排序
                    return 1;
                } else if (o1.getSpeed() < o2.getSpeed()) {
                    return -1;
                } else {
                    if (o1.getTimeStamp() > o2.getTimeStamp()) { // 速度相同时按时间先后排序
                        return 1;
                    } else if (o1.getTimeStamp() < o2.getTimeStamp()) {
                        return -1;
                    }
                    return 0;
                }
            }
        });
        for (ILocation location : locations) {
            // getSpeed() * 3.6 converts m/s to km/h. For example, with the default 30 km/h limit,
            // 8 m/s (28.8 km/h) is skipped and 9 m/s (32.4 km/h) is recorded.
            if ((location.getSpeed() * 3.6) > SafeRideConfig.getInstance().getSpeedOverKmh()) {
                RideOverSpeedRecord record = new RideOverSpeedRecord();
                record.lat = location.getLatitude();
                record.lng = location.getLongitude();
                record.speed = location.getSpeed() * 3.6;
                record.time = location.getTimeStamp();
                record.accuracy = location.getAccuracy();
                overSpeedRecords.add(record);
                if (overSpeedRecords.size() >= maxCount) {
                    break;
                }
            }
        }
        overSpeedQueue.addAll(overSpeedRecords);
        // Clearing after every tick means each analysis sees only locations gathered since the
        // previous one.
        locationBuffer.clear();
    }

    private void clearPending() {
        overSpeedQueue.clear();
        locationBuffer.clear();
        handler.removeCallbacksAndMessages(null);
    }

    // SECTION 主动调用电话状态的计算和记录

    /**
     * 最近一次定位的速度（km/h）
     */
    private double lastSpeedKmh;
    private double lastLatitude;
    private double lastLongitude;
    /**
     * True from onOffHook during an active ride until a poll or onIdle finds the call over. It
     * gates mid-record updates and the end record.
     */
    private boolean inCall;

    /**
     * 更新最高速度记录
     */
    private void updateMidRecord() {
        if (lastSpeedKmh >= midRecord.speed) {
            midRecord.update(lastSpeedKmh, lastLatitude, lastLongitude);
        }
    }

    /**
     * 查询当前通话状态
     */
    private void refreshCallState() {
        if (context != null) {
            // Polls the system state directly instead of waiting for a callback. Any non-idle
            // state, ringing included, keeps inCall true.
            inCall = PhoneCallMonitor.getInstance().isInCall(context);
        }
    }

    /**
     * 上传后清空
     */
    private void uploadCallRecords() {
        // Sends the records only when startRecord.time is positive and midRecord.time lies between
        // startRecord.time and endRecord.time inclusive. For example, times 100, 150, 200 pass,
        // but an end time below 150 does not. All three are cleared either way, so a rejected set
        // is dropped.
        if (startRecord.time > 0 && midRecord.time >= startRecord.time && midRecord.time <= endRecord.time) {
            List<RideCallRecord> records = new ArrayList<>(3);
            records.add(startRecord);
            records.add(midRecord);
            records.add(endRecord);
            if (TrackerHolder.getInstance().getConfig() != null) {
                apiServer.uploadCallRecords(TrackerHolder.getInstance().getConfig().getUserInfo().getToken(), records);
            }
        }
        startRecord.clear();
        midRecord.clear();
        endRecord.clear();
    }

    // !SECTION

    /**
     * 上传缓存的超速记录，并清空缓存
     */
    private void uploadOverSpeedRecords() {
        // With no config, the queue is kept for the next tick. Otherwise a snapshot is sent, even
        // when it is empty, and the queue is emptied.
        if (TrackerHolder.getInstance().getConfig() != null) {
            ArrayList records = new ArrayList(overSpeedQueue);
            apiServer.uploadOverSpeedRecords(TrackerHolder.getInstance().getConfig().getUserInfo().getToken(), records);
            overSpeedQueue.clear();
        }
    }

    // SECTION 电话状态回调以及与骑行状态同步

    @Override
    public void onRinging(String telephoneNum) {
    }

    @Override
    public void onOffHook(String telephoneNum) {
        // Only a call that connects during an active ride is tracked; ringing alone records
        // nothing.
        if (isRideActive()) {
            inCall = true;
            startRecord.update(lastSpeedKmh, lastLatitude, lastLongitude);
        }
    }

    @Override
    public void onIdle(boolean isRinging) {
        if (inCall) {
            endRecord.update(lastSpeedKmh, lastLatitude, lastLongitude);
            uploadCallRecords();
        }
        inCall = false;
    }

    /**
     * 根据算法确认是否正在骑行
     */
    public boolean isRideActive() {
        // valid comes from the last analysis tick, so the ride counts as inactive until a tick
        // finds the buffered locations within the speed limits.
        return isStarted() && locationBuffer != null && locationBuffer.isValid();
    }

    // !SECTION

    /**
     * 读取 Apollo 配置
     */
    public void init(Context context) {
        // syncConfig runs first so the intervals below use fresh values. The new intervals take
        // effect at each message's next reschedule.
        SafeRideConfig.getInstance().syncConfig();
        this.context = context;
        apiServer.setContext(context);
        analysisIntervalMillis = TimeUnit.SECONDS.toMillis(SafeRideConfig.getInstance().getAnalysisDurationSec());
        uploadIntervalMillis = TimeUnit.SECONDS.toMillis(SafeRideConfig.getInstance().getUploadCacheDurationSec());
    }

    public boolean isStarted() {
        return started;
    }

    public void onLocation(Location location) {
        locationBuffer.addLocation(location);
        // Speed and position are kept even when the buffer rejects the location for poor accuracy,
        // so call records can still use them.
        lastSpeedKmh = location.getSpeed() * 3.6;
        lastLatitude = location.getLatitude();
        lastLongitude = location.getLongitude();
        // While a call is tracked, each location polls the call state and may raise the mid
        // record. If the poll finds no call, endRecord is taken from this location before
        // uploadCallRecords runs.
        if (inCall) {
            refreshCallState();
            updateMidRecord();
            if (!inCall) {
                endRecord.update(lastSpeedKmh, lastLatitude, lastLongitude);
                uploadCallRecords();
            }
        }
    }

    /**
     * 启动超速记录采集 + 通话状态推测
     */
    public void start() {
        // A missing init is only logged here, not rejected.
        DebugUtils.logDebug(context != null, this + "未初始化，检查SafeRideTracker.init是否调用");
        if (!SafeRideConfig.getInstance().isEnabled()) {
            return;
        }
        if (started) {
            // 已启动
            return;
        }
        started = true;
        PhoneCallMonitor.getInstance().startListening(context, this);
        if (!handler.hasMessages(HANDLER_WHAT_ANALYSIS)) {
            handler.sendEmptyMessageDelayed(HANDLER_WHAT_ANALYSIS, analysisIntervalMillis);
        }
        if (!handler.hasMessages(HANDLER_WHAT_UPLOAD)) {
            handler.sendEmptyMessageDelayed(HANDLER_WHAT_UPLOAD, uploadIntervalMillis);
        }
    }

    public void stop() {
        // While the toggle is off, stop does nothing, so started, the listener and both loops stay
        // as they were.
        if (!SafeRideConfig.getInstance().isEnabled()) {
            return;
        }
        clearPending();
        // Only detaches this listener; the monitor's system registration stays active.
        PhoneCallMonitor.getInstance().removeListener(this);

        started = false;
    }

    private static final int HANDLER_WHAT_UPLOAD = 1;
    private static final int HANDLER_WHAT_ANALYSIS = 2;
}
