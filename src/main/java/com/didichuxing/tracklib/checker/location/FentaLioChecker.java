/*
 * Detects four kinds of risky driving events from one mixed stream of GPS Location and IMU
 * SensorsData points fed one at a time into onDataUpdate: lane changes, swerves, harsh
 * acceleration and harsh deceleration. IMU points are rate-limited, cached, and folded into a
 * pairwise-averaged gyro sequence. Each GPS point is cached and turned into a bearing rate and a
 * longitudinal acceleration, which feed per-event run trackers; each tracker keeps parallel lists
 * of values, durations, speeds and global frame indices. gpsFrameCount and gpsFrameOffset map
 * those global indices back to cached frames, so they must be updated before any lookup in the
 * same frame. A gyro bias locked from still windows decides whether lane changes use the GPS
 * bearing run or the IMU gyro window, and per-type timestamp sets keep each event time from being
 * reported twice.
 */
package com.didichuxing.tracklib.checker.location;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.CheckerConfig;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.checker.LocationCheckerBase;
import com.didichuxing.tracklib.model.FentaLioConfig;
import com.didichuxing.tracklib.model.Location;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.SensorsData;
import com.fentalio.detect.gps.DecelerationProcessor;

import track.core.TrackPointQueue;
import callback.RiskEventListener;
import app.sensor.TrackBuffer;
import util.AccountUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 四急事件策略
public class FentaLioChecker extends LocationCheckerBase<Object> {
    private static final String TAG = "FentaLioStrategy";

    /**
     * Supplies every threshold used below (acceleration, lane change, turn tiers) and the cache
     * length read once in the constructor.
     */
    private final FentaLioConfig config;
    /**
     * May be null, in which case notifyListener does nothing and detected events are only logged.
     */
    private final RiskEventListener<Location> listener;

    // 各事件检测器的已上报事件时间戳，用于去重，防止同一事件多次上报
    private final Set<Long> accTriggeredTs   = new HashSet<>(); // 加速事件（ACCELERATION）
    /**
     * Set.add returning false is what suppresses a repeat report, so the same event time found
     * again on a later frame is ignored; the shown code never removes entries.
     */
    private final Set<Long> decelTriggeredTs = new HashSet<>(); // 减速事件（DECELERATION）
    private final Set<Long> swerveTriggeredTs = new HashSet<>(); // 急转事件（SWERVE）
    private final Set<Long> laneTriggeredTs  = new HashSet<>(); // 变道事件（LANE_CHANGING）

    /**
     * 已采样帧数的累计计数（只增不减）。
     * 每当 GPS 帧到达时自增，用于：
     *   1. 每 20 帧触发一次静止窗口检测（detectStillWindows）
     *   2. 计算 gpsFrameOffset，配合 TrackPointQueue 做索引换算
     */
    private int gpsFrameCount = 0;

    /**
     * 全局帧序号偏移量，将 TrackPointQueue 内的局部列表索引映射回全局帧序号。
     *
     * 推导：TrackPointQueue 会自动淘汰过期帧，但 gpsFrameCount 累计所有帧。
     * 记 queue.size() = N，当前全局总帧数 = gpsFrameCount。
     * 队列第 k 个元素（从 0 起）的全局帧序号为：gpsFrameOffset + k
     * gpsFrameOffset = gpsFrameCount - N（每次 GPS 帧到达后更新）
     *
     * 示例：gpsFrameCount=25，窗口内有 10 帧 → gpsFrameOffset = 15
     *       queue 局部 index 3 对应 globalIdx = 15 + 3 = 18
     */
    private int gpsFrameOffset = 0;

    /**
     * 第一帧 GPS 的时间戳（毫秒）。
     */
    private Long firstGpsTs = null;

    /**
     * 最新一帧 GPS 的时间戳（毫秒）。
     * 当需要的帧索引超出已到达的帧时，用此值补足右边界。
     */
    private Long lastGpsTs = null;

    /**
     * 陀螺仪检测结果（0=不可用，1=可用），首次满 10 帧 IMU 时自动评估。
     * - 0：只走 GPS 变道/急转检测路径
     * - 1：在零偏锁定后可走 IMU 检测路径
     */
    private int gyroTag = 0;
    /**
     * Once true, gyroTag is never reassessed from new IMU data; only lockBias can later force
     * gyroTag back to 0.
     */
    private boolean gyroChecked = false;  // 标记陀螺仪是否已完成检测（避免重复检测）
    /**
     * Set only in lockBias; once true, detectStillWindows is no longer scheduled and the lane
     * route may switch from GPS to IMU.
     */
    private boolean biasLocked = false;  // 标记是否已完成零偏校准（避免重复锁定）

    // 陀螺仪数据缓存
    private final double[] gyroBias = {0.0, 0.0, 0.0};         // 锁定后的零偏 [x, y, z]
    /**
     * Capped at 100 entries by appendBounded, oldest dropped first; entry i always pairs with
     * gyroSeqTs entry i because both lists are appended and trimmed together.
     */
    private final List<Double> gyroSeq = new ArrayList<>(); // 两帧平均后的角速度序列
    private final List<Long> gyroSeqTs = new ArrayList<>(); // 与 gyroSeq 等长的时间戳列表

    // IMU 相邻样本两两合并为 1 帧（累加器）
    private int    accumCount = 0;
    /**
     * Sums of bias-corrected axes for the pending pair; reset to zero after every pair and after
     * buildGyroSeq so live pairing restarts cleanly.
     */
    private double accSumX = 0, accSumY = 0, accSumZ = 0; // 累加的 x/y/z 角速度
    /**
     * Timestamp of the first sample of the pending pair, which becomes the pair's timestamp in
     * gyroSeqTs.
     */
    private long   accSampleTs = 0L;                       // 当前对的第一帧时间戳

    // IMU 最小采样间隔（毫秒），降低采样频率
    // 默认 100ms（对应 ~10Hz），可通过 setSampleIntervalMs(80) 调整到 80ms 等更高频率。
    private long lastSampleTs = 0L;       // 上次入队 IMU 帧的时间戳
    /**
     * Only frames at least this many ms after the last accepted frame reach imuCache and the gyro
     * accumulator.
     */
    private long minSampleIntervalMs = 100L; // 最小采样间隔（ms）
    /**
     * Holds the recent Location points; list position k corresponds to global frame gpsFrameOffset
     * + k, so every index lookup goes through gpsTimeAt.
     */
    private final TrackPointQueue<Location> gpsCache; // GPS 缓存，保留最近一段时间内的 GPS 位置数据
    /**
     * Holds only the down-sampled IMU frames; its snapshot is both the input for IMU checks and
     * the IMU slice sent with every event.
     */
    private final TrackPointQueue<SensorsData> imuCache; // IMU 缓存，保留最近一段时间内的传感器数据

    //限长恒定静止检测(收集静止窗口)
    private final List<Long> stillStartTs = new ArrayList<>();
    /**
     * Index-aligned with stillStartTs: entry i is the end of the i-th 5-frame still window;
     * lockBias uses the first start and the last end as one range.
     */
    private final List<Long> stillEndTs   = new ArrayList<>();

    // 急减速检测
    private final DecelerationProcessor gpsDetector;

    // 急加速提取有效序列
    private final List<Double>  accSeq      = new ArrayList<>();
    /**
     * The four acceleration lists are always appended and cleared together, so position i in each
     * describes the same GPS delta; accIndexSeq holds curIdx - 1, the global index of the earlier
     * frame of that delta.
     */
    private final List<Long>    accDtSeq    = new ArrayList<>();
    private final List<Integer> accIndexSeq = new ArrayList<>();
    private final List<Double>  accSpeedSeq = new ArrayList<>();

    // 变道提取有效序列
    private final List<Double>  laneGyroSeq  = new ArrayList<>();
    /**
     * Parallel to laneGyroSeq: durations in ms, speeds of the earlier frame, and the earlier
     * frame's global index, all cleared together.
     */
    private final List<Long>    laneDtSeq    = new ArrayList<>();
    private final List<Double>  laneSpeedSeq = new ArrayList<>();
    private final List<Integer> laneIndexSeq = new ArrayList<>();

    // 急转提取有效序列
    private final List<Double>  turnGyroSeq  = new ArrayList<>();
    /**
     * Parallel to turnGyroSeq with the same meaning as the lane lists; closeTurnRun reads them
     * before the caller clears them.
     */
    private final List<Long>    turnDtSeq    = new ArrayList<>();
    private final List<Double>  turnSpeedSeq = new ArrayList<>();
    private final List<Integer> turnIndexSeq = new ArrayList<>();
    /**
     * Closed turn runs waiting two more GPS frames before evaluation; closeTurnRun removes the
     * oldest when two are pending, so at most two remain after each add.
     */
    private final List<TurnCandidate> turnCandidates = new ArrayList<>();

    /**
     * Both caches share one retention period, so GPS and IMU windows cover the same recent span of
     * time.
     */
    public FentaLioChecker(CheckerConfig checkerConfig, FentaLioConfig config, RiskEventListener<Location> listener) {
        this.checkerConfig = checkerConfig;
        this.config = config;
        this.listener = listener;
        long cacheDurationMs;
        // A zero or negative setting falls back to 20 seconds; e.g. 15 gives 15 * 1000 = 15000 ms.
        if (config.getCacheSeconds() > 0) {
            // 配置的缓存时长（秒）换算为毫秒
            cacheDurationMs = config.getCacheSeconds() * 1000L;
        } else {
            cacheDurationMs = 20_000;
        }
        gpsCache = new TrackPointQueue<>(cacheDurationMs);
        imuCache = new TrackPointQueue<>(cacheDurationMs);
        // 急减速检测
        gpsDetector = new DecelerationProcessor(config.getAccelerationConfig());
    }

    /**
     * 设置 IMU 降采样间隔（毫秒）。
     * 例：setSampleIntervalMs(80) → 从 ~10Hz 提升到 ~12.5Hz。
     *
     * @param intervalMs 两帧 IMU 之间的最小间隔（ms），默认 100ms
     */
    public void setSampleIntervalMs(long intervalMs) {
        // No bounds check is applied; with 0 every frame whose timestamp does not go backwards is
        // kept, because the skip test needs a gap strictly below the interval.
        this.minSampleIntervalMs = intervalMs;
    }

    @Override
    public int getCheckerId() {
        return 4;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    @NonNull
    protected ConfigType getConfigType() {
        return ConfigType.FOUR_EMERGENCY;
    }

    /**
     * The IMU slice is a fresh snapshot of the whole IMU cache, not a window around the event;
     * every caller in this class passes priority 3.
     */
    protected void notifyListener(RiskBehavior type, List<Location> gpsSlice, int priority, long time, long  startTime, long endTime) {
        if (listener != null) {
            List<SensorsData> imuSlice = imuCache.snapshot();
            listener.onRiskEvent(type, gpsSlice, imuSlice, priority, time, startTime, endTime);
        }
    }

    @Override
    public void onDataUpdate(@NonNull Object point) {
        try {
            // ================================================================
            // 分支1：若是 GPS 位置
            // ================================================================
            if (point instanceof Location) {
                // GPS branch order matters: the frame is cached and the counters are updated
                // before snapshots and index lookups, so the current frame is the last cached
                // element.
                Location loc = (Location) point;
                gpsCache.add(loc);
                // Set once from the first GPS frame ever seen; imuTimeAt returns it for index 0
                // and for negative indices that reach back past the start.
                if (firstGpsTs == null) {
                    firstGpsTs = loc.getTimeStamp();
                }
                //更新锁定右边界
                lastGpsTs     = loc.getTimeStamp();
                // With gpsFrameCount 25 after this increment and 10 frames still cached, the
                // offset below becomes 15, so cached position 3 is global frame 18.
                gpsFrameCount++;
                // 更新偏移量：queue 已自动淘汰最早帧，两者差值即全局起始序号
                gpsFrameOffset = gpsFrameCount - gpsCache.size();
                // gpsFrameCount - 1 is the zero-based global index of the frame just added.
                logGpsFrame(loc, gpsFrameCount - 1);

                // ==================== Step0: 基础计算 ====================
                List<SensorsData> imuZoomCache = imuCache.snapshot();
                // Both snapshots are taken after the add above, so gpsZoomCache ends with loc and
                // its second-to-last element is the previous frame.
                List<Location> gpsZoomCache = gpsCache.snapshot();
                // 批量打印缓存全文（方便连续查看）
                logGpsCache(gpsZoomCache);
                logImuCache(imuZoomCache);
                Log.d(TAG , "[关键节点][链路状态] gpsFrame=" + gpsFrameCount
                        + " gpsCache=" + gpsZoomCache.size()
                        + " imuCache=" + imuZoomCache.size()
                        + " gyroChecked=" + gyroChecked
                        + " hasGyroTag=" + gyroTag
                        + " biasLocked=" + biasLocked);

                // Every detector below needs a previous frame to form a delta, so the first cached
                // frame only primes the state.
                if (gpsZoomCache.size() < 2) {
                    Log.d(TAG , "[关键节点][等待数据] gps缓存不足，跳过检测 gps=" + gpsZoomCache.size() + " imu=" + imuZoomCache.size());
                    return;
                }
                // 零偏未锁定时，每 20 帧做一次恒定静止检测
                if (!biasLocked && gpsFrameCount % 20 == 0) {
                    // Runs on global frames 20, 40, 60 and so on until the bias locks, rescanning
                    // the whole cached GPS window each time.
                    detectStillWindows(gpsZoomCache, imuZoomCache);
                }

                // Because loc was just added, this is the frame that arrived right before it,
                // unless the queue dropped it on expiry.
                Location prevLoc = gpsZoomCache.get(gpsZoomCache.size() - 2);
                long timeDiff = loc.getTimeStamp() - prevLoc.getTimeStamp();
                double latDiff = loc.getLatitude()  - prevLoc.getLatitude();
                double lngDiff = loc.getLongitude() - prevLoc.getLongitude();
                // Trackers store curIdx - 1, the earlier frame of the delta; evaluators add 1 or 2
                // to that index to reach the frames that bound the run.
                int curIdx = gpsFrameCount - 1;
                // Both the bearing rate and accVal return the marker -10000.0 when the gap is
                // outside 500 to 1500 ms or the position is unchanged while the earlier speed is
                // positive; every tracker treats that value as a break.
                double bearingDiff = computeBearingRate(prevLoc.getBearing(), loc.getBearing(), prevLoc.getSpeed(), loc.getSpeed(), timeDiff, latDiff, lngDiff);
                double accVal = computeLongAccel(prevLoc.getSpeed(), loc.getSpeed(), timeDiff, latDiff, lngDiff);
                logGpsDelta(prevLoc, loc, timeDiff, latDiff, lngDiff, bearingDiff, accVal);

                Log.d(TAG , "[关键节点][变道路由] route=" + (isGpsRouteActive() ? "GPS" : "IMU") 
                        + " hasGyroTag=" + gyroTag 
                        + " biasLocked=" + biasLocked 
                        + " biasAllZero=" + isBiasZero());

                // ==================== Step1: 变道检测 ====================
                LaneChangeEvent laneEvent = isGpsRouteActive()
                        ? trackLaneSequence(bearingDiff, timeDiff, prevLoc.getSpeed(), curIdx)
                        : detectLaneChange(gpsZoomCache);

                // The GPS route (bearing run) is used while no usable bias is locked; otherwise
                // detectLaneChange scans the IMU gyroSeq. Either way the event time must be new to
                // laneTriggeredTs before the listener is called.
                if (laneEvent != null && laneTriggeredTs.add(laneEvent.eventTime)) {
                    Log.i(TAG, "[TRIGGER] LANE_CHANGING eventTime=" + laneEvent.eventTime );
                    notifyListener(RiskBehavior.LANE_CHANGING, gpsZoomCache, 3, laneEvent.eventTime, laneEvent.startTs, laneEvent.endTs);
                }

                // ==================== Step2: 急转检测 ====================
                List<SwerveEvent> swerveEvents = trackTurnSequence(bearingDiff, timeDiff, prevLoc.getSpeed(), curIdx, imuZoomCache);
                // trackTurnSequence can return several events in one frame, because every pending
                // candidate that reaches age 2 is evaluated at once.
                for (SwerveEvent swerveEvent : swerveEvents) {
                    if (swerveEvent != null && swerveTriggeredTs.add(swerveEvent.eventTime)) {
                        Log.i(TAG, "[TRIGGER] SWERVE eventTime=" + swerveEvent.eventTime );
                        notifyListener(RiskBehavior.SWERVE, gpsZoomCache, 3, swerveEvent.eventTime, swerveEvent.startTs, swerveEvent.endTs);
                    }
                }
                // ==================== Step3: 急加速检测 ====================
                AccelerationEvent accEvent = onAccSample(accVal, timeDiff, curIdx, prevLoc.getSpeed(), imuZoomCache);
                // onAccSample returns at most one event, either when a run closes or when a
                // 20-entry run is force-evaluated.
                if (accEvent != null && accTriggeredTs.add(accEvent.eventTime)) {
                    Log.i(TAG, "[TRIGGER] ACCELERATION eventTime=" + accEvent.eventTime);
                    notifyListener(RiskBehavior.ACCELERATION, gpsZoomCache, 3, accEvent.eventTime, accEvent.startTs, accEvent.endTs);
                }

                // ==================== Step4: 急减速检测 ====================
                Pair<Long, Long> timeRange = AccountUtils.getTimeRange(gpsZoomCache);
                // getTimeRange gives the window start and end handed to the deceleration detector
                // together with both full cache snapshots.
                long  gpsArriveTs= timeRange.first; // 检测窗口起始时间
                long  gpsFinishTs = timeRange.second; // 检测窗口结束时间
                Log.d(TAG, "[STREAM] detect arrive=" + gpsArriveTs + "finish=" + gpsFinishTs + "gps=" + gpsZoomCache.size() + "imu=" + imuZoomCache.size());
                Log.d(TAG , "[急减速][输入] 开始检测，窗口起止=" + gpsArriveTs + "~" + gpsFinishTs
                        + " gps数量=" + gpsZoomCache.size() + " imu数量=" + imuZoomCache.size());
                // A null result is allowed and is handled inside emitNewEvents.
                TrackBuffer result = gpsDetector.detect(imuZoomCache, gpsZoomCache, gpsArriveTs, gpsFinishTs);
                if (result != null) {
                    Log.d(TAG , "[急减速][输出] decs=" + result.getRiskTimes() + " accs=" + result.getSpeedValues()
                            + " harshTurn=" + result.getGpsTimes() + " laneChanged=" + result.getSensorTimes());
                }
                // Only deceleration goes through emitNewEvents here, which reads the result's
                // getRiskTimes list and dedupes against decelTriggeredTs.
                emitNewEvents(result, RiskBehavior.DECELERATION, decelTriggeredTs, gpsZoomCache);
                Log.d(TAG , "[关键节点][本帧检测完成] timeDiff=" + timeDiff + " bearingDiff=" + bearingDiff
                        + " accVal=" + accVal + " accSeq=" + accSeq.size()
                        + " laneSeq=" + laneGyroSeq.size() + " turnSeq=" + turnGyroSeq.size()
                        + " turnPending=" + turnCandidates.size());
                return;
            }

            // ================================================================
            // 分支2：若是IMU数据
            // ================================================================
            if ( point instanceof SensorsData) {
                // IMU branch: the first frame is always accepted because lastSampleTs starts at 0.
                SensorsData accInfo = (SensorsData) point;

                // IMU 降采样：相邻两帧时间间隔小于阈值直接跳过
                long ts = accInfo.getTimeStamp();
                logImuFrame(accInfo, "接收");
                // With a 100 ms interval, frames at 1000, 1050 and 1110 ms: 1050 is skipped (gap
                // 50) and 1110 is kept (gap 110 from 1000).
                if (lastSampleTs != 0L && ts - lastSampleTs < minSampleIntervalMs) {
                    Log.d(TAG , "[逐帧][IMU] 该帧因降频被跳过 ts=" + ts
                            + " 上次采样ts=" + lastSampleTs + " 间隔=" + (ts - lastSampleTs)
                            + "ms 阈值=" + minSampleIntervalMs + "ms");
                    return;
                }
                // Only accepted frames move lastSampleTs, so the gap is always measured from the
                // last kept frame, not from the last seen one.
                lastSampleTs = ts;
                // 陀螺仪数据预处理
                imuCache.add(accInfo);
                // The cache and the gyro accumulator see exactly the same down-sampled frames,
                // which keeps gyroSeq aligned with what buildGyroSeq would rebuild from the cache.
                accumulateGyro(accInfo);
                return;
            }



        } catch (Exception e) {
            // Any exception ends the current point's processing; state already changed earlier in
            // the branch, such as counters or run lists, stays as it is.
            Log.e(TAG, "[onDataUpdate] unexpected error: " + e.getMessage(), e);
        }
    }

    // -------------------- 急加速/急减速 --------------------
    private void emitNewEvents(TrackBuffer buffer, RiskBehavior eventType, Set<Long> set, List<Location> gpsSlice) {
        try {
            if (buffer == null) {
                Log.d(TAG , "[关键节点][" + eventType + "] detect结果为空");
                return;
            }
            // Maps each behaviour to one list of the detector result; types other than these four
            // return without reporting.
            List<Long> eventTimes;
            switch (eventType) {
                case ACCELERATION:
                    eventTimes = buffer.getSpeedValues();
                    break;
                case DECELERATION:
                    eventTimes = buffer.getRiskTimes();
                    break;
                case LANE_CHANGING:
                    eventTimes = buffer.getSensorTimes();
                    break;
                case SWERVE:
                    eventTimes = buffer.getGpsTimes();
                    break;
                default:
                    return;
            }
            // 空结果直接跳过
            if (eventTimes == null || eventTimes.isEmpty()) {
                Log.d(TAG , "[关键节点][" + eventType + "] 无新事件");
                return;
            }
            Log.d(TAG, "[关键节点][" + eventType + "] 原始事件时间列表=" + eventTimes);
            // 逐个处理事件时间戳：先校验合法性，再确保不重复上报
            for (Long t : eventTimes) {
                // Null or non-positive times are dropped; each valid time is reported once with
                // start, end and event time all equal to that time.
                if (t != null && t > 0 ) {
                    if (set.add(t)) {
                        // add() 返回 true 表示首次添加（非重复），触发回调
                        Log.i(TAG, "[TRIGGER] " + eventType + " time=" + t);
                        notifyListener(eventType, gpsSlice, 3, t, t, t);
                    } else {
                        Log.d(TAG , "[关键节点][" + eventType + "] 命中重复事件，已去重 t=" + t);
                    }
                } else {
                    Log.d(TAG , "[关键节点][" + eventType + "] 丢弃非法事件时间 t=" + t);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "[emitNewEvents] unexpected error behavior=" + eventType + ": " + e.getMessage(), e);
        }
    }

    // -------------------- 急加速检测: 事件评估 --------------------
    /**
     * 对已收集完整的急加速序列做事件级评估：
     *   1. 找到序列中最大加速度值 maxAcc 及其位置 extremeIdx
     *   2. 用 maxAcc 对应的车速分段，要求 GPS 条件 + IMU 窗口内突出点数量达标
     * @param imuCache 当前 IMU 缓存列表
     * @return AccelerationEvent（命中）; null（不达标）
     */
    private AccelerationEvent evaluateAcceleration(List<SensorsData> imuCache) {
        // A run needs at least two positive samples; onAccSample applies the same minimum before
        // calling.
        if (accSeq.size() < 2) {
            Log.d(TAG, "[evaluateAcc] skip: seq too short size=" + accSeq.size());
            return null;
        }
        // Strict greater-than keeps the first occurrence when several samples share the maximum.
        int extremeIdx = 0;
        double maxAcc = accSeq.get(0);
        for (int i = 1; i < accSeq.size(); i++) {
            if (accSeq.get(i) > maxAcc) { maxAcc = accSeq.get(i); extremeIdx = i; }
        }
        // The global index of the peak's earlier GPS frame; the IMU window spans from two frames
        // before it to one frame after.
        int extremeGlobalIdx = accIndexSeq.get(extremeIdx);
        double accSpeed = accSpeedSeq.get(extremeIdx);
        // IMU 窗口：[extremeGlobalIdx - 2, extremeGlobalIdx + 1] 对应的时间
        Long winStart = imuTimeAt(extremeGlobalIdx - 2);
        // imuTimeAt falls back to the newest GPS time when the right edge has not arrived yet, so
        // only a missing left edge normally aborts here.
        Long winEnd   = imuTimeAt(extremeGlobalIdx + 1);
        Log.d(TAG, "[急加速][评估] 峰值信息 peakIdxInSeq=" + extremeIdx
                + " peakGlobalIdx=" + extremeGlobalIdx
                + " maxAcc=" + maxAcc + " speedAtPeak=" + accSpeed
                + " imu窗口=" + winStart + "~" + winEnd
                + " 序列acc=" + accSeq + " 序列dt=" + accDtSeq
                + " 序列idx=" + accIndexSeq + " 序列speed=" + accSpeedSeq);

        if (winStart == null || winEnd == null) {
            Log.d(TAG, "[evaluateAcc] skip: imu time window null imuStart=" + winStart + " imuEnd=" + winEnd);
            return null;
        }

        // One IMU sample can count in several tiers, since each tier only needs the acceleration
        // vector norm at or above its own threshold.
        int imuLow = 0, imuMid = 0, imuHigh = 0;
        for (SensorsData a : imuCache) {
            if (a.getTimeStamp() < winStart || a.getTimeStamp() > winEnd) continue;
            SensorData ad = a.getAcc();
            if (ad == null || ad.getData() == null || ad.getData().length < 3) continue;
            double[] arr = ad.getData();
            double mag = Math.sqrt(arr[0]*arr[0] + arr[1]*arr[1] + arr[2]*arr[2]);
            if (mag >= config.getAccelerationConfig().accImuAccMagThresholdLowSpeed)  imuLow++;
            if (mag >= config.getAccelerationConfig().imuAccMagThresholdMidSpeed)  imuMid++;
            if (mag >= config.getAccelerationConfig().imuAccMagThresholdHighSpeed) imuHigh++;
        }

        // The peak's speed selects one tier, and the GPS peak and that tier's IMU count must both
        // pass; e.g. with speedThresholdLow 20 and speedThresholdHigh 60, a peak speed of 35 uses
        // the Mid thresholds and imuMid.
        boolean hit = false;
        if      (accSpeed <= config.getAccelerationConfig().speedThresholdLow
                && maxAcc >= config.getAccelerationConfig().gpsAccelerationThresholdLowSpeed   && imuLow  >= config.getAccelerationConfig().imuFeaturePointCountThreshold) hit = true;
        else if (accSpeed >  config.getAccelerationConfig().speedThresholdLow && accSpeed <= config.getAccelerationConfig().speedThresholdHigh
                && maxAcc >= config.getAccelerationConfig().gpsAccelerationThresholdMidSpeed    && imuMid  >= config.getAccelerationConfig().imuFeaturePointCountThreshold) hit = true;
        else if (accSpeed >  config.getAccelerationConfig().speedThresholdHigh
                && maxAcc >= config.getAccelerationConfig().gpsAccelerationThresholdHighSpeed   && imuHigh >= config.getAccelerationConfig().imuFeaturePointCountThreshold) hit = true;

        Log.d(TAG, "[evaluateAcc] maxAcc=" + maxAcc + " speed=" + accSpeed
                + " imuLow=" + imuLow + " imuMid=" + imuMid + " imuHigh=" + imuHigh + " hit=" + hit);
        if (hit) {
            // accSeq 里 [firstIdx, lastIdx], 事件区间起止用两端帧所在 GPS 帧
            int firstIdx = accIndexSeq.get(0);
            // The event range runs from the frame ending the first delta (firstIdx + 1) to one
            // frame past the frame ending the last delta (lastIdx + 2).
            int lastIdx  = accIndexSeq.get(accIndexSeq.size() - 1);
            Long startTs = imuTimeAt(firstIdx + 1);
            Long endTs   = imuTimeAt(lastIdx + 2);
            if (startTs == null){
                Log.d(TAG, "[evaluateAcc] skip: startTs null firstGlobalIdx=" + firstIdx);
                return null;
            }
            // If the end frame is not resolvable the event collapses to a single instant at
            // startTs.
            if (endTs == null) endTs = startTs;
            Log.i(TAG, "[急加速][命中] eventTime=" + startTs + " startTs=" + startTs + " endTs=" + endTs);
            // The event time is the run's start, not the peak, so dedupe in onDataUpdate is keyed
            // by when the acceleration began.
            return new AccelerationEvent(startTs,startTs, endTs); // event=startTs
        }
        return null;
    }

    // -------------------- 变道检测: 事件评估 --------------------
    /**
     * 用当前 laneGyroSeq/laneDtSeq（一个完整同向游程）评估是否变道：
     *   totalAngle = Σ |laneGyroSeq[i]| × laneDtSeq[i] / 1000
     * 以下条件同时满足才命中：
     *   1) 游程时长（秒，四舍五入）≤ gpsRotationDurationUpperBound
     *   2) totalAngle 在 [gpsTotalRotationAngleLowerBound, gpsTotalRotationAngleUpperBound) 内且 > 0
     *   3) recoveryAngle / totalAngle ≥ gpsRecoveryAngleRatioThreshold
     *   4) 起始 laneSpeedSeq[0] ≥ speedThreshold
     * @param recoveryAngle 反向首帧的转角（|角速度| × dt / 1000）
     * @return LaneChangeEvent（eventTime=startTs）; null 表示不达标
     */
    private LaneChangeEvent evaluateLane(double recoveryAngle) {
        // Works on the run collected so far, before trackLaneSequence replaces it with the
        // reversing sample.
        if (laneGyroSeq.isEmpty()) return null;
        // totalAngle: Σ |v| · dt（毫秒→秒）
        double totalAngle  = 0.0;

        // Angles are degrees because each value is deg/s times seconds; e.g. rates 6 and 8 over
        // 1000 ms each give 14 degrees in 2000 ms.
        long totalDtMs = 0;
        for (int i = 0; i < laneGyroSeq.size(); i++) {
            totalAngle  += Math.abs(laneGyroSeq.get(i)) * laneDtSeq.get(i) / 1000.0;
            totalDtMs   += laneDtSeq.get(i);
        }

        // Math.round rounds half up, so 2499 ms counts as 2 s and 2500 ms as 3 s against the
        // duration upper bound.
        long totalDtSec= Math.round(totalDtMs/1000.0);
        // totalAngle > 0 is checked before the ratio so a zero total can never reach the division
        // by totalAngle.
        boolean laneChange = totalDtSec <= config.getLaneChangeConfig().gpsRotationDurationUpperBound
                && totalAngle >= config.getLaneChangeConfig().gpsTotalRotationAngleLowerBound
                && totalAngle < config.getLaneChangeConfig().gpsTotalRotationAngleUpperBound
                && totalAngle > 0
                && (recoveryAngle / totalAngle) >= config.getLaneChangeConfig().gpsRecoveryAngleRatioThreshold
                && laneSpeedSeq.get(0) >= config.getLaneChangeConfig().speedThreshold;

        if (laneChange) {
            // Indices point at the frame ending the first delta and one past the frame ending the
            // last delta, matching the acceleration event range.
            int startIdx = laneIndexSeq.get(0) + 1;
            int endIdx   = laneIndexSeq.get(laneIndexSeq.size() - 1) + 2;
            Long startTs = gpsTimeAt(startIdx);
            Long endTs   = gpsTimeAt(endIdx);
            if (startTs == null){
                Log.d(TAG, "[evaluateLane] skip: startTs null startIdx=" + startIdx);
                return null;
            }
            // When the end frame is not cached yet, the event collapses to its start time.
            if (endTs == null) endTs = startTs;
            Log.i(TAG, "[evaluateLane] hit: startTs=" + startTs + " endTs=" + endTs);
            return new LaneChangeEvent(startTs,startTs, endTs); // event=startTs
        }
        return null;
    }

    // -------------------- 急转检测: 事件评估 --------------------
    /**
     * 对一个急转候选做事件级评估并决定是否命中。
     * 判定路径：
     *   A. IMU 可用（gyroTag≠0、零偏已锁定且非全 0）:
     *      1) 峰值帧前 4~2 帧的 IMU 窗口做质量校验，窗口缺失或质量不合格则退回 GPS 判定
     *      2) 峰值帧前 2 帧 ~ 后 2 帧的 IMU 窗口做急转判定；后 2 帧尚未到达时，
     *         仅在 allowIgnore 为 true 时以 lastGpsTs 作为右边界
     *   B. 否则只用 GPS 速度档 + 最大角速度判定
     *   事件时间 = 峰值帧后一帧的 GPS 时间戳
     */
    private SwerveEvent evaluateTurn(TurnCandidate tc, boolean allowIgnore, List<SensorsData> imuCache) {
        int extremeGlobalIdx = tc.turnIndices.get(tc.peakIndex);
        // event = 峰值帧后一帧的 GPS 时间戳
        Long eventTs = gpsTimeAt(extremeGlobalIdx + 1);
        // Without the frame after the peak, no event time exists and the candidate is dropped.
        if (eventTs == null) {
            Log.d(TAG, "[evaluateTurn] skip: triggerTs null peakGlobalIdx=" + extremeGlobalIdx);
            return null;
        }
        // 供外部回调的时间范围: 急转起始点 & 结束点（候选段首尾）
        int turnStartGlobalIdx = tc.turnIndices.get(0) + 1;   // 急转第一帧 GPS
        // Start and end fall back to the event time, then to the start, so a hit always carries
        // three non-null times.
        int turnEndGlobalIdx   = tc.turnIndices.get(tc.turnIndices.size() - 1) + 2; // 急转末帧 GPS
        Long startTs     = gpsTimeAt(turnStartGlobalIdx);
        Long finishTs     = gpsTimeAt(turnEndGlobalIdx);
        if (startTs  == null) startTs = eventTs;
        if (finishTs  == null) finishTs = startTs;
        // Same route test as isGpsRouteActive: without a usable locked bias only the GPS speed
        // tier and peak bearing rate decide.
        if (gyroTag == 0 || !biasLocked || isBiasZero()) {
            boolean hit = isGpsTurnHit(tc.speed, tc.maxGyro);
            Log.d(TAG, "[evaluateTurn] gps-only path speed=" + tc.speed + " maxAngelVel=" + tc.maxGyro + " hit=" + hit);
            return hit ? new SwerveEvent(eventTs, startTs, finishTs) : null;
        }

        //2.1 IMU 可用，取峰值帧前后的时间边界
        Long imuLow  = gpsTimeAt(extremeGlobalIdx - 4);
        // The quality window covers GPS frames from four to two before the peak; the hit window
        // runs from two before to two after it.
        Long imuHigh = gpsTimeAt(extremeGlobalIdx - 2);
        Long gpsEnd  = gpsTimeAt(extremeGlobalIdx + 2);
        // When either quality boundary has already left the GPS cache the IMU path cannot be
        // checked, so the GPS rule decides instead.
        if (imuLow == null || imuHigh == null) {
            boolean hit = isGpsTurnHit(tc.speed, tc.maxGyro);
            Log.d(TAG, "[evaluateTurn] imu window missing, fallback gps speed=" + tc.speed + " hit=" + hit);
            return hit ? new SwerveEvent(eventTs, startTs, finishTs) : null;
        }

        // 2.2 峰值帧之前的窗口做 IMU 质量校验
        List<SensorsData> turnWin = filterIMUWindow(imuCache, imuLow, imuHigh);
        // The quality window before the peak must show gyro variation within the configured range;
        // otherwise the GPS rule is used.
        if (!isImuQualityOk(turnWin)) {
            boolean hit = isGpsTurnHit(tc.speed, tc.maxGyro);
            Log.d(TAG, "[evaluateTurn] imu quality fail, fallback gps speed=" + tc.speed + " hit=" + hit);
            return hit ? new SwerveEvent(eventTs, startTs, finishTs) : null;
        }


        //2.3 右边界尚未到达时，仅在 allowIgnore 下用 lastGpsTs 代替
        if (gpsEnd == null) {
            // allowIgnore is true only when closeTurnRun evicts a candidate early; on the normal
            // aging path a missing right boundary drops the candidate.
            if (!allowIgnore || lastGpsTs == null) return null;
            gpsEnd = lastGpsTs;
            List<SensorsData> turnWin1 = filterIMUWindow(imuCache, imuHigh, gpsEnd);
            boolean hit1 = isImuTurnHit(turnWin1, tc.speed);
            Log.d(TAG, "[evaluateTurn] force imu path speed=" + tc.speed + " imuFrames=" + turnWin1.size() + " hit=" + hit1);
            return hit1 ? new SwerveEvent(eventTs, startTs , finishTs) : null;
        }
        // Both window bounds are inclusive GPS timestamps used to pick IMU samples by their own
        // timestamps.
        List<SensorsData> turnWin2 = filterIMUWindow(imuCache, imuHigh, gpsEnd);

        boolean hit = isImuTurnHit(turnWin2, tc.speed);
        Log.d(TAG, "[evaluateTurn] imu path speed=" + tc.speed + " imuFrames=" + turnWin2.size() + " hit=" + hit);
        return hit ? new SwerveEvent(eventTs, startTs, finishTs) : null;
    }



    // 筛选时间范围内的 IMU 数据
    private List<SensorsData> filterIMUWindow(List<SensorsData> all, long start, long end) {
        // Both ends are inclusive; an IMU sample with exactly the start or end time is kept, and
        // the input order is preserved.
        List<SensorsData> result = new ArrayList<>();
        for (SensorsData s : all) {
            long t = s.getTimeStamp();
            if (t >= start && t <= end) result.add(s);
        }
        return result;
    }

    // -------------------- 急加速检测: 数据预处理 --------------------
    /**
     * 急加速逐帧序列处理：
     *   - 加速度有效且为正 → 追加到 accSeq；序列长度已达 20 时先评估并清空，命中则直接返回
     *   - 加速度无效（-10000）或 ≤ 0 → 序列结束，长度 ≥ 2 时评估，之后清空
     * @param accValue 当前帧纵向加速度（m/s²）
     */
    private AccelerationEvent onAccSample(double accValue, long timeDiff, int curIdx, double curSpeed, List<SensorsData> imuCache) {
        AccelerationEvent event = null;
        Log.d(TAG, "[急加速][逐帧] 输入参数 accVal=" + accValue + " timeDiff=" + timeDiff
                + " curIdx=" + curIdx + " prevSpeed=" + curSpeed + " 当前序列长度=" + accSeq.size());

        // ---- 序列已达上限：先评估后清空，避免无限增长 ----
        if (accValue != -10000.0 && !(accValue <= 0.0) && accSeq.size() >= 20) {
            // A 21st positive sample first forces evaluation of the 20 already held, so the list
            // never grows past 20; a hit returns at once and the current sample is not added.
            Log.d(TAG, "[急加速][逐帧] 序列长度达到上限，先评估后清空 len=" + accSeq.size());
            event = evaluateAcceleration(imuCache);
            clearAccSeq();
            if (event != null) {
                return event;
            }
        }

        // ---- 加速度值 ≤ 0 或无效：序列结束，对已有序列做最终评估 ----
        if (accValue == -10000.0|| accValue <= 0.0) {
            // A zero, negative or invalid value closes the run; the list is cleared whether or not
            // it was evaluated.
            Log.d(TAG, "[急加速][逐帧] 触发序列终止，原因=" + (accValue == -10000.0? "加速度无效" : "非正加速度")
                    + " accVal=" + accValue + " 序列长度=" + accSeq.size());
            // 序列长度不足 2 时不做评估
            if (accSeq.size() >= 2) {
                // A run of one sample is discarded without evaluation.
                event = evaluateAcceleration(imuCache);
            }
            clearAccSeq();
            return event;
        }

        // ---- 正加速度且有效：追加到序列 ----
        accSeq.add(accValue);
        // Example: values 1.2, 2.5, 1.8 followed by -0.3 produce one evaluation of the three-entry
        // run with its peak 2.5 at position 1.
        accDtSeq.add(timeDiff);
        accIndexSeq.add(curIdx - 1);
        accSpeedSeq.add(curSpeed);
        Log.d(TAG, "[急加速][逐帧] 入队成功 acc=" + accValue + " timeDiff=" + timeDiff
                + " globalIdx=" + (curIdx - 1) + " speed=" + curSpeed + " 新序列长度=" + accSeq.size());
        return null;
    }

    // -------------------- 变道检测: 数据预处理 --------------------
    /**
     * 提取同向变道游程：
     *   -10000（无效）或 0 → 清空序列
     *   序列为空且当前值 ≠ 0 → 作为游程起点
     *   与上一值异号 → 对旧游程做 evaluateLane(recoveryAngle)，清空后以当前值作为新游程起点
     *   同号 → 追加；长度达到 20 时清空
     * recoveryAngle 为反向首帧的 |角速度| × dt / 1000
     * @return LaneChangeEvent 命中; null 不触发
     */
    private LaneChangeEvent trackLaneSequence(double gyro, long dt, double speed, int idx) {
        // -10000 为无效处理
        if (gyro == -10000.0) {
            // An invalid delta breaks any run in progress without evaluating it.
            laneGyroSeq.clear(); laneDtSeq.clear();
            laneSpeedSeq.clear(); laneIndexSeq.clear();
            return null;
        }

        //序列为空, 且当前不为 0 → push
        if (laneGyroSeq.isEmpty()) {
            // A run can only start on a non-zero rate; a zero while empty leaves the run empty.
            if (gyro != 0.0) {
                laneGyroSeq.add(gyro); laneDtSeq.add(dt);
                laneSpeedSeq.add(speed); laneIndexSeq.add(idx - 1);
            }
            return null;
        }

        //当前为 0 → 游程终止，直接清空
        if (gyro == 0.0) {
            // Zero rate ends a same-direction run without evaluation; only a sign reversal
            // triggers evaluateLane.
            laneGyroSeq.clear(); laneDtSeq.clear(); laneSpeedSeq.clear(); laneIndexSeq.clear();
            return null;
        }

        // 非空, 非零 : 判断是否异向
        double last = laneGyroSeq.get(laneGyroSeq.size() - 1);

        // 异向 → 结束当前游程，评估后新建
        if (last*gyro < 0) {
            // The reversing sample's angle is the recovery measure; e.g. last rate +5, new rate -4
            // over 1000 ms gives recoveryAngle 4 degrees.
            double maxAngularVelocity = Math.abs(gyro);
            double maxRotateAngle = maxAngularVelocity * dt / 1000.0;
            LaneChangeEvent event = evaluateLane(maxRotateAngle);
            laneGyroSeq.clear(); laneDtSeq.clear(); laneSpeedSeq.clear(); laneIndexSeq.clear();
            // The reversing sample starts the next run, so a second reversal can close and
            // evaluate it in turn.
            laneGyroSeq.add(gyro); laneDtSeq.add(dt); laneSpeedSeq.add(speed); laneIndexSeq.add(idx - 1);
            return event;
        }
        // 同向 → 超限则放弃（认为不是变道）
        if (laneGyroSeq.size() >= 20) {
            // A run already at 20 samples is discarded unevaluated, and the current sample is not
            // added either.
            laneGyroSeq.clear(); laneDtSeq.clear(); laneSpeedSeq.clear(); laneIndexSeq.clear();
            return null;
        }
        // Same direction: the sample extends the run with its duration, earlier-frame speed and
        // earlier-frame index.
        laneGyroSeq.add(gyro); laneDtSeq.add(dt); laneSpeedSeq.add(speed); laneIndexSeq.add(idx - 1);
        return null;
    }

    // -------------------- 急转检测: 数据预处理 --------------------
    /**
     * 提取同向急转游程，候选延迟 2 帧后评估：
     *   先将 turnCandidates 中到期（age ≥ 2）的候选评估并移出队列
     *   -10000（无效）→ 结束当前游程（closeTurnRun）并清空
     *   序列为空且当前值 ≠ 0 → 作为游程起点
     *   0 或异号 → 结束当前游程并清空，再以当前非零值作为新游程起点
     *   同号 → 追加；长度达到 20 时先结束游程并清空
     *
     * @return 本帧到期命中的 SwerveEvent 列表（可能为空）
     */
    private List<SwerveEvent> trackTurnSequence(double bearingDiff, long timeDiff, double curSpeed, int curIdx, List<SensorsData> imuCache) {
        // Candidates are aged and evaluated before the current sample is handled, so a run closed
        // in this frame waits at least two more frames.
        List<SwerveEvent> results = new ArrayList<>();
        //Step0: 队列处理
        List<Integer> expiredIdx = new ArrayList<>();
        for (int i = 0; i < turnCandidates.size(); i++) {
            TurnCandidate tc = turnCandidates.get(i);
            // age counts GPS frames since the candidate was queued; it reaches 2 on the second
            // call after closeTurnRun added it.
            tc.age++;
            if (tc.age >= 2) {
                // 到期：评估后移出队列
                SwerveEvent ev = evaluateTurn(tc, false, imuCache);
                if (ev != null) results.add(ev);
                expiredIdx.add(i);
            }
        }
        // Removing from the highest index down keeps the lower stored indices valid, and the int
        // cast selects remove(int) instead of remove(Object).
        for (int j = expiredIdx.size() - 1; j >= 0; j--) turnCandidates.remove((int) expiredIdx.get(j));

        // ---- Step1: 没有有效角速度 → 序列终止，评估后清空 ----
        if (bearingDiff == -10000.0) {
            // Unlike the lane tracker, an invalid delta closes and possibly queues the current
            // turn run before clearing it.
            if (!turnGyroSeq.isEmpty()) closeTurnRun(imuCache);
            turnGyroSeq.clear(); turnDtSeq.clear(); turnSpeedSeq.clear(); turnIndexSeq.clear();
            return results;
        }

        // ---- Step2: 序列为空 → 以当前帧为序列起点 ----
        if (turnGyroSeq.isEmpty()) {
            // A run starts only on a non-zero rate; zeros while empty are ignored.
            if (bearingDiff != 0.0) {
                turnGyroSeq.add(bearingDiff);
                turnDtSeq.add(timeDiff);
                turnSpeedSeq.add(curSpeed);
                turnIndexSeq.add(curIdx - 1);
            }
            return results;
        }

        // ---- Step3: 序列非空，当前角速度为 0 或异向 → 结束当前游程 ----
        double lastG = turnGyroSeq.get(turnGyroSeq.size() - 1);
        // A zero rate or a sign change closes the run; a non-zero reversing value then starts the
        // next run.
        if (bearingDiff == 0.0 || lastG * bearingDiff < 0) {
            closeTurnRun(imuCache);
            turnGyroSeq.clear(); turnDtSeq.clear(); turnSpeedSeq.clear(); turnIndexSeq.clear();
            if (bearingDiff != 0.0 && bearingDiff != -10000.0) {
                turnGyroSeq.add(bearingDiff); turnDtSeq.add(timeDiff);
                turnSpeedSeq.add(curSpeed); turnIndexSeq.add(curIdx - 1);
            }
            return results;
        }

        // ---- Step4: 同向延续 → 达到长度上限则先结束游程并清空，再追加 ----
        if (turnGyroSeq.size() >= 20) {
            // At 20 samples the run is closed and queued as is, and the current same-direction
            // sample begins a new run.
            closeTurnRun(imuCache);
            turnGyroSeq.clear(); turnDtSeq.clear(); turnSpeedSeq.clear(); turnIndexSeq.clear();
        }
        turnGyroSeq.add(bearingDiff); turnDtSeq.add(timeDiff);
        turnSpeedSeq.add(curSpeed); turnIndexSeq.add(curIdx - 1);
        return results;
    }

    private void closeTurnRun(List<SensorsData> imuCache) {
        if ( turnGyroSeq.isEmpty()) return;
        // Angles are in degrees (deg/s times seconds) and durations sum in ms.
        double totalAngle = 0.0; long totalDtMs = 0L;
        int extremeIdx = -1;
        double maxAbs = 0.0;
        for (int i = 0; i < turnGyroSeq.size(); i++) {
            double g = Math.abs(turnGyroSeq.get(i));
            totalAngle  += g * turnDtSeq.get(i) / 1000.0;
            totalDtMs += turnDtSeq.get(i);
            if (g > maxAbs) { maxAbs  = g; extremeIdx = i;}
        }
        // Stays -1 only if every rate in the run is zero.
        if (extremeIdx < 0) return;
        // duration ≥ 2 秒 ;总角度 ≥ 30°  ; 峰值 < 90
        if (Math.round(totalDtMs/1000.0) < 2 || totalAngle < 30.0 || maxAbs >= 90.0) return;
        // A run qualifies only if its rounded duration is at least 2 s, its total angle at least
        // 30 degrees and its peak rate below 90 deg/s; e.g. 15, 20, 10 deg/s over 1000 ms each
        // gives 3 s and 45 degrees.
        double maxAngle = turnDtSeq.get(extremeIdx) * maxAbs / 1000.0;
        double speedAtPeak = turnSpeedSeq.get(extremeIdx);
        // 峰值帧角度占总角度 ≥ 0.85 时跳过
        if (maxAngle / totalAngle >= 0.85) return;
        // A turn dominated by one frame is rejected: in the example the peak contributes 20 of 45
        // degrees (0.44) and passes, while 40 of 45 (0.89) would be skipped.
        if (turnCandidates.size() >= 2) {
            // When two candidates are already pending, the oldest is removed and evaluated with
            // allowIgnore true so the queue never holds more than two.
            evaluateTurn(turnCandidates.remove(0), true, imuCache);
        }
        // The index list is copied because the caller clears turnIndexSeq right after this
        // returns.
        turnCandidates.add(new TurnCandidate(new ArrayList<>(turnIndexSeq), extremeIdx, maxAbs, speedAtPeak));
    }




    // 传感器数据为空时返回 "[]"
    private String formatSensor(SensorData sensor) {
        // Keeps log lines readable when a sensor block or its data array is absent.
        if (sensor == null || sensor.getData() == null) {
            return "[]";
        }
        return Arrays.toString(sensor.getData());
    }

    /**
     * Subtracts the locked bias per axis; before a lock the bias is all zeros and raw values pass
     * through unchanged.
     */
    private double[] getBiasCorrectedGyro(SensorsData acc) {
        double[] raw = getGyroValues(acc);
        return new double[]{
                raw[0] - gyroBias[0],
                raw[1] - gyroBias[1],
                raw[2] - gyroBias[2]
        };
    }

    /**
     * 将全局 GPS 帧索引换算为时间戳（毫秒）。
     * 0 对应首帧；正索引超出已到达帧时返回最新帧时间；负索引相对最新帧回溯。
     */
    private Long imuTimeAt(int gpsFrameIdx) {
        // Indices above zero resolve through the GPS cache; past the newest frame they clamp to
        // lastGpsTs, while a positive index that has already left the cache yields null.
        if (firstGpsTs == null) return null;
        if (gpsFrameIdx == 0) return firstGpsTs;

        if (gpsFrameIdx > 0) {
            Long ts = gpsTimeAt(gpsFrameIdx);
            if (ts != null) return ts;
            if (gpsFrameIdx >= gpsFrameCount) return lastGpsTs;
            return null;
        }

        // Negative indices count back from the newest frame: with gpsFrameCount 25, -3 gives 24 -
        // 3 = 21, and anything reaching 0 or below returns firstGpsTs.
        int idx = (gpsFrameCount - 1) + gpsFrameIdx;
        if (idx <= 0) return firstGpsTs;
        return gpsTimeAt(idx);
    }

    private Long gpsTimeAt(int gpsFrameIdx) {
        // With offset 15 and 10 cached frames, global 18 maps to position 3; globals below 15 or
        // above 24 return null.
        int localIdx = gpsFrameIdx - gpsFrameOffset;
        List<Location> gpsSnapshot = gpsCache.snapshot();
        if (localIdx < 0 || localIdx >= gpsSnapshot.size()) return null;
        return gpsSnapshot.get(localIdx).getTimeStamp();
    }

    /**
     * 从 IMU 数据中提取陀螺仪三轴原始值，缺失时返回全 0。
     *
     * @param acc IMU 数据
     * @return double[]: [gyroX, gyroY, gyroZ]
     */
    private double[] getGyroValues(SensorsData acc) {
        // A missing gyro block or one with fewer than three values yields zeros, which then count
        // as no rotation everywhere.
        double[] gyroValues = new double[]{0.0, 0.0, 0.0};
        SensorData gyro = acc.getGyro();
        if (gyro != null && gyro.getData() != null) {
            double[] values = gyro.getData();
            if (values.length >= 3) {
                gyroValues[0] = values[0];
                gyroValues[1] = values[1];
                gyroValues[2] = values[2];
            }
        }
        return gyroValues;
    }

    //--------------------判断 IMU 数据是否可用 --------------------
    private boolean isImuQualityOk(List<SensorsData> imuCache) {
        // A window with fewer than two samples yields no pairs and fails quality, sending
        // evaluateTurn to the GPS rule.
        if (imuCache.isEmpty()) return false;

        // 每 2 条陀螺仪数据两两平均，用这个角速度平均值来判断 IMU 质量
        List<Double> imuGyroAvg = pairGyroMagnitudes(imuCache);
        if (imuGyroAvg.isEmpty()) return false;

        // 检查角速度标准差是否在合理范围内（不能太小也不能太大）
        double std = stdDev(imuGyroAvg);
        // Population standard deviation of the paired signed gyro sums must fall within the
        // inclusive min and max bounds.
        return std <= config.getTurnConfig().imuQualityStdMax && std >= config.getTurnConfig().imuQualityStdMin;
    }
    private boolean isBiasZero() {
        // Exact comparison: a bias that averaged to exactly zero on all axes counts as no bias,
        // forcing the GPS routes.
        return gyroBias[0] == 0.0 && gyroBias[1] == 0.0 && gyroBias[2] == 0.0;
    }

    //--------------------- GPS 路径急转判定：按速度档比较最大角速度 --------------------
    private boolean isGpsTurnHit(double speed, double maxAngularVelocity) {
        // Speeds at or below mediumSpeedMin never hit; the medium tier covers (mediumSpeedMin,
        // mediumSpeedMax] and the high tier anything above highSpeedMin, each with its own bearing
        // rate threshold.
        return ((speed <= config.getTurnConfig().mediumSpeedMax
                && speed > config.getTurnConfig().mediumSpeedMin
                && maxAngularVelocity >= config.getTurnConfig().mediumSpeedAngularThreshold)
                || (speed > config.getTurnConfig().highSpeedMin
                && maxAngularVelocity >= config.getTurnConfig().highSpeedAngularThreshold));
    }

    //--------------------- IMU 路径急转判定：相邻两点的较大值、较小值落在对应速度档区间内
    private boolean isImuTurnHit(List<SensorsData> turnWin, double refSpeed) {
        if (turnWin.isEmpty()) return false;

        // 每 2 条陀螺仪数据两两平均，统一用这个角速度平均值来判定急转
        List<Double> pairedAngularVel = pairGyroMagnitudes(turnWin);
        // Each step compares two adjacent paired values by their larger and smaller value, so a
        // hit needs two consecutive pair averages inside the tier's ranges.
        for (int i = 0; i < pairedAngularVel.size() - 1; i++) {
            double m1 = pairedAngularVel.get(i);
            double m2 = pairedAngularVel.get(i + 1);
            double babMaxMag = Math.max(m1, m2);
            double babMinMag = Math.min(m1, m2);
            // Medium tier: the larger value must fall in [mediumSpeedImuMaxMin,
            // mediumSpeedImuMaxMax) and the smaller value must be at least mediumSpeedImuMinMin.
            if (refSpeed <= config.getTurnConfig().mediumSpeedMax
                    && refSpeed > config.getTurnConfig().mediumSpeedMin
                    && babMaxMag >= config.getTurnConfig().mediumSpeedImuMaxMin
                    && babMaxMag < config.getTurnConfig().mediumSpeedImuMaxMax
                    && babMinMag >= config.getTurnConfig().mediumSpeedImuMinMin) {
                return true;
            }
            // High tier: the same shape of test with the high-speed bounds, checked for the same
            // pair when the medium test fails.
            if (refSpeed > config.getTurnConfig().highSpeedMin
                    && babMaxMag >= config.getTurnConfig().highSpeedImuMaxMin
                    && babMaxMag < config.getTurnConfig().highSpeedImuMaxMax
                    && babMinMag >= config.getTurnConfig().highSpeedImuMinMin) {
                return true;
            }
        }
        return false;
    }

    //-------------------- 静止窗口锁零偏 --------------------
    /**
     * 在连续静止窗口上校准陀螺仪零偏。
     * 逻辑：取第一段窗口的开始时间，到最后一段窗口的终止时间，
     * 对该时间范围内所有 IMU 的陀螺仪原始值求平均，锁定零偏。
     */
    private void lockBias(List<SensorsData> imuCache) {
        // Does nothing once locked or when no still window has been collected.
        if (biasLocked || stillStartTs.isEmpty()) return;
        // The lock range spans from the first window's start to the last window's end, including
        // overlap between consecutive 5-frame windows.
        long startTs = stillStartTs.get(0);
        long finishTs = stillEndTs.get(stillEndTs.size() - 1);

        List<SensorsData> lockBiasWin = new ArrayList<>();
        for (SensorsData a : imuCache) {
            long ts = a.getTimeStamp();
            if (ts >= startTs && ts <= finishTs) lockBiasWin.add(a);
        }
        // No IMU data in the range: the collected windows are discarded and the bias stays
        // unlocked until a later scan.
        if (lockBiasWin.isEmpty()) {
            stillStartTs.clear(); stillEndTs.clear();
            return;
        }

        // The bias is the plain per-axis mean of raw gyro readings over the range.
        double sx = 0, sy = 0, sz = 0;
        for (SensorsData a : lockBiasWin) {
            double[] raw = getGyroValues(a);
            sx += raw[0]; sy += raw[1]; sz += raw[2];
        }
        this.gyroBias[0] = sx / lockBiasWin.size();
        this.gyroBias[1] = sy / lockBiasWin.size();
        this.gyroBias[2] = sz / lockBiasWin.size();
        // Setting the lock changes the lane route on the next frame, provided gyroTag is 1 and the
        // bias is not exactly zero.
        this.biasLocked  = true;

        // 用新零偏重建两帧平均角速度序列
        buildGyroSeq(imuCache);

        // gyroSeq has been rebuilt from the whole IMU cache with the new bias, replacing entries
        // that were accumulated with a zero bias.
        stillStartTs.clear();
        stillEndTs.clear();

        // An exactly zero bias also disables the IMU gyro path for good, because gyroChecked
        // blocks any later re-check of gyroTag.
        if (isBiasZero()) {
            gyroTag = 0;
        }
    }

    private void logImuCache(List<SensorsData> items) {
        if (items == null || items.isEmpty()) return;

        StringBuilder sb = new StringBuilder();
        sb.append("[逐帧][IMU缓存] size=").append(items.size());
        for (int i = 0; i< items.size(); i++) {
            SensorsData a = items.get(i);
            sb.append(" | #").append(i)
                    .append("{ts=").append(a.getTimeStamp())
                    .append(",acc=").append(formatSensor(a.getAcc()))
                    .append(",gyro=").append(formatSensor(a.getGyro()))
                    .append(",grav=").append(formatSensor(a.getGrav()))
                    .append(",linAcc=").append(formatSensor(a.getLinAcc()))
                    .append(",magn=").append(formatSensor(a.getMagn()))
                    .append("}");
        }
    }

    private void logImuFrame(SensorsData a, String tag) {
        if (a == null) return;
        Log.d(TAG, "[逐帧][IMU] stage=" + tag
                + " ts=" + a.getTimeStamp()
                + " acc=" + formatSensor(a.getAcc())
                + " gyro=" + formatSensor(a.getGyro())
                + " grav=" + formatSensor(a.getGrav())
                + " linAcc=" + formatSensor(a.getLinAcc())
                + " magn=" + formatSensor(a.getMagn()));
    }

    private void logGpsCache(List<Location> items) {
        if (items == null || items.isEmpty()) return;

        StringBuilder sb = new StringBuilder();
        sb.append("[逐帧][GPS缓存] size=").append(items.size());
        for (int i = 0; i < items.size(); i++) {
            Location loc = items.get(i);
            sb.append(" | #").append(i)
                    .append("{ts=").append(loc.getTimeStamp())
                    .append(",lat=").append(loc.getLatitude())
                    .append(",lng=").append(loc.getLongitude())
                    .append(",speed=").append(loc.getSpeed())
                    .append(",bearing=").append(loc.getBearing())
                    .append(",acc=").append(loc.getAccuracy())
                    .append(",provider=").append(loc.getProvider())
                    .append("}");
        }
        Log.d(TAG, sb.toString());
    }

    private void logGpsFrame(Location loc, int gpsFrameIdx) {
        if (loc == null) return;
        Log.d(TAG, "[逐帧][GPS] frameIdx=" + gpsFrameIdx
                + " ts=" + loc.getTimeStamp()
                + " lat=" + loc.getLatitude()
                + " lng=" + loc.getLongitude()
                + " speed(km/h)=" + loc.getSpeed()
                + " bearing=" + loc.getBearing()
                + " accuracy=" + loc.getAccuracy()
                + " provider=" + loc.getProvider());
    }

    private void logGpsDelta(Location prev, Location cur, long dt,  double latD, double lonD, double bearD, double accelD) {
        if (prev == null || cur == null) return;
        Log.d(TAG, "[逐帧][GPS指标] prevTs=" + prev.getTimeStamp()
                + " curTs=" + cur.getTimeStamp()
                + " dt(ms)=" + dt
                + " latDiff=" + latD
                + " lngDiff=" + lonD
                + " prevSpeed=" + prev.getSpeed()
                + " curSpeed=" + cur.getSpeed()
                + " prevBearing=" + prev.getBearing()
                + " curBearing=" + cur.getBearing()
                + " bearingDiff(deg/s)=" + bearD
                + " accVal(m/s2)=" + accelD
        );
    }

    //- --------------------构建 gyroSeq ( 两帧平均角速度序列 + 时间戳列表 --------------------
    private void buildGyroSeq(List<SensorsData> imuCache) {
        // 清空旧缓存，重新构建
        gyroSeq.clear();
        gyroSeqTs.clear();
        // 两两一对
        for (int i = 0; i + 1 < imuCache.size(); i += 2) {
            // Pairs are taken from index 0, so an odd trailing sample is left out, and the
            // accumulator is reset afterwards.
            SensorsData f1 = imuCache.get(i);
            SensorsData f2 = imuCache.get(i + 1);
            double[] g1 = getGyroValues(f1);
            double[] g2 = getGyroValues(f2);
            // Each axis is bias-corrected and averaged over the two samples, the same arithmetic
            // accumulateGyro applies live.
            double ax = (g1[0]-gyroBias[0] + g2[0]-gyroBias[0]) / 2.0;
            double ay = (g1[1]-gyroBias[1] + g2[1]-gyroBias[1]) / 2.0;
            double az = (g1[2]-gyroBias[2] + g2[2]-gyroBias[2]) / 2.0;
            // The three averaged axes are added with their signs, not combined into a vector norm,
            // so opposite-direction turns give opposite signs.
            double avgGyroAngelVel = ax + ay + az; // 三轴合并
            // The cap of 100 keeps only the newest pairs when the cache holds more than 200
            // samples.
            appendBounded(gyroSeq, avgGyroAngelVel, 100);
            appendBounded(gyroSeqTs, f1.getTimeStamp(), 100); // 时间戳取第一帧的时间
        }
        // The accumulator is cleared so live accumulation starts a fresh pair after the rebuild.
        accumCount = 0;
        accSumX = 0.0; accSumY = 0.0; accSumZ = 0.0;
    }

    // 是否走 GPS 变道检测路径：IMU 不可用、零偏未锁定或零偏全为 0
    private boolean isGpsRouteActive() {
        // Only when gyroTag is 1, a bias is locked and it is not all zeros does lane detection use
        // the IMU gyro sequence.
        return gyroTag == 0 || !biasLocked || isBiasZero();
    }

    /**
     * 恒定静止检测：在 GPS 缓存上以 5 帧滑动窗口识别连续静止段，收集后用于锁定陀螺仪零偏。
     */
    private void detectStillWindows(List<Location> gpsZoomCache, List<SensorsData> imuCache) {
        // Evaluates to 5, so each still window spans five consecutive GPS frames.
        int windowSize = Math.min(20, 5);
        // With fewer than five cached frames no window can be formed and earlier collected windows
        // are kept.
        if (gpsZoomCache.size() < windowSize) return;

        // Each scan starts its window lists from scratch, since windows are only meaningful as a
        // consecutive run within one scan.
        stillStartTs.clear();
        stillEndTs.clear();

        for (int s = windowSize - 1; s < gpsZoomCache.size(); s++) {
            // Windows slide one frame at a time, so consecutive windows share four frames.
            List<Location> win = gpsZoomCache.subList(s - windowSize + 1, s + 1);

            // 检查当前窗口是否有 GPS 跳变（相邻帧异常），跳变则中断连续段并锁零偏
            boolean hasJump = false;
            // Any jump between neighbouring frames in the window ends the scan and locks using the
            // windows collected before it.
            for (int j = 1; j < win.size(); j++) {
                if (isGpsJump(win.get(j - 1), win.get(j))) {
                    hasJump = true;
                    break;
                }
            }
            if (hasJump) {
                if (!stillStartTs.isEmpty()) lockBias(imuCache);
                break;
            }

            // 获取当前窗口对应的 IMU 数据，若 IMU 缺失则中断零偏校准
            long ts0 = win.get(0).getTimeStamp();
            // The window's first and last GPS timestamps bound the IMU samples that belong to it,
            // inclusive.
            long ts1 = win.get(win.size()-1).getTimeStamp();
            List<SensorsData> imuWin = new ArrayList<>();
            for (SensorsData a : imuCache) {
                long t = a.getTimeStamp();
                if (t >= ts0 && t <= ts1) imuWin.add(a);
            }
            // A window without IMU samples ends the scan as well, locking only if earlier windows
            // exist.
            if (imuWin.isEmpty()) {
                if (!stillStartTs.isEmpty()) lockBias(imuCache);
                break;
            }

            // 计算窗口内 GPS 速度的平均值与标准差,速度等级划分
            List<Double> speeds = new ArrayList<>();
            // Speeds come straight from the Location points and are compared with the configured
            // speed deviation threshold.
            for (Location loc : win) speeds.add((double) loc.getSpeed());
            double spStd  = stdDev(speeds);
            double avgSp  = mean(speeds);
            int    spLevel;
            // Average speed above 10 gives level 2, above 5 level 1, otherwise level 0; level 1
            // never counts as still.
            if      (avgSp > 10.0) spLevel = 2;
            else if (avgSp > 5.0)  spLevel = 1;
            else                   spLevel = 0;

            // 计算窗口内 IMU 陀螺仪角速度模值的标准差
            List<Double> gyroVals = new ArrayList<>();
            for (SensorsData a : imuWin) {
                double[] g = getGyroValues(a);
                gyroVals.add(Math.sqrt(g[0]*g[0] + g[1]*g[1] + g[2]*g[2]));
            }
            double gyStd = stdDev(gyroVals);

            // 判定规则：速度等级为 0 或 2，且 GPS 速度标准差与角速度标准差均达标
            boolean normalStill = (spLevel == 0 || spLevel == 2)
                    && spStd <= config.getLaneChangeConfig().speedStdThreshold
                    && gyStd <= config.getLaneChangeConfig().gyroStdThreshold;

            // A window counts when its level is 0 or 2 and both the GPS speed deviation and the
            // gyro norm deviation are within their thresholds.
            if (normalStill) {
                stillStartTs.add(ts0);
                stillEndTs.add(ts1);
                // The eleventh qualifying window triggers a lock immediately; fewer windows lock
                // only when the run is broken.
                if (stillStartTs.size() > 10) {
                    lockBias(imuCache);
                    return;
                }
            } else {
                // A failing window after at least one qualifying window ends the run and locks;
                // failing windows before any qualifying one are skipped.
                if (!stillStartTs.isEmpty()) {
                    lockBias(imuCache);
                    break;
                }
            }
        }
    }

    private boolean isGpsJump(Location a, Location b) {
        // A jump is a gap outside 500 to 1500 ms, or a frame that repeats the previous speed and
        // position exactly while reporting positive speed.
        long dt = b.getTimeStamp() - a.getTimeStamp();
        return dt > 1500L || dt < 500L
                || (b.getSpeed() > 0.0F && b.getSpeed() == a.getSpeed() && b.getLatitude() == a.getLatitude() && b.getLongitude() == a.getLongitude());
    }

    private <T> void appendBounded(List<T> list, T value, int maxSize) {
        // Drops the oldest element first, so the list keeps the newest maxSize values in arrival
        // order.
        if (list.size() >= maxSize) list.remove(0);
        list.add(value);
    }

    /** 将 imuCache 每两帧（零偏补偿后）合并为一个三轴平均和，返回结果列表。 */
    private List<Double> pairGyroMagnitudes(List<SensorsData> imuCache) {
        // Pairs run from index 0 with a step of 2; an odd final sample is ignored, and the
        // returned values are signed axis sums rather than vector magnitudes.
        List<Double> pairedAngularVel = new ArrayList<>();
        for (int i = 0; i + 1 < imuCache.size(); i += 2) {
            double[] g1 = getBiasCorrectedGyro(imuCache.get(i));
            double[] g2 = getBiasCorrectedGyro(imuCache.get(i + 1));
            double ax = (g1[0] + g2[0]) / 2.0;
            double ay = (g1[1] + g2[1]) / 2.0;
            double az = (g1[2] + g2[2]) / 2.0;
            pairedAngularVel.add(ax + ay + az);
        }
        return pairedAngularVel;
    }

    // -------------------- 加速度计算函数 --------------------
    /**
     * 计算两个 GPS 时间节点之间的纵向加速度（m/s²）。
     * 公式：a = (curSpeed - prevSpeed) * 1000 / dt / 3.6
     * 即速度变化量(km/h) → 加速度(m/s²)。
     *
     * @param prevSpeed 上一 GPS 帧速度（km/h）
     * @param curSpeed  当前 GPS 帧速度（km/h）
     * @param timeDiff  两帧时间差（ms）
     * @return 加速度（m/s²）; timeDiff 不在 [500, 1500] 内或位置未变但前帧速度 > 0 时返回 -10000.0 作为无效标志
     */
    private double computeLongAccel(float prevSpeed, float curSpeed, long timeDiff, double latD, double lonD) {
        // 步骤1: 规则1 - 时间差边界判断
        if (timeDiff < 500L || timeDiff > 1500L) {
            return -10000.0;  // 时间间隔异常，标记为无效值
        }

        //步骤2: 规则2 - 位置无变化（deltaLat == 0 && deltaLon == 0）但前帧速度 > 0，视为 GPS 数据异常
        if (latD == 0.0 && lonD == 0.0 && prevSpeed > 0) {
            // For a valid delta the result is speed change in km/h over seconds divided by 3.6;
            // e.g. 36 to 54 km/h over 1000 ms gives 18 * 1000 / 1000 / 3.6 = 5 m/s².
            return -10000.0;
        }
        // 步骤3: 计算原始加速度 (正常情况)
        return (curSpeed - prevSpeed) * 1000.0 / timeDiff / 3.6;
    }

    // -------------------- 航向角速度计算 --------------------

    /**
     * 计算两帧之间的航向角速度（deg/s）：
     * 1. 时间差不在 [500, 1500] ms 内，或位置未变但前帧速度 > 0 → -10000.0（无效）
     * 2. 任一帧航向与速度同时为 0 → 0
     * 3. 否则按跨越 0/360 度修正后的航向差计算
     */
    private double computeBearingRate(float prevBearing, float currBearing, float prevSpeed, float currSpeed, long timeDiff, double latD, double lonD) {
        // 步骤1: 规则1 - 时间差边界判断
        if (timeDiff < 500L || timeDiff > 1500L) {
            // The same 500 to 1500 ms gap rule as computeLongAccel, so both signals go invalid on
            // the same frames.
            return -10000.0;  // 时间间隔异常，标记为无效值
        }

        // 步骤2: 规则2 - 位置无变化但前帧速度 > 0
        if (latD == 0.0 && lonD == 0.0 && prevSpeed > 0) {
            return -10000.0;
        }
        // 步骤3: 规则3 - 当前帧航向与速度同时为 0
        if (currBearing == 0 && currSpeed == 0) {
            // A frame with zero heading and zero speed yields a rate of zero, which ends the lane
            // run and closes the turn run.
            return 0;
        }

        // 步骤4: 规则4 - 前一帧航向与速度同时为 0
        if (prevBearing == 0 && prevSpeed == 0) {
            return 0;
        }

        // 计算正常的角速度
        double diff = currBearing - prevBearing;
        double diff2;
        // Differences of 180 degrees or more are taken the short way round: 350 to 10 gives diff
        // -340, corrected to +20, so over 1000 ms the rate is +20 deg/s.
        if (Math.abs(diff) >= 180.0) {
            // The sign flips because the short way runs opposite to the raw difference; 10 to 350
            // gives +340, corrected to -20.
            diff2 = diff > 0 ? -1 : 1;
            diff2 *= (360.0 - Math.abs(diff));
        } else {
            diff2 = diff;
        }

        // 角速度 = (角度变化 * 1000) / timeDiff，单位 deg/s
        return diff2 * 1000.0 / timeDiff;
    }

    // -------------------- 基础数学函数（Java 实现） --------------------

    /** 计算平均值。 */
    private double mean(List<Double> data) {
        // An empty or null list yields 0, which stdDev relies on to return 0 for empty input as
        // well.
        if (data == null || data.isEmpty()) return 0;
        double sum = 0;
        for (double d : data) sum += d;
        return sum / data.size();
    }

    /** 计算总体标准差（除以 N，非样本标准差）。 */
    private double stdDev(List<Double> data) {
        // Divides by N, so a single value always gives 0.
        if (data == null || data.isEmpty()) return 0;
        double m = mean(data);
        double sum = 0;
        for (double d : data) sum += (d - m) * (d - m);
        return Math.sqrt(sum / data.size());
    }

    // -------------------- 变道检测: 策略1 --------------------
    /**
     * 按 gyroThreshold 与 secondThresholds 区间分别统计正、负方向的点数：
     * 正向计数之和为 2、负向计数之和为 2，且正负两侧各至少 1 个点达到 gyroThreshold 时命中。
     */
    private boolean isSwervePattern(List<Double> swerveWin) {
        // The four counters split points by sign (zero counts as positive) and by two bands; a
        // point can count in both bands if gyroThreshold falls inside the secondThresholds range.
        int posAngularVel1 = 0;
        int posAngularVel2 = 0;
        int negAngularVel1 = 0;
        int negAngularVel2 = 0;
        for (double g : swerveWin) {
            double abs = Math.abs(g);
            if (abs >= config.getLaneChangeConfig().gyroThreshold ) {
                if (g >= 0) posAngularVel1++; else negAngularVel1++;
            }
            if (abs >= config.getLaneChangeConfig().secondThresholds[0] && abs < config.getLaneChangeConfig().secondThresholds[1]) {
                if (g >= 0) posAngularVel2++; else negAngularVel2++;
            }
        }
        // For [+a, +b, -c, -d] with a and c at or above gyroThreshold and b and d in the second
        // band, each side totals 2 with one strong point, so the pattern matches.
        boolean alternating = (posAngularVel2+posAngularVel1 == 2) && (negAngularVel2+negAngularVel1 == 2) && posAngularVel1 >= 1 && negAngularVel1 >= 1 ;
        return alternating;
    }

    // 策略2：相邻两点和的绝对值小于阈值，且各自幅值达标（变道往返特征）
    private boolean hasContinuousAlternation(List<Double> ciWin) {
        for (int i = 0; i < ciWin.size() - 1; i++) {
            double sum = ciWin.get(i) + ciWin.get(i + 1);
            // Two neighbours whose sum is small while each is large in magnitude mean a swing and
            // its return; e.g. +8 then -7 sums to 1.
            if (Math.abs(sum) < config.getLaneChangeConfig().strategy2AlternatingSumThreshold
                    && Math.abs(ciWin.get(i)) >= config.getLaneChangeConfig().strategy2ContinuousPointAbsThreshold1
                    && Math.abs(ciWin.get(i + 1)) >= config.getLaneChangeConfig().strategy2ContinuousPointAbsThreshold2
            ) {
                return true;
            }
        }
        return false;
    }

    // -------------------- 变道检测: IMU 路径 --------------------
    /**
     * IMU 路径变道检测（需零偏已锁定且 gyroTag≠0）：
     *   取 gyroSeq 末尾 10 个点为检测窗口，其前 10 个点为稳定性基准
     *   检测窗口满足策略1（前 5 个点）或策略2 → 基准窗口标准差需在 stdThresholds 内
     *   → 窗口起点后 timeWindow 内 GPS 最大速度 ≥ speedThreshold
     *   → 策略2 命中，或策略1 命中且最大速度 ≥ speedThresholdFlag1
     */
    private LaneChangeEvent detectLaneChange(List<Location> gpsZoomCache) {
        // Requires a locked bias and a usable gyro; detectLaneChange is only reached when
        // isGpsRouteActive is false, which also excludes an all-zero bias.
        if (!biasLocked || gyroTag == 0) return null;
        // Both window sizes evaluate to 10, and the shorter window to 5, so at least 20 pairs are
        // needed.
        int total = gyroSeq.size();
        int winG2 = Math.min(10, 50);
        int winC  = Math.min(10, 50);
        int winG2C = Math.min(5, winG2);

        if (total < winG2 + winC) return null;

        // The detection window is the newest 10 pairs and the baseline is the 10 pairs just before
        // it.
        int ciStart = total - winG2;
        if (ciStart < winC) return null;

        // --------- 有符号策略 ---------
        List<Double> ciWin = gyroSeq.subList(ciStart, ciStart + winG2C);
        // The sign-and-band test sees only the first 5 pairs of the detection window, while the
        // adjacent-pair test scans all 10.
        boolean strategy1 = isSwervePattern(ciWin);
        List<Double> stabWin = gyroSeq.subList(ciStart, ciStart + winG2);
        boolean strategy2 = hasContinuousAlternation(stabWin);
        // --------- 两种策略都未命中 ---------
        if (!strategy1 && !strategy2) return null;


        //稳定性基准 IMU 合法性校验
        List<Double> preAvg = gyroSeq.subList(ciStart - winC, ciStart);
        // The baseline before the window must be neither too still nor too noisy, using the lower
        // and upper bounds of stdThresholds.
        double std = stdDev(preAvg);
        if (std <  config.getLaneChangeConfig().stdThresholds[0] || std > config.getLaneChangeConfig().stdThresholds[1]) {
            return null;
        }

        int eventIdx  = ciStart;
        // The event starts at the timestamp of the first pair in the detection window.
        long turningTimestamp = gyroSeqTs.get(eventIdx);
        double windowMaxSpeed = 0.0;
        boolean hasCandidate = false;
        // Takes the highest GPS speed among frames in [turningTimestamp, turningTimestamp +
        // timeWindow]; with no frames in range the event is rejected.
        for (Location loc : gpsZoomCache) {
            long locationTimestamp = loc.getTimeStamp();
            if (locationTimestamp < turningTimestamp
                    || locationTimestamp > turningTimestamp + config.getLaneChangeConfig().timeWindow) {
                continue;
            }
            double speed = loc.getSpeed();
            if (!hasCandidate || speed > windowMaxSpeed) {
                windowMaxSpeed = speed;
                hasCandidate = true;
            }
        }

        if (!hasCandidate || windowMaxSpeed < config.getLaneChangeConfig().speedThreshold) {
            return null;
        }

        // 事件结束时间取检测窗口最后一个点
        int eventIdxE  = Math.min(ciStart + winG2, total) - 1;
        eventIdxE = Math.min(ciStart + winG2 - 1, total - 1);
        long eventTs  = gyroSeqTs.get(eventIdxE);
        // && binds tighter than ||, so the adjacent-pair strategy hits on its own while the band
        // strategy also needs windowMaxSpeed at or above speedThresholdFlag1.
        if (strategy1 && windowMaxSpeed >= config.getLaneChangeConfig().speedThresholdFlag1 || strategy2 ) {
            return new LaneChangeEvent(turningTimestamp, turningTimestamp, eventTs);
        }
        return null;
    }

    // -------------------- 数据类 --------------------
    private static class LaneChangeEvent {
        /**
         * eventTime is the dedupe key in onDataUpdate, while startTs and endTs are passed through
         * to the listener as the event range.
         */
        final long eventTime;
        final long startTs, endTs;
        LaneChangeEvent(long t, long s, long e) { eventTime = t; startTs = s; endTs = e; }
    }

    private static class SwerveEvent {
        final long eventTime;
        final long startTs, endTs;
        SwerveEvent(long t, long s, long e) { eventTime = t; startTs = s; endTs = e; }
    }

    private static class AccelerationEvent {
        final long eventTime;
        final long startTs, endTs;
        AccelerationEvent(long t, long s, long e) { eventTime = t; startTs = s; endTs = e; }
    }

    /**
     * turnIndices holds the earlier-frame global index of every delta in the closed run, peakIndex
     * the position of the largest absolute rate in that list, and speed the earlier-frame speed at
     * the peak.
     */
    private static class TurnCandidate {
        final List<Integer> turnIndices;
        final int  peakIndex;
        final double maxGyro;
        final double speed;
        /**
         * Starts at 0 and is incremented once per GPS frame by trackTurnSequence; the candidate is
         * evaluated and removed when it reaches 2.
         */
        int age;
        TurnCandidate(List<Integer> idxs, int peak, double gyro, double sp) {
            turnIndices = idxs; peakIndex = peak; maxGyro = gyro; speed = sp; age = 0;
        }
    }

    // -------------------- 清空急加速序列 --------------------
    private void clearAccSeq() {
        // All four lists are cleared together so their positions stay aligned.
        accSeq.clear();
        accDtSeq.clear();
        accIndexSeq.clear();
        accSpeedSeq.clear();
    }

    // -------------------- 陀螺仪数据累积与首次可用性检测 --------------------
    /**
     * 陀螺仪数据累积：零偏补偿后将相邻两个 IMU 数据的角速度两两合并后存入 gyroSeq。
     * 首次 IMU 缓存满 10 条时检测陀螺仪是否有数据（gyroTag）。
     * @param imuEvent IMU 数据
     */
    private void accumulateGyro(SensorsData imuEvent) {
        // 步骤1: 提取陀螺仪数据（使用 getGyroValues）
        double[] gyro = getGyroValues(imuEvent);
        // ---- IMU gyroTag 首次自动检测（满 10 条后评估） ----
        if (!gyroChecked) {
            // The check looks only at the newest 10 cached samples and runs once; any non-zero
            // gyro reading among them sets gyroTag to 1.
            List<SensorsData> ic = imuCache.snapshot();
            if (ic.size() >= 10) {
                double gyroSum = 0;
                for (int i = ic.size() - 10; i < ic.size(); i++) {
                    double[] g = getGyroValues(ic.get(i));
                    gyroSum += Math.sqrt(g[0] * g[0] + g[1] * g[1] + g[2] * g[2]);
                }
                if (gyroSum / 10.0 > 0) {
                    gyroTag = 1;
                }
                // Marked as checked even when gyroTag stays 0, so a device with silent early
                // readings keeps the GPS routes.
                gyroChecked = true;
            }
        }

        // 零偏补偿
        double cx = gyro[0] - gyroBias[0];
        // Before a lock the bias is zero, so entries added now are uncorrected until lockBias
        // rebuilds gyroSeq.
        double cy = gyro[1] - gyroBias[1];
        double cz = gyro[2] - gyroBias[2];
        accumCount++;
        accSumX += cx;
        accSumY += cy;
        accSumZ += cz;
        // The pair's timestamp is taken from its first sample.
        if (accumCount == 1) {
            accSampleTs = imuEvent.getTimeStamp();
        }
        // 已累积2条 → 合并
        if (accumCount >= 2) {
            // Divides by 2 because a pair is complete exactly when accumCount reaches 2.
            double avgX = accSumX / 2.0;
            double avgY = accSumY / 2.0;
            double avgZ = accSumZ / 2.0;
            // The signed axis sum matches buildGyroSeq and pairGyroMagnitudes, so live and rebuilt
            // entries are comparable.
            double avgGyro = avgX + avgY + avgZ;  // 三轴合成，保持符号
            appendBounded(gyroSeq, avgGyro, 100);
            appendBounded(gyroSeqTs, accSampleTs, 100);
            // The accumulator is reset so the next accepted sample starts a new pair.
            accumCount = 0;
            accSumX = 0.0;
            accSumY = 0.0;
            accSumZ = 0.0;
        }
    }
}
