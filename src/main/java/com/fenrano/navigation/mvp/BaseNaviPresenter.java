/*
 * Runs the presenter side of an in-car navigation screen. Location fixes arrive through
 * handleLocation, are filtered by provider, and go to the navigation engine, the route progress or
 * the view. Engine events for routes, yaw, destination, cameras, lanes, missions, hawk-eye items,
 * congestion and risk hints become view updates, tracker reports and planner callbacks. All timed
 * work runs on one main-looper Handler: the 8-second return from map browsing, the 60-second
 * traffic and multi-route polls, and the delayed optimal-route dialog. destroy() clears that
 * Handler and sets isStopped, which every late network callback checks before it touches state.
 */
package com.fenrano.navigation.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.NaviMapView;
import com.didi.common.map.util.DLog;
import com.didi.flp.v3.LocationDataCenter;
import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.FixedScaleApollo;
import com.didi.hawaii.utils.MapActionLog;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.global.component.driveromega.yaw.SourceType;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapAllGestureListener;
import com.didi.map.outer.model.o_2;
import com.didi.map.outer.model.MapPolyline;
import com.didi.map.sdk.nav.car.CameraMode;
import com.didi.sdk.util.NetworkUtil;
import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;
import com.fenrano.navigation.EventDialogHelper;
import com.fenrano.navigation.R;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.api.core.INaviPlannerInner;
import com.fenrano.navigation.api.core.INaviTrafficUpdater;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.location.IPassPoint;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.core.data.DataDownloader;
import com.fenrano.navigation.core.data.IDownloader;
import com.fenrano.navigation.core.data.ILoaderCallback;
import com.fenrano.navigation.core.data.INormalEnlargeCallback;
import com.fenrano.navigation.core.overlay.CameraDialogTipsHandler;
import com.fenrano.navigation.core.overlay.CameraReporter;
import com.fenrano.navigation.core.overlay.LaneBitmapBuilder;
import com.fenrano.navigation.core.overlay.vision.LocatorAbnormalTracker;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.engine.event.ArriveEvent;
import com.fenrano.navigation.engine.event.BubbleClickedEvent;
import com.fenrano.navigation.engine.event.CameraEvent;
import com.fenrano.navigation.engine.event.CongestionEvent;
import com.fenrano.navigation.engine.event.DestinationEvent;
import com.fenrano.navigation.engine.event.DownloadEvent;
import com.fenrano.navigation.engine.event.DownloadVecEvent;
import com.fenrano.navigation.engine.event.HawkEyeEvent;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.LaneEvent;
import com.fenrano.navigation.engine.event.LimitSpeedCameraEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.event.MissionEvent;
import com.fenrano.navigation.engine.event.NaviEvent;
import com.fenrano.navigation.engine.event.RiskHintEvent;
import com.fenrano.navigation.engine.event.RoutesEvent;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.engine.event.TrafficUpdateEvent;
import com.fenrano.navigation.engine.event.VDRInfoEvent;
import com.fenrano.navigation.engine.event.VoiceEvent;
import com.fenrano.navigation.engine.event.YawEvent;
import com.fenrano.navigation.engine.simple.SimpleNaviCamera;
import com.fenrano.navigation.jni.swig.MapRoutePoint;
import com.fenrano.navigation.jni.swig.MissionInfoReason;
import com.fenrano.navigation.jni.swig.NaviBusinessBridge;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;
import com.fenrano.navigation.location.ILocationHandler;
import com.fenrano.navigation.location.ILocationRunner;
import com.fenrano.navigation.location.diloc.DiDiLocationRunner;
import com.fenrano.navigation.utils.AppContextHolder;
import com.fenrano.navigation.utils.CameraOptApollo;
import com.fenrano.navigation.utils.DemoLocationMarker;
import com.fenrano.navigation.utils.DisplayUtil;
import com.fenrano.navigation.utils.DownloadPathUtil;
import com.fenrano.navigation.utils.FixSizeLinkedList;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.HawaiiAnimOptApollo;
import com.fenrano.navigation.utils.MvpApolloUtils;
import com.fenrano.navigation.utils.NaviApolloToggles;
import com.fenrano.navigation.utils.TimeTips;
import com.example.compapollovisitor.business.YawRejectToCarLocApollo;

import app.alvavel.DdFlpConfig;
import listener.MarkerClickListener;
import app.navi.tracking.MapEventTracker;
import app.navi.tracking.TrafficLightNtpSyncHelper;
import app.navigation.route.RouteResult;
import app.navitoggle.NightModeChecker;
import app.route.model.YawDelayTracker;
import route.RouteSection;
import app.separation.BindFailSeparationTracker;
import app.separation.YawRejectSeparationTracker;
import session.DriverSession;
import mapconfig.MapLevelConfig;
import nav.route.RouteProgressState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives location fixes and GPS status from the location runner it creates in the constructor.
 * naviContract.naviView can be null at any time, so nearly every view call below is null-checked
 * first.
 */
class BaseNaviPresenter implements ILocationHandler {
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected final INaviContext naviContext;
    protected final NaviPresenter naviContract;
    /**
     * Starts at 5, the status that changeNaviStatus maps to the light engine model; any other
     * handled status selects the full model.
     */
    protected int naviStatus = 5;
    /**
     * Used both for enlarged-map downloads and for the bitmap cache checked in
     * getNormalEnlargeBitmap; destroy() releases it.
     */
    protected DataDownloader dataManager;
    /**
     * Created and started in the constructor, so fixes can reach handleLocation before bindMapView
     * has set mapView.
     */
    final ILocationRunner locationRunner;
    private CameraDialogTipsHandler tipsDialogHandler;
    private BindFailSeparationTracker yawCheckHandler;
    private YawRejectSeparationTracker yawDurationChecker;
    private YawDelayTracker trackRecorder;

    private DidiMapExt mapView;
    private List<com.didi.common.map.model.LatLng> routeLatLngs;
    private List<RouteSection> routeHwPoints;

    /**
     * Only statuses 1, 3 and 5 are stored, so the 2 and 4 views never overwrite it.
     * recoverViewRunnable, updateRouteNameVisibility and onRoutesEvent use it to pick the view to
     * return to.
     */
    private int lastValidNaviStatus = 5;
    /**
     * Last non-zero level from a SCALE_CHANGED event. It stays 0 until the first such event, so
     * route names stay visible until then.
     */
    private float scaleLevel = 0.0f;
    private LaneEvent lastLaneEvent;
    /**
     * Makes the opening voice play once per stretch outside status 5. Switching back to status 5
     * clears it.
     */
    private boolean openingVoicePlayed;
    /**
     * Wall-clock milliseconds of the last 30098 yaw rejection. At 0 the interval computed in
     * onBegin is huge and so never tracked.
     */
    private long lastRejectTime;
    /**
     * Wall-clock milliseconds when syncSelectedRoute last issued a request. It feeds the same
     * interval check as lastRejectTime.
     */
    private long lastMoveRequestTime;
    /**
     * Last fix that passed isLocationAccepted. The yaw trackers take their location sample from
     * it.
     */
    private INaviLocation lastLocation;

    /**
     * Latest distance per mission id, written by display-4 mission events, removed on display 1
     * and read when a distance bubble is tapped.
     */
    private final Map<Long, Integer> missionDistances = new HashMap<>();
    /**
     * Hawk-eye markers keyed by sequence id. A marker is added only after its thumbnail has
     * loaded, so a failed load leaves no entry.
     */
    private final Map<Long, HawkEyeMarker> hawkEyeEvents = new HashMap<>();
    private boolean inOverviewMode = false;
    private View mapTouchView;
    /**
     * Number of ACTION_MOVE events since the last ACTION_DOWN on the map surface.
     */
    private int touchCount = 0;
    /**
     * Distance to the final destination from the latest index-0 DestinationEvent; -1 until one
     * arrives.
     */
    private int remainingDistance = -1;
    private int remainingTime = -1;
    protected boolean isYawLoading = false;
    private boolean isMoveSelecting = false;
    private boolean isYawActive = false;
    /**
     * Remaining distance when the current yaw began, or -1 when no yaw is active.
     * setYawActive(true) fills it only when it is still negative, so repeated yaw events keep the
     * first value.
     */
    private int yawStartDistance = -1;
    /**
     * Start time of the current yaw in milliseconds, or -1. Like yawStartDistance, it is kept
     * across repeated yaw events.
     */
    private long yawStartTime = -1;
    /**
     * Together with the auto-pass navigation mode, this decides whether arrival forces the engine
     * on to the next leg.
     */
    private boolean autoPassEnabled = true;
    /**
     * Timestamps of recent route clicks, read by checkRouteClickTooFrequent to throttle route
     * switching.
     */
    private final FixSizeLinkedList<Long> routeClickHistory = new FixSizeLinkedList<>(7);
    /**
     * Receives enlarged-map results. The loader callback reads this field when it fires, so
     * replacing or clearing it redirects or drops pending results.
     */
    private INormalEnlargeCallback enlargeCallback = null;
    /**
     * True between startOraPollingDelayed and cancelMultiRoutePolling. checkOraPollingTimeout
     * restarts polling when it finds this false.
     */
    private boolean isOraPolling = false;
    /**
     * Time of the last polling-timeout check; 0 means the next check only records the time.
     */
    private long lastRouteCheckTime = 0;
    /**
     * Distance to the next intersection while on route, otherwise 0. The optimal-route dialog is
     * shown only at 200 or more.
     */
    private int intersectionLeftDistance = 0;
    /**
     * Stored at once so a dialog created later gets the right theme, even before the posted view
     * update has run.
     */
    private boolean isNightMode = false;
    /**
     * Set by destroy() and cleared by startNavi(). Runnables and network callbacks test it so they
     * do nothing after shutdown.
     */
    private boolean isStopped = false;
    /**
     * Passed to LaneBitmapBuilder together with the navi option's HOV gray flag.
     */
    private boolean laneGrayEnabled = false;
    /**
     * At most one dialog is kept. A new one replaces it, and a routes event or destroy() dismisses
     * or releases it.
     */
    private OptimalRouteChangeDialog optimalRouteDialog;

    // 区分是导航态还是线路浏览态
    protected final Runnable recoverViewRunnable = new Runnable() {
        @Override
        public void run() {
            // 切换到当前选路所在导航页面，否则 刷新到最佳视野
            if (lastValidNaviStatus == 5) {
                // Aims at the pass point after the most recently passed one, so a passed index of
                // 0 zooms toward pass point 1.
                int index = naviContract.getRecentlyPassedIndex() + 1;
                naviContract.zoomToLeftRoute(routeLatLngs, routeHwPoints, index);
            } else {
                INaviContract.IView naviView = naviContract.naviView;
                if (naviView != null) {
                    naviView.changeNaviStatus(naviStatus);
                    // -1 is the same index zoomToRouteWithPassPoint passes when no pass point
                    // applies.
                    if (naviStatus == 2) {
                        naviContract.naviView.zoomToLeftRoute(routeLatLngs, routeHwPoints, -1, true);
                    }
                }
            }
            // Leaving overview mode turns location following back on and reports status 2 to
            // lifecycleCallback.
            setOverviewMode(false);
        }
    };

    private final DidiMap.OnNaviMapClickListener mapClickListener = new DidiMap.OnNaviMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Any tap on the base map counts as browsing and starts the 8-second recovery timer.
            onMapInteraction();
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Counting starts over on each press. Example: down, move, move, move gives a count of
            // 3 on the third move, and from then on every move calls onMapInteraction.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchCount = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchCount++;
            }
            if (touchCount > 2) {
                onMapInteraction();
                MapActionLog.record("触摸移动底图");
            }
            // Returns false so the map still receives and handles the touch itself.
            return false;
        }
    };
    /**
     * Only double taps, double-tap drags, two-finger taps and single-finger moves past a threshold
     * count as interaction. Every handler returns false so the map keeps its normal gesture
     * handling.
     */
    private final MapAllGestureListener mapGestureListener = new MapAllGestureListener() {
        private float lastX;
        private float lastY;

        @Override
        public boolean onDown(float x, float y) {
            // The press point is the reference for the move threshold in onMove.
            lastX = x;
            lastY = y;
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            onMapInteraction();
            return false;
        }

        @Override
        public boolean onScroll(float x, float y) {
            return false;
        }

        @Override
        public boolean onSingleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onDoubleTapMove(float x, float y) {
            onMapInteraction();
            return false;
        }

        @Override
        public boolean onLongPressUp(float x, float y) {
            return false;
        }

        @Override
        public boolean onTwoFingerSingleTap(float x, float y) {
            onMapInteraction();
            return false;
        }

        @Override
        public boolean onFling(float x, float y) {
            return false;
        }

        @Override
        public boolean onTwoFingerDown(float x, float y) {
            return false;
        }

        @Override
        public boolean onMove(float x, float y) {
            // The threshold is 12 units on either axis from the press point. Example: down at
            // (100,100) and a move to (105,113) gives dy = 13, which counts; (110,108) does not.
            if (Math.abs(x - lastX) > 12 || Math.abs(y - lastY) > 12) {
                onMapInteraction();
            }
            return false;
        }

        @Override
        public boolean onTwoFingerMoveVertical(float x) {
            return false;
        }

        @Override
        public boolean onTwoFingerRotate(PointF x, PointF y, float z) {
            return false;
        }

        @Override
        public boolean onTwoFingerMoveAgainst(PointF x, PointF y, double z, double w) {
            return false;
        }

        @Override
        public boolean onTwoFingerUp() {
            return false;
        }

        @Override
        public boolean onGestureCancel() {
            return false;
        }

        @Override
        public void onMapStable() {

        }
    };

    private final DidiMap.OnCompassClickedListener compassListener = new DidiMap.OnCompassClickedListener() {

    };

    private final OnMapScaleChangedListener scaleChangedListener = new OnMapScaleChangedListener() {
        @Override
        public void onScaleChanged(ScaleChangedType type) {
            // Scale events that arrive before a view, a bound map or a current route exist are
            // ignored.
            if (naviContract.naviView == null || mapView == null || naviContract.routeProgress.getCurrentRoute() == null) {
                return;
            }
            if (mapView == null) {
                return;
            }
            float curScaleLevel = mapView.getScaleLevel();
            // SCALE_CHANGED updates the stored level, traffic lights and route names.
            // SCALE_LEVEL_CHANGED also recomputes marker visibility but does not store the level.
            if (type == ScaleChangedType.SCALE_CHANGED) {
                // A level of 0 is treated as no reading and skipped.
                if (curScaleLevel != 0) {
                    scaleLevel = curScaleLevel;
                    boolean visible = scaleLevel >= HawaiiAnimOptApollo.getInstance().getTrafficLightHideLevel();
                    naviContract.naviView.setLightsVisible(visible);
                    updateRouteNameVisibility();
                }
            } else if (type == ScaleChangedType.SCALE_LEVEL_CHANGED) {
                if (curScaleLevel != 0) {
                    // 判断地图放大倍数，低于阈值不展示红绿灯。
                    HWLogWrapper.log("PresenterWorker", "curScaleLevel == " + curScaleLevel + ", status: " + naviStatus);
                    boolean visible = curScaleLevel >= HawaiiAnimOptApollo.getInstance().getTrafficLightHideLevel(); // 是否在地图上展示红绿灯
                    // With MapLevelConfig enabled, each marker type uses its own threshold.
                    // Otherwise the single traffic-light threshold governs all of them: below it
                    // everything is hidden, and above it markers are shown only in status 1 or 3,
                    // while other statuses keep their current visibility.
                    if (MapLevelConfig.getInstance().isEnabled()) {
                        applyCameraVisibility(curScaleLevel);
                        applyMissionVisibility(curScaleLevel);
                        applyHawkEyeVisibility(curScaleLevel);
                        applyCongestionVisibility(curScaleLevel);
                        applyRiskHintVisibility(curScaleLevel);
                    } else {
                        if (!visible) {
                            naviContract.naviView.setCameraVisible(false);
                            naviContract.naviView.setMissionVisible(false);
                            naviContract.naviView.setHawkEyeVisible(false);
                            naviContract.naviView.setCongestionVisible(false);
                            naviContract.naviView.setRiskHintVisible(false);
                        } else if (naviStatus == 1 || naviStatus == 3) {
                            // 地图放大时，根据实际情况展示气泡数据
                            naviContract.naviView.setCameraVisible(true);
                            naviContract.naviView.setMissionVisible(true);
                            naviContract.naviView.setHawkEyeVisible(true);
                            naviContract.naviView.setCongestionVisible(true);
                            naviContract.naviView.setRiskHintVisible(true);
                        }
                    }
                    naviContract.naviView.setLightsVisible(visible);
                    updateRouteNameVisibility();
                }
            }
        }
    };

    private final DidiMap.OnNaviPolylineClickListener polylineClickListener = new DidiMap.OnNaviPolylineClickListener() {
        @Override
        public void onPolylineClick(MapPolyline polyline, LatLng position) {
            // Tapping a drawn route line goes through the same selection path as tapping a route
            // label marker.
            if (polyline != null) {
                selectMultiRoute(polyline.getRouteId());
            }
        }
    };

    private final LableMarkerManager.OnSelectMapRouteIdListener selectRouteIdListener = new LableMarkerManager.OnSelectMapRouteIdListener() {

        @Override
        public void onSelectMapRouteId(long routeId) {
            selectMultiRoute(routeId);
        }
    };


    /**
     * Shared by the periodic update and poll runnables. The response is ignored once navigation
     * has stopped.
     */
    private final INaviTrafficUpdater.Callback trafficCallback = new INaviTrafficUpdater.Callback() {
        @Override
        public void onBegin() {
        }

        @Override
        public void onFinish(INaviTrafficUpdater.ITrafficResponse response) {
            HWLogWrapper.log("PresenterWorker", "traffic response = " + response + "  mIsStop = " + isStopped);
            if (isStopped) {
                return;
            }

            // success
            if (response != null) {
                // update data
                updateTrafficData(response);
                // optimal change
                BigInteger optimalRouteId = response.getOptimalRouteId();
                // Only positive ids count as an optimal route. The dialog is posted one second
                // later, and showOptimalRouteDialog checks every condition again at that time.
                if (optimalRouteId != null && optimalRouteId.longValue() > 0) {
                    HWLogWrapper.log("PresenterWorker", "traffic response optimalRouteId = " + optimalRouteId.longValue());
                    naviContract.routeProgress.setOptimalRouteId(optimalRouteId);
                    handler.postDelayed(() -> showOptimalRouteDialogDelayed(), 1000);
                }
            }
        }

        private void showOptimalRouteDialogDelayed() {
            showOptimalRouteDialog();
        }
    };

    /**
     * Reposts itself every 60000 ms even when there is no route. Only isStopped or an explicit
     * removeCallbacks stops it, and startOraPollingDelayed and arrival in auto-pass mode both
     * remove it.
     */
    private final Runnable trafficUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStopped) return;
            if (naviContract.routeProgress.getCurrentRoute() != null) {
                naviContract.naviModel.updateTraffic(trafficCallback);
            } else {
                HWLogWrapper.log("PresenterWorker", "update traffic route == null");
            }
            handler.postDelayed(this, 60000);
        }
    };

    /**
     * Self-rescheduling traffic poll on the same 60-second period. cancelMultiRoutePolling removes
     * it.
     */
    private final Runnable trafficPollRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStopped) return;
            if (naviContract.routeProgress.getCurrentRoute() != null) {
                naviContract.naviModel.pollTraffic(trafficCallback);
            } else {
                HWLogWrapper.log("PresenterWorker", "polling ora traffic; route == null");
            }
            handler.postDelayed(this, 60000);
        }
    };

    /**
     * Asks the model for multi-route candidates every 60 seconds. Each finished poll also calls
     * startOraPolling, which cancels this runnable and posts it again, so the 60 seconds restart
     * from the response.
     */
    private final Runnable multiRoutePollRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStopped) return;
            if (naviContract.routeProgress.getCurrentRoute() != null) {
                naviContract.naviModel.pollMultiRoute(oraCallback);
            } else {
                HWLogWrapper.log("PresenterWorker", "polling MultiRoute ; route == null");
            }
            handler.postDelayed(this, 60000);
        }
    };

    /**
     * Handles multi-route poll results. Stopped sessions and error codes return without re-arming
     * here, though multiRoutePollRunnable has already reposted itself before the response.
     */
    private final INaviPlanner.Callback oraCallback = new INaviPlanner.Callback() {
        @Override
        public void onFinish(RouteResult response, INaviTrafficUpdater.ITrafficResponse trafficResponse) {
            if (isStopped) {
                HWLogWrapper.log("PresenterWorker", "polling orMultiPolling finish isStop=true return");
                return;
            }
            if (response == null || response.getErrorCode() != 0) {
                HWLogWrapper.log("PresenterWorker", "polling oraMultiPolling finish  Code !=0 return");
                return;
            }
            BigInteger optimalRouteId = response.getOptimalRouteId();
            HWLogWrapper.log("PresenterWorker", "polling ora multiPolling finish optimalRouteId = " + (optimalRouteId == null ? "" : optimalRouteId.longValue()));
            List<IRoute> routes = response.getRoutesList();
            // 更新整合后的候选路线
            if (routes == null || routes.isEmpty()) {
                // An empty route list means only traffic changed. Traffic is applied, and a
                // positive optimal id shows the dialog a second later.
                if (trafficResponse != null) {
                    // update data
                    updateTrafficData(trafficResponse);
                    if (optimalRouteId != null && optimalRouteId.longValue() > 0) {
                        naviContract.routeProgress.setOptimalRouteId(optimalRouteId);
                        handler.postDelayed(() -> showOptimalRouteDialogFromMulti(), 1000);
                    }
                }
            } else {
                // A non-empty list replaces the current route with its first entry. The optimal id
                // is stored even when null, which clears any older value.
                naviContract.changeRoute(routes.get(0));
                naviContract.routeProgress.setOptimalRouteId(optimalRouteId);
                if (optimalRouteId != null && optimalRouteId.longValue() > 0 && !routes.isEmpty()) {
                    handler.postDelayed(() -> showOptimalRouteDialogFromOra(), 1000);
                }
            }
            // 请求结束，重新开始轮询
            startOraPolling();
        }

        private void showOptimalRouteDialogFromMulti() {
            showOptimalRouteDialog();
        }

        private void showOptimalRouteDialogFromOra() {
            showOptimalRouteDialog();
        }

        @Override
        public void onBegin(int retryCount) {
        }

        @Override
        public void onRetry(int retryCount) {
        }
    };

    /**
     * Does nothing when the context or its navi option is missing.
     */
    void setLineVisible2(boolean visible) {
        if (naviContext == null || naviContext.getNaviOption() == null) return;
        naviContext.getNaviOption().setLineVisible(visible);
    }

    BaseNaviPresenter(INaviContext naviContext, NaviPresenter naviContract) {
        this.naviContext = naviContext;
        this.naviContract = naviContract;
        // The downloader writes under the path DownloadPathUtil derives from the Android context.
        dataManager = new DataDownloader(naviContext.getAndroidContext(), DownloadPathUtil.getDownloadPath(naviContext.getAndroidContext()));
        AppContextHolder.initContext(naviContext.getAndroidContext());
        locationRunner = new DiDiLocationRunner(naviContext, this);
        locationRunner.start();
        if (naviContract != null && naviContract.naviView != null) {
            // The camera tips handler exists only when CameraOptApollo is on and a view was
            // present at construction. A view attached later never gets one, and every later use
            // null-checks it.
            if (CameraOptApollo.getInstance().isOpt()) {
                tipsDialogHandler = new CameraDialogTipsHandler(naviContract.naviView.getOwnerActivity(), new CameraDialogTipsHandler.ITipsDialogCallback() {

                    @Override
                    public int getTargetCameraDistance(INaviCamera targetCamera) {
                        // Distance along the route from the current progress point to the camera's
                        // route point, computed by the engine. It is 0 when any piece is missing.
                        if (targetCamera != null && naviContract != null && naviContract.naviEngine != null && naviContract.routeProgress != null) {
                            RGMapRoutePoint_t rgRoutePointNaviStatus = naviContract.routeProgress.toMapRoutePoint();
                            final RGMapRoutePoint_t rgCameraRoutePoint = targetCamera.getRoutePoint();
                            if (rgCameraRoutePoint != null && rgRoutePointNaviStatus != null) {
                                return naviContract.naviEngine.getDistanceOfTwoRoutePoint(rgRoutePointNaviStatus, rgCameraRoutePoint);
                            }
                        }
                        return 0;
                    }

                    @Override
                    public void onShow(int rectHeight, boolean navi, boolean cameraChange) {
                        if (naviContract == null || naviContract.lifecycleCallback == null) {
                            return;
                        }
                        // Dialogs shown outside navigation do not change the visible rect. Inside
                        // navigation, a camera change also reports status 2.
                        if (navi) {
                            naviContract.lifecycleCallback.onVisibleRectChange(rectHeight);
                            if (cameraChange) {
                                naviContract.lifecycleCallback.onStatusChanged(2);
                            }
                        }
                    }

                    @Override
                    public void onHide() {
                        if (naviContract == null || naviContract.lifecycleCallback == null) {
                            return;
                        }
                        naviContract.lifecycleCallback.onVisibleRectChange(0);
                    }

                    @Override
                    public void onChange(int rectHeight) {
                        if (naviContract == null || naviContract.lifecycleCallback == null) {
                            return;
                        }
                        naviContract.lifecycleCallback.onVisibleRectChange(rectHeight);
                        naviContract.lifecycleCallback.onStatusChanged(2);
                    }
                });
                naviContract.naviView.setCameraBubbleClickListener((marker, camera) -> onCameraBubbleClicked(marker, camera));
            }
        }
        // Both yaw separation trackers are created only when this flag is on, so every later use
        // checks for null.
        if (YawRejectToCarLocApollo.getInstance().isOptEnable()) {
            yawCheckHandler = new BindFailSeparationTracker(naviContext.getAndroidContext());
            yawDurationChecker = new YawRejectSeparationTracker(naviContext.getAndroidContext(), YawRejectToCarLocApollo.getInstance().getDurationCheckYaw());
        }

        // The yaw-delay recorder depends on a separate tracking flag, which updateYawTrack and
        // endYawTrack check again.
        if (YawRejectToCarLocApollo.getInstance().enableTrack()) {
            trackRecorder = new YawDelayTracker();
        }
    }

    /**
     * While this is true, handleLocation also pushes raw fixes to the view, and successful match
     * events skip their view update.
     */
    boolean isSeparateFeatureOn() {
        return isYawActive && MvpApolloUtils.isSeparateFeatureEnabled();
    }

    /**
     * Called after every destination update. It ends a yaw when the remaining distance has dropped
     * by more than the configured threshold since the yaw began. Example: start 5000, now 4600,
     * threshold 300 gives 400 > 300, so the yaw is cleared, the view finishes its request, the yaw
     * request may be cancelled, and the YAW callback gets code 100.
     */
    private void checkYawBackToNoOffRoute() {
        if (!isYawActive) {
            return;
        }
        if (!MvpApolloUtils.isClearYawBySelfEnabled()) {
            return;
        }
        // yawStartDistance > 0 skips both the unset -1 state and a yaw that began with 0 distance
        // left.
        if (yawStartDistance > 0 && yawStartDistance - remainingDistance > MvpApolloUtils.getClearYawEDAThreshold()) {
            HWLogWrapper.log("PresenterWorker", "backToNoOffRoute");
            reportRouteLocation(yawStartDistance, remainingDistance);
            setYawActive(false, SourceType.BACK_ROUTE);
            if (yawDurationChecker != null) {
                yawDurationChecker.reset();
            }
            if (naviContract.naviView != null) {
                naviContract.naviView.finishYawReq(true);
            }
            if (naviContract.naviModel != null && MvpApolloUtils.isStopYawRouteReq()) {
                naviContract.naviModel.cancelYawRouteReq();
                // Cleared here because the cancelled request may never reach its own onFinish,
                // which would normally reset the flag.
                isYawLoading = false;
            }
            INaviPlanner.Callback callback = naviContract.plannerCallbacks.get(INaviPlanner.Type.YAW);
            if (callback != null) {
                callback.onFinish(null, 100, 0);
            }
        }
    }

    /**
     * Called on every successful-route match event. The first call only records the time. After
     * that, once at least 90 seconds (1.5 * 60 * 1000 ms) have passed since the last check,
     * polling is restarted if it is not running.
     */
    private void checkOraPollingTimeout() {
        if (isStopped) {
            return;
        }
        if (lastRouteCheckTime == 0) {
            lastRouteCheckTime = System.currentTimeMillis();
            return;
        }
        long currTime = System.currentTimeMillis();
        // Math.abs makes a clock moved backwards count by its size rather than block the check.
        if (Math.abs(System.currentTimeMillis() - lastRouteCheckTime) < (1.5D * 60L * 1000L)) {
            return;
        }
        lastRouteCheckTime = currTime;
        if (!isOraPolling) {
            startOraPolling();
        }
    }

    // 多路线点击
    private void selectMultiRoute(long routeId) {
        // Ignores non-positive ids, a missing current route (its id string is empty, "0" or
        // "null") and a tap on the route already current. Otherwise it checks the network and the
        // click rate, then asks the model to switch.
        HWLogWrapper.log("PresenterWorker", "clickMultiRoute , routeId = " + routeId);
        if (routeId <= 0) {
            return;
        }

        String newRouteId = String.valueOf(routeId);
        String currRouteId = getCurrentRouteIdString();
        // Captured before the request so the callbacks report the route that was current when the
        // tap happened.
        BigInteger currentRouteId= getCurrentRouteId();
        if (TextUtils.isEmpty(currRouteId) || "0".equals(currRouteId) || "null".equals(currRouteId)) {
            return;
        }
        if (newRouteId.equals(currRouteId)) {
            return;
        }
        BigInteger id = new BigInteger(newRouteId);
        INaviPlanner.Callback callback = naviContract.plannerCallbacks.get(INaviPlanner.Type.MULTI_CLICK);
        // The offline check runs only when a MULTI_CLICK callback is registered. Without one, the
        // request is sent whatever the network state.
        if (callback != null && naviContext.getAndroidContext() != null && !NetworkUtil.isNetworkAvailable(naviContext.getAndroidContext())) {
            callback.onFinish(null, -1, 0);
            return;
        }

        if (checkRouteClickTooFrequent(callback, routeId)) {
            return;
        }
        naviContract.naviModel.clickSelectRoute(id, getCurrentRouteId(), new INaviTrafficUpdater.Callback() {
            @Override
            public void onBegin() {
                if (callback != null) {
                    callback.onBegin(0);
                }
            }

            @Override
            public void onFinish(INaviTrafficUpdater.ITrafficResponse response) {
                if (isStopped) {
                    if (callback != null) {
                        callback.onFinish(null, 0, 0);
                    }
                    return;
                }
                if (response != null) {
                    // selectRoute returns an error number, and 0 means success. The multi-route
                    // report below is sent only for non-zero results.
                    int errorNo = naviContract.selectRoute(id, false);
                    if (callback != null) {
                        callback.onFinish(null, errorNo, 0);
                    }
                    BigInteger optimalRouteId = naviContract.routeProgress.getOptimalRouteId();
                    // The report status is 3 when the clicked route is the stored optimal route,
                    // otherwise 1.
                    int status = 1;
                    if (optimalRouteId != null && optimalRouteId.equals(id)) {
                        status = 3;
                    }
                    if (errorNo != 0) {
                        showMultiRouteBubble(id.longValue(), currentRouteId == null ? -1 : currentRouteId.longValue(), status, false, errorNo);
                    }
                } else {
                    // A null response is reported to the callback and the tracker as error -1.
                    if (callback != null) {
                        callback.onFinish(null, -1, 0);
                    }
                    BigInteger optimalRouteId = naviContract.routeProgress.getOptimalRouteId();
                    int status = 1;
                    if (optimalRouteId != null && optimalRouteId.equals(id)) {
                        status = 3;
                    }
                    showMultiRouteBubble(id.longValue(), currentRouteId == null ? -1 : currentRouteId.longValue(), status, false, -1);
                }
            }
        });

        // Sent as soon as the request is issued, without waiting for the response.
        OmegaTracker.reportRouteClick(routeId, compareRouteEta(id, getCurrentRouteId()));
    }

    /**
     * Returns the first route whose id is neither argument, and only when more than two routes
     * exist. Example: routes 11, 22, 33 with value 22 and alter 11 return 33. Otherwise it returns
     * -1.
     */
    private long findOtherRouteId(long value, long alter) {
        if (naviContract.routeProgress.getRoutes() != null && naviContract.routeProgress.getRoutes().size() > 2) {
            Iterator iterator = naviContract.routeProgress.getRoutes().iterator();
            while (iterator.hasNext()) {
                IRouteEx route = (IRouteEx) iterator.next();
                long id = route.getRouteId().longValue();
                if (id != value && id != alter) {
                    return id;
                }
            }
        }
        return -1;
    }

    /**
     * Null when there is no route progress or no current route.
     */
    private BigInteger getCurrentRouteId(){
        BigInteger id = null;
        if (naviContract.routeProgress != null && naviContract.routeProgress.getCurrentRoute() != null) {
            id =  naviContract.routeProgress.getCurrentRoute().getRouteId();
        }
        return id;
    }

    /**
     * Falls back to a fixed English label when no resources are available.
     */
    private String getSeeMoreLabel(Context context) {
        if (context == null || context.getResources() == null) {
            return "See More";
        }
        return context.getResources().getString(R.string.GDriver_Hawkeye_IjUi_OJYl);
    }

    /**
     * Activation stores the start distance and time only if they are unset. Deactivation resets
     * both to -1, clears the tracker's time-out flag and reports the end through endYawTrack with
     * the given source type. Null is passed only when activating.
     */
    private void setYawActive(boolean active, SourceType type) {
        isYawActive = active;
        if (active) {
            yawStartDistance = yawStartDistance < 0 ? remainingDistance : yawStartDistance;
            yawStartTime = yawStartTime < 0 ? System.currentTimeMillis() : yawStartTime;
        } else {
            MapEventTracker.reportedYawTimeOut = false;
            yawStartDistance = -1;
            yawStartTime = -1;
            endYawTrack(type);
        }
    }

    /**
     * Only indices 2 and 100 have labels; any other index gets an empty string.
     */
    private String getHawkEyeLabel(Context context, int index) {
        Resources res;
        if (context == null || (res = context.getResources()) == null) {
            return "";
        }
        String desc = "";
        switch (index) {
            case 2:
                desc = res.getString(R.string.GDriver_Hawkeye_qRcU_YyFo);
                break;
            case 100:
                desc = res.getString(R.string.GDriver_Hawkeye_Fwad_aCFs);
                break;
        }
        return desc;
    }

    /**
     * Loads the thumbnail with Glide as a 32 dp square, centre-cropped bitmap. On success it
     * attaches a bubble and either refreshes an existing marker or adds a new one with a click
     * listener. Failures are only logged, so no marker appears and nothing is recorded in
     * hawkEyeEvents.
     */
    private void loadHawkEyeThumbnail(final HawkEyeMarker marker, final String thumbUrl, final boolean refresh) {
        try {
            Glide.with(naviContext.getAndroidContext()).asBitmap().load(thumbUrl)
                    .override(DisplayUtil.dpToPx(naviContext.getAndroidContext(), 32))
                    .centerCrop().into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    HWLogWrapper.log("PresenterWorker", "HawkEyeEvent pic onLoadCleared");
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    HWLogWrapper.log("PresenterWorker", "HawkEyeEvent pic load failed");
                }

                @Override
                public void onResourceReady(@NonNull Bitmap res, @Nullable Transition<? super Bitmap> transition) {
                    // If the view has gone by the time the bitmap arrives, the marker is dropped
                    // and not recorded.
                    if (naviContract == null || naviContract.naviView == null) {
                        return;
                    }
                    HWLogWrapper.log("PresenterWorker", "HawkEyeEvent pic onResourceReady");
                    marker.setBubble(new HawkEyeMarker.BubbleInfo2(res, thumbUrl,
                            getHawkEyeLabel(naviContext.getAndroidContext(), marker.getIndex()),
                            getSeeMoreLabel(naviContext.getAndroidContext())));
                    // A refresh only redraws a marker already on the map. A first load adds it,
                    // wires the tap to onBubbleClicked and reports the bubble being shown.
                    if (refresh) {
                        naviContract.naviView.refreshHawkEyes(marker);
                    } else {
                        naviContract.naviView.updateHawkEyes(true, marker);
                        naviContract.naviView.setHawkEyeBubbleListener(marker, new MarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(NaviMapView view) {
                                MapEventTracker.trackBubbleCheck(marker.getSeqId(), marker.getIndex(), getCurrentRouteIdString());
                                NaviEvent event = marker.getEvent();
                                naviContract.onBubbleClicked(new BubbleClickedEvent(event));
                                return false;
                            }
                        });
                        MapEventTracker.trackBubbleSwitch(marker.getSeqId(), marker.getIndex(), getCurrentRouteIdString());
                    }
                    hawkEyeEvents.put(marker.getSeqId(), marker);
                }
            });
        } catch (Exception e) {
            HWLogWrapper.log("PresenterWorker", "Glide Exception:" + e);
        }
    }

    /**
     * Returns an empty prompt for the route already current. When both routes are known, it picks
     * one string if the minute difference (clicked minus current) is negative, or another if the
     * distance is shorter. Any other case with a usable context gets the general prompt.
     */
    private String getRouteChangedPrompt(BigInteger routeId, IRouteEx currentRoute) {
        BigInteger curRouteId = currentRoute == null ? null : currentRoute.getRouteId();
        if (routeId != null&& routeId.equals(curRouteId)) {
            return "";
        }
        if (naviContract.routeProgress != null && naviContext != null && naviContext.getAndroidContext() != null) {
            IRoute clickRoute = naviContract.routeProgress.findRouteById(routeId);
            if (currentRoute != null &&clickRoute!= null) {
                int etaDiff = clickRoute.getCurrentOraTime() - currentRoute.getCurrentOraTime();
                int a = TimeTips.getEtaDiffMin(etaDiff);
                if (a < 0) {
                    return naviContext.getAndroidContext().getString(R.string.GDriver_global_rAbJ_MkaZ);
                } else {
                    int edaDiff = clickRoute.getCurrentDistance(0) - currentRoute.getCurrentDistance(0);
                    if (edaDiff < 0) {
                        return naviContext.getAndroidContext().getString(R.string.GDriver_global_AXPO_ueYb);
                    }
                }
            }
                return naviContext.getAndroidContext().getString(R.string.GDriver_global_RnCv_aTsR);
        }
        return "";
    }

    /**
     * Computes current minus candidate, so a positive result means the candidate is that many
     * minutes faster by TimeTips' conversion. It returns -1 for the current route itself or when
     * either route is unknown.
     */
    private int getEtaDiffMinutes(BigInteger routeId, IRouteEx currentRoute) {
        BigInteger curRouteId = currentRoute == null ? null : currentRoute.getRouteId();
        if (curRouteId == null || routeId == null) return -1;
        // 当前的路线不进行提示
        if (curRouteId.equals(routeId)) {
            return -1;
        }
        if (naviContract.routeProgress != null) {
            IRoute clickRoute = naviContract.routeProgress.findRouteById(routeId);
            if (clickRoute!= null) {
                int etaDiff = currentRoute.getCurrentOraTime() - clickRoute.getCurrentOraTime();
                return TimeTips.getEtaDiffMin(etaDiff);
            }
        }
        return -1;
    }

    /**
     * 返回 路线比较结果
     * 0: 相同路线
     * 1. 都慢
     * 2. 堵
     * 3. 远
     */
    private int compareRouteEta(BigInteger routeId, BigInteger curRouteId) {
        if (routeId != null && routeId.equals(curRouteId)) {
            return 0;
        }
        if (naviContract.routeProgress != null) {
            IRoute oldRoute = naviContract.routeProgress.findRouteById(curRouteId);
            IRoute currentRoute = naviContract.routeProgress.findRouteById(routeId);
            if (oldRoute != null && currentRoute != null) {
                int etaDiff = currentRoute.getCurrentOraTime() - oldRoute.getCurrentOraTime();
                int edaDiff = currentRoute.getCurrentDistance(0) - oldRoute.getCurrentDistance(0);
                // 1. 都慢
                int a = TimeTips.getEtaDiffMin(etaDiff);
                if (a < 0 && edaDiff < 0) {
                    return 1;
                }

                // 2. "堵"
                if (a < 0) {
                    return 2;
                }

                // 3. "远"
                if (currentRoute.getCurrentDistance(0) < oldRoute.getCurrentDistance(0)) {
                    return 3;
                }
            }
        }
        // 其他
        return 0;
    }

    /**
     * Stops multi-route and traffic polling and clears isOraPolling. trafficUpdateRunnable is not
     * removed here.
     */
    private void cancelMultiRoutePolling() {
        isOraPolling = false;
        naviContract.naviModel.cancelMultiRoutePoll();
        // 移除轮馈请求
        handler.removeCallbacks(trafficPollRunnable);
        handler.removeCallbacks(multiRoutePollRunnable);
    }

    /**
     * Returns "0" when there is no current route. String.valueOf on a null id gives "null", which
     * selectMultiRoute also rejects.
     */
    private String getCurrentRouteIdString(){
        return naviContract.routeProgress != null && naviContract.routeProgress.getCurrentRoute() != null ? String.valueOf(naviContract.routeProgress.getCurrentRoute().getRouteId()) : "0";
    }

    private void cancelMoveSelectRoute() {
        naviContract.naviModel.cancelMoveSelectRoute();
        // Cleared here because the cancelled request's onFinish, which normally resets it, may not
        // run.
        isMoveSelecting = false;
    }

    private void clearRouteClickHistory() {
        routeClickHistory.clear();
    }

    /**
     * Each new yaw cancels the recorder's pending delayed task. A confirmation is recorded only
     * when both the bind location and the last accepted fix are valid.
     */
    private void updateYawTrack(INaviLocation bindLocation) {
        if (!YawRejectToCarLocApollo.getInstance().enableTrack() || trackRecorder == null) {
            return;
        }
        trackRecorder.cancelDelayTask();
        if (MapEventTracker.isValidLocation(bindLocation) && MapEventTracker.isValidLocation(lastLocation)) {
            trackRecorder.onConfirmYaw(MapEventTracker.toLocationSample(lastLocation), bindLocation.getPhoneTime());
        }
    }

    /**
     * Records how the yaw ended, using the last accepted fix as the sample, if tracking is on and
     * that fix is valid.
     */
    private void endYawTrack(SourceType sourceType) {
        if (!YawRejectToCarLocApollo.getInstance().enableTrack() || trackRecorder == null) {
            return;
        }
        if (!MapEventTracker.isValidLocation(lastLocation)) {
            return;
        }
        trackRecorder.track(sourceType, MapEventTracker.toLocationSample(lastLocation));
    }

    /**
     * Shows the switch-to-optimal dialog only after every gate passes: a view and current route
     * exist, the route is not off-route, an optimal id is stored, the lifecycle allows it, the
     * optimal route is at least one minute faster, and the next intersection is 200 or more away.
     * A rejection at the minute or intersection gate is still reported, with flag 0.
     */
    private void showOptimalRouteDialog() {
        if (naviContract == null || naviContract.routeProgress == null || naviContract.naviView == null) {
            return;
        }
        if (naviContract.routeProgress.getCurrentRoute() == null) {
            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog  getCurrentRoute == null return");
            return;
        }
        if (naviContract.routeProgress.isOffRoute()) {
            return;
        }
        BigInteger optimalRouteId = naviContract.routeProgress.getOptimalRouteId();
        if (optimalRouteId == null) {
            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog  optimalRouteId == null return");
            return;
        }
        if (naviContract.lifecycleCallback == null || !naviContract.lifecycleCallback.canShowOptimalDialog()) {
            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog , canShowOptimalDialog = false");
            return;
        }
        int multiRouteFastMinutes = getEtaDiffMinutes(optimalRouteId, naviContract.routeProgress.getCurrentRoute());
        if (multiRouteFastMinutes <= 0) {
            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog , multiRouteFastMinutes = " + multiRouteFastMinutes);
            OmegaTracker.reportChangeRouteShow(optimalRouteId.longValue(), multiRouteFastMinutes, 0);
            return;
        }
        HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog  intersectionEda = " + intersectionLeftDistance);
        // Compared in the same unit as IntersectionEvent.getLeftDistance(); 0 while off-route
        // keeps the dialog hidden.
        if (intersectionLeftDistance >= 200) {
            Activity activity = naviContract.naviView.getOwnerActivity();
            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog  activity = " + activity);
            if (activity != null && !activity.isFinishing()) {
                // A dialog still on screen is released and dismissed before its replacement is
                // built.
                if (optimalRouteDialog != null && optimalRouteDialog.isShowing()) {
                    optimalRouteDialog.release();
                    optimalRouteDialog.dismiss();
                }

                INaviPlanner.Callback callback = naviContract.plannerCallbacks.get(INaviPlanner.Type.MULTI_CLICK);
                optimalRouteDialog = new OptimalRouteChangeDialog(activity, isNightMode, new OptimalRouteChangeDialog.IOptimalRouteTipsCallback() {
                    // Set only when onShow switched to north-up. onHide restores head-up only when
                    // this is set and the status has become 2.
                    boolean cameraModeChanged = false;

                    @Override
                    public void onFinish(boolean isAuto) {
                        // Accepting, whether by timer or by tap, goes through selectMultiRoute, so
                        // the network check and click throttling still apply. The result is
                        // reported as 1 for automatic and 2 for manual.
                        if (optimalRouteId != null) {
                            long id = optimalRouteId.longValue();
                            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog  finish routeId = " + id);
                            selectMultiRoute(id);
                            if (isAuto) {
                                OmegaTracker.reportChangeRouteResult(id, 1);
                            } else {
                                OmegaTracker.reportChangeRouteResult(id, 2);
                            }
                        }

                    }

                    @Override
                    public void onShow(int height) {
                        HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog show height = " + height);
                        if (naviContract.naviView != null) {
                            naviContract.naviView.setTempBottomMargin(height);
                        }
                        // In status 1 the camera switches to north-up while the dialog is visible.
                        if (naviStatus == 1) {
                            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog show switchCameraMode > NORTH_UP ");
                            cameraModeChanged = true;
                            if (naviContract.lifecycleCallback != null) {
                                naviContract.lifecycleCallback.doChangeCameraMode(CameraMode.NORTH_UP);
                            }
                        }
                        OmegaTracker.reportChangeRouteShow(optimalRouteId.longValue(), multiRouteFastMinutes, 1);
                        if (callback != null) {
                            callback.onOptimalDialogStateChange(true);
                        }
                    }

                    @Override
                    public void onHide() {
                        HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog hide height");
                        if (naviContract.naviView != null) {
                            naviContract.naviView.setTempBottomMargin(0);
                        }
                        if (naviStatus == 2 && cameraModeChanged) {
                            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog hide restoreMode > CAR_HEAD_UP");
                            if (naviContract.lifecycleCallback != null) {
                                naviContract.lifecycleCallback.doChangeCameraMode(CameraMode.CAR_HEAD_UP);
                            }
                        }
                        if (callback != null) {
                            callback.onOptimalDialogStateChange(false);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                        if (optimalRouteId != null) {
                            HWLogWrapper.log("PresenterWorker", "OptimalRouteChangeDialog cancel ");
                            OmegaTracker.reportChangeRouteResult(optimalRouteId.longValue(), 3);
                        }
                    }
                });
                // Passes the minute difference to setTipsSeconds before showing the dialog.
                optimalRouteDialog.setTipsSeconds(multiRouteFastMinutes);
                optimalRouteDialog.show();
            }
        }else{
            OmegaTracker.reportChangeRouteShow(optimalRouteId.longValue(), multiRouteFastMinutes, 0);
        }
    }

    private void reportRouteLocation(int aheadDistance, int behindDistance) {
        // -1 marks a missing value when there is no matched location or reading it throws.
        double lat = -1, lng = -1;
        long gpsTime = -1;
        try {
            if (naviContract.routeProgress != null && naviContract.routeProgress.getMatchedLocation() != null) {
                INaviLocation location = naviContract.routeProgress.getMatchedLocation();
                lat = location.getLatLng().getLat();
                lng = location.getLatLng().getLng();
                gpsTime = location.getPhoneTime();
            }
        }catch (Throwable t){}
        MapEventTracker.trackYawBackToRoute(aheadDistance, behindDistance, lat, lng, gpsTime);
    }

    /**
     * Called on every fix. It reports only after a yaw has lasted more than 60000 ms, with
     * remaining distance minus start distance. Example: start 5000 and now 5400 report 400.
     */
    private void reportYawDistance() {
        if (!isYawActive || yawStartDistance <= 0 || yawStartTime <= 0) {
            return;
        }
        if (System.currentTimeMillis() - yawStartTime <= 60000) {
            return;
        }
        MapEventTracker.trackYawTimeOut(remainingDistance - yawStartDistance);
    }

    /**
     * Sends traffic events to the engine, then copies the ETA list into an int array. Each element
     * is unboxed, so the list must hold non-null Integers.
     */
    private void updateTrafficEtas(INaviTrafficUpdater.ITrafficResponse response) {
        naviContract.naviEngine.updateTrafficStatus(response.getNaviEvents());
        int[] etas = new int[response.getEtas().size()];
        for (int i = 0; i < response.getEtas().size(); i++) {
            etas[i] = (Integer) response.getEtas().get(i);
        }
        naviContract.naviEngine.updateTrafficEtas(response.getEtas().size(), etas);
    }

    /**
     * Records a yaw-location sample only when tracking is on, navigation is running, the route is
     * not off-route, and both the new and the last fixes are valid.
     */
    private void trackYawLocation(INaviLocation yawLocation) {
        if (!YawRejectToCarLocApollo.getInstance().enableTrack()) {
            return;
        }
        if (isStopped) {
            return;
        }
        if (naviContract.routeProgress.isOffRoute()) {
            return;
        }
        if (!MapEventTracker.isValidLocation(yawLocation) || !MapEventTracker.isValidLocation(lastLocation)) {
            return;
        }
        YawDelayTracker.Companion.updateMatchPoint(yawLocation.getLatLng().getLatLng(), MapEventTracker.toLocationSample(lastLocation));
    }

    /**
     * Needs a current route, whose id is read without a null check. The engine must get the new
     * ETAs before each route reads its time back through getTrafficTime, so that order must stay.
     * Multi-route bubbles are refreshed only when more than one route exists.
     */
    protected void updateTrafficData(INaviTrafficUpdater.ITrafficResponse response) {
        HWLogWrapper.log("PresenterWorker", "updateTrafficData toUI = " + response);
        BigInteger routeId = naviContract.routeProgress.getCurrentRoute().getRouteId();
        TrafficUpdateEvent trafficUpdateEvent = new TrafficUpdateEvent(routeId, response.getTrafficIndex(routeId));
        naviContract.onEvent(trafficUpdateEvent);
        if (naviContract.naviView != null) {
            naviContract.naviView.updateTraffic(routeId, response);
            if (naviContract.routeProgress.getRoutes() != null) {
                for (IRouteEx route : naviContract.routeProgress.getRoutes()) {
                    boolean isCurrent = route.getRouteId().equals(routeId);
                    // Each route is redrawn with its own traffic index and insert point; isCurrent
                    // marks the one being navigated.
                    naviContract.naviView.updateTraffic(isCurrent, route, response.getTrafficIndex(route.getRouteId()),
                            response.getTrafficInsertPoint(route.getRouteId()));
                }
            }
        }
        updateTrafficEtas(response);
        if (naviContract.routeProgress.getRoutes() != null) {
            for (IRouteEx route : naviContract.routeProgress.getRoutes()) {
                route.updateCurrentOraTime(naviContract.naviEngine.getTrafficTime(route.getRouteId()));
            }
        }
        if (naviContract.routeProgress.getRoutes() != null && naviContract.routeProgress.getRoutes().size() > 1) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateMultiRouteBubble(naviContract.routeProgress.getRoutes(), naviContract.routeProgress.getCurrentRoute());
            }
        }
    }

    /**
     * Sends the line-visibility change to the passenger side. The result only reaches the log, and
     * nothing is retried or rolled back here.
     */
    void syncLineVisibleToPassenger(IRoute route, boolean lineVisible) {
        naviContract.naviModel.syncMsg2Psg(route, lineVisible, new INaviPlanner.Callback() {
            @Override
            public void onFinish(List<IRoute> response, int errorCode, int cost) {
                HWLogWrapper.log("PresenterWorker", "updateLineVisible2Psg response code = " + errorCode);
            }

            @Override
            public void onBegin(int retryCount) {
                HWLogWrapper.log("PresenterWorker", "updateLineVisible2Psg begin request.");
            }

            @Override
            public void onRetry(int retryCount) {
                HWLogWrapper.log("PresenterWorker", "updateLineVisible2Psg retry request = " + retryCount);
            }
        });
    }

    /**
     * Codes 30097 and 30098 take the rejection branch in onYawEvent; only 30098 can also end the
     * yaw.
     */
    private boolean isYawRejectCode(int errorCode) {
        return errorCode == 30097 || errorCode == 30098;
    }

    /**
     * Returns true to block a route switch. A click within 2000 ms of the previous one waits 2 s
     * (reason 1). With exactly 6 stored clicks, the first less than 30 s old, the click is stored
     * and blocked for 30 s. With more than 6 stored, the wait is 30 minus whole seconds since the
     * last stored click. Example: 7 stored, the last 7.9 s ago, gives 30 - 7 = 23 s.
     */
    private boolean checkRouteClickTooFrequent(INaviPlanner.Callback callback, long routeId) {
        long currTime = System.currentTimeMillis();
        Long id = currTime;
        if (routeClickHistory.size() > 0) {
            long waitSeconds;
            int reason;
            if ((currTime - routeClickHistory.get(routeClickHistory.size() - 1)) < 2000) {
                waitSeconds = 2;
                reason = 1;
            } else {
                reason = 2;
                if (routeClickHistory.size() == 6 && (currTime - routeClickHistory.get(0)) < 30000) {
                    routeClickHistory.add(id);
                    waitSeconds = 30;
                } else if (routeClickHistory.size() > 6) {
                    waitSeconds = 30 - (currTime - routeClickHistory.get(routeClickHistory.size() - 1)) / 1000;
                } else {
                    waitSeconds = -1;
                    reason = 0;
                }
            }
            // Blocking also needs a callback and an Android context. Without them the click falls
            // through and is recorded as allowed.
            if (waitSeconds > 0 && callback != null) {
                if (naviContext != null && naviContext.getAndroidContext() != null) {
                    callback.onChangeMultiRouteTooMany(naviContext.getAndroidContext().getString(R.string.GDriver_global_SQqY_KOZJ, String.valueOf(waitSeconds)));
                    OmegaTracker.reportFrequencyControl(reason, routeId);
                    return true;
                }
            }
        }
        // The history is emptied once it has grown past 6, and the new click starts a fresh
        // window.
        if (routeClickHistory.size() > 6) {
            routeClickHistory.clear();
        }
        routeClickHistory.add(id);
        return false;
    }

    /**
     * Does not draw anything. It gathers bubble contents for the new route and one other route and
     * reports the switch to OmegaTracker. Equal ids are skipped, and any Throwable is swallowed so
     * reporting cannot break route handling.
     */
    private void showMultiRouteBubble(long newRouteId, long currRouteId, int status, boolean prompt, int code) {
        if (newRouteId != currRouteId) {
            try {
                long otherRouteId = findOtherRouteId(newRouteId, currRouteId);
                int compareResult = compareRouteEta(BigInteger.valueOf(newRouteId), BigInteger.valueOf(currRouteId));
                int time = remainingTime;
                int distance = remainingDistance;
                INaviContract.IView naviView = naviContract.naviView;
                Pair newRouteBubble = naviView == null ? null : naviView.getMultiRouteBubbleContent(newRouteId);
                INaviContract.IView otherView = naviContract.naviView;
                OmegaTracker.reportRouteResult(compareResult, time, distance, newRouteBubble, newRouteId,
                        otherView != null ? otherView.getMultiRouteBubbleContent(otherRouteId) : null, otherRouteId,
                        status, prompt, code);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Marks the mission as opened from source 2 and refreshes its distances and usable counts from
     * the engine before dispatching. Returns false so the marker's default click handling still
     * runs.
     */
    private boolean onMissionInfoBubbleClick(HawkEyeMarker marker, NaviMapView mapView) {
        NaviEvent event = marker.getEvent();
        if (event instanceof MissionEvent) {
            MissionEvent missionEvent = (MissionEvent) event;
            missionEvent.setMissionFrom(2);
            MissionInfoReason info = new MissionInfoReason();
            naviContract.naviEngine.findValidMissionInfo(missionEvent.getRouteId(), missionEvent.getMissionId(), info);
            missionEvent.updateVariableData(info.getDistences(), info.getUseableCount(), info.getUselessCount());

            naviContract.onBubbleClicked(new BubbleClickedEvent(event));
        }
        return false;
    }

    /**
     * Marks the mission as opened from source 1 and attaches the latest distance recorded by a
     * display-4 event, if any.
     */
    private boolean onMissionDistanceBubbleClick(HawkEyeMarker marker, NaviMapView mapView) {
        NaviEvent event = marker.getEvent();
        if (event instanceof MissionEvent) {
            MissionEvent missionEvent = (MissionEvent) event;
            missionEvent.setMissionFrom(1);
            Integer latestDistance = missionDistances.get(missionEvent.getMissionId());
            if (latestDistance != null) {
                missionEvent.setMissionDistance(latestDistance);
            }
            naviContract.onBubbleClicked(new BubbleClickedEvent(event));
        }
        return false;
    }

    /**
     * If both the night and day bitmaps are cached, they are combined and returned at once.
     * Otherwise, or if combining yields null, a download starts. The loader may report partial
     * results, so the day and night bitmaps are collected across calls and combined once both
     * exist.
     */
    void getNormalEnlargeBitmap(String nightUrl, String dayUrl, INormalEnlargeCallback enlargeCallback) {
        this.enlargeCallback = enlargeCallback;
        Bitmap cacheNight = dataManager.getBitmapCache(nightUrl, null);
        Bitmap cacheDay = dataManager.getBitmapCache(dayUrl, null);
        if (cacheDay != null && cacheNight != null) {
            Bitmap bitmap = BitmapUtil.combineBitmap(cacheDay, cacheNight);
            if (enlargeCallback != null && bitmap != null) {
                enlargeCallback.onSuccess(bitmap);
                return;
            }
        }


        HWLogWrapper.log("PresenterWorker", "getNormalEnlargeBitmap  == start ");
        dataManager.getNormalEnlargeBitmap(nightUrl, dayUrl, "enlarge", new ILoaderCallback() {
            Bitmap firstBitmap = null;
            Bitmap secondBitmap = null;

            @Override
            public void onSuccess(Bitmap dayBp, Bitmap nightBp) {
                // Results are dropped once clearEnlargeCallback has run, and go to the newest
                // callback if a later request replaced the field.
                if (BaseNaviPresenter.this.enlargeCallback == null) {
                    return;
                }
                if (dayBp != null) {
                    firstBitmap = dayBp;
                }
                if (nightBp != null) {
                    secondBitmap = nightBp;
                }
                if (firstBitmap != null && secondBitmap != null) {
                    Bitmap bitmap = BitmapUtil.combineBitmap(secondBitmap, firstBitmap);
                    BaseNaviPresenter.this.enlargeCallback.onSuccess(bitmap);
                    HWLogWrapper.log("PresenterWorker", " NormalEnlargeBitmap all success ");
                }
            }

            @Override
            public void onFail(int errCode) {
                if (BaseNaviPresenter.this.enlargeCallback != null) {
                    BaseNaviPresenter.this.enlargeCallback.onFail(errCode);
                }
            }
        });
    }

    /**
     * Cancels any pending view recovery and records the status. Status 5 selects the light engine
     * model and re-arms the opening voice. Statuses 1 to 4 select the full model and set up the
     * camera, and any other value returns before the engine is told. A virtual fix is then pushed
     * through handleLocation so the view updates without waiting for GPS.
     */
    void changeNaviStatus(int status) {
        if (recoverViewRunnable != null) {
            handler.removeCallbacks(recoverViewRunnable);
        }
        naviStatus = status;
        EventDialogHelper.getInstance().setEventStatus(naviStatus);
        if (status == 1 || status == 3 || status == 5) {
            lastValidNaviStatus = status;
        }
        int engineStatus;
        if (naviContract.naviView != null) {
            naviContract.naviView.changeNaviStatus(status);
        }

        if (status == 5) {
            engineStatus = NaviBusinessBridge.getNAVI_MODEL_LIGHT();
            openingVoicePlayed = false;
        } else {
            engineStatus = NaviBusinessBridge.getNAVI_MODEL_FULL();
            // The opening voice plays once, on the first non-5 status after a current route
            // exists.
            if (!openingVoicePlayed && naviContract.routeProgress.getCurrentRoute() != null) {
                openingVoicePlayed = true;
                // 开场白
                INaviLocation location = naviContract.resolveLocation(naviContract.routeProgress.getCurrentRoute());
                naviContract.naviEngine.playOpenningVoice(location);
            }
            if (status == 2) {
                setOverviewMode(false);
                if (naviContract.naviView != null) {
                    naviContract.naviView.zoomToLeftRoute(routeLatLngs, routeHwPoints, -1, true);
                }
                if (naviContract.lifecycleCallback != null) {
                    naviContract.lifecycleCallback.onOverView();
                }
            } else if (status == 4) {
                // Status 4 zooms toward the next pass point, one after the most recently passed.
                int index = naviContract.getRecentlyPassedIndex() + 1;
                zoomToRouteWithPassPoint(routeLatLngs, routeHwPoints, index);
                if (naviContract.lifecycleCallback != null) {
                    naviContract.lifecycleCallback.onOverView();
                }
            } else if (status == 3) {
                setOverviewMode(false);
                if (naviContract.lifecycleCallback != null) {
                    naviContract.lifecycleCallback.onResetView();
                }
            } else if (status == 1) {
                setOverviewMode(false);
                if (naviContract.lifecycleCallback != null) {
                    naviContract.lifecycleCallback.onResetView();
                }
            } else {
                return;
            }

        }
        naviContract.naviEngine.changeNaviStutas(engineStatus);

        // Skipped while off-route, where the resolved location would not be fed to the engine.
        if (naviContract.routeProgress.getCurrentRoute() != null && !naviContract.routeProgress.isOffRoute()) {
            INaviLocation location = naviContract.resolveLocation(naviContract.routeProgress.getCurrentRoute());
            // 虚拟定位点
            if (location != null) {
                location.setNaviSource(INaviLocation.NaviSource.VIRTUAL);
                handleLocation(location);
            }
        }
    }

    /**
     * Zooms to the remaining route at the given pass point's coordinate index when the index is
     * within the route's pass-point list, otherwise to the whole remaining route using -1. The
     * pass-point path returns before reaching the recovery cancellation at the end.
     */
    void zoomToRouteWithPassPoint(List<com.didi.common.map.model.LatLng> routePoints, List<RouteSection> RouteSections, int passPointIndex) {
        setOverviewMode(false);
        if (naviContract.routeProgress.getCurrentRoute() != null) {
            List<IPassPoint> passPoints = naviContract.routeProgress.getCurrentRoute().getRoutePassPoints();
            if (passPoints != null && !passPoints.isEmpty() && passPointIndex >= 0 && passPointIndex < passPoints.size()) {
                IPassPoint point = passPoints.get(passPointIndex);
                if (point != null) {
                    if (naviContract.naviView != null) {
                        naviContract.naviView.zoomToLeftRoute(routePoints, RouteSections, point.getCoorIndex(), false);
                    }
                    return;
                }
            }
            if (naviContract.naviView != null) {
                naviContract.naviView.zoomToLeftRoute(routePoints, RouteSections, -1, false);
            }
        }
        if (recoverViewRunnable != null) {
            handler.removeCallbacks(recoverViewRunnable);
        }
    }

    /**
     * Repeated calls with the same value do nothing. Entering overview reports 1 and stops
     * following the car; leaving reports 2 and resumes following.
     */
    void setOverviewMode(boolean overview) {
        if (inOverviewMode == overview) {
            return;
        }
        inOverviewMode = overview;
        if (naviContract.lifecycleCallback != null) {
            naviContract.lifecycleCallback.onStatusChanged(overview ? 1 : 2);
        }
        // 进入全局浏览模式时不跟随车头
        if (naviContract.naviView != null) {
            naviContract.naviView.followMyLocation(!overview);
        }
    }

    public void setAutoPassEnabled(boolean enabled) {
        autoPassEnabled = enabled;
    }

    /**
     * Every interaction moves the 8-second recovery deadline back. Example: gestures at 0 s and 5
     * s make recoverViewRunnable run at 13 s.
     */
    protected void onMapInteraction() {
        setOverviewMode(true);
        if (naviContract.naviView != null) {
            naviContract.naviView.setAssistCompassMode(false);
            naviContract.naviView.setCurRouteNameVisible(false);
        }
        handler.removeCallbacks(recoverViewRunnable);
        handler.postDelayed(recoverViewRunnable, 8 * 1000);
    }

    /**
     * Keeps the map and attaches all listeners. The touch listener goes on the first SurfaceView
     * child of the map container; if there is none, touches are seen only through the gesture
     * listener.
     */
    void bindMapView(MapLayerOptions mapViewOptions) {
        if (mapViewOptions == null) {
            return;
        }
        mapView = (DidiMapExt) mapViewOptions.getMap();

        View touchView = null;
        int childCount = mapView.getMapContainer().getChildCount();
        for (int i = 0; i < childCount; i++) {
            touchView = mapView.getMapContainer().getChildAt(i);
            if (touchView != null) {
                if (touchView instanceof SurfaceView) {
                    break;
                } else {
                    // Non-surface children are reset to null, so after the loop touchView is
                    // non-null only when a SurfaceView was found.
                    touchView = null;
                }
            }
        }
        if (touchView != null) {
            mapTouchView = touchView;
            mapTouchView.setOnTouchListener(touchListener);
        }

        mapView.setOnCompassClickedListener(compassListener);
        mapView.addMapAllGestureListener(mapGestureListener);
        mapView.addOnMapScaleChangedListener(scaleChangedListener);
        // 底图点击，用于控制悬浮窗口状态
        mapView.setNaviOnMapClickListener(mapClickListener);

        // 路线点击
        mapView.setNaviOnPolylineClickListener(polylineClickListener);

        mapView.getLableMarkerManager().setOnSelectMapRouteIdListener(selectRouteIdListener);
    }

    /**
     * Detaches everything bindMapView attached, so the destroyed presenter no longer receives map
     * callbacks.
     */
    protected void unbindMapListeners() {
        if (mapView != null) {
            mapView.removeMapAllGestureListener(mapGestureListener);
            mapView.removeOnMapScaleChangedListener(scaleChangedListener);
            mapView.getLableMarkerManager().setOnSelectMapRouteIdListener(null);

            // 取消路线点击
            mapView.setNaviOnPolylineClickListener(null);
            mapView.setNaviOnMapClickListener(null);
            mapView.setOnCompassClickedListener(null);
            mapView.getLableMarkerManager().setOnSelectMapRouteIdListener(null);
            if (mapTouchView != null) {
                mapTouchView.setOnTouchListener(null);
                mapTouchView = null;
            }
        }
    }

    /**
     * Kept for the zoom calls in recovery, status changes and route events. Until set, they
     * receive null lists.
     */
    void setRouteOverview(List<com.didi.common.map.model.LatLng> routePoints, List<RouteSection> RouteSections) {
        this.routeLatLngs = routePoints;
        this.routeHwPoints = RouteSections;
    }

    void setNightMode(boolean isNightMode) {
        this.isNightMode = isNightMode;
        // The view update is posted to the main looper, while the flag itself changes at once.
        handler.post(() -> updateDayNightMode(isNightMode));
    }

    /**
     * Traffic lights are re-added after the theme change so they are drawn again for the current
     * route.
     */
    private void updateDayNightMode(boolean isNightMode) {
        if (naviContract.naviView != null) {
            naviContract.naviView.updateDayNight(isNightMode);

            if (naviContract.routeProgress.getCurrentRoute() != null) {
                naviContract.naviView.addLights(naviContract.routeProgress.getCurrentRoute().getLights());
            }
        }
        if (tipsDialogHandler != null) {
            tipsDialogHandler.setNightMode(isNightMode);
        }
    }

    /**
     * In status 5 the route names are left untouched. Otherwise they are hidden at level 15 or
     * above and shown below it, so 16 hides them and 14.5 shows them.
     */
    protected void updateRouteNameVisibility() {
        if (lastValidNaviStatus != 5) {
            if (scaleLevel >= 15.0f) {
                if (naviContract.naviView != null) {
                    naviContract.naviView.setRouteNameVisible(false);
                }
            } else {
                if (naviContract.naviView != null) {
                    naviContract.naviView.setRouteNameVisible(true);
                }
            }
        }
    }

    public ILocationRunner getLocationRunner() {
        return locationRunner;
    }

    public void setLaneGrayEnabled(boolean enabled) {
        laneGrayEnabled = enabled;
    }

    void updateTipsDialogLayout(boolean isMultiMode, boolean isRightHand) {
        if (tipsDialogHandler != null) {
            tipsDialogHandler.onMultiWindowChanged(isMultiMode, isRightHand);
        }
    }

    DataDownloader getDataManager() {
        return dataManager;
    }

    /**
     * Clears isStopped before anything else so callbacks from this session are not ignored. The
     * NTP offset is passed to the engine; without NTP, the sync helper is flagged, and
     * handleLocation retries it on each fix.
     */
    void startNavi(IRoute route) {
        if (route == null) return;

        isStopped = false;
        if (naviContract.naviView != null) {
            naviContract.naviView.startNavi((IRouteEx) route);
        }
        naviContract.naviEngine.init();
        naviContract.changeRoute(route);
        boolean ntpAvailable = TimeServiceManager.getInstance().isNtpAvailable();
        HWLogWrapper.log("TrafficLight", "ntpAvailable = " + ntpAvailable);
        long ntpOffset = TimeServiceManager.getInstance().getNtpOffset();
        long ntpTimeMillis = TimeServiceManager.getInstance().getNtpTimeMillis();
        HWLogWrapper.log("TrafficLight", "ntpOffsetMsec = " + ntpOffset + " ntpTimeMillis = " + ntpTimeMillis);
        naviContract.naviEngine.setNetworkTimeOffset(ntpOffset);
        if (!ntpAvailable) {
            TrafficLightNtpSyncHelper.getInstance().setNeedSync(true);
        }
    }

    /**
     * Default delay of 60000 ms before the first multi-route poll.
     */
    protected void startOraPolling() {
        startOraPollingDelayed(60000);
    }

    /**
     * Cancels any running polls and the periodic traffic update, then schedules the multi-route
     * poll after the delay, or at once for 0 or less. Does nothing after destroy().
     */
    protected void startOraPollingDelayed(int delay) {
        if (isStopped) {
            return;
        }
        cancelMultiRoutePolling();
        HWLogWrapper.log("PresenterWorker", "startOraPolling");
        handler.removeCallbacks(trafficUpdateRunnable);
        if (delay > 0) {
            handler.postDelayed(multiRoutePollRunnable, delay);
        } else {
            handler.post(multiRoutePollRunnable);
        }
        isOraPolling = true;
    }

    /**
     * isStopped is set first so in-flight network callbacks return early. Then all posted work is
     * removed, listeners are unbound, model, location, engine and view are stopped, the yaw ends
     * as STOP_NAV, the dialog is released, and the trackers are reset.
     */
    void destroy() {
        isStopped = true;
        handler.removeCallbacksAndMessages(null);
        unbindMapListeners();
        naviContract.naviModel.destroy();
        naviContract.locationRunner.stop();
        naviContract.naviEngine.stopNavi();
        if (naviContract.naviView != null) {
            naviContract.naviView.stopNavi();
        }
        dataManager.destroy();
        clearRouteClickHistory();
        setYawActive(false, SourceType.STOP_NAV);
        if (optimalRouteDialog != null) {
            optimalRouteDialog.release();
            optimalRouteDialog.dismiss();
            optimalRouteDialog = null;
        }
        cancelMultiRoutePolling();
        cancelMoveSelectRoute();
        if (DdFlpConfig.getInstance().isDdFlpEnabled()) {
            LocationDataCenter.INSTANCE.setOrderId(0, "");
        }
        if (tipsDialogHandler != null) {
            tipsDialogHandler.release();
        }
        if (yawCheckHandler != null) {
            yawCheckHandler.reset();
        }
        if (yawDurationChecker != null) {
            yawDurationChecker.reset();
        }
    }

    void onDestinationEvent(DestinationEvent event) {
        // Only index 0 updates the remaining distance and time used by yaw and bubble logic; every
        // index updates the current route's per-index values.
        if (event.getIndex() == 0) {
            remainingDistance = event.getDistance();
            remainingTime = event.getTime();
            if (tipsDialogHandler != null) {
                tipsDialogHandler.updateEtaAndDistance(event.getTime(), event.getDistance());
            }
        }
        // Runs after the update so the yaw check sees the new remaining distance.
        checkYawBackToNoOffRoute();
        IRouteEx route = (IRouteEx) naviContract.getRouteProgress().getCurrentRoute();
        if (route != null) {
            route.updateEda(event.getIndex(), event.getDistance());
            route.updateEta(event.getIndex(), event.getTime());
        }
    }

    /**
     * Update type 0 adds the congestion bubble, 1 refreshes it and 2 removes it. Adds and removals
     * are tracked with 1 and 2.
     */
    void onCongestionEvent(CongestionEvent event) {
        CongestionMarker marker = new CongestionMarker(event.getEventId(), event.getEventPos(),
                event.getJamReason(), CongestionMarker.buildTimeText(naviContext.getAndroidContext(), event.getJamReason(), event.getBubbleType(), event.getLeftTime()),
                IEventData.MarkerType.TRAFFIC_BUBBLE);
        if (naviContract.naviView != null) {
            if (event.getUpdateType() == 0) {
                naviContract.naviView.updateCongestion(true, marker);
                MapEventTracker.trackTrafficBubbleSwitch(event.getBubbleType(), getCurrentRouteIdString(), 1, event.getEventPos(), event.getLeftTime());
            } else if (event.getUpdateType() == 1) {
                naviContract.naviView.refreshCongestion(marker);
            } else if (event.getUpdateType() == 2) {
                naviContract.naviView.updateCongestion(false, marker);
                MapEventTracker.trackTrafficBubbleSwitch(event.getBubbleType(), getCurrentRouteIdString(), 2, event.getEventPos(), event.getLeftTime());
            }
        }
    }

    /**
     * Stores the distance only when on route with a view present; otherwise 0, which keeps the
     * optimal-route dialog from showing.
     */
    void onIntersectionEvent(IntersectionEvent event) {
        if (!naviContract.routeProgress.isOffRoute()) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateIntersection(event);
                intersectionLeftDistance = event.getLeftDistance();
                return;
            }
        }
        intersectionLeftDistance = 0;
    }

    /**
     * Each enlarged-map URL in the event is downloaded into the "enlarge" group.
     */
    void onDownloadEvent(DownloadEvent event) {
        for (String imageUrl : event.getUrls()) {
            dataManager.downloadEnlargeMap(imageUrl, "enlarge");
        }
    }

    void onDownloadVecEvent(DownloadVecEvent event, IDownloader.DownloaderCallback downloaderCallback) {
        dataManager.downloadVecEnlargeMap(event.getUrl(), event.getKey(), "vec_enlarge", event.getData(), event.getVersion(), downloaderCallback);
    }

    /**
     * Display 0 loads the thumbnail and adds the marker when it arrives. Display 2 removes the
     * marker, building a fresh one when none was recorded. Display 1 reloads only when a recorded
     * marker's bubble title differs from the new thumbnail URL.
     */
    void onHawkEyeEvent(HawkEyeEvent event) {
        if (event.getEventDisplay() == 0) {
            HWLogWrapper.log("PresenterWorker", "event == " + event);
            if (naviContract.naviView != null) {
                String thumbUrl = event.getEventThumbPicUrl();
                loadHawkEyeThumbnail(new HawkEyeMarker(BigInteger.valueOf(0), event.getEventId(), event.getEventType(), event.getEventPos(), IEventData.MarkerType.TRAFFIC_BUBBLE, event), thumbUrl, false);
            }
        } else if (event.getEventDisplay() == 2) {
            HWLogWrapper.log("PresenterWorker", "event == " + event);
            HawkEyeMarker marker = hawkEyeEvents.remove(event.getEventId());
            if (marker == null) {
                marker = new HawkEyeMarker(BigInteger.valueOf(0), event.getEventId(), event.getEventType(), event.getEventPos(), IEventData.MarkerType.TRAFFIC_BUBBLE, event);
            }
            if (naviContract.naviView != null) {
                naviContract.naviView.updateHawkEyes(false, marker);
            }
        } else if (event.getEventDisplay() == 1) {
            if (naviContract.naviView != null) {
                String thumbUrl = event.getEventThumbPicUrl();
                HawkEyeMarker oldmarker = hawkEyeEvents.get(event.getEventId());
                if (oldmarker != null && oldmarker.getBubble() != null && thumbUrl != null && !thumbUrl.equals(oldmarker.getBubble().title)) {
                    loadHawkEyeThumbnail(oldmarker, thumbUrl, true);
                }
            }
        }
    }

    /**
     * Each location level admits one more provider, matched as a case-insensitive substring: above
     * 0 gps, above 1 vdr, above 2 wifi or network, above 3 cell. "inertial_global" is admitted at
     * any level. Example: level 2 accepts gps and vdr but rejects network. The provider must be
     * non-null.
     */
    protected boolean isLocationAccepted(INaviLocation location) {
        int naviLocLevel = naviContext.getNaviOption().getNaviLocLevel();
        boolean GPS_LOC_FLAG = naviLocLevel > 0 && location.getProvider().toLowerCase().contains("gps");
        boolean VDR_LOC_FLAG = naviLocLevel > 1 && location.getProvider().toLowerCase().contains("vdr");
        boolean WIFI_LOC_FLAG = naviLocLevel > 2 && (location.getProvider().toLowerCase().contains("wifi") || location.getProvider().toLowerCase().contains("network"));
        boolean CELL_LOC_FLAG = naviLocLevel > 3 && (location.getProvider().toLowerCase().contains("cell"));
        boolean INERTIAL_GLOBAL = location.getProvider().toLowerCase().contains("inertial_global"); //惯导采纳
        return GPS_LOC_FLAG || VDR_LOC_FLAG || WIFI_LOC_FLAG || CELL_LOC_FLAG || INERTIAL_GLOBAL;
    }

    /***
     * 自车位置变化
     */
    @Override
    public void handleLocation(final INaviLocation location) {
        // 偏航距离时间上报
        reportYawDistance();
        // The yaw report, demo marker, abnormal tracker and NTP retry all run before filtering, so
        // they also see fixes that are then rejected. A fix that passes becomes lastLocation.
        DemoLocationMarker.updateLocation(mapView, location);
        LocatorAbnormalTracker.getInstance().setLastLocation(location);
        if (naviContract != null) {
            TrafficLightNtpSyncHelper.getInstance().trySyncAgain(naviContract.naviEngine);
        }
        // 过滤定位点
        if (location == null || !isLocationAccepted(location)) {
            return;
        }

        lastLocation = location;

        if (location.getLatLng() != null) {
            CameraReporter.setLocation(location.getLatLng().getLatLng());
        }

        // In pass-point yaw state the fix goes only to the view and the progress origin, never to
        // the engine.
        if (naviContract.isPassPointYawState()) {
            HWLogWrapper.log("PresenterWorker", "handleLocation isPassPointYawState ");
            if (naviContract.naviView != null) {
                naviContract.naviView.updateLocation(location);
            }
            if (naviContract.routeProgress != null) {
                naviContract.routeProgress.setOriginLocation(location);
            }
        } else {
            // On route, the engine does the matching and the view follows match events. Off-route
            // or without a route, the raw fix goes straight to the view.
            if (!naviContract.routeProgress.isOffRoute() && naviContract.routeProgress.getCurrentRoute() != null) {
                naviContract.naviEngine.updateLocation(location);
                naviContract.routeProgress.setOriginLocation(location);
                if (isSeparateFeatureOn() && naviContract.naviView != null) {
                    HWLogWrapper.log("PresenterWorker", "handleLocation location = " + location);
                    naviContract.naviView.updateLocation(location);
                }
            } else {
                if (naviContract.naviView != null) {
                    naviContract.naviView.updateLocation(location);
                }
            }
        }
    }

    /**
     * GPS状态改变
     */
    @Override
    public void handleLocationStatus(final int gpsStatus, int source) {
        // Status 1 raises a weak-GPS voice prompt and reports 1. Every other status is passed on
        // unchanged to the lifecycle callback and the view.
        boolean locGuide = gpsStatus == 1;
        if (naviContract.naviView != null) {
            naviContract.naviView.updateLocationStatus(locGuide, naviStatus);
        }
        if (locGuide) {
            VoiceEvent event = new VoiceEvent("", naviContext.getAndroidContext().getResources().getString(R.string.gps_weak_voice),
                    0, 0, 0, 0, 0, 0, 0);
            naviContract.onEvent(event);
            if (naviContract.lifecycleCallback != null) {
                naviContract.lifecycleCallback.onGPSStatusChanged(1);
            }
            if (naviContract.naviView != null) {
                naviContract.naviView.onGPSStatusChanged(1);
            }
        } else {
            if (naviContract.lifecycleCallback != null) {
                naviContract.lifecycleCallback.onGPSStatusChanged(gpsStatus);
            }
            if (naviContract.naviView != null) {
                naviContract.naviView.onGPSStatusChanged(gpsStatus);
            }
        }
    }

    /**
     * Passes the panel height to the tips handler as its speed threshold.
     */
    void onCameraPanelHeightChange(int rect, int navi) {
        if (tipsDialogHandler != null) {
            tipsDialogHandler.setSpeedThreshold(rect);
        }
    }

    /**
     * Stops polling and any move-select, marks the yaw, records tracking, and starts the duration
     * check before any request. If a yaw request is already loading and the yaw optimisation is
     * on, it returns there with the state already updated. Otherwise the tips handler is notified
     * and a yaw route is requested.
     */
    void onYawEvent(final YawEvent event) {
        cancelMultiRoutePolling();
        cancelMoveSelectRoute();
        HWLogWrapper.log("PresenterWorker", "handleYawEvent request start");
        setYawActive(true, null);
        updateYawTrack(event.getBindLocation());
        if (yawDurationChecker != null) {
            yawDurationChecker.startSeparation();
        }
        if (isYawLoading && MvpApolloUtils.isYawOptEnable()) {
            HWLogWrapper.log("PresenterWorker", "handleYawEvent request is Loading");
            return;
        }
        if (tipsDialogHandler != null) {
            tipsDialogHandler.onYawChanged();
        }

        final INaviPlanner.Callback callback = naviContract.plannerCallbacks.get(INaviPlanner.Type.YAW);
        naviContract.naviModel.getYawRoute(event.getBindLocation(), event.getBindIndex(), event.getMainSideYaw(),
                event.getCurrentYawType(), event.getMatchSuccStackingPointTime(), new INaviPlannerInner.Callback() {
                    @Override
                    public void onFinish(INaviPlannerInner.INaviRequest request, INaviPlannerInner.INaviResponse response) {
                        // Every finish clears the loading flag that onBegin set, whatever the
                        // result.
                        isYawLoading = false;
                        IRoute route = null;
                        if (response.getRoutesList() != null && response.getRoutesList().size() > 0) {
                            route = (IRouteEx) response.getRoutesList().get(0);
                        }
                        // A returned route clears the stored optimal id and ends the yaw as
                        // NEW_ROUTE.
                        if (route != null) {
                            HWLogWrapper.log("PresenterWorker", "yaw finish routeid = " + route.getRouteId());
                            naviContract.routeProgress.setOptimalRouteId(null);
                            naviContract.changeRoute(route);
                            setYawActive(false, SourceType.NEW_ROUTE);
                            if (yawDurationChecker != null) {
                                yawDurationChecker.reset();
                            }
                            MapEventTracker.trackRouteSuccessGlobal(1);

                        } else {
                            // Only code 30098 with the optimisation on ends the yaw as REJECT and
                            // records the time. Both rejection codes restart multi-route polling
                            // at once when the polling toggle is on.
                            if (isYawRejectCode(response.getErrorCode())) {
                                if (YawRejectToCarLocApollo.getInstance().isOptEnable()
                                        && (response.getErrorCode() == 30098)) {
                                    lastRejectTime = System.currentTimeMillis();
                                    setYawActive(false, SourceType.REJECT);
                                    if (yawDurationChecker != null) {
                                        yawDurationChecker.stopSeparation();
                                    }
                                }
                                // 偏航失败
                                if (NaviApolloToggles.INSTANCE.isMultiRoutePollingOpt()) {
                                    startOraPollingDelayed(0);
                                }
                            } else {
                                HWLogWrapper.log("PresenterWorker", "yaw finish route == null");
                                MapEventTracker.trackRouteFailGlobal(1);
                            }
                        }
                        // The view's yaw request indicator is finished on every path.
                        if (naviContract.naviView != null) {
                            naviContract.naviView.finishYawReq(true);
                        }
                    }

                    @Override
                    public void onBegin(int retryCount) {
                        isYawLoading = true;
                        if (callback != null) {
                            callback.onBegin(event.getToastBehavior());
                        }
                        if (naviContract.naviView != null) {
                            naviContract.naviView.beginYawReq();
                        }
                        MapEventTracker.trackRouteRequestGlobal(1);
                        if (NightModeChecker.enabled) {
                            long currTimestamp = System.currentTimeMillis();
                            // Intervals are milliseconds since the last rejection and the last
                            // move request; details are tracked only when one is positive and
                            // below 60.
                            int rollbackInterval = (int) (currTimestamp - lastRejectTime);
                            int moveSelectInterval = (int) (currTimestamp - lastMoveRequestTime);
                            if ((rollbackInterval > 0 && rollbackInterval < 60) || (moveSelectInterval > 0 && moveSelectInterval < 60)) {
                                MapEventTracker.trackYawDetails(event.getBindLocation().getGpsTime(), rollbackInterval, moveSelectInterval);
                            }
                        }
                    }

                    @Override
                    public void onRetry(int retryCount) {
                        if(callback!=null){
                            callback.onRetry(retryCount);
                        }
                    }

                    // Forwards the planner's own completion to the registered YAW callback
                    // unchanged.
                    @Override
                    public void onFinish(List<IRoute> response, int errorCode, int cost) {
                        if(callback!=null){
                            callback.onFinish(response,errorCode,cost);
                        }
                    }

                    @Override
                    public void onStartPost() {
                        if(callback!=null){
                            callback.onStartPost();
                        }
                    }
                });
    }

    /**
     * Polling is cancelled even when the early return is taken. The request excludes the previous
     * route id and passes the old main route.
     */
    void syncSelectedRoute(BigInteger id, BigInteger excludeId, IRouteEx currentRoute) {
        HWLogWrapper.log("PresenterWorker", "syncSelectedRoute request start");
        cancelMultiRoutePolling();

        if (isYawLoading || isMoveSelecting) {
            HWLogWrapper.log("PresenterWorker", "syncSelectedRoute return while yaw loading or syncing");
            return;
        }

        final INaviPlanner.Callback callback = naviContract.plannerCallbacks.get(INaviPlanner.Type.MULTI_MOVE);
        lastMoveRequestTime = System.currentTimeMillis();
        naviContract.naviModel.moveSelectRoute(id, excludeId, currentRoute, new INaviPlannerInner.Callback() {
            @Override
            public void onBegin(int retryCount) {
                isMoveSelecting = true;
                if (callback != null) {
                    callback.onBegin(retryCount);
                }
            }

            @Override
            public void onRetry(int retryCount) {
                if (callback != null) {
                    callback.onRetry(retryCount);
                }
            }

            @Override
            public void onFinish(INaviPlannerInner.INaviRequest request, INaviPlannerInner.INaviResponse response) {
                // Both in-flight flags are cleared before the stopped check, so a late response
                // still frees later requests.
                isYawLoading = false;
                isMoveSelecting = false;
                if (isStopped) {
                    return;
                }
                HWLogWrapper.log("PresenterWorker", "syncSelectedRoute finish errCode = " + response.getErrorCode());
                IRoute syncRoute = null;
                if (response.getErrorCode() == 0 && response.getRoutesList() != null && !response.getRoutesList().isEmpty()) {
                    syncRoute = (IRouteEx) response.getRoutesList().get(0);
                }
                // A returned route replaces the current one. Any failure restarts polling, at once
                // with the toggle on or after 60 seconds without it.
                if (syncRoute != null) {
                    HWLogWrapper.log("PresenterWorker", "syncSelectedRoute finish routeid = " + syncRoute.getRouteId());
                    naviContract.changeRoute(syncRoute);
                } else {
                    HWLogWrapper.log("PresenterWorker", "syncSelectedRoute finish route == null");
                    // 请求结束，重新开始轮询
                    if (NaviApolloToggles.INSTANCE.isMultiRoutePollingOpt()) {
                        startOraPollingDelayed(0);
                    } else {
                        startOraPolling();
                    }
                }
            }

            @Override
            public void onFinish(List<IRoute> response, int syncRt, int planRt) {
                if (callback != null) {
                    callback.onFinish(response, syncRt, planRt);
                }
            }
        });
    }

    /**
     * Arrival always ends the yaw. A terminal arrival also emits a DestinationEvent. In auto-pass
     * mode with auto-pass enabled, the engine moves to the next leg, progress is marked off-route
     * so handleLocation stops feeding the engine, traffic polling stops, and the overlay is
     * cleared.
     */
    void onArriveEvent(ArriveEvent event) {
        setYawActive(false, SourceType.ARRIVE);
        if (event.isTerminal()) {
            //非经停点到达,发射到达事件
            naviContract.onEvent(new DestinationEvent(0, 0, 1, 0, 1));
        }
        if (naviContext.getNaviOption().getPassNavMode() == NaviBusinessBridge.getAUTO_PASS_NAVI_MODE() && autoPassEnabled) {
            naviContract.naviEngine.forcePassedNext();
            ((RouteProgressState) naviContract.getRouteProgress()).setOffRoute(true);
            // 关闭轮询
            handler.removeCallbacks(trafficUpdateRunnable);
            // clear数据
            cancelMultiRoutePolling();
            if (naviContract.naviView != null) {
                naviContract.naviView.clearNaviOverlay();
            }
        }
    }

    /**
     * Rebuilds the route list from the engine by id, skipping ids it does not know, and sets the
     * current route when its id matches. The old main route and id are captured first so prompts
     * and reports compare against them.
     */
    void onRoutesEvent(RoutesEvent routesEvent) {
        HWLogWrapper.log("PresenterWorker", "handleRoutesEvent  > routesEvent = " + routesEvent);
        IRouteEx oldMainRoute = naviContract.routeProgress.getCurrentRoute(); // 当前主路线
        BigInteger oldRouteIndex = getCurrentRouteId();
        List<IRouteEx> routeList = new ArrayList<>();
        if (routesEvent.getAllRouteIds() != null) {
            IRouteEx newRoute;
            for (BigInteger routeId : routesEvent.getAllRouteIds()) {
                if ((newRoute = (IRouteEx) naviContract.naviEngine.getRouteById(routeId)) != null) {
                    routeList.add(newRoute);
                    //设置新主路线
                    if (routesEvent.getCurrentRouteId().equals(newRoute.getRouteId())) {
                        naviContract.routeProgress.setCurrentRoute(newRoute);
                    }
                }
            }
        }
        naviContract.routeProgress.setRoutes(routeList);
        boolean refreshView = true;


        // 设置算路id列表
        try {
            // With DdFlp enabled, the location centre receives the order id and every route id;
            // failures here are only logged.
            if (DdFlpConfig.getInstance().isDdFlpEnabled()) {
                LocationDataCenter.INSTANCE.setOrderId(1, DriverSession.getInstance().getOrderId());
                LocationDataCenter.INSTANCE.updateDeviceModel();
                long[] routeIdArray = new long[routesEvent.getAllRouteIds().size()];
                for (int i = 0; i < routesEvent.getAllRouteIds().size(); i++) {
                    routeIdArray[i] = routesEvent.getAllRouteIds().get(i).longValue();
                }
                LocationDataCenter.INSTANCE.updateRouteIds(routeIdArray, routesEvent.getCurrentRouteId().longValue());
            }
        } catch (Exception ee) {
            HWLogWrapper.log("PresenterWorker", "domestic_flp" + " set all routes e: " + ee);
        }

        // An engine-chosen route is synced to the server with the old route excluded, reported
        // with status 2, and clears the optimal id. The view is refreshed only when config asks
        // for it and the id actually changed.
        if (routesEvent.getReason() == RoutesEvent.RouteEventReason.ROUTE_ENGINE.getValue()) {
            HWLogWrapper.log("PresenterWorker", "routesEvent.getReason = ROUTE_ENGINE");
            BigInteger backRouteId = routesEvent.getCurrentRouteId();
            syncSelectedRoute(backRouteId, oldRouteIndex, oldMainRoute);
            routesEvent.setRouteChangedPrompt(getRouteChangedPrompt(routesEvent.getCurrentRouteId(), oldMainRoute));
            showMultiRouteBubble(backRouteId == null ? -1 : backRouteId.longValue(),
                    oldRouteIndex == null ? -1 : oldRouteIndex.longValue(), 2, true, 0);
            naviContract.routeProgress.setOptimalRouteId(null);
            if (!MvpApolloUtils.doBestViewOnRouteChange()
                    || (backRouteId != null && backRouteId.equals(oldRouteIndex))) {
                refreshView = false;
            }
        } else if (routesEvent.getReason()
                == RoutesEvent.RouteEventReason.ROUTE_MANUAL.getValue()) {

            HWLogWrapper.log("PresenterWorker", "routesEvent.getReason = ROUTE_MANUAL");
            // it is manual route
            BigInteger clickId = routesEvent.getCurrentRouteId();
            routesEvent.setRouteChangedPrompt(getRouteChangedPrompt(clickId, oldMainRoute));
            int newStatus = 1;
            BigInteger optimalRouteId = naviContract.routeProgress.getOptimalRouteId();
            // A manual switch to the stored optimal route suppresses the tips dialog and is
            // reported with status 3 instead of 1.
            if (optimalRouteId != null && optimalRouteId.equals(clickId)) {
                routesEvent.setTipsDialog(false);
                newStatus = 3;
            }
            showMultiRouteBubble(clickId == null ? -1 : clickId.longValue(), oldRouteIndex == null ? -1 : oldRouteIndex.longValue(),
                    newStatus, true, 0);
            naviContract.routeProgress.setOptimalRouteId(null);
        }

        if (tipsDialogHandler != null) {
            tipsDialogHandler.onRouteChange(routesEvent.getCurrentRouteId());
        }

        IRouteEx currRoute = naviContract.routeProgress.getCurrentRoute();
        if (currRoute != null) {
            TrafficUpdateEvent trafficUpdateEvent = new TrafficUpdateEvent(naviContract.routeProgress.getCurrentRoute().getRouteId(),
                    naviContract.routeProgress.getCurrentRoute().getRouteTrafficIndex());
            naviContract.onEvent(trafficUpdateEvent);
            if (naviContract.naviView != null) {
                Map<BigInteger, MapRoutePoint> points = null;
                // Matched points per route are gathered only for manual switches and passed to the
                // view with the routes.
                if (routesEvent.getReason() == RoutesEvent.RouteEventReason.ROUTE_MANUAL.getValue()) {
                    points = new HashMap<>();
                    for (IRouteEx route : routeList) {
                        BigInteger id = route.getRouteId();
                        points.put(id, naviContract.naviEngine.getLastMatchedSuccessPoint(id));
                    }
                }
                naviContract.naviView.updateRoutes(routesEvent.getCurrentRouteId(), routeList, points, routesEvent.getFirstPassPoint());
                naviContract.naviView.addLights(naviContract.routeProgress.getCurrentRoute().getLights());
            }
        }

        // The delayed zoom runs when the last valid status is 5, or when a refresh is due in
        // status 2. Otherwise recovery is posted at once only if config, refresh and status 1 all
        // hold. Example: last valid 1, status 1, refresh true gives an immediate recovery.
        if (lastValidNaviStatus != 5 && (!refreshView || naviStatus != 2)) {
            if (MvpApolloUtils.doBestViewOnRouteChange() && refreshView && naviStatus == 1) {
                handler.removeCallbacks(recoverViewRunnable);
                handler.post(recoverViewRunnable);
            }
        } else {
            handler.postDelayed(() -> zoomToLeftRouteDelayed(), 200);
        }
        // 关闭多路线弹窗
        if (optimalRouteDialog != null) {
            // Any open optimal-route dialog is closed because it refers to the route set that was
            // just replaced.
            if (optimalRouteDialog.isShowing()) {
                optimalRouteDialog.dismiss();
            } else {
                optimalRouteDialog.release();
            }
            optimalRouteDialog = null;
        }
    }

    /**
     * Passes the recently passed index directly, without the +1 that recovery and status 4 add.
     */
    private void zoomToLeftRouteDelayed() {
        zoomToRouteWithPassPoint(routeLatLngs, routeHwPoints, naviContract.getRecentlyPassedIndex());
    }

    /**
     * Type 0 adds cameras and type 2 removes them. The tips handler receives every event, whatever
     * the type.
     */
    void onCameraEvent(CameraEvent event, boolean ignore) {
        if (event.getUpdateType() == 0) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateCameras(true, event.getCameras());
            }
        } else if (event.getUpdateType() == 2) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateCameras(false, event.getCameras());
            }
        }
        if (tipsDialogHandler != null) {
            tipsDialogHandler.onCameraEvent(event, ignore);
        }
    }

    /**
     * Registered only when the tips handler was created, so a tap opens the camera dialog.
     */
    private void onCameraBubbleClicked(o_2 marker, INaviCamera camera) {
        if (tipsDialogHandler != null) {
            tipsDialogHandler.showDialog(camera, false);
        }
    }

    /**
     * Removal events are ignored. An event equal to the last one reuses its bitmaps when both are
     * present; otherwise bitmaps are built and the event is cached, so only newly built events
     * become the cache.
     */
    void onLaneEvent(LaneEvent event) {
        if (event.getUpdateType() == 2) {
            return;
        }
        if (event.equals(lastLaneEvent)
                && lastLaneEvent.getBitmap() != null && lastLaneEvent.getSubBitmaps() != null) {
            event.setBitmap(lastLaneEvent.getBitmap());
            event.setSubBitmaps(lastLaneEvent.getSubBitmaps());
        } else {
            DLog.d("PresenterWorker", "handleLaneEvent create new");
            LaneBitmapBuilder builder = new LaneBitmapBuilder(naviContext.getAndroidContext(), event.getLane()
                    , event.getFlag(), event.getProperty(), naviContext.getNaviOption().isLaneHovGrayEnable(), laneGrayEnabled);
            event.setBitmap(builder.getLaneBitmap());
            event.setSubBitmaps(builder.getLaneBitmaps());
            lastLaneEvent = event;
        }
    }

    /**
     * Tunnel information goes to the location runner; null events are ignored.
     */
    void onVDRInfoEvent(VDRInfoEvent event) {
        if (event != null) {
            locationRunner.setTunnelInfo(event);
        }
    }

    /**
     * Wraps the single speed-limit camera in a one-item list for the view. Type 0 adds it, type 2
     * removes it, and other types are ignored.
     */
    void onLimitSpeedCameraEvent(LimitSpeedCameraEvent event) {
        boolean isAdd;
        if (event.getUpdateType() == 0) {
            isAdd = true;
        } else if (event.getUpdateType() == 2) {
            isAdd = false;
        } else {
            return;
        }
        List<INaviCamera> cameraData = new ArrayList<>();
        SimpleNaviCamera camera = new SimpleNaviCamera(event.getType(), event.getSpeed(), event.getLocation(), event.getDescribe());
        cameraData.add(camera);
        if (naviContract.naviView != null) {
            naviContract.naviView.updateCameras(isAdd, cameraData);
        }
    }

    /**
     * Display 2 swaps the bubble for a clickable icon, and display 3 swaps the icon for a
     * clickable distance bubble. Display 1 removes both and forgets the stored distance, and
     * display 4 only records the distance. Removal markers are built without the event argument.
     */
    void onMissionEvent(MissionEvent event) {
        HWLogWrapper.log("PresenterWorker", "event == " + event.toString());
        if (event.getMissionDisplay() == 2) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateMissions(false, new HawkEyeMarker(event.getRouteId(), event.getMissionId(), event.getMissionType(), event.getMissionPos(), IEventData.MarkerType.TRAFFIC_BUBBLE));
                final HawkEyeMarker stopMarker = new HawkEyeMarker(event.getRouteId(), event.getMissionId(), event.getMissionType(), event.getMissionPos(),
                        IEventData.MarkerType.TRAFFIC_ICON, event);
                stopMarker.setClickListener(view -> onMissionInfoBubbleClick(stopMarker, view));
                naviContract.naviView.updateMissions(true, stopMarker);
            }
        } else if (event.getMissionDisplay() == 3) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateMissions(false, new HawkEyeMarker(event.getRouteId(), event.getMissionId(), event.getMissionType(), event.getMissionPos(), IEventData.MarkerType.TRAFFIC_ICON));
                final HawkEyeMarker bubbleMarker = new HawkEyeMarker(event.getRouteId(), event.getMissionId(), event.getMissionType(), event.getMissionPos(), IEventData.MarkerType.TRAFFIC_BUBBLE, event);
                bubbleMarker.setClickListener(view -> onMissionDistanceBubbleClick(bubbleMarker, view));
                naviContract.naviView.updateMissions(true, bubbleMarker);
            }
        } else if (event.getMissionDisplay() == 1) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateMissions(false, new HawkEyeMarker(event.getRouteId(), event.getMissionId(), event.getMissionType(), event.getMissionPos(), IEventData.MarkerType.TRAFFIC_ICON));
                naviContract.naviView.updateMissions(false, new HawkEyeMarker(event.getRouteId(), event.getMissionId(), event.getMissionType(), event.getMissionPos(), IEventData.MarkerType.TRAFFIC_BUBBLE));
            }
            missionDistances.remove(event.getMissionId());
        } else if (event.getMissionDisplay() == 4) {
            missionDistances.put(event.getMissionId(), event.getMissionDistance());
        }
    }

    /**
     * The view gets the engine along with the event so it can query light data itself.
     */
    void onTrafficLightEvent(TrafficLightEvent event) {
        if (naviContract != null && naviContract.naviView != null) {
            naviContract.naviView.updateTrafficLightEvent(event, naviContract.naviEngine);
        }
    }

    /**
     * Events for routes other than the current one are ignored. A match index of 0 or more binds
     * the fix and stops separation tracking; a negative index starts it. The matched location is
     * stored in both cases.
     */
    void onMatchLocationEvent(MatchLocationEvent event) {
        if (naviContract.getRouteProgress().getCurrentRoute() != null) {
            if (!event.getRouteId().equals(naviContract.getRouteProgress().getCurrentRoute().getRouteId())) return;

            if (event.getMatchIndex() >= 0) {
                naviContract.routeProgress.bindLocation(event.getLocation(), event.getMatchIndex());
                if (yawCheckHandler != null) {
                    yawCheckHandler.stopSeparation();
                }
                trackYawLocation(event.getLocation());
            } else {
                HWLogWrapper.log("PresenterWorker", "match load failed, location = " + event);
                if (yawCheckHandler != null) {
                    yawCheckHandler.startSeparation();
                }
            }
            naviContract.routeProgress.setMatchedLocation(event.getLocation(), event.getMatchIndex(), event.getShapeOffset());
            // With the separate feature on, successful matches skip the view update and the
            // polling-timeout check, since handleLocation already updates the view.
            if (event.getMatchIndex() >= 0 && isSeparateFeatureOn()) {
                return;
            }
            if (naviContract.naviView != null) {
                naviContract.naviView.updateMatchLocation(event.getRouteId(), event, naviStatus);
            }
            checkOraPollingTimeout();
        }
    }

    /**
     * Bubble type 1 gives a bubble marker and 0 gives an icon; any other type is dropped. Update
     * type 0 adds the marker, 2 removes it, and other types are only logged.
     */
    void onRiskHintEvent(RiskHintEvent riskHintEvent) {
        HWLogWrapper.log("PresenterWorker", "event == " + riskHintEvent.toString());
        IEventData.MarkerType type = null;
        if (1 == riskHintEvent.getBubbleType()) {
            type = IEventData.MarkerType.TRAFFIC_BUBBLE;
        } else if (0 == riskHintEvent.getBubbleType()) {
            type = IEventData.MarkerType.TRAFFIC_ICON;
        } else {
            HWLogWrapper.log("PresenterWorker", "RiskHintEvent error bubbleType = " + riskHintEvent.getBubbleType());
            return;
        }
        RiskHintMarker riskHintMarker = new RiskHintMarker(riskHintEvent.getMessageId(), riskHintEvent.getEventPos(), type);
        if (riskHintEvent.getUpdateType() == 0) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateRiskHint(true, riskHintMarker);
            }
        } else if (riskHintEvent.getUpdateType() == 2) {
            if (naviContract.naviView != null) {
                naviContract.naviView.updateRiskHint(false, riskHintMarker);
            }
        } else {
            HWLogWrapper.log("PresenterWorker", "RiskHintEvent error updateType = " + riskHintEvent.getUpdateType());
        }
    }

    /**
     * With FixedScaleApollo on, cameras are shown at level 15 or above in any status. Otherwise
     * the config level applies: above it they are shown only in status 1 or 3, and below it they
     * are always hidden. Example: 14.5 with the fixed scale hides them.
     */
    private void applyCameraVisibility(float curScaleLevel) {
        if (naviContract == null || naviContract.naviView == null) return;

        if (FixedScaleApollo.getInstance().isEnabled()) {
            if (curScaleLevel >= 15.0f) {
                naviContract.naviView.setCameraVisible(true);
            } else {
                naviContract.naviView.setCameraVisible(false);
            }
            return;
        }

        if (curScaleLevel >= MapLevelConfig.getInstance().getCameraLevel()) {
            if (naviStatus == 1 || naviStatus == 3) {
                naviContract.naviView.setCameraVisible(true);
            }
        } else {
            naviContract.naviView.setCameraVisible(false);
        }
    }

    /**
     * Same rule as cameras: fixed level 15 with FixedScaleApollo on, otherwise the congestion
     * level from MapLevelConfig.
     */
    private void applyCongestionVisibility(float curScaleLevel) {
        if (naviContract == null || naviContract.naviView == null) return;
        if (FixedScaleApollo.getInstance().isEnabled()) {
            if (curScaleLevel >= 15.0f) {
                naviContract.naviView.setCongestionVisible(true);
            } else {
                naviContract.naviView.setCongestionVisible(false);
            }
            return;
        }
        if (curScaleLevel >= MapLevelConfig.getInstance().getCongestionLevel()) {
            if (naviStatus == 1 || naviStatus == 3) {
                naviContract.naviView.setCongestionVisible(true);
            }
        } else {
            naviContract.naviView.setCongestionVisible(false);
        }
    }

    /**
     * Has no fixed-scale branch; only the config hawk-eye level and status 1 or 3 decide.
     */
    private void applyHawkEyeVisibility(float curScaleLevel) {
        if (naviContract == null || naviContract.naviView == null) return;

        if (curScaleLevel >= MapLevelConfig.getInstance().getHawkeyeLevel()) {
            if (naviStatus == 1 || naviStatus == 3) {
                naviContract.naviView.setHawkEyeVisible(true);
            }
        } else {
            naviContract.naviView.setHawkEyeVisible(false);
        }
    }

    /**
     * Same rule as cameras, using the mission level when the fixed scale is off.
     */
    private void applyMissionVisibility(float curScaleLevel) {
        if (naviContract == null || naviContract.naviView == null) return;
        if (FixedScaleApollo.getInstance().isEnabled()) {
            if (curScaleLevel >= 15.0f) {
                naviContract.naviView.setMissionVisible(true);
            } else {
                naviContract.naviView.setMissionVisible(false);
            }
            return;
        }

        if (curScaleLevel >= MapLevelConfig.getInstance().getMissionLevel()) {
            if (naviStatus == 1 || naviStatus == 3) {
                naviContract.naviView.setMissionVisible(true);
            }
        } else {
            naviContract.naviView.setMissionVisible(false);
        }
    }

    /**
     * Like hawk-eye, it has no fixed-scale branch and uses only the risk-hint level.
     */
    private void applyRiskHintVisibility(float curScaleLevel) {
        if (naviContract == null || naviContract.naviView == null) return;

        if (curScaleLevel >= MapLevelConfig.getInstance().getRiskHintLevel()) {
            if (naviStatus == 1 || naviStatus == 3) {
                naviContract.naviView.setRiskHintVisible(true);
            }
        } else {
            naviContract.naviView.setRiskHintVisible(false);
        }
    }

    /**
     * Pending enlarged-map loads then find a null field and drop their results.
     */
    void clearEnlargeCallback() {
        enlargeCallback = null;
    }

}
