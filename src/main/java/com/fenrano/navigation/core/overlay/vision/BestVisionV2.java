/*
 * Drives the navigation map camera by sending each update to one of two camera controllers. The
 * sensor-aware controller gets updates while status is 1, the car is followed and no follow
 * animation is running; the plain controller gets them otherwise. When the car beam is enabled, a
 * compass listener rotates the map at low speed, and updates at or above the speed threshold
 * rotate by the location's angle. Caller margins feed the ratios that place the car for the follow
 * animation. setNaviStatus and setFollow gate the sensor path, the margin setters size it, and
 * destroy releases the compass.
 */
package com.fenrano.navigation.core.overlay.vision;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.common.map.util.DLog;
import com.didi.common.map.util.DisplayUtil;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.k;
import com.didi.map.outer.model.NaviController;
import com.didi.map.sdk.nav.car.driver.AnimStatusDetector;
import com.didi.map.sdk.nav.car.driver.HaMapAnimStatusDetector;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.jni.swig.BindNaviLocation;
import com.fenrano.navigation.utils.PickUpWrapGate;
import com.example.compapollovisitor.business.MotoBikeAnimThresholdApollo;
import com.example.compapollovisitor.business.SensorCarToggleHelper;
import app.orientation.OrientationListener;
import app.orientation.OrientationManager;
import app.orientation.OrientationUtils;
import nav.route.RouteLineBase;

import java.math.BigInteger;
import java.util.List;

public class BestVisionV2 implements IBestVision {
    /**
     * Status 1 enables follow handling and the sensor camera, and status 2 makes tryDoBestView
     * replay the route overview; status 3 is handled in setNaviStatus.
     */
    private int naviStatus;

    @NonNull
    private final NaviController mapCamera;
    @NonNull
    private final DidiMapExt map;

    @NonNull
    private final Vision2dCameraController plainCamera;

    @NonNull
    private final VisionCameraController sensorCamera;

    /**
     * Created together with the compass listener; its isChanged result tells both cameras whether
     * the map is already animating before a compass rotation.
     */
    private AnimStatusDetector orientationController;

    /**
     * Non-null only after the car beam has been enabled; while it is set, updatePosition uses the
     * lite updates plus explicit rotation calls.
     */
    private OrientationManager orientationManager;

    /**
     * Default fractions passed to the two ratio helpers; the vertical one comes back only when the
     * map view is missing or unsized.
     */
    private final float defaultHorizontalRatio = 0.5f;
    private final float defaultVerticalRatio = 0.73f;
    private boolean following = false;

    private RouteLineBase mainRoute;

    /**
     * Pixel margins; marginBottom holds the larger of the requested bottom and the temporary
     * bottom as they stood when setMargin ran.
     */
    private int marginLeft = 15, marginRight = 15, marginTop = 15, marginBottom = 15;
    private int pendingBottomMargin = 0;

    private List<LatLng> routePoints;
    private List<k> overviewPoints;
    private float roadNameHeight;

    /**
     * Set to 0 by zoomToLeftRoute and to 1 by zoomToPassIndex; -1 until either runs.
     */
    private int zoomMode = -1;

    /**
     * False from the start of a follow animation until its onFinish or onCancel, so updates that
     * arrive in between go to the plain camera.
     */
    private boolean cameraIdle = true;
    private int tempBottomMargin = 0;

    /**
     * Compass baseline; -1 means no reading yet, so the next reading only records the baseline.
     */
    private float initialSensorAngle = -1f;
    private float sensorAngle = -1f;
    private boolean enableCarBeam = false;
    private boolean forceMapNorth;

    /**
     * Below this velocity the compass heading rotates the map, and at or above it updates rotate
     * by the location angle; the constructor replaces this default from config.
     */
    private float speedThreshold = 1.39f;

    /**
     * Minimum azimuth change before a compass rotation, and the duration used for it; the
     * constructor replaces both from config.
     */
    private int angleThreshold = 5;
    private long durationThreshold = 150;

    private boolean lastIntersection = false;

    /**
     * The constructor replaces this with 50dp in pixels; it is the gap kept above the road-name
     * strip in computeCenterVerticalRatio.
     */
    private int minGapPx = 100;

    /**
     * Last matched event; a raw-location update sets it to null, so startFollowAnimation then uses
     * the car angle and skips the replay in onFinish.
     */
    private MatchLocationEvent matchLocation;

    private INaviLocation naviLocation;

    private OrientationListener sensorListener = new OrientationListener() {
        @Override
        public void onSensorStatus(boolean ok, String reason) {
            OrientationUtils.logEvent(this, ok, reason);
        }

        @Override
        public void onOrientationValues(float azimuth, float pitch, float roll) {
            // The first reading only records the baseline.
            if (initialSensorAngle < 0) {
                initialSensorAngle = azimuth;
                return;
            }

            sensorAngle = azimuth;

            float angleDiff = Math.abs(sensorAngle - initialSensorAngle);
            // Acts only when the azimuth has moved more than angleThreshold from the baseline,
            // then moves the baseline to the new reading; with threshold 5 and baseline 90, a
            // reading of 93 is ignored while 97 rotates the map and becomes the baseline.
            if (angleDiff > angleThreshold) {
                initialSensorAngle = sensorAngle;

                if (naviLocation != null) {
                    // Compass rotation applies only at low speed; faster updates rotate by the
                    // location angle in updatePosition.
                    if (naviLocation.getVelocity() < speedThreshold) {
                        if (orientationController != null) {
                            boolean isRotation = orientationController.isChanged();
                            sensorCamera.setMapAnimating(isRotation);
                            plainCamera.setMapAnimating(isRotation);
                        }

                        if ((naviStatus == 1) && following && cameraIdle) {
                            // The sensor camera is given 360 minus the azimuth (azimuth 90 becomes
                            // 270), while the plain camera receives the raw azimuth.
                            sensorCamera.onRotate(360f - sensorAngle, durationThreshold);
                        } else {
                            plainCamera.updateRotation(sensorAngle, durationThreshold);
                        }
                    }
                }
            }
        }
    };

    /**
     * Both controllers wrap the same map, and the thresholds are read from config once here and
     * logged.
     */
    public BestVisionV2(@NonNull DidiMapExt map) {
        this.map = map;
        mapCamera = map.getNaviController();
        this.plainCamera = new Vision2dCameraController(map);
        this.sensorCamera = new VisionCameraController(map);
        speedThreshold = SensorCarToggleHelper.speedThreshold;
        angleThreshold = MotoBikeAnimThresholdApollo.getInstance().getAngleThreshold();
        durationThreshold = MotoBikeAnimThresholdApollo.getInstance().getDurationThreshold();
        minGapPx = DisplayUtil.dpToPx(map.getMapView().getContext(), 50f);
        DLog.d("BestVisionV2", "sensor anim t: " + angleThreshold + ", dur: " + durationThreshold);
    }

    @Override
    public void updatePosition(MatchLocationEvent matchInfo) {
        matchLocation = matchInfo;
        naviLocation = matchInfo.getLocation();

        // Wrap mode, which depends on whether the main route is visible, keeps match events on the
        // plain camera even while following.
        boolean wrap = PickUpWrapGate.Companion.isPickUpWrapAllowed(hasMainRoute());

        // With the compass active, the lite update moves the camera and rotation is applied here
        // only at speed, leaving low-speed rotation to the compass listener; without the compass,
        // the full update handles both.
        if (orientationManager != null) {
            if ((naviStatus == 1) && following && cameraIdle && !wrap) {
                sensorCamera.onMatchLocationLite(matchInfo);

                if (naviLocation.getVelocity() >= speedThreshold) {
                    // Clears any animating flag set by the compass path before rotating from the
                    // match.
                    sensorCamera.setMapAnimating(false);
                    sensorCamera.onRotateAnim(matchInfo);
                }
            } else {
                plainCamera.updatePosition(matchInfo);

                if (naviLocation.getVelocity() >= speedThreshold) {
                    plainCamera.setMapAnimating(false);
                    // The plain camera turns to the location's heading over 1000 ms.
                    plainCamera.updateRotation(matchInfo.getLocation().getAngle(), 1000);
                }
            }
        } else {
            if ((naviStatus == 1) && following && cameraIdle && !wrap) {
                sensorCamera.onMatchLocation(matchInfo);
            } else {
                plainCamera.followMatchedLocation(matchInfo);
            }
        }
    }

    @Override
    public void updatePosition(INaviLocation naviLocation) {
        // Clearing the stored match tells later follow animations that no matched data backs them.
        matchLocation = null;
        this.naviLocation = naviLocation;

        if (orientationManager != null) {
            if ((naviStatus == 1) && following && cameraIdle) {
                sensorCamera.onLocationUpdateLite(naviLocation);

                if (naviLocation.getVelocity() >= speedThreshold) {
                    sensorCamera.setMapAnimating(false);
                    // Same split as the match overload but without the wrap check; the sensor
                    // camera receives 360 minus the location angle.
                    sensorCamera.onRotate(360f - naviLocation.getAngle(), 1000);
                }
            } else {
                plainCamera.followLocationAnimated(naviLocation);

                if (naviLocation.getVelocity() >= speedThreshold) {
                    plainCamera.setMapAnimating(false);
                    plainCamera.updateRotation(naviLocation.getAngle(), 1000);
                }
            }
        } else {
            if ((naviStatus == 1) && following && cameraIdle) {
                sensorCamera.onLocationUpdate(naviLocation);
            } else {
                plainCamera.followLocation(naviLocation);
            }
        }
    }

    @Override
    public void setForceMapNorth(boolean state) {
        DLog.d("BestVisionV2", "setForceMapNorth: " + state);
        // startFollowAnimation also reads this flag and pins the bearing to 0 when the car beam is
        // on.
        forceMapNorth = state;
        plainCamera.setNorthUp(state);
        sensorCamera.setNorthUp(state);
    }

    @Override
    @Deprecated
    public boolean updatePosition(boolean isEmulator, BindNaviLocation location, int fix, boolean isReset, long time, BigInteger hisAndCurrent) {
        // Forwards to the map's car-position update, passing the location angle twice and
        // narrowing hisAndCurrent with longValue, so only its low 64 bits arrive.
        return this.mapCamera.updateCarPosition(isEmulator,
                new LatLng(location.getLatLng().getLat(), location.getLatLng().getLng()),
                location.getAngle(),
                location.getAngle(),
                location.getIndex(),
                fix,
                isReset,
                time,
                hisAndCurrent.longValue());
    }

    @Override
    public void setEnableCarBeam(boolean state) {
        enableCarBeam = state;
        plainCamera.setHeadingLocked(state);
        sensorCamera.setBearingLocked(state);
        // Enabling also creates the compass listener if it is absent; disabling only updates the
        // flags, because the manager is released only in destroy.
        tryStartOrientationManager("setEnableCarBeam");
    }

    @Override
    public void setFollow(boolean isFollowCar) {
        // A car latitude or longitude of exactly 0 is treated as no position, and then the call
        // does nothing and following keeps its old value.
        if (mapCamera.getCarPosition().latitude != 0 && mapCamera.getCarPosition().longitude != 0) {
            following = isFollowCar;
            if (isFollowCar) {
                // Following animates to the car over 800 ms; stopping only sets UI status 0.
                startFollowAnimation(800);
            } else {
                mapCamera.setUiStatus(0);
            }
        }
    }

    @Override
    public void setNaviStatus(int type) {
        plainCamera.setMode(type);
        // UI status is reset to 0 before the new one is applied: status 1 maps to 1, status 3 to 2
        // and anything else to 0.
        mapCamera.setUiStatus(0);

        int uiStatus = 0;
        if (type == 1) {
            uiStatus = 1;
        } else if (type == 3) {
            uiStatus = 2;
            // Status 3 centers the car on screen and jumps the camera to it at zoom 19 with no
            // tilt or rotation.
            map.setScreenCenterRatio(0.5f, 0.5f);
            CameraPosition carPos = new CameraPosition(mapCamera.getCarPosition(), 19, 0, 0);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(carPos));
        }

        naviStatus = type;
        mapCamera.setUiStatus(uiStatus);
    }

    @Override
    public void start(IRouteEx route) {
        // The route is not used here; starting navigation only tries to start the compass.
        tryStartOrientationManager("startNavi");
    }

    @Override
    public void setRoutePoints(List<LatLng> points) {
        sensorCamera.setPoints(points);
        plainCamera.setRoutePoints(points);
        DLog.d("BestVisionV2", "setRoutePoints");
    }

    @Override
    public void destroy() {
        // The manager and the detector exist only if the car beam was enabled at some point.
        if (orientationManager != null) {
            orientationManager.removeListener(sensorListener);
            orientationManager.release();
        }

        if (orientationController != null) {
            orientationController.unregisterListeners();
        }
    }

    @Override
    public void tryDoBestView() {
        // Status 1 while following re-runs the follow animation over 600 ms. Status 2 replays the
        // last overview, with the main route's bounds when it is visible and null bounds otherwise;
        // before any zoom call overviewPoints is null, so the replay returns early.
        if (naviStatus == 1 && following) {
            startFollowAnimation(600);
        } else if (naviStatus == 2) {
            Rect bounds = null;
            if (hasMainRoute()) {
                bounds = mainRoute.getBounds(-1);
            }
            zoomToLeftRoute(routePoints, overviewPoints, bounds);
        }
    }

    @Override
    public void setIntersectionInfo(IntersectionEvent event) {
        sensorCamera.onIntersectionEvent(event);

        // A null event counts as not the last intersection, which switches the plain camera's max
        // zoom off.
        lastIntersection = event != null && event.isLastIntersection();
        plainCamera.setMaxZoomEnabled(lastIntersection);
    }

    @Override
    public void setMainRoute(RouteLineBase mainRoute) {
        this.mainRoute = mainRoute;
    }

    @Override
    public void setMargin(int left, int right, int top, int bottom) {
        // The stored bottom is the larger of the request and the temporary margin; a temporary 200
        // with a requested 120 stores 200.
        boolean topChanged = marginTop != top;
        int max = Math.max(tempBottomMargin, bottom);
        boolean bottomChanged = marginBottom != max;

        DLog.d("BestVisionV2", "setMargin: bottomMargin = " + max + ", topMargin = " + top);

        marginTop = top;
        marginLeft = left;
        marginRight = right;
        marginBottom = max;

        plainCamera.updateMargins(left, right, top, max);
        sensorCamera.setPadding(marginLeft, marginRight, marginTop, marginBottom);

        // The sensor camera's car offset depends on the top margin, so it is recomputed only in
        // status 1 when the top changed.
        if (topChanged && (naviStatus == 1)) {
            sensorCamera.setFixedOffsetY(computeCarVerticalRatio());
        }

        // Only a change in the bottom margin re-applies the best view; changes to left, right or
        // top alone do not.
        if (bottomChanged) {
            tryDoBestView();
        }
    }

    @Override
    public void setTempBottomMargin(int bottomMargin) {
        // Unlike setMargin, this leaves marginBottom untouched and does not re-run the best view,
        // so passing 0 later brings both cameras back to marginBottom.
        tempBottomMargin = bottomMargin;
        bottomMargin = Math.max(tempBottomMargin, marginBottom);

        DLog.d("BestVisionV2", "setTempBottomMargin  = bottom " + bottomMargin);

        plainCamera.updateMargins(marginLeft, marginRight, marginTop, bottomMargin);
        sensorCamera.setPadding(marginLeft, marginRight, marginTop, bottomMargin);
    }

    @Override
    public int getMarginTop() {
        return marginTop;
    }

    @Override
    public void setRoadNameHight(float f) {
        // Read by computeCenterVerticalRatio.
        roadNameHeight = f;
    }

    /**
     * True when there is no route or the route has no main line; startFollowAnimation uses it for
     * north-up under the car beam.
     */
    public boolean hasNoRoute() {
        return mainRoute == null || mainRoute.getMainLine() == null;
    }

    /**
     * The main route must be visible, not only present; this feeds wrap mode and the overview
     * bounds.
     */
    public boolean hasMainRoute() {
        return mainRoute != null && mainRoute.isMainVisible();
    }

    /**
     * Places the car 55% of the way down the space between the margins, as a fraction of view
     * height clamped to 0.4 to 0.8. For height 2000, top 100 and bottom 300 this gives (100 + 0.55
     * × 1600) / 2000 = 0.49; it returns 0.5 while the view is missing or unsized.
     */
    private float computeCarVerticalRatio() {
        MapView mapView = map.getMapView();
        if (mapView == null) {
            return 0.5f;
        }
        float fixedOffsetY = 0.5f;
        if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
            return fixedOffsetY;
        }
        fixedOffsetY = (marginTop + (0.55f * (mapView.getHeight() - marginTop - marginBottom))) / mapView.getHeight();
        // 0.4 ~ 0.8
        if (fixedOffsetY > 0.8f) {
            fixedOffsetY = 0.8f;
        }
        if (fixedOffsetY < 0.4f) {
            fixedOffsetY = 0.4f;
        }
        return fixedOffsetY;
    }

    /**
     * Maps normalRatio into the span between the left and right margins; for width 1080, left 100,
     * right 0 and ratio 0.5 this gives (100 + 490) / 1080 ≈ 0.546.
     */
    private float computeCarHorizontalRatio(float normalRatio) {
        MapView mapView = map.getMapView();
        if (mapView == null) {
            return normalRatio;
        }
        if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
            return normalRatio;
        }
        return (marginLeft + (normalRatio * (mapView.getWidth() - marginLeft - marginRight))) / mapView.getWidth();
    }

    /**
     * Puts the point minGapPx above the road-name height and the bottom margin, as a fraction of
     * view height clamped to 0.4 to 0.8. For height 2000, bottom 300, road name 100 and gap 150
     * this gives 1450 / 2000 = 0.725; normalRatio comes back only when the view is missing or
     * unsized.
     */
    private float computeCenterVerticalRatio(float normalRatio) {
        MapView mapView = map.getMapView();
        if (mapView == null) {
            return normalRatio;
        }
        if (mapView.getWidth() == 0 || mapView.getHeight() == 0) {
            return normalRatio;
        }
        float fixedOffsetY = (mapView.getHeight() - marginBottom - roadNameHeight - minGapPx) / mapView.getHeight();
        // 0.4 ~ 0.8
        if (fixedOffsetY > 0.8f) {
            fixedOffsetY = 0.8f;
        }
        if (fixedOffsetY < 0.4f) {
            fixedOffsetY = 0.4f;
        }
        return fixedOffsetY;
    }

    private void registerOrientationListener() {
        orientationManager = OrientationManager.getInstance(map.getMapView().getContext());
        orientationManager.addListener(sensorListener);
    }

    /**
     * Animates the camera onto the car using the follow framing computed from the current margins.
     */
    private void startFollowAnimation(long duration) {
        float widthPad = computeCarHorizontalRatio(defaultHorizontalRatio);
        float heightPad = computeCenterVerticalRatio(defaultVerticalRatio);
        // The horizontal and center ratios become the map offset, the car's vertical ratio is
        // fixed separately, and the offset read back is used as the animation target.
        sensorCamera.setMapOffset(widthPad, heightPad);
        sensorCamera.setFixedOffsetY(computeCarVerticalRatio());

        float fixedOffsetY = sensorCamera.getOffsetY();
        DLog.d("BestVisionV2", "startFollowAnimation  duration = " + duration + ", carOffsetY = " + fixedOffsetY);

        boolean isWrapMode = PickUpWrapGate.Companion.isPickUpWrapAllowed(hasMainRoute());

        // Zoom and pitch are taken from the sensor camera using the last match, which is null
        // after a raw-location update.
        float zoom = sensorCamera.getLevelForMatch(matchLocation, widthPad, fixedOffsetY, isWrapMode);
        float pitch = sensorCamera.getPitch(matchLocation, isWrapMode);

        // The fallback bearing is 360 minus the car angle; a non-negative bearing from the match
        // replaces it.
        float bearingDefault = 360f - mapCamera.getCarAngle();
        if (matchLocation != null) {
            float bearing = sensorCamera.getBearingSafe(matchLocation);
            if (bearing >= 0) {
                bearingDefault = bearing;
            }
        }

        float bearing = bearingDefault;
        if (enableCarBeam) {
            // With the car beam on, having no route or forcing north pins the bearing to 0.
            if (hasNoRoute() || forceMapNorth) {
                bearing = 0f;
            }
        }

        CameraUpdate up = CameraUpdateFactory.newCameraPositionAt(new CameraPosition(mapCamera.getCarPosition(),
                zoom, pitch, bearing),
                widthPad, fixedOffsetY);
        map.animateCamera(up, duration, new DidiMap.CancelableCallback() {
            @Override
            public void onFinish() {
                cameraIdle = true;
                mapCamera.setUiStatus(1);
                // Replays the last match into the sensor camera so it continues from the current
                // position.
                if ((naviStatus == 1) && matchLocation != null) {
                    sensorCamera.onMatchLocation(matchLocation);
                }
            }

            @Override
            public void onCancel() {
                cameraIdle = true;
                mapCamera.setUiStatus(1);
            }
        });
        // Marks the camera busy after the animation starts, so updatePosition uses the plain
        // camera until a callback clears the flag; UI status stays 0 until then.
        cameraIdle = false;
        mapCamera.setUiStatus(0);
        mapCamera.refresh();
    }

    @Override
    public void zoomToLeftRoute(List<LatLng> routePoints, List<k> route, Rect rect) {
        // A null or empty element list returns before anything is stored, so tryDoBestView keeps
        // replaying the previous overview.
        if (route == null || route.isEmpty()) {
            return;
        }
        zoomMode = 0;

        // Stored so tryDoBestView can replay this overview later.
        this.routePoints = routePoints;
        this.overviewPoints = route;
        plainCamera.animateToOverview(routePoints, route, rect, new DidiMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void zoomToPassIndex(List<LatLng> routePoints, List<k> route, Rect rect) {
        if (route == null || route.isEmpty()) {
            return;
        }
        // Same bookkeeping as zoomToLeftRoute but with mode 1 and moveToOverview; tryDoBestView
        // later replays these lists through zoomToLeftRoute.
        zoomMode = 1;

        this.routePoints = routePoints;
        this.overviewPoints = route;
        plainCamera.moveToOverview(routePoints, route, rect, new DidiMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void tryStartOrientationManager(String source) {
        DLog.d("BestVisionV2", "LOW_ANIM tryStartOrientationMgr: " + source + ", enableOutside: " + enableCarBeam);
        // Runs only with the car beam enabled and at most once, since an existing manager returns
        // early; repeated calls from setEnableCarBeam and start therefore register a single
        // listener.
        if (enableCarBeam) {
            if (orientationManager != null) {
                DLog.d("BestVisionV2", "LOW_ANIM start, but mOrientationManager already init");
                return;
            }
            registerOrientationListener();

            orientationController = new HaMapAnimStatusDetector(map);
            orientationController.registerListeners();
        }
    }

    @Override
    public void fullNavModeChange(boolean isFull) {
        // Only the plain camera is told about full-screen mode.
        plainCamera.setFullScreen(isFull);
    }

    @Override
    public void onGPSStatusChanged(int pv_GpsStatus) {
        // Only the sensor camera receives the GPS status.
        sensorCamera.onGpsStatusChanged(pv_GpsStatus);
    }
}
