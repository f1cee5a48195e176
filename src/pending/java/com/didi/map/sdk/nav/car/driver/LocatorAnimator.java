/*
 * Moves a car marker and the map camera to follow route-binding results. bindToNode stores the
 * newest RouteProgress, starts a rotation animator toward a heading taken from the route, then
 * builds keyframes from the marker's current position through the route vertices it passes to the
 * bound point. It runs them as one ValueAnimator that moves the marker, drives the camera while
 * following, and reports positions to a RouteTracker. Follow state is entered through
 * followMyLocation or updateFollowState; in head-up mode that first animates the camera back to
 * the car. When the car beam is enabled, an orientation sensor can also rotate the marker at low
 * speed.
 */
package com.didi.map.sdk.nav.car.driver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.provider.Settings;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;
import com.didi.common.map.util.DisplayUtil;
import com.didi.map.sdk.nav.car.AnimCallback;
import com.didi.map.sdk.nav.car.AnimationFrame;
import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.map.sdk.nav.car.CancelCallback;
import com.didi.map.sdk.nav.car.CarLocation;
import com.didi.map.sdk.nav.car.CarLocator;
import com.didi.map.sdk.nav.car.CarMathUtils;
import com.didi.map.sdk.nav.car.LocatorDefaults;
import com.didi.map.sdk.nav.car.NavOverlay;
import com.didi.map.sdk.nav.car.RouteCallback;
import com.didi.map.sdk.nav.car.RouteProgress;
import com.didi.map.sdk.nav.car.RouteTracker;
import com.example.compapollovisitor.business.MotoBikeAnimThresholdApollo;
import com.example.compapollovisitor.business.SensorCarToggleHelper;
import com.map.sdk.nav.libc.common.DMKEventPoint;
import app.vallevio.ValleVioApollo;
import app.fenmeza.GeoDistanceUtils;
import navutil.HawaiiDistanceUtils;
import navutil.LatitudeDistanceUtils;
import app.fenmeza.FenmeZaConfig;
import app.orientation.OrientationListener;
import app.orientation.OrientationManager;
import app.orientation.OrientationUtils;
import evaluator.AngleEvaluator;
import evaluator.FrameEvaluator;
import evaluator.LatLngEvaluator;
import jump.JumpDistanceProvider;
import route.simplify.StraightnessChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no locks: the animator callbacks below read and write the same fields as the public
 * setters, and each of the three animators is cancelled before it is replaced.
 */
public class LocatorAnimator implements CarLocator {
    private static final String TAG = "LocatorAnimationV3";

    /**
     * 地图
     */
    private final MapLayerOptions map2;

    /**
     * 自车位置
     */
    private CarLocation carMarker;

    /**
     * 路线进度追踪
     */
    private final RouteTracker carOverlayRenderer;

    /**
     * 相机模式
     */
    private CameraMode cameraMode = CameraMode.NORTH_UP;

    /**
     * 角度计算的首选算子
     */
    private StraightnessChecker angleProvider;

    /**
     * 路线点
     */
    private List<LatLng> routePoints;

    /**
     * 绑路结果
     */
    private RouteProgress boundNode;

    /**
     * 绑路保存的index
     */
    private int geoIndex = -1;

    /**
     * 车的动画
     */
    private ValueAnimator moveAnimator;

    /**
     * 旋转的动画
     */
    private ValueAnimator locationAnimator;

    /**
     * 跟随（相机）动画
     */
    private ValueAnimator followAnimator;

    /**
     * Receives onProgress, onRoadStatus and onStart, but only while the mode is not NORTH_UP and
     * the destination switch in DriverAnimConfig is on.
     */
    private AnimCallback orientationCallback;

    /**
     * 移动动画点之间的动画时间
     */
    private int animationInterval = 3000;

    /**
     * 是否跟随定位，默认值
     */
    private boolean isFollowing = false;

    /**
     * 北向模式下跟随时相机是否跟着车移动
     */
    private boolean keepFollowing = false;

    /**
     * 画面中占用的像素宽度
     */
    private int pixelWidth;

    /**
     * 偏移的像素宽度
     */
    private int zoomPixelOffset;

    /**
     * 最大的zoom
     */
    private double maxZoom = 18.5f;

    /**
     * 最小zoom
     */
    private double minZoom = 15f;

    /**
     * 临近终点时的最大zoom
     */
    private double fallbackMaxZoom = 19f;

    /**
     * 跳变策略
     */
    private JumpDistanceProvider jumpDistanceProvider = new JumpDistanceProvider();

    /**
     * 转头动画的处理变量
     */
    private float lastAngle = -1;

    /**
     * 当前事件点的index，默认-1
     */
    private int lastBindIndex = -1;

    /**
     * A negative previousHeading means no sensor reading has arrived yet, so the first reading
     * only seeds it.
     */
    private float previousHeading = -1, currentHeading = -1;
    //缺省状态false
    private boolean enableCarBeam = false;
    /**
     * Only has an effect together with enableCarBeam, where getTargetAngle then returns 0.
     */
    private boolean forceMapNorth = false;
    // 传感器矫正使用的角度阈值
    private int angleThreshold = 5;
    // 传感器矫正默认时间阈值
    private long durationThreshold = 150;

    /**
     * Applies a dead band to sensor headings. With threshold 5 and previous heading 100, a reading
     * of 103 is ignored; a reading of 106 becomes the new previous heading, and if the sensor
     * speed is below the toggle threshold the marker turns to 106 over durationThreshold ms.
     */
    private OrientationListener orientationListener = new OrientationListener() {
        @Override
        public void onSensorStatus(boolean available, String message) {
            OrientationUtils.logEvent(this, available, message);
        }

        @Override
        public void onOrientationValues(float x, float y, float z) {
            // The first reading only seeds the reference heading and never rotates the marker.
            if (getPreviousHeading(LocatorAnimator.this) < 0) {
                setPreviousHeading(LocatorAnimator.this, x);
                return;
            }
            setCurrentHeading(LocatorAnimator.this, x);
            if (Math.abs(getCurrentHeading(LocatorAnimator.this) - getPreviousHeading(LocatorAnimator.this)) > getAngleThreshold2(LocatorAnimator.this)) {
                setPreviousHeading(LocatorAnimator.this, getCurrentHeading(LocatorAnimator.this));
                // Sensor rotation is limited to slow movement; at or above the speed threshold
                // bindToNode rotates by the route angle instead, so the two sources never act at
                // the same speed.
                if (getSensorLocation(LocatorAnimator.this) != null && getSensorLocation(LocatorAnimator.this).speed < SensorCarToggleHelper.getInstance().getSpeedThreshold()) {
                    animateCarToHeading(LocatorAnimator.this, getCurrentHeading(LocatorAnimator.this), getDurationThreshold2(LocatorAnimator.this));
                }
            }
        }
    };

    /**
     * 地图动画状态监听
     */
    private MapAnimListenerBinder overlayRenderer;

    /**
     * Non-null only after initOrientationManager ran with the car beam enabled; bindToNode uses
     * its presence to decide whether route-based rotation depends on speed.
     */
    private OrientationManager map;

    /**
     * 传感器模式下的定位点
     */
    private GpsPoint sensorLocation;

    /**
     * The zoom limits set in the field initializers are always replaced by DriverAnimConfig values
     * here, and the sensor thresholds by the threshold config. Only the pixel width and zoom
     * offset depend on the map being non-null.
     */
    public LocatorAnimator(MapLayerOptions map, CarLocation carMarker) {
        this.map2 = map;

        if (null != map) {
            // Default pixel span for the distance-based zoom fit; setPixelWidth can replace it.
            pixelWidth = map.getWidth() / 3;//默认取1/3的屏幕宽

            updateZoomOffset(map.getWidth() / 2.0f);
        } else {
            DLog.d(TAG, "AnimationPart, mMap is null");
        }

        DriverAnimConfig instance = DriverAnimConfig.instance;
        minZoom = instance.getZoomOffset();
        maxZoom = instance.getCarZoom();
        fallbackMaxZoom = instance.getDestMaxLevel();

        this.carMarker = carMarker;
        if (carMarker == null) {
            DLog.d(TAG, "AnimationPart, mCarMarker == null");
        } else if (carMarker.getMarker() == null) {
            DLog.d(TAG, "AnimationPart, getMarker == null");
        } else if (this.carMarker.getPosition() == null) {
            DLog.d(TAG, "AnimationPart, getPosition == null");
        } else {
            // The previous frame is cleared only when the marker, its inner marker and its
            // position all exist, so the first buildFrames starts from the marker's raw position.
            this.carMarker.setLastFrame(null);
        }

        // This is the only RouteTracker and the field is final, which is why setRoutePoints and
        // addOverlayListener use it without a null check.
        carOverlayRenderer = new RouteAligner();
        angleThreshold = MotoBikeAnimThresholdApollo.getInstance().getAngleThreshold();
        durationThreshold = MotoBikeAnimThresholdApollo.getInstance().getDurationThreshold();
        DLog.d(TAG, "sensor anim t: " + angleThreshold + ", dur: " + durationThreshold);
    }

    /**
     * Switches to head-up without touching isFollowing. A running follow animation sees the new
     * mode on its next frame; otherwise the camera is re-centred on the car and keeps its zoom,
     * bearing and tilt.
     */
    @Override
    public void zoomToNavigation() {
        // 更改cameraMode状态
        cameraMode = CameraMode.CAR_HEAD_UP;
        DLog.d(TAG, "zoomToNav - just mCameraMode = " + cameraMode);
        // 判断是否跟随动画在执行

        if (isFollowRunning()) {
            DLog.d(TAG, "zoomToNav just set CameraMode, "
                    + " follow anim is running");
        } else {
            DLog.d(TAG, "zoomToNav - doMoveCamera");
            if (null != carMarker) {
                if (map2 != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newCameraPosition(map2.getCameraPosition());
                    cameraUpdate.getCameraUpdateParams().target = carMarker
                            .getPosition();
                    map2.moveCamera(cameraUpdate);
                }
            }
        }
    }

    @Override
    public void setMaxZoom(double maxZoom) {
        // The override is honoured for one map vendor only; every other vendor keeps the
        // configured maximum.
        if (map2 != null && map2.getMapVendor() == MapVendor.GOOGLE) {
            this.maxZoom = maxZoom;
        }
    }

    @Override
    public void setCameraMode(CameraMode mode) {
        // Passing immediately=true re-applies the mode even when it is unchanged, which also drops
        // the follow state.
        applyCameraMode(mode, true);
    }

    @Override
    public void updateFollowState(boolean isFollow, boolean keepFollow) {
        // keepFollowing is stored before the duplicate check, so it changes even when the follow
        // state itself does not.
        keepFollowing = keepFollow;
        if (isFollow == isFollowing && !isFollowRunning()) {
            return;
        }
        if (isFollow) {
            startFollowAnimation(); // 相机位置回到跟车状态
        } else {
            // Android calls onAnimationEnd after cancel, and the follow end listener sets
            // isFollowing true, so the flag must be cleared after cancelling.
            cancelFollowAnimator();
            isFollowing = false;
        }
    }

    /**
     * Builds frames for the current boundNode and runs them; the jump flag of the last frame
     * selects the shortened duration.
     */
    private void moveCarAlongRoute() {
        List<AnimationFrame> frames = buildFrames(boundNode);
        if (frames == null || frames.size() == 0) {
            return;
        }
        AnimationFrame last = frames.get(frames.size() - 1);
        try {
            // 选定frame执行动画
            runFrameAnimator(frames, last.isJump());
        } catch (Throwable e) {
            DLog.d(TAG, "doMoveAnim.exp = " + e);
            // reset carMarker
            if (null != carMarker) {
                // If starting the animator throws, the intended end frame is still stored on the
                // marker.
                carMarker.setLastFrame(last);
            }
        }
    }

    /**
     * 角度动画
     */
    private void animateCarTo(float angle, long duration) {
        // Rotates only the marker; the camera bearing is driven separately by the move and follow
        // animators.
        if (carMarker == null || map2 == null) {
            return;
        }
        float startAngle = carMarker.getRotation();
        float diff = Math.abs(angle - startAngle);
        // In head-up mode while following, corrections under half a degree are skipped. In other
        // states any difference, however small, restarts the rotation.
        if (cameraMode == CameraMode.CAR_HEAD_UP && isFollowing && diff < 0.5f) {
            // 面向模式，在跟随情况下只有角度大于0.5才会去转头
            return;
        }

        // Cancelling first keeps two rotation animators from writing the marker rotation at the
        // same time.
        cancelLocationAnimator();
        // Starts from the marker's current rotation, so a new rotation that interrupts an old one
        // continues smoothly from wherever it stopped.
        locationAnimator = ValueAnimator.ofObject(AngleEvaluator.instance, startAngle, angle);
        locationAnimator.setDuration(duration);
        locationAnimator.setInterpolator(new LinearInterpolator());
        locationAnimator.addUpdateListener(animation -> onLocatorUpdate(animation));
        locationAnimator.start();
    }

    private void onLocatorUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();

        if (value != null && carMarker != null) {
            carMarker.setRotation(value);//被动更新角度
        }
    }

    /**
     * Per-frame handler of moveAnimator. It reads the four property names that runFrameAnimator
     * registers, so those names must stay in sync. cameraFollow was captured when the animator
     * started. When it is true, the follow animator owns bearing, zoom and tilt, and this handler
     * moves only the camera target.
     */
    private void onMoveFrameUpdate(AnimationFrame lastFrame, boolean cameraFollow, boolean hasTOPAnim, ValueAnimator animation) {
        if (carMarker == null) {
            return;
        }
        // A missing frame is logged with the final frame for context, and the update is skipped.
        AnimationFrame frame = (AnimationFrame) animation.getAnimatedValue("locator");
        if (frame == null) {
            // 动画中存在空数据
            StringBuilder builder = new StringBuilder();

            builder.append("updateFrame NaN").append(" ---- lastFrame = ").append(lastFrame);
            DLog.d(TAG, builder.toString());
            return;
        }
        LatLng location = frame.getBindRoadPoint();
        Float angle = (Float) animation.getAnimatedValue("angle");
        lastAngle = angle;

        // These unbox directly, so the zoomLevel and tilt holders must always be registered
        // alongside locator.
        float zoomLevel = (Float) animation.getAnimatedValue("zoomLevel");
        float pitch = (Float) animation.getAnimatedValue("tilt");

        // In north-up mode the camera keeps its own zoom and bearing and is only re-centred, and
        // only when both isFollowing and keepFollowing are set.
        if (cameraMode == CameraMode.NORTH_UP) {
            CameraPosition cameraPosition = map2.getCameraPosition();
            if (isFollowing) {
                if (keepFollowing) {
                    CameraUpdate update = CameraUpdateFactory
                            .newCameraPosition(cameraPosition);
                    update.getCameraUpdateParams().target = location;
                    map2.moveCamera(update);
                }
            }
        } else {
            if (isFollowing) {
                //面相车头需要自己维护所有参数
                CameraUpdate update = CameraUpdateFactory
                        .newCameraPosition(map2.getCameraPosition());
                CameraUpdate.CameraUpdateParams param = update.getCameraUpdateParams();
                param.target = location;
                if (!cameraFollow) {// 跟随动画未在执行
                    param.bearing = angle;
                    param.zoom = zoomLevel;
                    // Tilt is written only when this animation changes the tilt target, so user
                    // tilt is otherwise preserved.
                    if (hasTOPAnim) {
                        param.tilt = pitch;
                    }
                }
                map2.moveCamera(update);
            }
        }
        // The marker is moved after the camera, and its last frame is replaced by the interpolated
        // frame on every update.
        carMarker.setPosition(location);
        carMarker.setLastFrame(frame);

        // Road status comes from buildFrames: 0 for on-route frames, 1 for first binds, jumps and
        // skipped U-turns, 2 for unbound moves. Status 2 never updates the tracker.
        int roadIndex = frame.getRoadStatus();

        if (carOverlayRenderer != null) {
            if (0 == roadIndex) {
                carOverlayRenderer.trackPosition(routePoints, location, frame.getBindRoadIndex(), frame.getBindRoadIndexOffset());
            } else if (1 == roadIndex) {
                // For status 1 the tracker gets the interpolated point only when the frame's
                // fraction is exactly 1 or its bind index is 0; otherwise it gets the frame's road
                // point, and nothing if that is null.
                if (1.0f == frame.getFraction() || 0 == frame.getBindRoadIndex()) {
                    carOverlayRenderer.trackPosition(routePoints, location, frame.getBindRoadIndex(), frame.getBindRoadIndexOffset());
                } else {
                    LatLng matchedPosition = frame.getRoadPoint();
                    if (null != matchedPosition) {
                        carOverlayRenderer.trackPosition(routePoints, matchedPosition, frame.getBindRoadIndex(), frame.getBindRoadIndexOffset());
                    }
                }
            }
        }
    }

    /**
     * 判断方向调整基于点
     */
    private LatLng getFromPoint() {
        // Start of the heading segment. With 5 route points, bindIndex 3 returns point 3.
        // bindIndex 4 (the last point) has no following vertex, so it falls back to the marker
        // position, then to the camera target.
        LatLng location = null;
        if (boundNode != null && boundNode.bindIndex > -1) {
            if (routePoints != null) {
                int index = routePoints.size();
                if (index > 0 && boundNode.bindIndex < index - 1) {
                    // index是小于routePoints.size()的值
                    location = routePoints.get(boundNode.bindIndex);
                }
            }
        }
        if (location == null) {
            if (carMarker != null) {
                location = carMarker.getPosition();
            } else if (map2 != null) {
                location = map2.getCameraPosition().target;
            }
        }
        return location;
    }

    private LatLng getToPoint() {
        // End of the heading segment. With 5 points, bindIndex 3 gives point 4, bindIndex 4 gives
        // point 4, and bindIndex 7 gives the bound point. Paired with getFromPoint, a bind on the
        // last vertex yields a heading from the car to that vertex.
        LatLng location = null;
        if (boundNode != null && boundNode.bindIndex > -1) {
            if (routePoints != null) {
                int index = routePoints.size();
                if (index > 0) {
                    int lastIndex = index - 1;
                    if (boundNode.bindIndex < lastIndex) {
                        // 非最后一个点
                        location = routePoints.get(boundNode.bindIndex + 1);
                    } else if (boundNode.bindIndex == lastIndex) {
                        location = routePoints.get(boundNode.bindIndex);
                    } else {
                        location = boundNode.point;
                    }
                }
            }
        }
        // Without a usable bind, the bound point is preferred and the first route point is the
        // last resort.
        if (location == null) {
            if (boundNode != null) {
                location = boundNode.point;
            } else if (routePoints != null && routePoints.size() > 0) {
                location = routePoints.get(0);
            }
        }
        return location;
    }

    /**
     * 面相车头，计算方向
     */
    private float computeAngle() {
        // With a straightness checker, its value for the bind index wins, and a negative value
        // means it has none, so the node's own angle is used. Without a checker, the bearing from
        // getFromPoint to getToPoint is used. If either point is missing, the current camera
        // bearing is kept.
        float angle = 0;
        if (angleProvider != null) {
            if (boundNode != null) {
                float angleSafe = angleProvider.getStraightness(boundNode.bindIndex);
                angle = angleSafe < 0 ? boundNode.angle : angleSafe;
            } else if (map2 != null) {
                angle = map2.getCameraPosition().bearing;
            }
        } else {
            LatLng from = getFromPoint();
            LatLng to = getToPoint();
            if (from != null && to != null) {
                angle = GeoDistanceUtils.bearing(from, to);
            } else {
                if (map2 != null) {
                    angle = map2.getCameraPosition().bearing;
                }
            }
        }
        return angle;
    }

    /**
     * Current tilt target in degrees. It is written only in runFrameAnimator and is either 0 or
     * the configured maximum angle.
     */
    private int tiltAngle = 0;

    /**
     * 根据TurnEventInfo中的数据判断要不要做tilt动画
     */
    private boolean shouldTiltAnimate() {
        // True only when bound, following in a non-north mode, enabled in config, turn info
        // present, both remaining distances large enough, and the new tilt target differs from
        // tiltAngle.
        if (boundNode == null || boundNode.bindIndex == -1) {
            return false;
        }
        if (cameraMode == CameraMode.NORTH_UP || !isFollowing) {
            // 北向模式不做天际线
            // 不在跟随状态不做天际线
            return false;
        }
        DriverAnimConfig instance = DriverAnimConfig.instance;
        if (!instance.isEnabled()) {
            return false;
        }
        if (sensorInfo == null) {
            return false;
        }
        float eda = sensorInfo.getEda();
        float remainingTotalDistance = sensorInfo.getTotalDistance();
        float remainingDistance = sensorInfo.getRemainingDistance();
        // The remaining total distance is compared with getMaxCount, and the remaining distance is
        // compared with a fixed 15.
        if (remainingTotalDistance < instance.getMaxCount() || remainingDistance < 15) {
            return false;
        }
        int tiltAngle = computeTiltTarget(eda);
        if (this.tiltAngle == tiltAngle) {// 角度相同，无需做天际线
            return false;
        }
        // When it returns true, this also records the current camera zoom in SpeedRecorder.
        if (isFollowing && map2 != null && map2.getCameraPosition() != null) {
            SpeedRecorder.instance.recordSpeed(map2.getCameraPosition().zoom);
        }
        return true;
    }

    /**
     * In north-up mode this only sets the flag. In head-up mode it animates the camera from its
     * current pose to the car, and isFollowing becomes true only when the animation ends.
     */
    private void startFollowAnimation() {
        if (map2 == null || carMarker == null || carMarker.getPosition() == null) {
            return;
        }
        if (cameraMode == CameraMode.NORTH_UP) {
            DLog.d(TAG, "doFollow return -- CameraMode == NORTH_UP");
            // 北向的时候直接置为跟随状态
            isFollowing = true;
        } else {
            if (isFollowRunning()) {
                DLog.d(TAG, "doFollow return -- follow anim is running");
                return;
            }
            DLog.d(TAG, "do FollowAnim");
            // Keeping isFollowing false during the animation stops onMoveFrameUpdate and the
            // rotation check from treating the camera as car-locked while this animator drives it.
            isFollowing = false;

            CameraPosition position = map2.getCameraPosition();

            final LatLng target = position.target;
            final float startZoom = (float) position.zoom;
            final float startAngle = position.bearing;
            final float startPitch = position.tilt;

            // Target bearing, zoom and tilt are computed once at the start. The car position is
            // re-read on every frame, so the camera lands on a moving car.
            float angle = getTargetAngle();

            float zoom = computeZoom();
            float pitch = getTiltForMode();

            FloatEvaluator floatEvaluator = new FloatEvaluator();
            followAnimator = ValueAnimator.ofFloat(0, 1);
            followAnimator.setInterpolator(new FastOutSlowInInterpolator());
            long duration = getAnimationDuration();
            followAnimator.setDuration(duration);
            followAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // If the mode changes to north-up mid-animation, updates stop, but the end
                    // listener still marks the camera as following.
                    if (cameraMode != CameraMode.NORTH_UP) {
                        if (carMarker != null && carMarker.getPosition() != null) {
                            float fraction = animation.getAnimatedFraction();

                            LatLng location = LatLngEvaluator.instance.evaluate(
                                    fraction, target, carMarker.getPosition());

                            Float zoomLevel = floatEvaluator.evaluate(fraction, startZoom, zoom);
                            Float degree = AngleEvaluator.instance.evaluate(fraction, startAngle, angle);

                            Float tilt = floatEvaluator.evaluate(fraction, startPitch, pitch);
                            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                                    new CameraPosition(location,
                                            zoomLevel, tilt, degree));
                            map2.moveCamera(update);
                        }
                    }
                }
            });

            followAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs on cancel as well, since Android calls onAnimationEnd after cancel;
                    // callers that cancel reset the flag afterwards.
                    isFollowing = true;
                    DLog.d(TAG, "follow anim is End, mIsFollow set True");

                    if (cameraMode != CameraMode.NORTH_UP) {
                        if (carMarker != null && carMarker.getPosition() != null) {
                            CameraUpdate update = CameraUpdateFactory
                                    .newCameraPosition(map2.getCameraPosition());

                            // The target and zoom are set again because the car may have moved,
                            // and its bind data may have changed, during the animation.
                            update.getCameraUpdateParams().target = carMarker
                                    .getPosition();// 再次更新中心点
                            update.getCameraUpdateParams().zoom = getComputedZoom(LocatorAnimator.this);
                            map2.moveCamera(update);
                        }
                    }
                }
            });

            followAnimator.start();
        }
    }

    @SuppressLint("Recycle")
    private void runFrameAnimator(List<AnimationFrame> frames, boolean movingAnim) {
        if (frames == null || frames.size() == 0 || carMarker == null || map2 == null) {
            return;
        }

        // 先取消之前的动画
        cancelMoveAnimator();
        // 获取代表最终点的frame
        AnimationFrame lastFrame = frames.get(frames.size() - 1);
        // The marker records its destination before the first update; each update overwrites it,
        // and the final update leaves the fraction-1 frame.
        carMarker.setLastFrame(lastFrame);

        Keyframe[] keyframes = new Keyframe[frames.size()];
        AnimationFrame frame;
        long duration32 = getAnimationDuration();

        long duration = 32 + duration32;

        for (int i = 0, size = frames.size(); i < size; ++i) {
            frame = frames.get(i);
            // Keyframe fractions must rise from 0 to 1; buildFrames puts 0 first, 1 last and
            // strictly increasing values between them.
            keyframes[i] = Keyframe.ofObject(frame.getFraction(), frame);
            keyframes[i].setInterpolator(new LinearInterpolator());
        }

        PropertyValuesHolder locatorHolder = PropertyValuesHolder.ofKeyframe("locator", keyframes);
        locatorHolder.setEvaluator(FrameEvaluator.instance);

        // Zoom animates from the live camera zoom to the computed zoom.
        float startZoom = (float) map2.getCameraPosition().zoom;
        float zoomLevel = computeZoom();
        PropertyValuesHolder zoomHolder = PropertyValuesHolder.ofFloat("zoomLevel", startZoom, zoomLevel);

        float startPitch;
        float pitch;
        boolean shouldTilt = shouldTiltAnimate();
        // tiltAngle is updated here, before the animator starts, so getTiltForMode and the end
        // listener already see the new target.
        if (shouldTilt && sensorInfo != null) {
            startPitch = tiltAngle;
            tiltAngle = computeTiltTarget(sensorInfo.getEda());
            pitch = tiltAngle;
        } else {
            startPitch = tiltAngle;
            pitch = tiltAngle;
        }

        PropertyValuesHolder tiltHolder = PropertyValuesHolder.ofFloat("tilt", startPitch, pitch);

        float startAngle = map2.getCameraPosition().bearing;
        float endAngle = getTargetAngle();
        // 两个角度差异小于0.5，就不动了
        if (Math.abs(endAngle - startAngle) < 0.5f) {
            endAngle = startAngle;
        }

        PropertyValuesHolder carAngleHolder = PropertyValuesHolder.ofObject("angle", AngleEvaluator.instance, startAngle, endAngle);

        // A jump runs at one tenth of the scaled interval, for example 300 ms for 3000. Only
        // normal moves report beam state and progress.
        if (movingAnim) {
            // 跳变时缩短动画时间
            duration = (long) (duration32 * 0.1);
        } else {
            updateBeamState(zoomLevel);
            if (null != orientationCallback && cameraMode == CameraMode.CAR_HEAD_UP && DriverAnimConfig.instance.isDestEnabled()) {
                if (boundNode != null && boundNode.bindIndex != -1) {
                    LatLng carPosition = carMarker.getPosition();
                    LatLng basePosition = lastFrame.getBindRoadPoint();
                    float progress = CarMathUtils.computeProgress(map2, carPosition, basePosition);
                    orientationCallback.onProgress(progress);
                }
            }
        }

        // Captured once. A follow animation started later does not stop this animator from writing
        // bearing and zoom.
        boolean cameraFollow = isFollowRunning();

        moveAnimator = new ValueAnimator();
        moveAnimator.setValues(locatorHolder, zoomHolder, tiltHolder, carAngleHolder);
        moveAnimator.setDuration(duration);
        moveAnimator.setInterpolator(new LinearInterpolator());
        moveAnimator.addUpdateListener(animation -> onMoveFrameUpdate(lastFrame, cameraFollow, shouldTilt, animation));
        // Fires on cancel too, so an interrupted move still snaps the tilt and syncs the tracker
        // with wherever the marker stopped.
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (shouldTilt && map2 != null && carMarker != null && cameraMode == CameraMode.CAR_HEAD_UP) {// 必须满足地图模式为车头朝上才能做天际线
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(map2.getCameraPosition());
                    update.getCameraUpdateParams().tilt = getTilt(LocatorAnimator.this);
                    map2.moveCamera(update);
                }

                // 更新轨迹
                if (null != carOverlayRenderer && null != carMarker) {
                    carOverlayRenderer.syncPosition(carMarker.getPosition(), carMarker.getBindIndex(),
                            carMarker.getBindOffset());
                }
            }
        });
        moveAnimator.start();
    }

    /**
     * 判断跟随动画是否在执行
     */
    private boolean isFollowRunning() {
        return followAnimator != null && followAnimator.isRunning();
    }

    private int getTiltForMode() {
        // Tilt is non-zero only in head-up mode with the config switch on, and then equals the
        // current tiltAngle.
        if (cameraMode != CameraMode.CAR_HEAD_UP) {
            return 0;
        }
        if (DriverAnimConfig.instance.isEnabled()) {
            return tiltAngle;
        } else {
            return 0;
        }
    }

    private float getTargetAngle() {
        // North (0) is forced only when the car beam is on and either no route is set or north was
        // forced; otherwise the route heading is used.
        if (enableCarBeam && (hasNoRoute() || forceMapNorth)) {
            return 0;
        }
        return computeAngle();
    }

    private boolean hasNoRoute() {
        if (routePoints == null || routePoints.isEmpty()) {
            return true;
        }
        return false;
    }

    private float computeZoom() {
        // The midpoint of the zoom range is the default. It is used when route, map or marker is
        // missing, or when the gap index is absent or behind the current bind index.
        double level = (minZoom + maxZoom) / 2;

        try {
            if (routePoints != null && map2 != null && carMarker != null) {
                int gapIndex = -1;

                // This reads the field set from turn info, not the local of the same name in
                // buildFrames. Index 0 is rejected here, while updateBeamIndex accepts it.
                if (lastBindIndex > 0 && lastBindIndex < routePoints.size()) {
                    gapIndex = lastBindIndex;
                } else if (geoIndex > 0 && geoIndex < routePoints.size()) {
                    gapIndex = geoIndex;
                }

                int bindIndex = boundNode != null ? boundNode.bindIndex : -1;
                if (gapIndex == -1 || gapIndex < bindIndex) {
                    return (float) level;
                }

                LatLng carPos = carMarker.getPosition();
                LatLng gapPosition = routePoints.get(gapIndex);

                int tiltLevel = getTiltForMode();

                if (ValleVioApollo.getInstance().isEnabled() && zoomPixelOffset > 0) {
                    // With the vision switch on and a positive offset, zoom is fitted so that car
                    // and gap point fit within zoomPixelOffset pixels.
                    level = HawaiiDistanceUtils.zoomLevel(carPos, gapPosition, zoomPixelOffset, tiltLevel);

                    // DIDI 地图额外修正 +1.8
                    if (map2.getMapVendor() == MapVendor.DIDI) {
                        level += 1.8f;
                    }
                } else {
                    // Otherwise the car-to-gap distance is shortened by cos(tilt). For 300 m, tilt
                    // 0, pixelWidth 360 and ydpi 480, pixelDensity is 72*360/480 = 54, so level =
                    // 300*tiltScale/54, about 5.56 with scale 1, before conversion to a zoom
                    // level.
                    double totalDistance = GeoDistanceUtils.distance(gapPosition, carPos);//计算gap和车子的距离

                    double acTotalDistance = totalDistance * Math.cos(tiltLevel >= 0 ? CarMathUtils.toRadians(tiltLevel) : 0);
                    double pixelDensity = 72.0f * pixelWidth / map2.getContext().getResources().getDisplayMetrics().ydpi;

                    double tiltScale = DriverAnimConfig.instance.getTiltScale();
                    level = acTotalDistance * tiltScale / pixelDensity;
                    level = LatitudeDistanceUtils.zoomLevel(carPos.latitude, level);
                }
            }
        } catch (Exception e) {
        }

        // Near the destination the higher fallback maximum is allowed. NaN fails both comparisons
        // and so reaches the last branch, where it becomes the midpoint of minZoom and the active
        // maximum.
        double max = sensorInfo != null && sensorInfo.isInDestNearby() ? fallbackMaxZoom : maxZoom;

        if (level > max) {
            level = max;
        } else if (level < minZoom) {
            level = minZoom;
        } else {
            // 防止 NaN
            if (Double.isNaN(level)) {
                level = (minZoom + max) / 2;
            }
        }
        return (float) level;
    }

    private int computeTiltTarget(float eda) {
        // Returns the configured maximum angle only when not turning continuously, the destination
        // switch is on and eda exceeds getMaxCount; every other case returns 0.
        if (sensorInfo != null && !sensorInfo.isKeepTurning()) {
            DriverAnimConfig instance = DriverAnimConfig.instance;
            if (instance.isDestEnabled()) {// DestEnable单独控制
                if (eda > instance.getMaxCount()) {
                    return instance.getMaxAngle();
                }
            }
        }
        return 0;
    }

    private long getAnimationDuration() {
        // Android multiplies animator durations by the system animator duration scale, so dividing
        // by it keeps real time near animationInterval. For 3000 ms, a scale of 2 gives 1500 and
        // 0.5 gives 6000. Scales outside 0.5 to 10, including 0, leave 3000. A result of 0 or less
        // becomes 1000.
        long duration = animationInterval;
        long realAnimationDuration;
        try {
            // 按系统动画时长缩放调整
            float durationScale = Settings.Global.getFloat(map2.getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1);
            if (durationScale >= 0.5 && durationScale <= 10) {
                duration = (long) (animationInterval / durationScale);
            }
        } catch (Throwable t) {
        }
        realAnimationDuration = duration > 0 ? duration : 1000;
        return realAnimationDuration;
    }

    /**
     * Receives the computed zoom from runFrameAnimator. With maxZoom 18.5 and no tilt, a zoom of
     * 18.4 reports status 1 and 18.2 reports status 0.
     */
    private void updateBeamState(float distance) {
        if (orientationCallback == null) {
            return;
        }
        if (cameraMode == CameraMode.NORTH_UP) {
            return;
        }
        if (!DriverAnimConfig.instance.isDestEnabled()) {
            return;
        }

        if (distance > maxZoom - 0.2 && tiltAngle == 0) {
            if (null != orientationCallback) {
                orientationCallback.onRoadStatus(1);
            }
        } else {
            if (null != orientationCallback) {
                orientationCallback.onRoadStatus(0);
            }
        }
    }

    /**
     * Last gap index that was reported through onStart; -1 until the first report.
     */
    private int lastBeamIndex = -1;

    private void updateBeamIndex() {
        if (orientationCallback == null) {
            return;
        }
        if (cameraMode == CameraMode.NORTH_UP) {
            return;
        }
        if (!DriverAnimConfig.instance.isDestEnabled()) {
            return;
        }
        int gapIndex = -1;
        // Unlike computeZoom, index 0 counts as a valid gap here.
        if (lastBindIndex >= 0) {
            gapIndex = lastBindIndex;
        } else if (geoIndex >= 0) {
            gapIndex = geoIndex;
        }

        // onStart fires whenever the gap index changes and, on every call, while unbound; the
        // reported index is remembered either way.
        if (lastBeamIndex != gapIndex || boundNode == null || boundNode.bindIndex == -1) {
            if (null != orientationCallback) {
                orientationCallback.onStart();
            }
            lastBeamIndex = gapIndex;
            return;
        }
    }

    /**
     * 生成一组插值的数据
     *
     * @param node 绑路信息
     * @return 动画帧
     */
    private List<AnimationFrame> buildFrames(RouteProgress node) {
        // Returns null when there is nothing to animate: no node point, no marker position, no
        // map, a bind index past the route, an unchanged position, or a backward bind with the
        // backward option off.
        if (node == null || node.point == null) {
            return null;
        }
        if (carMarker == null || carMarker.getPosition() == null) {
            return null;
        }// carMarker可能为空 空指针
        if (map2 == null) {
            return null;
        }
        // The range check runs only when a route exists; without one, any bind index passes and
        // the unbound branch handles it.
        if (routePoints != null && node.bindIndex >= routePoints.size()) {
            DLog.d(TAG, "绑路index >= RoutePoints.size");
            return null;
        }
        // 车当前的位置
        LatLng carPosition = carMarker.getPosition();
        // 绑路点与车当前的位置相同,绑路就不需要动画了
        if (carPosition.equals(node.point)) {
            DLog.d(TAG, "位置一样，返回不做动画");
            return null;
        }

        // 绑路信息
        int lastBindIndex = carMarker.getBindIndex();// 车辆当前绑路的Index
        int lastBindIndexOffset = carMarker.getBindOffset();// 车辆当前绑路的Offset

        boolean bWgs = false;

        if (node.bindIndex != -1) {
            // Backward means a lower index, or the same index with a smaller offset. For example,
            // the car at index 5 offset 10 and the node at index 5 offset 4 is backward.
            if (node.bindIndex < lastBindIndex || (node.bindIndex == lastBindIndex && lastBindIndexOffset > node.bindOffset)) {
                DLog.d(TAG, "绑路点在之前"
                        + " node = " + node
                        + "  carOffset = " + lastBindIndexOffset
                        + "  carPosition = " + carPosition
                );
                if (FenmeZaConfig.instance.isBackwardOptEnabled()) {
                    // With the backward option on, the route path is skipped and the move becomes
                    // a straight status-2 move.
                    bWgs = true;
                } else {
                    return null;
                }
            }
        }

        // 打断当前动画执行
        cancelMoveAnimator();
        // 开始构建帧集合
        List<AnimationFrame> frames = new ArrayList<>();
        // add first frame
        AnimationFrame longInterFrame;

        // Frame 0 starts where the marker is now, which may be a point an interrupted animation
        // stopped at.
        longInterFrame = carMarker.createFrame(carPosition);
        longInterFrame.setFraction(0f);
        frames.add(longInterFrame);
        // add last point
        longInterFrame = node.toFrame();
        longInterFrame.setFraction(1.f);

        if (routePoints != null && node.bindIndex != -1 && !bWgs) {
            float totalDistance;
            // A forward move across known indices is measured along the route; anything else uses
            // the straight-line distance.
            if (lastBindIndex != -1 && lastBindIndex < node.bindIndex) {
                // 沿路线计算的距离
                totalDistance = GeoDistanceUtils.routeDistance(routePoints, lastBindIndex, node.bindIndex);
            } else {
                totalDistance = GeoDistanceUtils.distance(carPosition, node.point);
            }
            // 绑路点存在过远, 跳变
            if (jumpDistanceProvider != null && totalDistance >= jumpDistanceProvider.getJumpDistance()) {
                DLog.d(TAG, "跳变 distance = " + totalDistance
                        + " node = " + node
                        + " carPosition = " + carPosition
                        + " lastBindIndex = " + lastBindIndex
                );
                longInterFrame.setJump(true);
                longInterFrame.setRoadStatus(1);
                frames.add(longInterFrame);

                return frames;
            }
            // A skipped U-turn also goes straight from start to end, but without the jump flag, so
            // it keeps the full duration.
            if (UTurnSkippedChecker.isSkippedUTurn(node, carMarker, routePoints)) {
                // skipped U-turn
                DLog.d(TAG, "skipped U-turn distance = " + totalDistance
                        + " node = " + node
                        + " carPosition = " + carPosition
                        + " lastBindIndex = " + lastBindIndex
                );
                longInterFrame.setRoadStatus(1);
                frames.add(longInterFrame);
                return frames;
            }
            boolean fillPoints = false;
            try {
                // Fill in vertices when the index changed from a known index. On a first bind,
                // fill them only when the node lies past the route start and the car is at least
                // as far from the node as the route start is.
                if ((lastBindIndex != -1 && node.bindIndex != lastBindIndex) ||
                        (lastBindIndex == -1 && (node.bindIndex > 0 || node.bindOffset > 0) && totalDistance >= GeoDistanceUtils.distance(routePoints.get(0), node.point))) {
                    fillPoints = true;
                }

                if (fillPoints) {
                    // 生成插值帧组合
                    int startIndex = lastBindIndex + 1;
                    int endIndex = node.bindIndex;
                    if (node.bindOffset > 0) {
                        endIndex += 1;
                    }
                    if (endIndex > routePoints.size()) {
                        endIndex = routePoints.size();
                    }
                    float sumDist = 0;
                    float interval = 0;
                    float fraction = 0;
                    float lastFraction = 0;

                    List<LatLng> onceFrameList = new ArrayList<>();

                    onceFrameList.add(carPosition);// 车当前的位置
                    for (int i = startIndex; i < endIndex; i++) {
                        onceFrameList.add(routePoints.get(i));
                    }
                    if (node.bindOffset > 0) {// 绑路偏移为0时不增加点
                        onceFrameList.add(node.point);// 需要精确到绑路点offset
                    }
                    // 整段插值路径的长度
                    totalDistance = GeoDistanceUtils.pathLength(onceFrameList);
                    if (totalDistance > 0) {
                        for (int i = startIndex; i < endIndex; i++) {
                            LatLng position = routePoints.get(i);
                            // carPosition is advanced at the end of each pass, so interval is the
                            // segment length and sumDist accumulates the distance along the path.
                            interval = GeoDistanceUtils.distance(carPosition, position);
                            if (interval > 0) {
                                sumDist += interval;
                                fraction = sumDist / totalDistance;
                                // NaN, boundary and repeated fractions are skipped so the keyframe
                                // fractions stay strictly increasing.
                                if (!Float.isNaN(fraction) && fraction > 0 && fraction < 1 && fraction != lastFraction) {
                                    AnimationFrame inserFrame = new AnimationFrame(position, i, 0);
                                    inserFrame.setFraction(fraction);
                                    // Index 0 is only reachable on a first bind, where startIndex
                                    // is 0; that frame gets status 1.
                                    if (i == 0) {
                                        DLog.d(TAG, "偏航后首次绑路 --- endIndex = " + endIndex);
                                        inserFrame.setRoadStatus(1);
                                    }
                                    frames.add(inserFrame);
                                    lastFraction = fraction;
                                }
                            }
                            // Only the local copy moves; the marker itself is untouched while the
                            // frames are built.
                            carPosition = position;
                        }
                    }
                }
            } catch (Throwable e) {
                DLog.d(TAG, "组建中间帧.exp = " + e);
            }

            // A first bind without filled vertices ends in status 1; every other on-route move
            // ends in status 0.
            if (lastBindIndex == -1 && !fillPoints) {
                longInterFrame.setRoadStatus(1);
            } else {
                // add endFrame 终点
                longInterFrame.setRoadStatus(0);
            }
            frames.add(longInterFrame);
            return frames;
        }
        // Reached with no route, an unbound node or a backward bind: a straight two-frame move
        // with status 2, flagged as a jump when far enough.
        if (this.routePoints == null) {
            DLog.d(TAG, "无路线");
        } else {
            DLog.d(TAG, "未绑路 ");
        }
        float totalDistance = GeoDistanceUtils.distance(carPosition, node.point);
        boolean isJump = jumpDistanceProvider != null
                && totalDistance >= jumpDistanceProvider.getJumpDistance();

        if (isJump) {
            DLog.d(TAG, " jump totalDistance = " + totalDistance
                    + "  绑路node = " + node
                    + " carPosition " + carPosition + " carIndex = " + lastBindIndex);
        }
        longInterFrame.setJump(isJump);
        longInterFrame.setRoadStatus(2);
        frames.add(longInterFrame);
        return frames;
    }

    /**
     * 取消当前执行的转向
     */
    private void cancelLocationAnimator() {
        // Cancelling a running animator also fires its end listener.
        if (locationAnimator != null) {
            if (locationAnimator.isRunning()) {
                locationAnimator.cancel();
            }
        }
    }

    /**
     * 取消跟随动画
     */
    private void cancelFollowAnimator() {
        if (followAnimator != null) {
            if (followAnimator.isRunning()) {
                followAnimator.cancel();
            }
        }
    }

    /**
     * 取消移动动画
     */
    private void cancelMoveAnimator() {
        if (moveAnimator != null) {
            if (moveAnimator.isRunning()) {
                moveAnimator.cancel();
            }
        }
    }

    @Override
    public void destroy() {
        // Animators are stopped before the fields are nulled, so their end listeners still see the
        // marker and tracker.
        cancelAll(null, true);
        jumpDistanceProvider = null;
        carMarker = null;
        routePoints = null;
        if (carOverlayRenderer != null) {
            // The tracker and sensor listeners are released, and the orientation manager loses
            // this listener before it is released.
            carOverlayRenderer.onDestroy();
        }
        if (overlayRenderer != null) {
            overlayRenderer.unregisterListeners();
        }
        if (map != null) {
            map.removeListener(orientationListener);
            map.release();
        }
        DLog.d(TAG, "destroy ok");
    }

    public void cancelAll(CancelCallback callback, boolean cancelMoveAnimtor) {
        // All three animators are cancelled before the callback runs, so the callback sees no
        // animation in progress.
        cancelMoveAnimator();
        cancelLocationAnimator();
        cancelFollowAnimator();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public RouteProgress getBoundNode() {
        // Rebuilds the bind state from the marker's current position, index and offset, and
        // returns null when there is no position to report.
        if (null == carMarker || null == carMarker.getPosition()) {
            return null;
        }
        return new RouteProgress(carMarker.getPosition(), carMarker.getBindIndex(), carMarker.getBindOffset(), true);
    }

    @Override
    public void followMyLocation(boolean isFollow) {
        // Always clears keepFollowing, so afterwards north-up following no longer moves the camera
        // with the car.
        keepFollowing = false;
        // While a follow animation runs, isFollowing is still false, so a repeated true reaches
        // startFollowAnimation, which returns because the animation is running.
        if (isFollow == this.isFollowing && !isFollowRunning()) { // 防止重复跟随
            return;
        }
        if (isFollow) {
            startFollowAnimation(); // 相机位置回到跟车状态
        } else {
            cancelFollowAnimator();
            this.isFollowing = false;
            DLog.d(TAG, "followMyLocation - mIsFollow = false");
        }
    }

    @Override
    public void setCompassAngle(float angle) {
        LocatorDefaults.setCompassAngle(this, angle);
    }

    @Override
    public void setSensorLocation(GpsPoint sensorLocation) {
        this.sensorLocation = sensorLocation;
    }

    @Override
    public void setCarBeamVisible(boolean visible) {
        LocatorDefaults.setCarBeamVisible(this, visible);
    }

    @Override
    public boolean isFollowing() {
        return this.isFollowing;
    }

    @Override
    public void setAnimationInterval(int interval) {
        // There is no validation; a value that gives a duration of 0 or less becomes 1000 ms in
        // getAnimationDuration.
        DLog.d(TAG, "setAnimationInterval =" + interval);
        this.animationInterval = interval;
    }

    @Override
    public void setMinZoom(double minZoom) {
        if (map2 != null && map2.getMapVendor() == MapVendor.GOOGLE) {
            this.minZoom = minZoom;
        }
    }

    private TurnEventInfo sensorInfo;

    /**
     * A null info keeps the previous event index; otherwise that index feeds computeZoom and is
     * checked for beam changes at once.
     */
    @Override
    public void setSensorInfo(TurnEventInfo info) {
        this.sensorInfo = info;
        if (sensorInfo == null) {
            return;
        }
        lastBindIndex = sensorInfo.getCurrentEventGeoIndex();
        updateBeamIndex();
    }

    /********************* static  start *********************/

    static RouteTracker getOverlayRenderer(LocatorAnimator animation) {
        return animation.carOverlayRenderer;
    }

    static MapLayerOptions getMap(LocatorAnimator animation) {
        return animation.map2;
    }

    static int getAngleThreshold2(LocatorAnimator animation) {
        return animation.angleThreshold;
    }

    static long getDurationThreshold2(LocatorAnimator animation) {
        return animation.durationThreshold;
    }

    static float getCurrentHeading(LocatorAnimator animation) {
        return animation.currentHeading;
    }

    static void setFollowing(LocatorAnimator animation, boolean following) {
        animation.isFollowing = following;
    }

    static void setPreviousHeading(LocatorAnimator animation, float previousHeading) {
        animation.previousHeading = previousHeading;
    }

    static void setCurrentHeading(LocatorAnimator animation, float currentHeading) {
        animation.currentHeading = currentHeading;
    }

    static void animateCarToHeading(LocatorAnimator animation, float angle, long duration) {
        animation.animateCarTo(angle, duration);
    }

    static float getComputedZoom(LocatorAnimator animation) {
        return animation.computeZoom();
    }

    static CameraMode getCameraMode(LocatorAnimator animation) {
        return animation.cameraMode;
    }

    static CarLocation getCarMarker(LocatorAnimator animation) {
        return animation.carMarker;
    }

    static GpsPoint getSensorLocation(LocatorAnimator animation) {
        return animation.sensorLocation;
    }

    static int getTilt(LocatorAnimator animation) {
        return animation.tiltAngle;
    }

    static float getPreviousHeading(LocatorAnimator animation) {
        return animation.previousHeading;
    }

    /********************* static  end *********************/

    @Override
    public void applyCameraMode(CameraMode mode, boolean immediately) {
        // Leaves the state alone only when the mode is unchanged and not immediate. Every other
        // call drops the follow state, so the caller must follow again.
        if (cameraMode == mode && !immediately) {
            return;
        }
        DLog.d(TAG, "setCameraMode = " + mode);
        isFollowing = false;
        cameraMode = mode;

        if (carMarker != null && map2 != null) {
            carMarker.setHeadUp(mode == CameraMode.CAR_HEAD_UP);
            carMarker.setCameraMode(cameraMode);

            // Entering north-up resets bearing and tilt immediately but leaves tiltAngle as it
            // was.
            if (cameraMode == CameraMode.NORTH_UP) {
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(map2.getCameraPosition());
                CameraUpdate.CameraUpdateParams param = update.getCameraUpdateParams();
                param.bearing = 0;
                param.tilt = 0;
                map2.moveCamera(update);
            }
        }
    }

    @Override
    public void setPixelWidth(int width, int height) {
        // Only the width is kept; it feeds the distance-based zoom fit.
        pixelWidth = width;
    }

    @Override
    public void setNavOverlay(
            NavOverlay overlay) {
        LocatorDefaults.setNavOverlay(this, overlay);
    }

    @Override
    public void setEnableCarBeam(boolean enable) {
        // The sensor setup happens at most once, on the first call with true; a later false does
        // not tear it down.
        enableCarBeam = enable;
        initOrientationManager();
    }

    @Override
    public void setForceMapNorth(boolean forceNorth) {
        DLog.d(TAG, "setForceMapNorth: " + forceNorth);
        forceMapNorth = forceNorth;
    }

    @Override
    public void setRoutePoints(List<LatLng> points) {
        // An equal list is ignored, while null always goes through the reset.
        if (points != null && points.equals(this.routePoints)) {
            return;
        }
        DLog.d(TAG, "setRoutePoints, 路线变更");
        // Old bind indices refer to the previous list, so the move is cancelled, the marker frame
        // cleared, and the tracker and geoIndex reset.
        this.routePoints = points;
        cancelMoveAnimator();
        if (carMarker != null) {
            carMarker.setLastFrame(null);
        }
        carOverlayRenderer.reset();
        geoIndex = -1;
    }

    @Override
    public void updateZoomOffset(float width) {
        if (map2 == null || map2.getContext() == null) {
            // Without a context the width is only halved and no margin is applied.
            zoomPixelOffset = Math.round(width / 2);
            return;
        }

        // The width is converted from dp to px and then a margin is taken off: 200 px becomes 140,
        // 130 becomes 90, 70 becomes 50, and 50 stays 50.
        zoomPixelOffset = DisplayUtil.dp2px(map2.getContext(), width);
        if (zoomPixelOffset >= 200) {
            zoomPixelOffset -= 60;
        } else if (zoomPixelOffset >= 120) {
            zoomPixelOffset -= 40;
        } else if (zoomPixelOffset >= 60) {
            zoomPixelOffset -= 20;
        }
    }

    @Override
    public void addOverlayListener(RouteCallback listener) {
        carOverlayRenderer.addCallback(listener);
    }

    @Override
    public void setOrientationCallback(AnimCallback updateListener) {
        this.orientationCallback = updateListener;
    }

    private void initOrientationManager() {
        DLog.d(TAG, "LOW_ANIM tryInitOrientationMgr with: " + enableCarBeam);
        // Runs at most once: a non-null manager means the listeners are already registered.
        if (map != null) {
            DLog.d(TAG, "LOW_ANIM tryInitOrientationMgr already init");
            return;
        }

        if (enableCarBeam) {
            overlayRenderer = new MapAnimStatusDetector(map2);
            overlayRenderer.registerListeners();

            map = OrientationManager.getInstance(map2.getContext());
            map.addListener(orientationListener);
        }
    }

    /**
     * 绑路结果更新，驱动车标角度和移动动画
     */
    @Override
    public void bindToNode(RouteProgress node, DMKEventPoint point) {
        // Entry point for each new bind. Missing data and a repeat of the stored node are ignored
        // before any state changes.
        if (node == null || node.point == null) {
            DLog.d(TAG, "return don't anim ----- node == null");
            return;
        }
        if (carMarker == null) {
            DLog.d(TAG, "return don't anim ----- mCarMarker==null");
            return;
        }
        if (node.isSame(boundNode)) {
            DLog.d(TAG, "return don't anim ----- node is same");
            return;
        }
        if (point != null) {
            // The event point's index becomes the zoom and beam gap index; without a point it is
            // cleared.
            geoIndex = point.geoIndex;
        } else {
            geoIndex = -1;
        }
        boundNode = node;

        // 传感器生效时，只有速度达到阈值才用绑路角度转头
        if (map != null) {
            // In sensor mode the route angle turns the marker only at or above the speed
            // threshold; below it, or with no sensor location, only the sensor listener rotates
            // it.
            if (getSensorLocation(this) != null && getSensorLocation(this).speed >= SensorCarToggleHelper.getInstance().getSpeedThreshold()) {
                animateCarTo(computeAngle(), (long) (getAnimationDuration() * 0.7f));
            }
        } else {
            // The rotation takes 70% of the move time, for example 2100 ms for 3000, so the
            // heading settles before the car arrives.
            animateCarTo(computeAngle(), (long) (getAnimationDuration() * 0.7f));
        }
        moveCarAlongRoute();

    }
}
