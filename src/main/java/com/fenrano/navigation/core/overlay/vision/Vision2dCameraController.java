/*
 * Drives the 2D navigation map camera. The follow methods pass each location's position, accuracy
 * and angle to the camera object taken from the map. The overview methods fit route points, an
 * optional route rectangle and a point read from that camera object into one bounds box, then move
 * or animate the camera there. Margins from updateMargins, the full-screen flag and the mode
 * together decide the top edge used for overviews, so setMode and setFullScreen must come first
 * for updateMargins to cache into the right slot. North-up, zoom-cap and animation flags change
 * how later calls behave.
 */
package com.fenrano.navigation.core.overlay.vision;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.common.map.util.DLog;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.k;
import com.didi.map.outer.model.l;
import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.utils.HawaiiPaddingRuleApollo;
import com.example.compapollovisitor.business.DriverDestLevelApollo;

import java.util.ArrayList;
import java.util.List;

/**
 * 2d视野相机控制器
 */
final class Vision2dCameraController {
    private final DidiMapExt map;
    private final l cameraController;
    /**
     * Ten dp converted to pixels once in the constructor; it widens the bottom and top margins and
     * shrinks the full-screen overview top.
     */
    private final int edgeMarginPx;

    //缓存的相机padding
    private int paddingLeft = 15;
    private int paddingTop = 15;
    private int marginTop = 15;
    private int paddingBottom = 15;
    /**
     * Top margins remembered by updateMargins while mode is 2, one for normal and one for
     * full-screen; zero means nothing is cached, and computeTopMargin then falls back.
     */
    private int overviewTopCache = 0;
    private int fullOverviewTopCache = 0;

    //全屏导航标志
    private boolean fullScreen = false;
    private int mode;
    private boolean mapAnimating = false;

    private List<LatLng> routePoints = null;

    //是否有最大地图级限制
    private boolean maxZoomEnabled = false;
    /**
     * Defaults to 19 but is replaced in the constructor by the configured value; it is used only
     * while maxZoomEnabled is true.
     */
    private float maxZoomLevel = 19;


    //是否朝向锁定
    private boolean headingLocked = false;

    //是否是正北朝上
    private boolean northUp = false;


    Vision2dCameraController(DidiMapExt map) {

        this.map = map;
        this.cameraController = map.B();
        this.edgeMarginPx = DisplayUtils.dip2px(map.U().getContext(), 10.0F);
        maxZoomLevel = DriverDestLevelApollo.getInstance().getHawaiiDestMaxLevel();
    }

    private void animateOrMoveCamera(@NonNull CameraPosition position,
                                     boolean animate,
                                     @Nullable DidiMap.a_2 callback) {
        com.didi.map.outer.map.b_2 cameraUpdate;
        // The flag only chooses which update is built; whether the map actually animates is
        // decided by isOnScreen below.
        if (animate) {
            cameraUpdate = com.didi.map.outer.map.c_2.c(position);
        } else {
            cameraUpdate = com.didi.map.outer.map.c_2.a(position);
        }

        // Far targets are jumped to at once and the callback gets onFinish immediately, so callers
        // get a completion signal on both paths.
        if (isOnScreen(position.b)) {
            // 目标点在距离内,移动动画
            map.animateCamera(cameraUpdate, 1000, callback);
        } else {
            // 目标点距离太远, 直接移动
            map.moveCamera(cameraUpdate);
            if (null != callback) {
                callback.onFinish();
            }
        }
    }


    private boolean isInRange(int value, int min, int max) {
        return min <= value && value <= max;
    }


    /**
     * 根据计算当次路线概览的上方边距
     */
    private int computeTopMargin() {
        int top;
        // A full-screen cache wins; otherwise the normal cache is used, reduced by four edge
        // margins in full screen. For example, with no full-screen cache, overviewTopCache 200 and
        // edgeMarginPx 30, full screen gives 200 - 120 = 80. With no cache at all, marginTop is
        // used.
        if (fullScreen &&
                fullOverviewTopCache > 0) {
            top = fullOverviewTopCache;
        } else if (overviewTopCache > 0) {
            if (fullScreen) {
                top = overviewTopCache - edgeMarginPx * 4;
            } else {
                top = overviewTopCache;
            }
        } else {
            top = marginTop;
        }
        return top;
    }


    /**
     * 计算展示全览时的相机位置
     *
     * @param routePoints 路线点
     */
    private CameraPosition calculateOverviewPosition(@Nullable List<LatLng> routePoints,
                                                     List<k> padding,
                                                     @Nullable Rect routeRect) {
        LatLngBounds.a_2 builder = new LatLngBounds.a_2();

        if (null != routeRect) {
            // Rect values are degrees times a million, so bottom 39900000 becomes latitude 39.9;
            // bottom/left form the southern corner and top/right the northern one.
            LatLng southLatLng = new LatLng(routeRect.bottom * 1.0 / 1e6, routeRect.left * 1.0 / 1e6);
            LatLng norhtLatLng = new LatLng(routeRect.top * 1.0 / 1e6, routeRect.right * 1.0 / 1e6);
            builder.c(southLatLng);
            builder.c(norhtLatLng);
        }

        //加入路线点
        if (routePoints != null && routePoints.size() > 0) {
            for (int i = 0; i < routePoints.size(); i++) {
                LatLng latLng = routePoints.get(i);
                if (latLng == null) {
                    continue;
                }
                // Null entries and points at exactly 0,0 are skipped so they cannot stretch the
                // bounds.
                if (latLng.latitude == 0 && latLng.longitude == 0) {
                    continue;
                }
                builder.c(latLng);
            }
        }

        //加入当前自车点
        LatLng carLatLng = cameraController.d();
        if ((carLatLng != null) && (carLatLng.latitude != 0 || carLatLng.longitude != 0)) {
            builder.c(carLatLng);
        }

        //生成目标所有点范围
        LatLngBounds latLngBounds = builder.b();

        // Only the two corners of the combined bounds go to the zoom calculation, not every route
        // point.
        ArrayList<LatLng> newLatLngs = new ArrayList<>();
        newLatLngs.add(latLngBounds.northeast);
        newLatLngs.add(latLngBounds.southwest);

        //设置范围周边padding
        int paddingTopNew = computeTopMargin();

        // Both paddingTop from updateMargins and the computed top margin are passed. A null result
        // makes both overview callers cancel.
        return map.calculateZoomToSpanLevel(padding,
                newLatLngs,
                paddingLeft,
                paddingTop,
                paddingTopNew,
                paddingBottom);
    }

    /**
     * 目标点是否在屏幕内
     */
    private boolean isOnScreen(@NonNull LatLng target) {
        boolean hit = false, inRange = false;
        int width = map.getWidth();
        int height = map.getHeight();
        Point mapPt = map.u().a(target);
        if (null != mapPt) {
            // 目标点在地图上
            hit = isInRange(mapPt.x, 0, width * 30) && isInRange(mapPt.y, 0, height * 30);

            LatLng center = map.getCameraPosition().b;
            Point centerMapPt = map.u().a(center);
            if (null != centerMapPt) {
                // 地图中心点
                double distanceX = Math.abs(centerMapPt.x - mapPt.x);
                double distanceY = Math.abs(centerMapPt.y - mapPt.y);

                // The second test measures distance from the current camera target's point
                // instead, so targets left of or above the origin can still count as near.
                inRange = distanceX <= width * 30 && distanceY <= height * 30;
            }
        }

        // Either test passing is enough to animate rather than jump.
        return hit || inRange;
    }


    /**
     * 设置全屏导航状态
     */
    void setFullScreen(boolean fullScreen) {
        if (this.fullScreen != fullScreen) {
            this.fullScreen = fullScreen;
            DLog.d("nv_v_2d", "全屏导航变化: " + this.fullScreen);
        }
    }

    /**
     * 路线点是否为空
     */
    public boolean isRoutePointsEmpty() {
        if (routePoints == null || routePoints.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 设置是否朝向锁定
     */
    public void setHeadingLocked(boolean enabled) {
        headingLocked = enabled;
    }

    /**
     * 设置是否正北朝上
     */
    public void setNorthUp(boolean northUp) {
        this.northUp = northUp;
    }

    /**
     * 设置是否限制最大地图级
     */
    void setMaxZoomEnabled(boolean maxZoomEnabled) {
        this.maxZoomEnabled = maxZoomEnabled;
    }

    /**
     * 设置是否正在做地图过渡动画
     */
    public void setMapAnimating(boolean animating) {
        this.mapAnimating = animating;
        new StringBuilder().append("LOW_ANIM: mIsMapAnimating: ").append(mapAnimating);
    }

    void updateMargins(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        if (HawaiiPaddingRuleApollo.getInstance().isEnabled()) {
            // The parameter named right becomes the top margin. With the rule off, right 100 and
            // edgeMarginPx 30, marginTop is 160; bottom 50 gives paddingBottom 80.
            marginTop = right;
        } else {
            marginTop = right + 2 * edgeMarginPx;
        }
        paddingBottom = bottom + edgeMarginPx;
        // 模式为2时缓存全览顶部边距
        if (mode == 2) {
            // The slot filled depends on fullScreen at call time, so toggling full screen after
            // this call leaves the other cache stale or empty.
            if (fullScreen) {
                fullOverviewTopCache = marginTop;
            } else {
                overviewTopCache = marginTop;
            }
        }
        DLog.d("nv_v_2d", "Full全览top缓存值:" + fullOverviewTopCache + ", 全览top缓存值:" + overviewTopCache
                + ", marginTop值:" + marginTop);
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 将算路路线点传给相机更新
     */
    void setRoutePoints(List<LatLng> points) {
        this.routePoints = points;
    }

    void followLocation(INaviLocation location) {

        float heading;
        // Heading is 0 whenever northUp is set; otherwise it is 360 minus the location angle, so
        // an angle of 30 gives 330.
        if (this.northUp && (isRoutePointsEmpty() || this.northUp)) {
            heading = 0.0F;
        } else {
            heading = 360 - location.getAngle();
        }

        cameraController.t(0);
        INaviLatLng latLng = location.getLatLng();
        cameraController.s(location.getAccuracy());
        // The zoom cap also flattens the view: tilt is 0 with the cap and 35 without it.
        float zoom = maxZoomEnabled ? maxZoomLevel : 19.0f;
        float tilt = maxZoomEnabled ? 0.0F : 35.0F;

        // The unadjusted 360 minus angle is passed as well as heading, so the two values differ
        // only in north-up mode.
        cameraController.g(true, new LatLng(latLng.getLat(), latLng.getLng()),
                360 - location.getAngle(), heading, zoom, tilt);
    }

    void followMatchedLocation(MatchLocationEvent event) {
        INaviLatLng latLng = event.getLocation().getLatLng();
        cameraController.s(event.getLocation().getAccuracy());
        // Unlike followLocation, the matched angle is passed as is, without the 360 minus
        // conversion.
        cameraController.f(true, new LatLng(latLng.getLat(), latLng.getLng()), event.getLocation().getAngle());
    }

    void updateRotation(float rotation, long duration) {
        // Rotation requests are dropped while a map transition is running, not queued.
        if (mapAnimating) return;
        cameraController.b(true, rotation, duration);

    }

    void updatePosition(MatchLocationEvent event) {
        INaviLatLng latLng = event.getLocation().getLatLng();
        cameraController.s(event.getLocation().getAccuracy());
        cameraController.j(true, new LatLng(latLng.getLat(), latLng.getLng()));
    }

    void followLocationAnimated(INaviLocation location) {

        float heading;
        if (this.northUp && (isRoutePointsEmpty() || this.northUp)) {
            heading = 0.0F;
        } else {
            heading = 360 - location.getAngle();
        }

        cameraController.t(0);
        INaviLatLng latLng = location.getLatLng();
        cameraController.s(location.getAccuracy());
        float zoom = maxZoomEnabled ? maxZoomLevel : 19.0f;
        float tilt = maxZoomEnabled ? 0.0F : 35.0F;
        cameraController.l(true, new LatLng(latLng.getLat(), latLng.getLng()), heading, zoom, tilt);
    }


    void animateToOverview(List<LatLng> routePoints, List<k> padding, @Nullable Rect routeRect, @Nullable DidiMap.a_2 callback) {
        CameraPosition position = calculateOverviewPosition(routePoints, padding, routeRect);
        // A null position ends here with onCancel, so the callback always hears one outcome.
        if (null == position) {
            if (null != callback) {
                callback.onCancel();
            }
            return;
        }

        com.didi.map.outer.map.b_2 cameraUpdate = com.didi.map.outer.map.c_2.d(position);
        // The overview is always animated for 1000 ms here, with no distance check.
        map.animateCamera(cameraUpdate, 1000, callback);
    }

    void moveToOverview(List<LatLng> routePoints, List<k> padding, Rect routeRect, @Nullable DidiMap.a_2 callback) {
        CameraPosition position = calculateOverviewPosition(routePoints, padding, routeRect);
        if (null == position) {
            if (null != callback) {
                callback.onCancel();
            }
            return;
        }
        // Although animate is false, a nearby target is still animated by animateOrMoveCamera;
        // only a far one jumps.
        animateOrMoveCamera(position, false, callback);
    }
}
