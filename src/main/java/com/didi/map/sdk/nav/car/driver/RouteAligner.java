/*
 * Throttles route-binding updates and turns them into callbacks that redraw the route near the
 * car. When erasing is active, updateRoute and updatePosition only forward the bind position
 * through onRouteUpdate; otherwise updateRoute builds a short tracked polyline from the car to
 * lastIndex and, once the car passes that window, also the rest of the route. lastIndex, the
 * throttle time and the reused mTrackedList persist between calls; reset clears the first two.
 */
package com.didi.map.sdk.nav.car.driver;

import android.os.SystemClock;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.nav.car.RouteCallback;
import com.didi.map.sdk.nav.car.RouteTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteAligner implements RouteTracker {

    private static final long REFRESH_TIME_INTERVAL = 16L;

    private RouteCallback mRouteCallback;
    private List<LatLng> mTrackedList;
    /**
     * End of the current tracked window, at most two points past the bind index; 0 until the first
     * window is built.
     */
    private int lastIndex = 0;
    private long mLastUpdateTimeMillis = 0;

    public RouteAligner() {
        mTrackedList = Collections.synchronizedList(new ArrayList<LatLng>());
    }

    /**
     * Without erasing the multiplier is fixed at 6, giving 96 ms; with erasing, a frequency of 3
     * gives 48 ms.
     */
    private long getUpdateIntervalMs() {
        if (DriverGRouteOptApollo.getInstance().isEraseActive()) {
            return REFRESH_TIME_INTERVAL * DriverGRouteOptApollo.getInstance().getEraseFrequency();
        } else {
            return REFRESH_TIME_INTERVAL * 6;
        }
    }

    @Override
    public void updatePosition(LatLng userPoint, int bindIndex, int bindIndexOffset) {
        if (!DriverGRouteOptApollo.getInstance().isEraseActive()) {
            return;
        }
        if (mRouteCallback != null && userPoint != null && bindIndex >= 0) {
            mRouteCallback.onRouteUpdate(bindIndex, bindIndexOffset, userPoint);
        }
    }

    @Override
    public void updateRoute(List<LatLng> routePoints, LatLng userPoint, int bindIndex, int bindIndexOffset) {
        if (userPoint == null || routePoints == null || routePoints.size() == 0) {
            return;
        }

        if (bindIndex == -1 || mRouteCallback == null) {
            return;
        }

        long currentTimeMs = SystemClock.elapsedRealtime();
        long timeDiff = Math.abs(currentTimeMs - mLastUpdateTimeMillis);
        if (timeDiff <= getUpdateIntervalMs()) { // 控制绘制刷新率
            return;
        }
        mLastUpdateTimeMillis = currentTimeMs;

        if (DriverGRouteOptApollo.getInstance().isEraseActive()) {
            if (mRouteCallback != null && bindIndex >= 0) {
                mRouteCallback.onRouteUpdate(bindIndex, bindIndexOffset, userPoint);
            }
            return;
        }

        if (mTrackedList == null) {
            return;
        }
        if (mRouteCallback == null) {
            return;
        }
        // The same list object is cleared and refilled on every accepted update, so a callback
        // that keeps the list it was given sees its contents replaced next time.
        mTrackedList.clear();
        mTrackedList.add(userPoint);
        int requestPoint;
        // The car is still inside the earlier window, so only the tracked part is redrawn; e.g.
        // lastIndex 5, bindIndex 4 and a non-zero offset give the user point plus point 5 if it
        // differs.
        if (lastIndex > bindIndex) {
            if (bindIndexOffset == 0) {
                requestPoint = bindIndex;
            } else {
                requestPoint = bindIndex + 1;
            }

            if (requestPoint >= routePoints.size()) {
                return;
            }
            LatLng requestLatLng = routePoints.get(requestPoint);
            if (userPoint.latitude != requestLatLng.latitude || userPoint.longitude != requestLatLng.longitude){
                mTrackedList.add(requestLatLng);
            }

            if (routePoints.size() >= lastIndex + 1) {
                for (int i = requestPoint + 1; i < lastIndex + 1; i++) {
                    mTrackedList.add(routePoints.get(i));
                }
            }
            if (mRouteCallback != null) {
                mRouteCallback.onRouteChanged(mTrackedList);
                // The index reported afterwards steps back one when the offset is 0 and is skipped
                // if that makes it negative, e.g. bindIndex 0 with offset 0.
                requestPoint = bindIndex;
                if (bindIndexOffset == 0) {
                    requestPoint = bindIndex - 1;
                }
                if (requestPoint >= 0) {
                    mRouteCallback.onRouteUpdate(requestPoint, bindIndexOffset, userPoint);
                }
            }
        } else {
            //当前轨迹的 下标获得
            lastIndex = bindIndex + 2;
            // The car reached the window end, so a new window is built: e.g. 10 points, bindIndex
            // 3 and a non-zero offset give lastIndex 5, request point 4, tracked list user point,
            // point 4, point 5, and remaining points 5 to 9. Clamping keeps lastIndex on the last
            // point, so 5 points with bindIndex 3 give lastIndex 4.
            if (lastIndex > routePoints.size() - 1) {
                lastIndex = routePoints.size() - 1;
            }
            if (bindIndexOffset == 0) {
                requestPoint = bindIndex;
            } else {
                requestPoint = bindIndex + 1;
            }

            //请求当前索引大于 route的segs的长度
            if (requestPoint >= routePoints.size()) {
                return;
            }
            LatLng requestLatLng = routePoints.get(requestPoint);
            if (userPoint.latitude != requestLatLng.latitude || userPoint.longitude != requestLatLng.longitude){
                mTrackedList.add(requestLatLng);
            }

            if (routePoints.size() >= lastIndex + 1) {
                for (int i = requestPoint + 1; i < lastIndex + 1; i++) {
                    mTrackedList.add(routePoints.get(i));
                }
            }
            if (mRouteCallback != null) {
                // The remaining points start at lastIndex, so they begin where the tracked list
                // ends and the two polylines join.
                List<LatLng> leftPoints = new ArrayList<LatLng>();
                for (int i = lastIndex; i < routePoints.size(); i++) {
                    leftPoints.add(routePoints.get(i));
                }
                mRouteCallback.onRoutesChanged(mTrackedList, leftPoints);
                requestPoint = bindIndex;
                if (bindIndexOffset == 0) {
                    requestPoint = bindIndex - 1;
                }
                if (requestPoint >= 0) {
                    mRouteCallback.onRouteUpdate(requestPoint, bindIndexOffset, userPoint);
                }
            }
        }
    }

    @Override
    public void setRouteCallback(RouteCallback callback) {
        mRouteCallback = callback;
    }

    @Override
    public void onDestroy() {
        if (mTrackedList != null) {
            mTrackedList.clear();
            mTrackedList = null;
        }
        mLastUpdateTimeMillis = 0;
    }

    @Override
    public void reset() {
        lastIndex = 0;
        mLastUpdateTimeMillis = 0;
    }

}
