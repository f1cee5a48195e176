/*
 * Filters a location stream through a sliding window of recent points held across calls. When the
 * window is full and spans less than a configured time, a new point is swapped for the last
 * accepted one if enough window points lie within a configured distance band of it. All thresholds
 * are read from LocStrategyConfig on every call. interceptLocation fills the window, resets it on
 * timeout, tests the distance band, and reports each swap.
 */
package prinetix;

import com.didi.common.map.util.GeoMath;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DLog;
import com.didichuxing.bigdata.dp.locsdk.TraceReporter;

import app.alvavel.LocStrategyConfig;
import session.DriverSession;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WanderInterceptor implements LocationInterceptor {
    /**
     * Radius in metres that scales GeoMath's angular distance into a length.
     */
    private static final double EARTH_RADIUS = 6.371009E06;

    /**
     * Recent locations, oldest at the head; the head sets the start of the time window.
     */
    private final ConcurrentLinkedQueue<DIDILocation> mLocArr = new ConcurrentLinkedQueue<>();

    /**
     * Last location accepted as genuine; it is returned again in place of a filtered point.
     */
    private DIDILocation mLastLoc;

    /**
     * 获取两个位置点之间的距离
     *
     * @param lat1 第一个位置点的纬度
     * @param lng1 第一个位置点的经度
     * @param lat2 第二个位置点的纬度
     * @param lng2 第二个位置点的经度
     * @return 点之间距离(单位：米)
     */
    private double calcDistance(double lat1, double lng1, double lat2, double lng2) {
        return EARTH_RADIUS * GeoMath.angularDistance(lat1, lng1, lat2, lng2);
    }

    private boolean isClusteredNearby(DIDILocation newLocation) {
        // Counts queued points whose distance lies strictly between the start and end limits. The
        // result is true when the count is at least size times ratio: with 5 points and ratio 0.6,
        // 3 are needed.
        int clusterLength = 0;
        for (DIDILocation item : mLocArr) {
            if (item == null || newLocation == null) continue;
            //计算队列中各位置与当前位置之间的距离
            double distance = calcDistance(item.getLatitude(), item.getLongitude(),
                    newLocation.getLatitude(), newLocation.getLongitude()
            );
            // 超过最小限制距离 && 小于最大限制距离 =》认为有漂移
            if (distance > LocStrategyConfig.getInstance().getWanderDisStart() && distance < LocStrategyConfig.getInstance().getWanderDisEnd()) {
                clusterLength++;
            }
        }

        return clusterLength >= mLocArr.size() * LocStrategyConfig.getInstance().getWanderRatio();

    }

    private boolean isWithinTimeWindow(DIDILocation oldVal, DIDILocation lastVal) {
        if (lastVal == null || oldVal == null) {
            return false;
        }

        // With a range of 10 the limit is 10000 ms, so a 9999 ms gap passes and 10000 fails; a
        // negative gap or null also fails.
        long timeInt = lastVal.getTime() - oldVal.getTime();
        //保证时间差为正且与配置阈值相比
        return timeInt >= 0 && timeInt < LocStrategyConfig.getInstance().getWanderRange() * 1000L;
    }

    private void reportIntercepted(DIDILocation newLoc, DIDILocation cacheLoc) {
        // Reports only when tracking is enabled and both points exist, sending each point as a
        // "lng,lat" string with its source and the session fields.
        if (!LocStrategyConfig.getInstance().isShouldTrackInterceptor()) {
            return;
        }
        if (newLoc == null || cacheLoc == null) {
            return;
        }

        Map<String, Object> attachParams = new HashMap<>();
        attachParams.put("origin_loc", newLoc.getLongitude() + "," + newLoc.getLatitude());
        attachParams.put("cache_loc", cacheLoc.getLongitude() + "," + cacheLoc.getLatitude());
        attachParams.put("origin_source", newLoc.getSource());
        attachParams.put("cache_source", cacheLoc.getSource());
        attachParams.put("", DriverSession.getInstance().getSessionTag());
        attachParams.put("driver_id", DriverSession.getInstance().getDriverId());

        TraceReporter.trackEvent("tech_global_map_interceptor_found", attachParams);
    }

    @Override
    public DIDILocation interceptLocation(DIDILocation newLocation) {
        // A null input returns null and leaves the window untouched.
        if (newLocation == null) {
            return null;
        }

        // Until the queue holds exactly getWanderNum points, each location is queued and passed
        // through unfiltered.
        if (mLocArr.size() != LocStrategyConfig.getInstance().getWanderNum()) {
            mLocArr.offer(newLocation);
            mLastLoc = newLocation;
            return newLocation;
        }

        // If the oldest point is too old, all history is dropped and filling starts again; the new
        // point passes but is not queued.
        if (!isWithinTimeWindow(mLocArr.peek(), newLocation)) {
            mLocArr.clear();
            mLastLoc = newLocation;
            DLog.d("WanderLocInterceptor timeout and clear");
            return newLocation;
        }

        //当前位置点集中发生漂移的次数大于固定问题，拦截发生漂移的当前位置点
        if (isClusteredNearby(newLocation)) {
            // The new point still enters the window, but mLastLoc is left unchanged, so a run of
            // filtered points keeps returning the same earlier location.
            reportIntercepted(newLocation, mLastLoc);

            mLocArr.poll();
            mLocArr.offer(newLocation);
            return mLastLoc;
        }


        // Normal case: slide the window by one so its size stays at getWanderNum, then accept the
        // point.
        mLocArr.poll();
        mLocArr.offer(newLocation);

        mLastLoc = newLocation;
        return newLocation;
    }
}
