/*
 * Moves the car marker and the map camera each time a route-matched position arrives.
 * onTrackUpdate stores the matched node, then starts two animators: a heading animator that turns
 * the marker toward the next route vertex, and a move animator whose keyframes follow the route
 * vertices between the marker and the node while also animating camera bearing, zoom and tilt.
 * Both read shared state: matchedNode, routePoints, routeIndex/geoIndex, tiltAngle, cameraMode and
 * followEnabled. A new update cancels the running move animation before building the next one.
 * Route-drawing progress goes to a RouteAligner on every frame and again when the move ends.
 */
package com.didi.map.sdk.nav.car.driver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.animation.LinearInterpolator;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;
import com.didi.map.sdk.nav.car.AnimCallback;
import com.didi.map.sdk.nav.car.AnimationFrame;
import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.map.sdk.nav.car.CancelCallback;
import com.didi.map.sdk.nav.car.CarAngleUtils;
import com.didi.map.sdk.nav.car.CarLocation;
import com.didi.map.sdk.nav.car.CarLocator;
import com.didi.map.sdk.nav.car.CarLocatorDefaults;
import com.didi.map.sdk.nav.car.NavOverlay;
import com.didi.map.sdk.nav.car.RouteCallback;
import com.didi.map.sdk.nav.car.RouteProgress;
import com.didi.map.sdk.nav.car.RouteTracker;
import com.map.sdk.nav.libc.common.DMKEventPoint;

import config.JumpDistanceConfig;
import evaluator.AngleEvaluator;
import evaluator.FrameEvaluator;
import app.fenmeza.GeoDistanceUtils;
import app.fenmeza.FenmeZaConfig;
import util.ZoomUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车标定位动画，主要分为2个动画
 * 1. 摇头动画 用于车的偏航角
 * 2. 位移动画 包含车的位移、地图偏航角、缩放级别、倾斜角
 */
public class LocatorAnimationV2 implements CarLocator {
    private final static String TAG = "LocatorAnimationV2";
    /**
     * onTrackUpdate drops a node once it has repeated this many times in a row: the first arrival
     * sets the count to 0, and identical repeats raise it to 1, 2, then 3, so the fourth identical
     * node is ignored.
     */
    private final static int RECOUNT_TIMES = 3;

    /**
     * 固定常量
     */
    private final static int DEF_ANIMATION_INTERVAL = 3000;

    private final MapLayerOptions map;
    private final RouteTracker routeOverlay;
    private CarLocation carMarker;

    /**
     * 参数
     * 可外部设置的都给个默认值
     */
    private CameraMode cameraMode = CameraMode.NORTH_UP;
    /**
     * Base move duration in milliseconds, before getAnimDuration adjusts it for the system
     * animator scale.
     */
    private int animationInterval = DEF_ANIMATION_INTERVAL;
    private boolean followEnabled = false;
    private boolean forceNorth = false;
    private List<LatLng> routePoints;
    private RouteProgress matchedNode;

    /**
     * Route index taken from the latest event point, or -1 when there is none. It is reset when
     * the route changes and serves as the fallback to routeIndex when choosing the zoom target.
     */
    private int geoIndex = -1;
    /**
     * The constructor fills both zoom bounds from DriverAnimConfig, which replaces the 15.0
     * initialiser. The setters change them only for the GOOGLE vendor.
     */
    private double maxZoom;
    private double minZoom = 15.0f;
    /**
     * Screen pixels between the car and the zoom target, used by calcZoomLevel. The default is a
     * third of the map height.
     */
    private int offsetY;
    private JumpDistanceConfig jumpDistanceConfig = new JumpDistanceConfig();     //提供判断是否闪现的距离
    private AnimCallback navListener;

    private ValueAnimator moveAnimator;     //位移动画  locator、angle、zoomLevel、tilt
    /**
     * In head-up follow mode, heading changes smaller than half this value are not animated. With
     * the default of 10, that means anything under 5 degrees.
     */
    private float headThreshold = 10;       //摇头的阈值
    private ValueAnimator headingAnimator = null;  //摇头动画
    /**
     * Last committed tilt target. animateFrames writes it as soon as a tilt change starts, and the
     * move animation's end listener pushes it to the camera.
     */
    private int tiltAngle = 0;                     //倾斜角
    /**
     * Supplies eda, total distance and remaining distance to the tilt rules, and routeIndex to the
     * zoom and onStart logic.
     */
    private TurnEventInfo routeProgress;
    private int routeIndex = -1;
    private int lastRouteIndex = -1;
    /**
     * Counts consecutive identical nodes seen by onTrackUpdate. It is reset to 0 by any different
     * node.
     */
    private int repeatNodeCount = 0;
    /**
     * Elapsed-realtime stamp of the previous onTrackUpdate. It is read only to log gaps of 3500 ms
     * or more.
     */
    private long lastUpdateTime = 0;                //上次收到数据的时间

    public LocatorAnimationV2(MapLayerOptions map, CarLocation marker) {
        this.map = map;
        if (map != null) {
            // With a null map, offsetY keeps 0 and every later method that needs the map returns
            // early.
            this.offsetY = map.getHeight() / 3;    // 默认 车 在下1/3处
        } else {
            DLog.d(TAG, "AnimationPart, mMap is null");
        }

        DriverAnimConfig config = DriverAnimConfig.INSTANCE;
        this.minZoom = config.getZoomOffset();
        this.maxZoom = config.getCarZoom();

        this.carMarker = marker;
        if (carMarker == null) {
            DLog.d(TAG, "AnimationPart, mCarMarker == null");
        } else if (carMarker.getMarker() == null) {
            DLog.d(TAG, "AnimationPart, getMarker == null");
        } else if (carMarker.getPosition() == null) {
            DLog.d(TAG, "AnimationPart, getPosition == null");
        } else {
            // attach到空点
            carMarker.attachFrame(null);
        }
        // Created unconditionally, so routeOverlay is never null for setRoutePoints and
        // setRouteCallback, which call it without a check.
        routeOverlay = new RouteAligner();
    }

    /**
     * 开始位移动画
     */
    private void startMoveAnimation() {

        // buildFrames returns null for stale, identical or unusable nodes, and the car then stays
        // where it is.
        List<AnimationFrame> frameList = buildFrames(matchedNode);
        if (frameList == null || frameList.size() == 0) {
            return;
        }

        // The last frame is always the matched node, and it alone carries the jump flag.
        AnimationFrame nodeFrame = frameList.get(frameList.size() - 1);
        try {
            animateFrames(frameList, nodeFrame.isJump());
        } catch (Throwable e) {
            DLog.d(TAG, "doMoveAnim.exp = " + e);
            if (carMarker != null) {
                carMarker.attachFrame(nodeFrame);
            }
        }
    }

    private void startHeadingAnimation() {
        if (carMarker == null || map == null) {
            return;
        }
        // When the current and next points coincide, their bearing means nothing, so the marker
        // keeps its angle.
        if (isCarAtNode()) {
            return;
        }

        float startAngle = carMarker.getAngle();
        float endAngle = calcHeading();
        // The difference is taken on raw degrees. Going from 355 to 5 counts as 350 and is
        // animated. AngleEvaluator decides the path the animation actually takes.
        float angleDiff = Math.abs(endAngle - startAngle);

        // 车头朝上且跟随时，角度变化小于阈值的一半则不摇头
        if (cameraMode == CameraMode.CAR_HEAD_UP && this.followEnabled && angleDiff < (this.headThreshold * 0.5)) {
            return;
        }

        cancelHeadingAnimation();

        headingAnimator = ValueAnimator.ofObject(AngleEvaluator.INSTANCE, startAngle, endAngle);
        // The heading uses 70% of the move duration, for example 2100 ms of 3000, so the marker
        // settles its angle before the move ends.
        headingAnimator.setDuration((long) (getAnimDuration() * 0.7f));
        headingAnimator.setInterpolator(new LinearInterpolator());
        headingAnimator.addUpdateListener(animation -> applyAnimatedHeading(animation));
        headingAnimator.start();
    }

    /**
     * 按帧列表执行位移、偏航角、缩放级别、倾斜角动画
     */
    @SuppressLint("Recycle")
    private void animateFrames(List<AnimationFrame> frameList, boolean isJump) {
        // Without a marker or a map there is nothing to draw. The null and empty checks repeat the
        // caller's so the method stands alone.
        if (frameList == null || frameList.size() == 0 || carMarker == null || map == null) {
            return;
        }

        // Stops the previous move so two animators never write the marker and the camera at once.
        cancelMoveAnimation();    //先停上个动画

        AnimationFrame lastFrame = frameList.get(frameList.size() - 1);
        //设置embed 点
        carMarker.attachFrame(lastFrame);

        LatLng startPosition = carMarker.getPosition();
        LatLng endPosition = lastFrame.getPosition();     //原始点

        //位移属性 -- locator
        Keyframe[] keyframes = new Keyframe[frameList.size()];
        int idx = 0;
        // One keyframe per frame, placed at that frame's fraction. With fractions 0, 0.4 and 1,
        // the first 40% of the time covers the car-to-first-vertex segment, and FrameEvaluator
        // interpolates inside each segment.
        for (AnimationFrame frame : frameList) {
            // 各段 eda 点 :  locator
            Keyframe keyframe = Keyframe.ofObject(frame.getFraction(), frame);
            keyframe.setInterpolator(new LinearInterpolator());
            keyframes[idx++] = keyframe;
        }
        // "locator" is not a setter on any object. The update listener reads it back with
        // getAnimatedValue, and likewise for angle, zoomLevel and tilt.
        PropertyValuesHolder locatorValue = PropertyValuesHolder.ofKeyframe("locator", keyframes);
        locatorValue.setEvaluator(FrameEvaluator.INSTANCE);

        //缩放属性 -- zoomLevel
        float startZoomLevel = (float) map.getCameraPosition().zoom;
        float endZoomLevel = calcZoomLevel();

        PropertyValuesHolder zoomLevelValue = PropertyValuesHolder.ofFloat("zoomLevel", startZoomLevel, endZoomLevel);

        //角度属性 -- tilt -- 倾斜角
        boolean updateTilt = shouldUpdateTilt();
        // Start and target tilt stay equal unless shouldUpdateTilt agrees. tiltAngle is updated at
        // once so later calls already see the new target.
        int startTilt = this.tiltAngle;
        int targetTilt = this.tiltAngle;
        if (updateTilt && routeProgress != null) {
            targetTilt = getTiltTarget(routeProgress.getEda());
            tiltAngle = targetTilt;
        }
        PropertyValuesHolder tiltValue = PropertyValuesHolder.ofFloat("tilt", startTilt, targetTilt);

        // 角度属性 -- angle -- 偏航角
        float preAngle = map.getCameraPosition().bearing;
        // The bearing animates from the camera's current bearing. It stays put when the car sits
        // on the node, and otherwise turns to the route heading.
        float curAngle = isCarAtNode() ? preAngle : calcHeading();
        float angleDiff = Math.abs(curAngle - preAngle);
        // 车头朝上且跟随时，角度变化小于阈值的一半则不摇头
        if (cameraMode == CameraMode.CAR_HEAD_UP && this.followEnabled && angleDiff < (this.headThreshold * 0.5)) {
            curAngle = preAngle;
        }

        PropertyValuesHolder angleValue = PropertyValuesHolder.ofObject("angle", AngleEvaluator.INSTANCE, preAngle, curAngle);


        //动画时长 -- 闪现时缩短为十分之一
        long baseDuration = getAnimDuration();
        // Normal moves get 32 ms more than the base, for example 3032 for 3000. Jumps get a tenth
        // of the base without the extra, for example 300 ms, so the marker almost snaps.
        long animDuration = 32 + baseDuration;
        if (isJump) {
            animDuration = (long) (baseDuration * 0.1);
        } else {
            //缩放级别过了，状态变化
            notifyTiltState(endZoomLevel);

            if (navListener != null) {
                if (cameraMode == CameraMode.CAR_HEAD_UP && DriverAnimConfig.INSTANCE.isDestEnabled()) {
                    navListener.onProgress(CarAngleUtils.getMoveAngle(map, startPosition, endPosition));
                }
            }
        }


        moveAnimator = new ValueAnimator();
        moveAnimator.setValues(locatorValue, angleValue, zoomLevelValue, tiltValue);
        moveAnimator.setDuration(animDuration);
        moveAnimator.setInterpolator(new LinearInterpolator());
        moveAnimator.addUpdateListener(animation -> applyFrameUpdate(lastFrame, updateTilt, animation));
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Writes the final tilt once more at the end, because frames apply tilt only while
                // following in head-up mode.
                if (updateTilt && map != null && carMarker != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(map.getCameraPosition());
                    cameraUpdate.getParams().tilt = tiltAngle;
                    map.moveCamera(cameraUpdate);
                }

                if (routeOverlay != null && carMarker != null) {
                    // Hands the aligner the marker's final position and bound index and offset,
                    // once the frames have stopped updating them.
                    routeOverlay.updateCarPosition(carMarker.getPosition(), carMarker.getBindRoadIndex(), carMarker.getBindRoadIndexOffset());
                }
            }
        });
        moveAnimator.start();
    }

    private long getAnimDuration() {
        long animDuration = animationInterval;
        try {
            // Android multiplies ValueAnimator durations by this same setting. Dividing by it
            // keeps the wall time near animationInterval: a scale of 2 turns 3000 into 1500.
            // Scales outside 0.5 to 10, including 0, leave the interval unchanged.
            float duration = Settings.Global.getFloat(map.getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
            if (duration >= 0.5 && duration <= 10) {
                animDuration = (long) ((animationInterval) / duration);
            }   //0.5 ~ 10倍
        } catch (Throwable ignored) {
        }
        // A zero or negative interval falls back to 1000 ms.
        return animDuration <= 0 ? 1000 : animDuration;//如果导致至小于0，也给默认 1000ms
    }

    private int getTiltForMode(CameraMode mode) {
        // Tilt counts only in head-up mode with the config enabled. North-up and other modes
        // always use a flat camera.
        if (mode != CameraMode.CAR_HEAD_UP) {
            return 0;
        }
        if (DriverAnimConfig.INSTANCE.isEnabled()) {
            return tiltAngle;
        } else {
            return 0;
        }
    }

    private float calcZoomLevel() {
        // The midpoint of the bounds is the result whenever the calculation cannot run, and also
        // when it throws.
        double zoomLevel = (minZoom + maxZoom) / 2;
        try {
            if (routePoints != null && map != null && carMarker != null) {
                int routeIdx = -1;
                // routeIndex comes before geoIndex. Either one must be above 0 and inside the
                // route, so index 0 never becomes a zoom target.
                if (routeIndex > 0 && routeIndex < routePoints.size()) {
                    routeIdx = routeIndex;
                } else if (geoIndex > 0 && geoIndex < routePoints.size()) {
                    routeIdx = geoIndex;
                }

                int carOffset = -1;
                if (matchedNode != null) {
                    carOffset = matchedNode.index;
                }

                // A missing target, or one behind the node's index, returns the midpoint without
                // clamping.
                if (routeIdx == -1 || routeIdx < carOffset) {
                    return (float) zoomLevel;
                }

                LatLng carPosition = carMarker.getPosition();
                LatLng routePos = routePoints.get(routeIdx);
                double dis2Node = GeoDistanceUtils.getDistance(routePos, carPosition);
                int tilt = getTiltForMode(cameraMode);
                // Tilting the camera shortens the distance that must fit on screen: a tilt of 40
                // gives a factor of about 0.77, and 0 gives 1.
                double radius = Math.cos(tilt >= 0 ? CarAngleUtils.toRadians(tilt) : 0.0);
                double tiltScale = DriverAnimConfig.INSTANCE.getTiltScale();
                //值越大，需要的视野范围越大
                dis2Node = dis2Node * radius * tiltScale;
                // Converts offsetY from pixels to units of 1/72 inch using the vertical dpi. For
                // example, 600 px at 480 dpi gives 90.
                double pixels = offsetY * 72f / map.getContext().getResources().getDisplayMetrics().ydpi;
                //缩放到车在下1/3处
                zoomLevel = ZoomUtils.getZoomLevel(carPosition.latitude, dis2Node / pixels);
            }
        } catch (Exception ignored) {
        }

        //限缩等级范围，防止过大或过小
        if (zoomLevel > maxZoom) {
            zoomLevel = maxZoom;
        } else if (zoomLevel < minZoom) {
            zoomLevel = minZoom;
        }

        // NaN fails both comparisons above and slips past the clamp, so it is reset to the
        // midpoint here.
        if (Double.isNaN(zoomLevel)) {
            zoomLevel = (minZoom + maxZoom) / 2;
        }
        return (float) zoomLevel;
    }


    /**
     * for 计算车头角度 获取当前位置
     *
     * @return 当前位置
     */
    private LatLng getCurrentPosition() {
        // The vertex at the matched index is used only when a following vertex exists. Otherwise
        // the marker position is used, then the camera target.
        if (matchedNode != null && matchedNode.index > -1
                && routePoints != null && routePoints.size() > 0 && matchedNode.index < routePoints.size() - 1) {
            return routePoints.get(matchedNode.index);
        }
        if (carMarker != null) {
            return carMarker.getPosition();
        }
        if (map != null) {
            return map.getCameraPosition().target;
        }
        return null;
    }

    /**
     * 获取下一个点
     *
     * @return 点，调用前 先进行 null 的判断
     */
    private LatLng getNextPosition() {
        // Normally this is the vertex after the matched one. At the last vertex it is that vertex
        // itself, and beyond the route it is the node's own position.
        if (matchedNode != null && matchedNode.index > -1
                && routePoints != null && routePoints.size() > 0) {
            if (matchedNode.index < routePoints.size() - 1) {
                return routePoints.get(matchedNode.index + 1);
            }
            if (matchedNode.index == routePoints.size() - 1) {   //到路线最后一个点了
                return routePoints.get(matchedNode.index);
            }
            return matchedNode.position;
        }
        if (matchedNode != null) {
            return matchedNode.position;
        }
        if (routePoints != null && routePoints.size() > 0) {
            return routePoints.get(0);
        }
        return null;
    }

    private float calcHeading() {
        LatLng cpos = getCurrentPosition();
        LatLng nextPoint = getNextPosition();
        if (cpos != null && nextPoint != null) {
            // Bearing from the current point to the next one. Without both points, the camera
            // bearing is kept, or 0 when there is no map.
            return GeoDistanceUtils.getBearing(cpos, nextPoint);
        }

        return map != null ? map.getCameraPosition().bearing : 0;
    }

    private int getTiltTarget(float eda) {
        DriverAnimConfig conf = DriverAnimConfig.INSTANCE;
        // The maximum angle applies only when the turn info does not ask to keep turning,
        // destination mode is enabled and eda exceeds the configured count. Every other case gives
        // 0.
        return routeProgress != null && !routeProgress.isKeepTurning()
                && conf.isDestEnabled() && eda > conf.getMaxCount()
                ? conf.getMaxAngle() : 0;
    }

    private void notifyTiltState(float zoom) {
        if (navListener == null) {
            return;
        }
        if (cameraMode == CameraMode.NORTH_UP) {
            return;
        }
        if (!DriverAnimConfig.INSTANCE.isDestEnabled()) {
            return;
        }
        // Reports status 1 when the zoom is within 0.2 of maxZoom and the tilt is flat, for
        // example maxZoom 18, zoom 17.9, tilt 0. Otherwise it reports 0.
        if (zoom > maxZoom - 0.2 && tiltAngle == 0) {
            if (this.navListener != null) {
                navListener.onRoadStatus(1);
            }
        } else {
            if (this.navListener != null) {
                navListener.onRoadStatus(0);
            }
        }
    }

    private void updateRouteIndex() {
        if (navListener == null) {
            return;
        }
        if (cameraMode == CameraMode.NORTH_UP) {
            return;
        }
        if (!DriverAnimConfig.INSTANCE.isDestEnabled()) {
            return;
        }

        // Here the indices only need to be 0 or more, unlike calcZoomLevel. onStart fires once per
        // change of the chosen index, not on every update.
        int routeIdx = routeIndex >= 0 ? routeIndex : geoIndex >= 0 ? geoIndex : -1;
        if (lastRouteIndex != routeIdx) {
            navListener.onStart();
            lastRouteIndex = routeIdx;
        }
    }

    private boolean shouldUpdateTilt() {
        // A tilt change needs a route-bound node, head-up follow mode, the config enabled and turn
        // info present.
        if (matchedNode == null || matchedNode.index == -1 || cameraMode == CameraMode.NORTH_UP
                || !followEnabled || !DriverAnimConfig.INSTANCE.isEnabled() || routeProgress == null) {
            return false;
        }

        float eda = routeProgress.getEda();
        float tr = routeProgress.getTotalDistance();
        float rr = routeProgress.getRemainingDistance();
        // Routes shorter than the configured count, or under 15 left to go, keep their tilt.
        if (tr < DriverAnimConfig.INSTANCE.getMaxCount() || rr < 15) {
            return false;
        }

        int tiltTarget = getTiltTarget(eda);
        // Returns true only when the target differs from the current tilt, so a tilt animation
        // starts just once per change.
        if (tiltAngle == tiltTarget) {
            return false;
        }

        if (map != null && followEnabled && map.getCameraPosition() != null) {
            // Records the current zoom through ZoomHelper as a side effect, before the tilt
            // animation changes the view.
            ZoomHelper.INSTANCE.recordZoom(map.getCameraPosition().zoom);
        }
        return true;
    }


    private void applyAnimatedHeading(ValueAnimator animation) {
        Float animatedValue = (Float) animation.getAnimatedValue();
        if (animatedValue != null && carMarker != null) {
            carMarker.setAngle(animatedValue);
        }
    }

    private void applyFrameUpdate(AnimationFrame lastFrame, boolean updateTilt, ValueAnimator animation) {
        // A null frame is logged and the whole tick is skipped, leaving the marker and camera
        // untouched.
        AnimationFrame animatedFrame = (AnimationFrame) animation.getAnimatedValue("locator");
        if (animatedFrame == null) {
            DLog.d(TAG, "updateFrame NaN ---- lastFrame = " + lastFrame);
            return;
        }
        LatLng position = animatedFrame.getPosition();
        Float angle = (Float) animation.getAnimatedValue("angle");//当前角度
        float zoomLevel = (Float) animation.getAnimatedValue("zoomLevel");
        float tiltLevel = (Float) animation.getAnimatedValue("tilt");
        if (carMarker == null) {
            return;
        }

        // In north-up mode the camera recentres only when both follow and forceNorth are set.
        // Otherwise it only resets a nonzero bearing to 0.
        if (cameraMode == CameraMode.NORTH_UP) {
            CameraPosition mapStatus = map.getCameraPosition();
            if (followEnabled && forceNorth) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(mapStatus);
                cameraUpdate.getParams().target = position;
                map.moveCamera(cameraUpdate);
            } else if (mapStatus != null && mapStatus.bearing != 0) { //需要校正角度
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(mapStatus);
                cameraUpdate.getParams().rotate = 0f;
                map.moveCamera(cameraUpdate);
            }
        } else {
            // In head-up mode the camera moves only while following. Bearing, target and zoom
            // change every tick, and tilt only while a tilt change runs.
            if (followEnabled) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(map.getCameraPosition());
                CameraUpdate.CameraUpdateParams params = cameraUpdate.getParams();
                params.rotate = angle;
                params.target = position;
                params.zoom = zoomLevel;
                if (updateTilt) {
                    params.tilt = tiltLevel;
                }
                map.moveCamera(cameraUpdate);
            }
        }
        carMarker.setPosition(position);
        // Attaching each interpolated frame keeps the marker's bound index and offset in step with
        // its drawn position.
        carMarker.attachFrame(animatedFrame);

        int roadStatus = animatedFrame.getRoadStatus();

        // Road status 0 draws progress at the car. Status 1 does the same at the end fraction or
        // at index 0, and otherwise uses the frame's road point. Status 2, meaning unbound or no
        // route, leaves the drawn route alone.
        if (routeOverlay != null) {
            if (0 == roadStatus) {
                routeOverlay.updateRoute(routePoints, //路线所有点
                        position,
                        animatedFrame.getBindRoadIndex(),
                        animatedFrame.getBindRoadIndexOffset());
            } else if (1 == roadStatus) {
                if (animatedFrame.getFraction() == 1.0f || animatedFrame.getBindRoadIndex() == 0) {
                    routeOverlay.updateRoute(routePoints, //路线所有点
                            position,
                            animatedFrame.getBindRoadIndex(),
                            animatedFrame.getBindRoadIndexOffset());
                } else {
                    LatLng pos = animatedFrame.getRoadPoint();
                    if (pos != null) {
                        routeOverlay.updateRoute(routePoints, pos, animatedFrame.getBindRoadIndex(), animatedFrame.getBindRoadIndexOffset());
                    }
                }
            }
        }
    }

    /**
     * 构造动画需要的一组 Frame 中间帧和终点帧
     *
     * @param matchedNode 绑路点
     * @return 路线可用  --> 1. 包含中间帧 和 node点  2. 只包含 node点
     * 路线不可用 --> 1. 只有 node点  2. null
     */
    private List<AnimationFrame> buildFrames(RouteProgress matchedNode) {
        // A missing node, marker position or map yields no frames.
        if (matchedNode == null || matchedNode.position == null || carMarker == null || carMarker.getPosition() == null
                || map == null) {
            return null;
        }
        // A node index outside the current route comes from another route and is dropped.
        if (routePoints != null && matchedNode.index >= routePoints.size()) {
            DLog.d(TAG, "绑路index >= RoutePoints.size");
            return null;
        }

        LatLng carPosition = carMarker.getPosition();
        if (carPosition.equals(matchedNode.position)) {
            DLog.d(TAG, "位置一样，返回不做动画");
            return null;
        }

        boolean needReject = false;
        int carIndex = carMarker.getBindRoadIndex();
        int carOffset = carMarker.getBindRoadIndexOffset();
        // node的绑路index 小于车上次绑路的index，过期点
        // 或是相等，绑路偏移 小于车上次绑路偏移 过期点
        if (matchedNode.index != -1
                && (matchedNode.index < carIndex || (matchedNode.index == carIndex && carOffset > matchedNode.offset))) {
            DLog.d(TAG, "绑路点在之前 node = " + matchedNode + "  carOffset = " + carOffset + "  carPosition = " + carPosition);
            if (!FenmeZaConfig.INSTANCE.isBlockOffroute()) {
                return null;
            }
            needReject = true;
        }



        // Stops the running move before its marker state is reused as the start frame.
        cancelMoveAnimation();
        List<AnimationFrame> readyFrameList = new ArrayList<>();

        //起点帧
        AnimationFrame startFrame = carMarker.createFrame(carPosition);
        startFrame.setFraction(0.0f);
        readyFrameList.add(startFrame);

        AnimationFrame lastFrame = matchedNode.toFrame();
        lastFrame.setFraction(1.0f);

        // 1. 无路线
        // 2. 未绑路或过期点
        if (routePoints == null || matchedNode.index == -1 || needReject) {
            if (routePoints == null) {
                DLog.d(TAG, "无路线");
            } else {
                DLog.d(TAG, "未绑路 ");
            }

            float dis = GeoDistanceUtils.getDistance(carPosition, matchedNode.position);
            boolean jump = jumpDistanceConfig != null && dis >= jumpDistanceConfig.getJumpDistance();

            if (jump) {
                DLog.d(TAG, " jump totalDistance = " + dis + "  绑路node = " + matchedNode + " carPosition " + carPosition + " carIndex = " + carIndex);
            }
            //没有中间帧 与 dis是否大于闪现值有关
            lastFrame.setJump(jump);
            lastFrame.setRoadStatus(2);
            readyFrameList.add(lastFrame);
            return readyFrameList;
        }

        // 沿路线的距离，车未绑路或不在node之前时取直线距离
        float dis;
        // The distance follows the route only when the car is bound and behind the node. Otherwise
        // the straight-line distance is used.
        if (carIndex != -1 && carIndex < matchedNode.index) {
            dis = GeoDistanceUtils.getRouteDistance(routePoints, carIndex, matchedNode.index);
        } else {
            dis = GeoDistanceUtils.getDistance(carPosition, matchedNode.position);
        }

        // A jump along the route skips the intermediate frames and marks status 1, so the route is
        // redrawn from the node's road point.
        boolean jump = jumpDistanceConfig != null && dis >= jumpDistanceConfig.getJumpDistance();
        if (jump) {
            DLog.d(TAG, "跳变 distance = " + dis + " node = " + matchedNode + " carPosition = " + carPosition + " lastBindIndex = " + carIndex);
            lastFrame.setJump(jump);
            lastFrame.setRoadStatus(1);
            readyFrameList.add(lastFrame);
            return readyFrameList;
        }

        // A skipped U-turn also gets a direct two-frame move instead of following the route around
        // the turn.
        boolean isSkippedUTurn = UTurnSkippedChecker.isSkippedUTurn(matchedNode, carMarker, routePoints);
        if (isSkippedUTurn) {
            DLog.d(TAG, "skipped U-turn distance = " + dis + " node = " + matchedNode + " carPosition = " + carPosition + " lastBindIndex = " + carIndex);
            lastFrame.setRoadStatus(1);
            readyFrameList.add(lastFrame);
            return readyFrameList;
        }

        //有中间帧
        boolean hasExtraARPoint = false;                        //是否有中间点
        try {
            // Intermediate frames are needed when the car is bound to a different index than the
            // node. They are also needed when the car is unbound, the node lies past the route
            // start and the distance is at least the span from route start to node.
            boolean carOrNodeFarFromRouteOrigin = !(carIndex == -1 || carIndex == matchedNode.index);
            boolean bothInRouteOrigin = carIndex == -1 && (matchedNode.index > 0 || matchedNode.offset > 0);
            hasExtraARPoint = carOrNodeFarFromRouteOrigin ||
                    (bothInRouteOrigin && dis >= GeoDistanceUtils.getDistance(routePoints.get(0), matchedNode.position));
            if (hasExtraARPoint) {
                // The vertices run from the one after the car's index to the node's index,
                // including the node's vertex when its offset is positive. An unbound car (-1)
                // starts from vertex 0. The end is clamped to the route size.
                int stPointIdx = carIndex + 1; //起点索引
                int edPointIdx = matchedNode.offset > 0 ? matchedNode.index + 1 : matchedNode.index;//终点索引
                edPointIdx = edPointIdx > routePoints.size() ? routePoints.size() : edPointIdx;

                List<LatLng> segPoints = new ArrayList<>();
                segPoints.add(carPosition);//加入车当前位置
                for (int i = stPointIdx; i < edPointIdx; i++) {
                    segPoints.add(routePoints.get(i));
                }
                if (matchedNode.offset > 0) {
                    segPoints.add(matchedNode.position);
                }
                // Each vertex's fraction is its cumulative distance over the total. For car 3 and
                // node 5 offset 4, with segments of 30, 50 and 20, the total is 100 and vertices 4
                // and 5 get 0.3 and 0.8.
                float totalLen = GeoDistanceUtils.getPolylineLength(segPoints);
                if (totalLen > 0) {
                    float offLen = 0;
                    float preFraction = 0;
                    LatLng prevPoint = carPosition;
                    for (int i = stPointIdx; i < edPointIdx; i++) {
                        LatLng point = routePoints.get(i);
                        // 逐段累加距离
                        float tpDist = GeoDistanceUtils.getDistance(prevPoint, point);
                        prevPoint = point;
                        // Zero-length steps and fractions outside (0, 1) are skipped, so keyframe
                        // fractions strictly increase between 0 and 1.
                        if (tpDist <= 0) {
                            continue;
                        }

                        offLen += tpDist;
                        float fraction = offLen / totalLen;
                        if (Float.isNaN(fraction) || fraction <= 0 || fraction >= 1 || fraction == preFraction) {
                            continue;
                        }

                        AnimationFrame frame = new AnimationFrame(point, i, 0);
                        frame.setFraction(fraction);
                        // Vertex 0 is reached only when the car was unbound, so that frame is
                        // marked status 1.
                        if (i == 0) {
                            DLog.d(TAG, "偏航后首次绑路 --- endIndex = " + edPointIdx);
                            frame.setRoadStatus(1);
                        }

                        readyFrameList.add(frame);
                        preFraction = fraction;
                    }
                }

                DLog.d(TAG, "多帧动画 readyFrameList.size = " + (readyFrameList.size() + 1));
            }
        } catch (Throwable e) {
            DLog.d(TAG, "组建中间帧.exp = " + e);
        }

        //终点帧
        if (carIndex == -1 && !hasExtraARPoint) {
            lastFrame.setRoadStatus(1);
        } else {
            lastFrame.setRoadStatus(0);
        }
        readyFrameList.add(lastFrame);
        return readyFrameList;
    }

    /**
     * 车和nav点在同一个位置
     *
     * @return true 不摇头
     */
    private boolean isCarAtNode() {
        // Missing points count as "at node", which suppresses both the heading animation and the
        // bearing change.
        LatLng cpos = getCurrentPosition();
        LatLng nextPoint = getNextPosition();
        if (cpos == null || nextPoint == null) {
            return true;
        }
        if (cpos.equals(nextPoint)) {
            return true;
        }

        // Points within 0.000001 degrees in both latitude and longitude are treated as the same
        // place.
        return Math.abs(cpos.latitude - nextPoint.latitude) < 0.000001 &&
                Math.abs(cpos.longitude - nextPoint.longitude) < 0.000001;
    }

    private void cancelHeadingAnimation() {
        // Only a running animator is cancelled. A finished one is left as it is.
        if (headingAnimator != null && headingAnimator.isRunning()) {
            headingAnimator.cancel();
        }
    }

    private void cancelMoveAnimation() {
        if (moveAnimator != null && moveAnimator.isRunning()) {
            moveAnimator.cancel();
        }
    }

    /**
     * 跟随车头时，地图中心移到车的位置并调整缩放、倾斜角，正北时同时调整偏航角
     */
    private void applyCameraFollow() {
        if (map == null) {
            return;
        }
        // The camera is rotated to the route heading only if its bearing is exactly 0. Any other
        // bearing is kept while target, tilt and zoom update.
        boolean northUp = map.getCameraPosition().bearing == 0.0f;
        float zoomLevel = calcZoomLevel();
        float heading = calcHeading();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(map.getCameraPosition());
        CameraUpdate.CameraUpdateParams params = cameraUpdate.getParams();
        if (carMarker != null) {
            params.target = carMarker.getPosition();
        }
        params.tilt = getTiltForMode(cameraMode);
        params.zoom = zoomLevel;
        if (northUp) {
            params.rotate = heading;
        }
        map.moveCamera(cameraUpdate);
        if (carMarker != null) {
            // The marker is switched to head-up and given the heading whether or not the camera
            // rotated.
            carMarker.setHeadUp(true);
            carMarker.setAngle(heading);
        }
    }

    public void stop(CancelCallback callback, boolean reset) {
        // reset is not read here. The callback fires even when no animation was running.
        cancelMoveAnimation();
        cancelHeadingAnimation();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void startHeadUpFollow() {
        // Follow must be set before applyCameraFollow so later frames keep moving the camera.
        followEnabled = true;
        cameraMode = CameraMode.CAR_HEAD_UP;
        applyCameraFollow();
    }

    @Override
    public void setMaxZoom(double maxZoom) {
        // Only the GOOGLE vendor accepts a new upper bound. Other vendors keep the config value.
        if (this.map != null && this.map.getMapVendor() == MapVendor.GOOGLE) {
            this.maxZoom = maxZoom;
        }
    }

    @Override
    public void setCameraMode(CameraMode mode) {
        // Passing true re-applies the mode even when it is unchanged.
        applyCameraMode(mode, true);
    }

    @Override
    public void setFollowFlags(boolean follow, boolean forceNorth) {
        this.followEnabled = follow;
        this.forceNorth = forceNorth;
    }

    @Override
    public void destroy() {
        // Clearing the marker makes later onTrackUpdate calls return early. The map and route
        // overlay references stay set.
        stop(null, true);

        this.jumpDistanceConfig = null;
        this.carMarker = null;
        this.routePoints = null;
        if (this.routeOverlay != null) {
            this.routeOverlay.onDestroy();
        }

        DLog.d(TAG, "destroy ok");
    }

    @Override
    public RouteProgress getCarProgress() {
        // Builds a new snapshot of the marker's position and binding on each call, or null once
        // destroy has cleared the marker.
        return carMarker != null ? new RouteProgress(carMarker.getPosition(), carMarker.getBindRoadIndex(), carMarker.getBindRoadIndexOffset(), true) : null;
    }

    @Override
    public void followMyLocation(boolean follow) {
        // Following one's own location always clears forceNorth.
        this.followEnabled = follow;
        this.forceNorth = false;
    }

    @Override
    public void setHeadThreshold(float threshold) {
        this.headThreshold = threshold;
    }

    @Override
    public void updateGpsPoint(GpsPoint point) {
        CarLocatorDefaults.updateGpsPoint(this, point);
    }

    @Override
    public void setVisible(boolean visible) {
        CarLocatorDefaults.setVisible(this, visible);
    }

    @Override
    public boolean isFollowing() {
        return followEnabled;
    }

    @Override
    public void setAnimationInterval(int interval) {
        DLog.d(TAG, "setAnimationInterval =" + interval);
        this.animationInterval = interval;
    }


    @Override
    public void setMinZoom(double minZoom) {
        // Only the GOOGLE vendor accepts a new lower bound.
        if (this.map != null && this.map.getMapVendor() == MapVendor.GOOGLE) {
            this.minZoom = minZoom;
        }
    }


    @Override
    public void setTurnEventInfo(TurnEventInfo routeProgress) {
        this.routeProgress = routeProgress;
        // A null value clears the turn info but keeps the last routeIndex.
        if (routeProgress == null) {
            return;
        }

        this.routeIndex = this.routeProgress.getRouteIndex();
        updateRouteIndex();
    }

    @Override
    public void applyCameraMode(CameraMode cameraMode, boolean resetInfo) {
        // An unchanged mode without reset is ignored. Any real change turns following off.
        if (this.cameraMode == cameraMode && !resetInfo) {
            return;
        }

        DLog.d(TAG, "setCameraMode = " + cameraMode);
        this.followEnabled = false;
        this.cameraMode = cameraMode;

        // 恢复基础状态
        if (carMarker != null && map != null) {
            carMarker.setHeadUp(cameraMode == CameraMode.CAR_HEAD_UP);
            carMarker.setCameraMode(this.cameraMode);

            // North-up builds fresh params holding the target and zoom with rotation 0. Tilt is
            // not set in these params.
            if (this.cameraMode == CameraMode.NORTH_UP) {
                CameraPosition mapStatus = map.getCameraPosition();
                CameraUpdate.CameraUpdateParams params = new CameraUpdate.CameraUpdateParams(CameraUpdate.CameraUpdateParams.CameraUpdateType.CAMERA_POSITION);
                params.target = mapStatus.target;
                params.zoom = mapStatus.zoom;
                params.rotate = 0;
                map.moveCamera(new CameraUpdate(params));
            } else {
                // Head-up recentres the camera once only when reset is requested. Since follow was
                // just turned off, later frames leave the camera alone.
                if (resetInfo) {
                    applyCameraFollow();
                }
            }
        }
    }

    @Override
    public void setScreenOffset(int offsetY, int marginBottom) {
        // The new offset affects only later zoom calculations.
        this.offsetY = offsetY;
    }

    @Override
    public void setOverlay(NavOverlay overlay) {
        CarLocatorDefaults.setOverlay(this, overlay);
    }

    @Override
    public void setEnableCarBeam(boolean enableCarBeam) {
        CarLocatorDefaults.setEnableCarBeam(this, enableCarBeam);
    }

    @Override
    public void setForceMapNorth(boolean force) {
        CarLocatorDefaults.setForceMapNorth(this, force);
    }

    @Override
    public void setRoutePoints(List<LatLng> routePoints) {
        // An equal list is ignored. A null list always proceeds and clears the route.
        if (routePoints != null && routePoints.equals(this.routePoints)) {
            return;
        }
        DLog.d(TAG, "setRoutePoints, 路线变更");

        this.routePoints = routePoints;
        // A route change drops the running move and detaches the marker's frame, so the next
        // buildFrames does not compare against indices from the old route.
        cancelMoveAnimation();
        if (this.carMarker != null) {
            this.carMarker.attachFrame(null);
        }

        this.routeOverlay.reset();

        // routeIndex is not reset here. It keeps its value until the next turn info arrives.
        this.geoIndex = -1;
    }

    @Override
    public void setCoefficient(float coeff) {
        CarLocatorDefaults.setCoefficient(this, coeff);
    }

    @Override
    public void setRouteCallback(RouteCallback callback) {
        this.routeOverlay.setRouteCallback(callback);
    }

    @Override
    public void setAnimCallback(AnimCallback callback) {
        this.navListener = callback;
    }

    /**
     * 收到导航数据后执行摇头和位移动画
     *
     * @param point       绑路点
     * @param cameraPoint 事件点
     */
    @Override
    public void onTrackUpdate(RouteProgress point, DMKEventPoint cameraPoint) {
        long now = SystemClock.elapsedRealtime();
        long diffT = now - lastUpdateTime;
        // A gap of 3500 ms or more is only logged. The update is still processed.
        if (lastUpdateTime != 0 && diffT >= 3500) {
            DLog.d(TAG, "interval 过大 = " + diffT);
        }
        lastUpdateTime = now;

        if (point == null || point.position == null) {
            DLog.d(TAG, "return start fail node=null");
            return;
        }
        if (carMarker == null) {
            DLog.d(TAG, "return start fail mCarMarker=null");
            return;
        }

        // geoIndex follows every update, becoming -1 when no event point is supplied.
        if (cameraPoint == null) {
            geoIndex = -1;
        } else {
            geoIndex = cameraPoint.geoIndex;
        }

        // isSame compares with the previous node, which is still stored at this point.
        if (point.isSame(matchedNode)) {
            repeatNodeCount++;
        } else {
            repeatNodeCount = 0;
        }
        if (repeatNodeCount >= RECOUNT_TIMES) {
            DLog.d(TAG, "return mRepeatNodeCount = " + repeatNodeCount);
            return;
        }

        // The node must be stored before both animations, because the heading and the frames read
        // matchedNode.
        this.matchedNode = point;

        // The heading starts before the move, and each runs on its own animator.
        startHeadingAnimation();

        startMoveAnimation();
    }
}
