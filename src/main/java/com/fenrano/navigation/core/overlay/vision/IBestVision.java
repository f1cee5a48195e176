/*
 * Defines the navigation map camera. Callers push position updates as matched events, raw
 * locations or a native car-position call. They switch navigation status, following, north-up and
 * car-beam modes, and set the screen margins that frame the car and the route overviews.
 * tryDoBestView re-applies the view for the current status, the two zoom methods show route
 * overviews, and destroy ends use of an implementation.
 */
package com.fenrano.navigation.core.overlay.vision;

import android.graphics.Rect;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.k;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.jni.swig.BindNaviLocation;
import nav.route.RouteLineBase;

import java.math.BigInteger;
import java.util.List;

public interface IBestVision {
    /**
     * Feeds a map-matched location event, which carries match data beyond the plain location.
     */
    void updatePosition(MatchLocationEvent matchInfo);

    /**
     * Feeds a plain location with no match information.
     */
    void updatePosition(INaviLocation naviLocation);

    /**
     * Takes the native location type plus fix, reset, time and a BigInteger history value, and
     * returns a boolean result instead of updating the camera silently.
     */
    boolean updatePosition(boolean isEmulator, BindNaviLocation location, int fix, boolean isReset, long
            systime, BigInteger hisAndCurrent);

    /**
     * 设置地图是否强制朝北
     *
     * @param state
     */
    void setForceMapNorth(boolean state);

    /**
     * 设置是否启用车头光束，启用后开启方向传感器
     *
     * @param isShow
     */
    void setEnableCarBeam(boolean isShow);

    /**
     * 设置是否跟车
     */
    void setFollow(boolean isFollowCar);

    /**
     * 设置 vision 的当前模式
     *
     * @param type
     */
    void setNaviStatus(int type);

    /**
     * 导航起点
     *
     * @param route
     */
    void start(IRouteEx route);

    /**
     * 路线所有点
     *
     * @param points
     */
    void setRoutePoints(List<LatLng> points);

    /**
     * vision销毁
     */
    void destroy();

    /**
     * 设置vision 动作
     */
    void tryDoBestView();

    /**
     * 更新当前路口信息
     *
     * @param event
     */
    void setIntersectionInfo(IntersectionEvent event);

    /**
     * 设置边距
     *
     * @param topMargin
     */
    void setMargin(int left, int right, int topMargin, int bottomMargin);

    /**
     * 设置临时下边距
     *
     * @param bottomMargin
     */
    void setTempBottomMargin(int bottomMargin);

    /**
     * 获取当前Top margin
     */
    int getMarginTop();

    /**
     * 设置主路线对象
     *
     * @param route
     */
    void setMainRoute(RouteLineBase route);

    /**
     * 设置当前卡高
     *
     * @param f
     */
    void setRoadNameHight(float f);

    /**
     * 返回 剩余段 动画
     *
     * @param route
     */
    void zoomToLeftRoute(List<LatLng> routePoints, List<k> route, Rect rect);

    /**
     * 返回 已走动画
     *
     * @param route
     */
    void zoomToPassIndex(List<LatLng> routePoints, List<k> route, Rect rect);

    /**
     * 全程导航模式切换
     *
     * @param isFullNav
     */
    void fullNavModeChange(boolean isFullNav);

    /**
     * GPS 信号状态改变
     *
     * @param pv_GpsStatus
     */
    void onGPSStatusChanged(int pv_GpsStatus);

}
