/*
 * Dead-reckons the vehicle's position along a planned route while GPS is lost near tunnels, and
 * emits those positions to registered listeners. updateTunnelLinkInfo turns the route into
 * per-segment lengths and merged tunnel spans. updateGpsLocation and updateGpsDatum feed a
 * fixed-size GPS cache and the latest on-route datum, and these drive a tunnel state machine.
 * Entering the near or inside state runs startInertial, which retries each second until GPS has
 * gone quiet; calculateLocation then advances the last datum by speed times elapsed time once per
 * second. A tunnel exit, a returning GPS fix, running past the route end or a time limit ends the
 * run through stopInertial, and TunnelReporter receives sessions, bridge points and error codes
 * throughout.
 */
package inertial;

import android.content.Context;
import android.util.Pair;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.RoutePoint;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationDispatcher;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationProvider;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.inertial.util.FixSizeLinkedList;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationListener;
import com.example.compapollovisitor.business.DriverMapCommonApollo;

import common.NetworkUtils2;

import app.util4.EstimateComparator;
import app.util4.GeoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tunnel.DatumPoint;
import tunnel.InertialLocation;
import tunnel.TunnelInfo;
import tunnel.TunnelReporter;
import tunnel.TunnelSegment;

/**
 * 惯导定位 含隧道
 */
public class InertialLocator {

    public static final String TAG = "d";

    /**
     * Lazy holder: the instance is created when getInstance first loads this nested class, and the
     * JVM's class-initialisation rules make that creation happen once even under concurrent first
     * calls.
     */
    private static class InstanceHolder {
        private static final InertialLocator instance = new InertialLocator();

        static InertialLocator get() {
            return instance;
        }
    }

    public static InertialLocator getInstance() {
        return InstanceHolder.get();
    }

    private InertialLocator() {

    }

    private Context context;
    /**
     * 路线的点
     */
    private List<RoutePoint> routePoints;
    /**
     * Stays null until init runs with the feature enabled, so addListener is a no-op before init
     * and after release.
     */
    private Set<LocationListener> listeners;
    /**
     * 抽象隧道的路段
     */
    private List<TunnelInfo> tunnelInfos;
    /**
     * 隧道信息
     */
    private List<TunnelSegment> tunnels;
    /**
     * 路线各路段的长度
     */
    private List<Double> segmentLengths;

    /**
     * 记录当前经过的tunnel的session，
     * 目的：为了对这次的经过进行上报和数据保存
     */
    private TunnelReporter.Session2 recorder;
    /**
     * 惯导推算得到的基准点
     */
    private DatumPoint inertialDatum;

    /**
     * gps点的缓存
     */
    private FixSizeLinkedList<DIDILocation> gpsLocations;

    /**
     * gps datum
     */
    private DatumPoint gpsDatum;

    /**
     * 当前datum
     * 目的：作为计算当前位置时offset的初始值
     */
    private DatumPoint currentDatum;
    /**
     * 上次位置
     */
    private DIDILocation lastLocation;

    /**
     * 通过隧道时的最后一个惯导位置
     */
    private DIDILocation passLocation;

    /**
     * 本次是否已上报开启失败
     */
    private int reported = 0;

    /**
     * 惯导位置更新时间
     */
    private long lastUpdateTime = 0;

    /**
     * 已行进的路段
     */
    private int segmentIndex = -1;

    /**
     * Encoded region state from getTunnelState: 0 means no tunnel data, 16 outside, 32 near the
     * entrance, 33 inside, 48 just passed. The high nibble (value >> 4) groups 32 and 33 together,
     * so moving from near to inside counts as no change in updateTunnelState.
     */
    private int tunnelState = 0;

    /**
     * 当前隧道的限速信息，初始状态为-1
     */
    private float tunnelSpeedLimit = -1;

    /**
     * 惯导开始计时，用于判断是否超过配置最长惯导定位时间
     */
    private long startTime = -1;

    /**
     * 惯导是否正在计算
     */
    private boolean running = false;

    /**
     * 惯导累计行驶的距离
     */
    private double inertialLength;


    /**
     * 计算任务
     */
    private final Runnable calculateTask = this::calculateIfRunning;

    /**
     * 开始惯导任务
     */
    private final Runnable startTask = this::startInertial;


    /**
     * 计算当前点的信息
     *
     * @param needCreateSession 是否需要创建计算的session
     */
    private void calculateLocation(boolean needCreateSession) {
        // getMaxInertialTime is in seconds and startTime is set in startInertial, so a run ends
        // with reason 3 once it has lasted longer than the configured limit, whatever the signal
        // state.
        if (isTimeOut(startTime, InertialConfig.getMaxInertialTime())) {
            stopInertial(3);
            return;
        }
        try {
            // Marks the run active so calculateIfRunning keeps rescheduling; any stopInertial call
            // reached during this pass clears it again.
            running = true;
            //不停的判断有没有更新的位置
            DIDILocation newLocationCanUse = getValidGpsLocation();
            if (newLocationCanUse != null) {
                // Returning from an inertial fix to a fresh GPS fix: that pair is handed to the
                // reporter as a bridge before lastLocation is overwritten.
                if (lastLocation != null && "inertial_global".equals(lastLocation.getProvider())) {
                    // 预存桥点，用于隧道上报
                    TunnelReporter.reportInertialToGps(lastLocation, newLocationCanUse);
                }
                DLog.d(TAG + "### calculateLocation last inertial location = " + lastLocation + ", validGpsLocation = " + newLocationCanUse);
                // 更新上次位置
                lastLocation = DIDILocation.copyOf(newLocationCanUse);
                // A usable GPS fix is passed straight through, and because its provider is not
                // inertial, getValidDatumPoint will fall back to gpsDatum on the next pass.
                notifyListeners(lastLocation);
            } else if (getValidDatumPoint() != null) {
                //没有gps信号的时候进行惯导计算
                currentDatum = getValidDatumPoint();
                // Only the first pass from startInertial opens a session; the scheduled passes
                // through calculateIfRunning pass false so the session's start datum stays fixed.
                if (needCreateSession) {
                    //创建穿过tunnel session
                    recorder = new TunnelReporter.Session2(segmentLengths);
                    recorder.setStartDatum(currentDatum.copy());
                }
                // 计算速度
                float mCurrentSpeed = calculateSpeed();
                long now = System.currentTimeMillis();
                // 计算上一次的定位时间到当前时间已经行驶的时间,该位置的定位时间就是此时间
                long timeConsumed = currentDatum.getLocationTime() + (now - currentDatum.getUpdateTime());
                // 计算行驶的root offset
                Pair<Integer, Integer> res = findSegmentIndexAndOffset(currentDatum, mCurrentSpeed);
                // The route needs a point after the found segment start, because the heading is
                // taken from that segment's start point to the next one.
                if (res != null && routePoints != null && routePoints.size() > res.first + 1) {
                    double bearing = GeoUtil.bearing(routePoints.get(res.first), routePoints.get(res.first + 1));
                    // Projects the result forward from the segment's start point by the in-segment
                    // offset along that segment's bearing, which places it on the route polyline.
                    RoutePoint targetLonLat = GeoUtil.offsetPoint(routePoints.get(res.first), res.second, bearing);
                    if (targetLonLat != null) {
                        InertialLocation location = new InertialLocation(targetLonLat.longitude, targetLonLat.latitude, timeConsumed, now, mCurrentSpeed, (float) bearing);
                        // 沿用上次位置的精度和高度
                        if (lastLocation != null) {
                            location.setAccuracy(lastLocation.getAccuracy());
                            location.setAltitude(lastLocation.getAltitude());
                        } else if (gpsLocations != null && gpsLocations.size() > 0 && gpsLocations.get(gpsLocations.size() - 1) != null) {
                            // 第一次位置，使用缓存中最后一个gps点的信息
                            location.setAccuracy(gpsLocations.get(gpsLocations.size() - 1).getAccuracy());
                            location.setAltitude(gpsLocations.get(gpsLocations.size() - 1).getAltitude());
                        }
                        DLog.d(TAG + "-onLocationChanged-: type inertial, location: lon=" + location.getLongitude() + ", lat=" + location.getLatitude() + ", speed=" + location.getSpeed() + ", bear=" + location.getBearing() + ", acc=" + location.getAccuracy() + ", time=" + location.getTime());
                        // lastUpdateTime records when the last inertial fix was produced.
                        lastUpdateTime = System.currentTimeMillis();
                        lastLocation = DIDILocation.fromInertialLocation(location, NetworkUtils2.getNetworkType());
                        notifyListeners(lastLocation);
                        // 将虚拟点放入到后续计算参考点中
                        inertialDatum = new DatumPoint(targetLonLat.longitude, targetLonLat.latitude, res.first, res.second, timeConsumed, now, "inertial_global");
                        // 更新隧道状态
                        updateTunnelState(inertialDatum);
                    } else {
                        DLog.d(TAG + "### calculateLocation targetLonLat is null");
                        TunnelReporter.reportError(1);
                    }
                } else {
                    DLog.d(TAG + "### calculateLocation findSegmentIndexAndOffset is null");
                    TunnelReporter.reportError(1);
                }
            } else {
                DLog.d(TAG + "### calculateLocation no valid DatumPoint");
                TunnelReporter.reportError(2);
            }
        } catch (Exception e) {
            DLog.d(TAG + "### calculateLocation Exception " + e);
            TunnelReporter.reportError(100);
        }
        // 定时任务，根据间隔时间计算位置
        LocationDispatcher.getInstance().postDelayed(calculateTask, 1000L);
    }

    /**
     * 计算隧道长度
     */
    private void calculateTunnelLength() {
        try {
            // With no tunnel info the tunnels list stays as updateTunnelLinkInfo left it, which is
            // empty.
            if (tunnelInfos == null || tunnelInfos.size() <= 0) {
                return;
            }
            tunnels = new ArrayList<>();
            //源信息数组分析
            int start_segment_idx = tunnelInfos.get(0).getStartIndex();
            int end_segment_idx = tunnelInfos.get(0).getEndIndex();
            int end_segment_direction = tunnelInfos.get(0).getDirection();
            TunnelSegment tunnelSeg = new TunnelSegment(start_segment_idx, end_segment_idx, end_segment_direction);

            // Merges consecutive infos whose end index equals the next start index, which relies
            // on the sort done by the caller. For example, infos (3,5), (5,8), (10,12) become the
            // tunnels (3,8) and (10,12).
            for (int i = 1; i < tunnelInfos.size(); i++) {

                if (tunnelSeg.getEndIndex() == tunnelInfos.get(i).getStartIndex()) {
                    tunnelSeg.setEndIndex(tunnelInfos.get(i).getEndIndex());
                } else {
                    //计算沿路线的真实长度
                    if (routePoints != null && routePoints.size() > tunnelSeg.getEndIndex()) {
                        RoutePoint sPoint = routePoints.get(tunnelSeg.getStartIndex());
                        RoutePoint ePoint = routePoints.get(tunnelSeg.getEndIndex());
                        double mTunnelLength = GeoUtil.calculateOnRouteDistance(routePoints, tunnelSeg.getStartIndex(), tunnelSeg.getEndIndex());
                        tunnelSeg.setLength(mTunnelLength);
                        tunnelSeg.setStartPoint(sPoint);
                        tunnelSeg.setEndPoint(ePoint);
                    }
                    tunnels.add(tunnelSeg);
                    start_segment_idx = tunnelInfos.get(i).getStartIndex();
                    end_segment_idx = tunnelInfos.get(i).getEndIndex();
                    end_segment_direction = tunnelInfos.get(i).getDirection();
                    tunnelSeg = new TunnelSegment(start_segment_idx, end_segment_idx, end_segment_direction);
                }
            }
            //最后一个 由于最后一个可能不会进入else 需要补充一个最后一个单独计算
            if (routePoints != null && routePoints.size() > tunnelSeg.getEndIndex()) {
                RoutePoint sPoint = routePoints.get(tunnelSeg.getStartIndex());
                RoutePoint ePoint = routePoints.get(tunnelSeg.getEndIndex());

                double mTunnelLength = GeoUtil.calculateOnRouteDistance(routePoints, tunnelSeg.getStartIndex(), tunnelSeg.getEndIndex());
                tunnelSeg.setLength(mTunnelLength);
                tunnelSeg.setStartPoint(sPoint);
                tunnelSeg.setEndPoint(ePoint);
            }
            tunnels.add(tunnelSeg);

            DLog.d(TAG + "### calculateTunnelLength mTunnelList size = " + tunnels.size());
        } catch (Exception e) {
            DLog.d(TAG + "### calculateTunnelLength Exception:" + e);
        }
    }

    /**
     * flp的缓存gps中选取数据计算当前速度,三个条件任意一个满足返回false
     * 条件(1):gps缓存点的数量不等于所需数量;
     * <p>
     * 条件(2):最后一个GPS点的时间超时
     * <p>
     * 条件(3):任意相邻两点的时间间隔超过配置的最大间隔
     *
     * @return true if the cached gps locations meets the conditions of speed calculating,
     * false if not
     */
    private boolean checkCachedGpsForSpeed() {
        if (gpsLocations == null) {
            DLog.d(TAG + "### checkCachedGpsForSpeed failed, mGPSLocationList = null");
            return false;
        }
        // The cache must be exactly full, i.e. gpsCacheCount fixes have arrived since init, before
        // an average over it is trusted.
        if (gpsLocations.size() != InertialConfig.getGpsCacheCount()) {
            DLog.d(TAG + "### checkCachedGpsForSpeed failed, mGPSLocationList_size != gps_count, list_size = " + gpsLocations.size() + ", gps_count = " + InertialConfig.getGpsCacheCount());
            return false;
        }
        // The newest fix (highest index) must be no older than getMaxGpsInterval seconds of local
        // time.
        if (gpsLocations.get(InertialConfig.getGpsCacheCount() - 1) != null && isTimeOut(gpsLocations.get(InertialConfig.getGpsCacheCount() - 1).getLocalTime(), InertialConfig.getMaxGpsInterval())) {
            DLog.d(TAG + "### checkCachedGpsForSpeed failed, last gps isOutTime");
            return false;
        }
        // Walks backwards from the newest pair of fixes, comparing GPS timestamps in milliseconds
        // against the interval in seconds. It returns true once index reaches 0, meaning every
        // adjacent pair passed; a null entry ends the walk with false.
        int index = InertialConfig.getGpsCacheCount() - 1;
        while (gpsLocations.get(index) != null && gpsLocations.get(index - 1) != null) {
            if (gpsLocations.get(index).getTime() - gpsLocations.get(index - 1).getTime() > InertialConfig.getMaxGpsInterval() * 1000L) {
                DLog.d(TAG + "### checkCachedGpsForSpeed failed, gps diff is out maxInterval");
                return false;
            }
            if (--index <= 0) {
                DLog.d(TAG + "### checkCachedGpsForSpeed succeed");
                return true;
            }
        }
        DLog.d(TAG + "### checkCachedGpsForSpeed failed, gps is null");
        return false;
    }


    /**
     * 更新隧道状态
     */
    private void updateTunnelState(DatumPoint datum) {
        int curState = getTunnelState(datum);
        // Same high nibble means no transition, e.g. 32 to 33 or 33 to 33: only the stored value
        // is updated and no action runs.
        if (tunnelState >> 4 == curState >> 4) {
            tunnelState = curState;
            return;
        }
        // 由隧道外直接变为已通过隧道，上报
        if (tunnelState == 16 && curState == 48) {
            TunnelReporter.reportStartFailed(-4, datum);
        }
        tunnelState = curState;

        DLog.d(TAG + "### mCurrentTunnelState = " + tunnelState);
        switch (curState) {
            // Moving away from a tunnel cancels any pending start retry, but only when the fix
            // flag is on; otherwise a retry from startInertial stops itself once the state is
            // neither 32 nor 33.
            case 16: {
                if (DriverMapCommonApollo.getInstance().isTunnelInertialFix()) {
                    // 不在隧道附近，移除开始惯导任务
                    LocationDispatcher.getInstance().remove(startTask);
                }
            }
            break;
            case 32:
            case 33: {
                // Both near and inside try to start at once; startInertial keeps retrying every
                // second until its conditions hold or the state leaves 32 or 33.
                reported = 0;
                startInertial();
            }
            break;
            case 48: {
                // 记录通过隧道时的最后位置
                passLocation = lastLocation;
                if (recorder != null && datum != null) {
                    if ("inertial_global".equals(datum.getProvider())) {
                        //单次经过隧道的惯导点
                        recorder.addInertialDatum(datum.copy());
                    } else {
                        // datum属于gps时结束本次记录并上报
                        recorder.addInertialDatum(inertialDatum);
                        recorder.setEndDatum(datum.copy());
                        recorder.submit();
                        recorder = null;
                    }
                }
                stopInertial(1);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 根据时间计算行驶距离以便找到对应的segment
     *
     * @return 若参数合理返回Pair<Integer, Integer>,否则返回null，若target距离大于目标路径长度则return null
     */
    private Pair<Integer, Integer> findSegmentIndexAndOffset(DatumPoint datum, float speed) {
        Pair<Integer, Integer> res = null;
        if (datum != null) {
            // The distance travelled is speed times the seconds since the datum was stored. It is
            // also added to inertialLength, which getTunnelState reports when a tunnel is passed.
            double offset = speed * ((System.currentTimeMillis() - datum.getUpdateTime()) / 1000.0);
            inertialLength += offset;
            int seg = datum.getSegmentIndex();
            // Walks forward from the datum's segment, summing segment lengths until the sum
            // reaches datum offset + travelled distance. For example, lengths [100, 50, 80],
            // segment 0, offset 90 and travel 20 give a target of 110: the sum is 100 after
            // segment 0 and 150 after segment 1, so the result is segment 1 with offset 50 - (150
            // - 110) = 10.
            if (segmentLengths != null && seg < segmentLengths.size()) {
                double targetDistance = datum.getOffset() + offset;
                double curSegLen = 0;
                for (; seg < segmentLengths.size(); seg++) {
                    curSegLen += segmentLengths.get(seg);
                    if (targetDistance <= curSegLen) {
                        // 找到对应segment
                        break;
                    }
                }
                // 到达参考点的终点
                if (seg >= segmentLengths.size()) {
                    DLog.d(TAG + "### findSegmentIndexAndOffset next inertial point exceed route.");
                    stopInertial(11);
                    return null;
                }
                double deltaOffset = curSegLen - targetDistance;
                double newOffset = segmentLengths.get(seg) - deltaOffset;
                // An offset of exactly 0 means the point sits on a segment boundary and is moved
                // to the start of the next segment. On the final segment it stays at that
                // segment's full length, because no next segment exists.
                if (newOffset == 0) {
                    // 特殊点：当定位到终点时，不需要再更新segment
                    if (seg == segmentLengths.size() - 1) {
                        DLog.d(TAG + "### findSegmentIndexAndOffset next inertial point is the last route point.");
                        res = new Pair<>(seg, segmentLengths.get(seg).intValue());
                    } else {
                        // 普通特点
                        res = new Pair<>(seg + 1, 0);
                    }
                } else {
                    // The offset is truncated to an int, so sub-unit progress is dropped from the
                    // returned pair.
                    res = new Pair<>(seg, (int) newOffset);
                }
            } else {
                DLog.d(TAG + "### findSegmentIndexAndOffset error with mSegmentsLength.");
            }
        }
        return res;
    }

    /**
     * 隧道限速矫正计算速度
     */
    private float correctSpeed(float speed) {
        float rolRatio = InertialConfig.getSpeedCorrection();
        DLog.d(TAG + " ### current tunnel limit speed = " + tunnelSpeedLimit);
        // 若rolRatio=0,存在隧道限速时速度不超过隧道限速
        if (rolRatio == 0) {
            if (tunnelSpeedLimit > 0 && speed > tunnelSpeedLimit) {
                speed = tunnelSpeedLimit;
            }
        } else {
            if (InertialConfig.isCorrectionByRatio()) {
                // 根据比例加减
                if (!(rolRatio < 0 || rolRatio > 100)) {
                    boolean sub = InertialConfig.isSpeedSubtract();
                    rolRatio = (rolRatio * speed) / 100;
                    if (!sub) {
                        speed += rolRatio;
                    } else {
                        speed -= rolRatio;
                    }
                }
            } else {
                // 根据固定值加减
                if (!InertialConfig.isSpeedSubtract()) {
                    speed += rolRatio;
                } else if (!(rolRatio > speed)) {
                    speed -= rolRatio;
                }
            }
            // 需要与隧道限速做比较
            if (tunnelSpeedLimit > 0 && speed > tunnelSpeedLimit) {
                speed = tunnelSpeedLimit;
            }
        }
        return speed;
    }

    /**
     * 平均速度计算源逻辑
     */
    private float calculateSpeed() {
        float speed = -1;
        // 优先使用缓存的gps点计算平均速度，第一次计算时做矫正
        if (checkCachedGpsForSpeed()) {
            float sum = 0;
            for (int i = 0; i < InertialConfig.getGpsCacheCount(); i++) {
                if (gpsLocations.get(i) != null) {
                    sum += gpsLocations.get(i).getSpeed();
                }
            }
            speed = sum / InertialConfig.getGpsCacheCount();
            DLog.d(TAG + " ### speed has been updated by cached gps points, speed = " + speed);
            if (lastLocation == null) {
                speed = correctSpeed(speed);
                DLog.d(TAG + " ### The first speed has been corrected, speed = " + speed);
            }
        } else if (lastLocation != null) {
            // Once the GPS cache fails its checks, the speed of the previous emitted fix is
            // carried forward, which keeps later inertial fixes at a constant speed.
            speed = lastLocation.getSpeed();
            DLog.d(TAG + " ### speed has been updated by cached inertial points, speed = " + speed);
        } else {
            DLog.d(TAG + " ### speed calculate failed");
            TunnelReporter.reportError(3);
        }
        // Every outcome, including the -1 from a failed calculation, is clamped into the
        // configured min and max range, and each clamp is reported.
        if (speed <= InertialConfig.getMinSpeed()) {
            //安全保护：低速及大了都不行
            DLog.d(TAG + " ### current speed is below minSpeed, speed = " + speed);
            TunnelReporter.reportSpeedLimited(speed, InertialConfig.getMinSpeed());
            speed = InertialConfig.getMinSpeed();
        } else if (speed > InertialConfig.getMaxSpeed()) {
            DLog.d(TAG + " ### current speed is above maxSpeed, speed = " + speed);
            TunnelReporter.reportSpeedLimited(speed, InertialConfig.getMaxSpeed());
            speed = InertialConfig.getMaxSpeed();
        }
        return speed;
    }

    /**
     * 获得区域状态
     *
     * @param datum 当前定位点
     * @return tunnel state
     */
    private int getTunnelState(DatumPoint datum) {
        int curState = 0;
        // Only the first tunnel not yet passed decides the state, and the list is in route order.
        // Tunnels the datum is past are marked passed and give 48.
        if (datum != null && tunnels != null && tunnels.size() > 0) {
            int curSeg = datum.getSegmentIndex();
            for (TunnelSegment segment : tunnels) {
                if (segment == null || segment.isPassed()) {
                    continue;
                }
                // Before the tunnel start the state is near (32) if the remaining distance to it
                // is within getExitReachDistance, otherwise outside (16). Near and inside also
                // load that tunnel's speed limit for correctSpeed.
                if (curSeg < segment.getStartIndex()) {
                    // 通过判断当前点到隧道的剩余距离是否在配置范围内来判断
                    if (isExitReachable(datum, segment)) {
                        curState = 32;// am near
                        tunnelSpeedLimit = segment.getSpeedLimit();
                    } else {
                        curState = 16;// am outside of the tunnel
                    }
                    break;
                } else if (curSeg < segment.getEndIndex()) {
                    curState = 33;// am inside the tunnel
                    tunnelSpeedLimit = segment.getSpeedLimit();
                    break;
                } else {
                    curState = 48;// am exit the tunnel
                    tunnelSpeedLimit = -1;
                    segment.setPassed(true);
                    // When no run is active the loop goes on after marking the tunnel passed, so a
                    // later tunnel can override 48. For example, with the datum past tunnel A and
                    // well before tunnel B, the result is 16.
                    if (running) {
                        DLog.d(TAG + "### pass tunnel, tunnelInfo len = " + segment.getLength() + "; mInertialLength = " + inertialLength);
                        TunnelReporter.reportTunnelPassed(segment, inertialLength);
                        inertialLength = 0;
                        break;
                    }
                }
            }
        }
        return curState;
    }

    /**
     * 取出合适的GPS位置
     */
    private DIDILocation getValidGpsLocation() {
        DIDILocation nlpLocation = LocationProvider.getInstance().getLastGpsLocation();
        // A GPS fix counts only if it arrived within getGpsValidTime seconds of local time and its
        // accuracy value is below getMaxAccuracy.
        if (nlpLocation != null
                && (isWithinTime(nlpLocation.getLocalTime(), InertialConfig.getGpsValidTime())
                && nlpLocation.getAccuracy() < InertialConfig.getMaxAccuracy())) {
            return nlpLocation;
        }
        return null;
    }

    /**
     * 更新后的datum取出用来计算
     * 该时间内使用最新GPS推算位置是比较合理
     */
    private DatumPoint getValidDatumPoint() {
        // The source follows the last emitted fix: after an inertial fix the inertial datum is
        // used, otherwise the GPS datum; either must have been updated within getDatumValidTime
        // seconds. A copy is returned, so later changes by callers do not alter the stored datum.
        if (lastLocation != null && "inertial_global".equals(lastLocation.getProvider())) {
            if (inertialDatum != null && isWithinTime(inertialDatum.getUpdateTime(), InertialConfig.getDatumValidTime())) {
                return inertialDatum.copy();
            }
        } else if (gpsDatum != null && isWithinTime(gpsDatum.getUpdateTime(), InertialConfig.getDatumValidTime())) {
            return gpsDatum.copy();
        }
        return null;
    }

    /**
     * 检查进入隧道条件，满足时返回0,否则返回错误码
     * 1. 有效GPS数据超过了{@link InertialConfig#getGpsLostTime()}秒未收到，则表示GPS丢失,
     * 如果超过该时间没有收到GPS位置即为条件满足
     * 2. gps datum在有效时间内
     */
    private int checkStartConditions() {
        DIDILocation location;
        location = LocationProvider.getInstance().getLastGpsLocation();
        // Returns -2 while GPS is still arriving, i.e. the last fix is within getGpsLostTime
        // seconds; a null fix is also treated as not lost.
        if (location == null || isWithinTime(location.getLocalTime(), InertialConfig.getGpsLostTime())) {
            DLog.d(TAG + "### isConditionsMet = false, because there has gps point within the time");
            return -2;
        }
        // The GPS datum gets one extra second of tolerance beyond the lost time before -3 is
        // returned.
        if (gpsDatum == null || isTimeOut(gpsDatum.getUpdateTime(), InertialConfig.getGpsLostTime() + 1)) {
            DLog.d(TAG + "### isConditionsMet = false, because there is no correct DatumPoint");
            return -3;
        }
        // With the fix flag on, starting also requires the near (32) or inside (33) state;
        // otherwise -4 is returned.
        if (DriverMapCommonApollo.getInstance().isTunnelInertialFix()) {
            if (tunnelState != 32 && tunnelState != 33) {
                DLog.d(TAG + "### startInertial not in the correct state, runnable stop.");
                return -4;
            }
        }
        //所有条件都满足
        return 0;
    }


    /**
     * 判断当前点到tunnel入口的路段距离是否在配置范围内
     */
    private boolean isExitReachable(DatumPoint datum, TunnelSegment segment) {
        // Sums the lengths of the segments from the datum's segment up to the one before the
        // tunnel start, then subtracts the datum's offset within its own segment. For example,
        // lengths [100, 50], datum at segment 0 with offset 30, and a tunnel starting at 2 give
        // 150 - 30 = 120.
        if (segmentLengths == null || segmentLengths.size() < segment.getStartIndex()) {
            return false;
        }
        int seg = datum.getSegmentIndex();
        double count = 0;
        for (int seg_count = seg, len = segment.getStartIndex() - 1; seg_count <= len; seg_count++) {
            if (seg_count >= segmentLengths.size()) {
                break;
            }
            count += segmentLengths.get(seg_count);
        }
        return count - datum.getOffset() <= InertialConfig.getExitReachDistance();
    }

    /**
     * 超过时间
     *
     * @param time     开始时间,有基准为计算的数据
     * @param timeConf 配置时间
     * @return true, 如果超过时间
     */
    private boolean isTimeOut(long time, long timeConf) {
        long intervalMillis;
        long now = System.currentTimeMillis();
        intervalMillis = (now - time);
        // time is in milliseconds and timeConf in seconds; for example, timeConf 5 is true once
        // more than 5000 ms have passed. A time of -1, as startTime holds before any start, is
        // always far in the past.
        return intervalMillis > timeConf * 1000;
    }

    /**
     * 在指定时间内
     *
     * @param time     开始时间
     * @param timeConf 配置信息
     * @return true, 如果在指定时间内
     */
    private boolean isWithinTime(long time, long timeConf) {
        long intervalMillis;
        long now = System.currentTimeMillis();
        intervalMillis = (now - time);
        // The complement of isTimeOut: exactly timeConf * 1000 ms still counts as within the time.
        return intervalMillis <= timeConf * 1000;
    }


    /**
     * calculate location if running
     */
    private void calculateIfRunning() {
        // Ends the one-second chain once stopInertial has cleared running, even though
        // calculateLocation always posts the next pass.
        if (!running) {
            return;
        }
        calculateLocation(false);
    }

    /**
     * notify all of the listeners for a new inertial location
     *
     * @param location the new inertial location
     */
    private void notifyListeners(DIDILocation location) {
        if (location == null) {
            return;
        }
        if (listeners != null && listeners.size() > 0) {
            for (LocationListener listener : listeners) {
                // Every listener gets the same location object, so a change made by one listener
                // is seen by the rest.
                listener.onLocationChanged(location, 0L);
            }
        }
    }

    private void startInertial() {
        int rv = checkStartConditions();// 只检查一次
        if (rv == 0) {
            // startTime is the reference for the maximum-run timeout; reported is reset so a later
            // failed start can be reported again.
            startTime = System.currentTimeMillis();
            reported = 0;
            DLog.d(TAG + "### startInertial meet condition, start calculate.");
            calculateLocation(true);
        } else {
            // A retry leaves the chain once the state is no longer near or inside, so leaving the
            // tunnel area ends the retries without an explicit remove.
            if (tunnelState != 32 && tunnelState != 33) {
                DLog.d(TAG + "### startInertial not in the correct state, runnable stop.");
                return;
            }
            // A failure is reported at most once per attempt and only while inside (33), since
            // failing to start while still approaching is expected.
            if (reported == 0 && tunnelState == 33) {
                TunnelReporter.reportStartFailed(rv, gpsDatum);
                reported = 1;
            }
            // 定时任务，每秒检查一次开启条件是否满足
            LocationDispatcher.getInstance().postDelayed(startTask, 1000L);
        }
    }

    /**
     * Update the gps locations according to the gps location
     */
    public void updateGpsLocation(DIDILocation gps) {
        if (gpsLocations != null && gps != null) {
            // The first GPS fix after a tunnel pass is paired with the last inertial fix saved in
            // updateTunnelState and reported once.
            if (passLocation != null) {
                // 记录上一次隧道结束后的第一个gps点,跟隧道内的inertial点组成桥点
                DLog.d(TAG + "### mDIDILocationPass = " + passLocation + ", gpsLocation = " + gps);
                TunnelReporter.reportPassToGps(passLocation, gps);
                passLocation = null;
            }
            // When the new fix has not moved far enough from the previous cached fix, per
            // GeoUtil.isMovedEnough, the GPS datum's timestamps are refreshed. This keeps it from
            // expiring in getValidDatumPoint and checkStartConditions while the position stays
            // put.
            if (gpsLocations.size() > 0 && gpsDatum != null && !GeoUtil.isMovedEnough(gpsLocations.get(gpsLocations.size() - 1), gps)) {
                gpsDatum.setLocationTime(gps.getTime());
                gpsDatum.setUpdateTime(System.currentTimeMillis());
            }
            // The cache is a FixSizeLinkedList sized to getGpsCacheCount in init, and it stays
            // null until then, so fixes arriving before init are dropped.
            gpsLocations.add(gps);
            DLog.d(TAG + "### updateGPSLocation gps = " + gps + ", list size = " + gpsLocations.size());
        }
    }

    /**
     * reset the config
     */
    public void updateTunnelLinkInfo(List<RoutePoint> routeSegmentList, List<TunnelInfo> routeEstimateInfo) {
        if (!InertialConfig.isEnabled()) {
            return;
        }
        DLog.d(TAG + "### updateTunnelLinkInfo");
        // Any active run is stopped with reason 2 and the state is reset, because segment indices
        // and tunnel spans from the old route no longer apply.
        stopInertial(2);
        tunnelState = 0;
        routePoints = routeSegmentList;

        tunnelInfos = routeEstimateInfo;
        tunnels = new ArrayList<>();
        segmentLengths = new ArrayList<>();
        if (routePoints != null && routePoints.size() > 1) {
            // segmentLengths[i] is the distance from route point i to point i+1, so a route of n
            // points gives n-1 lengths; a route of fewer than two points leaves the list empty.
            for (int i = 1; i < routePoints.size(); i++) {
                segmentLengths.add(i - 1, GeoUtil.distance(routePoints.get(i - 1), routePoints.get(i)));
            }
        }
        if (tunnelInfos != null && tunnelInfos.size() > 0) {
            //按路段位置对mTunnelInfoList排序
            Collections.sort(tunnelInfos, new EstimateComparator());
            DLog.d(TAG + "### updateTunnelLinkInfo mTunnelInfoList size = " + tunnelInfos.size());
            //计算tunnelList
            calculateTunnelLength();
        }
    }

    /**
     * add a single gps listener
     */
    public void addListener(LocationListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.add(listener);
    }

    public void release() {
        // Reason 4 also clears the recorder and passLocation. After release every input method is
        // ignored until init runs again.
        stopInertial(4);
        routePoints = null;
        tunnelInfos = null;
        tunnels = null;
        segmentLengths = null;
        listeners = null;
        gpsLocations = null;
    }

    private void stopInertial(int reason) {
        // 释放相关资源
        LocationDispatcher.getInstance().remove(startTask);
        LocationDispatcher.getInstance().remove(calculateTask);
        if (running) {
            // A stop is reported only when a run was actually active; repeated stops, such as from
            // updateTunnelLinkInfo, stay silent.
            TunnelReporter.reportStop(reason, currentDatum);
            DLog.d(TAG + "### stopInertial reason = " + reason);
        }
        running = false;
        inertialDatum = null;
        currentDatum = null;
        lastLocation = null;
        // 通过隧道时保留recorder和passLocation
        if (reason != 1) {
            recorder = null;
            passLocation = null;
        }
        segmentIndex = -1;
        inertialLength = 0;
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    public void init(Context mContext) {
        if (!InertialConfig.isEnabled()) {
            return;
        }
        context = mContext;
        listeners = new HashSet<>();
        // The cache capacity is read once here, so later config changes to getGpsCacheCount do not
        // resize it, while checkCachedGpsForSpeed compares against the current value.
        gpsLocations = new FixSizeLinkedList<>(InertialConfig.getGpsCacheCount());
    }

    /**
     * remove a single gps listener
     */
    public void removeListener(LocationListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void updateGpsDatum(DatumPoint datum) {
        if (!InertialConfig.isEnabled()) {
            return;
        }
        // A datum with a negative segment index is ignored.
        if (datum != null && !(datum.getSegmentIndex() < 0)) {
            DLog.d(TAG + "### " + datum);
            // With the fix flag on, network-provider datums neither replace gpsDatum nor change
            // the tunnel state.
            if (DriverMapCommonApollo.getInstance().isTunnelInertialFix() && "nlp_network".equals(datum.getProvider())) {
                return;
            }
            // 1、更新gpsDatum,并以后作为基准
            gpsDatum = datum;
            // 2、更新Session记录经过的gps点
            if (recorder != null && recorder.getLastDatum() != null && !"inertial_global".equals(datum.getProvider())) {
                DatumPoint lastDatum = recorder.getLastDatum();
                // The session closes on the first non-inertial datum at or ahead of its last
                // datum, comparing segment index first and then offset. For example, if the last
                // datum is at segment 4 with offset 10, a datum at 4 with offset 12, or at 5 with
                // offset 0, closes it.
                if (datum.getSegmentIndex() > lastDatum.getSegmentIndex() || datum.getSegmentIndex() == lastDatum.getSegmentIndex() && datum.getOffset() >= lastDatum.getOffset()) {
                    recorder.setEndDatum(datum);
                    recorder.submit();
                    recorder = null;
                }
            }
            // Every accepted datum also drives the state machine, which is how approaching a
            // tunnel triggers startInertial.
            updateTunnelState(datum);
        }
    }
}
