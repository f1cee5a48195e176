/*
 * Connects the navigation engine, the route model, the map view and a per-vendor helper into one
 * presenter for a navigation session. Engine events arrive in onEvent on the caller's thread and
 * are wrapped in a Message for the event poster, which is built with this presenter. handleMessage
 * then drops them while the route progress is off-route, or routes them through handleEvent.
 * handleEvent decides which events stay local and which also go to the external listener. Option
 * changes come in through onChanged(key, value). The session runs in the order startNavi, then
 * pause/resume, then stopNavi, and destroy finally stops the location runner and the poster.
 */
package com.fenrano.navigation.mvp;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.flp.v3.LocationDataCenter;
import com.didi.map.compIMU.MotionDetector;
import com.didi.map.outer.model.o_2;
import com.fenrano.navigation.api.core.INaviPlanner;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.ctx.INaviOptionExt;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.base.utils.Location;
import com.fenrano.navigation.core.INaviLifecyle;
import com.fenrano.navigation.core.data.IDownloader;
import com.fenrano.navigation.core.data.INormalEnlargeCallback;
import com.fenrano.navigation.core.overlay.CameraReporter;
import com.fenrano.navigation.core.overlay.IBubbleStatusListener;
import com.fenrano.navigation.engine.NaviEngineFactory;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.INaviEventListener;
import com.fenrano.navigation.engine.event.ArriveEvent;
import com.fenrano.navigation.engine.event.BubbleClickedEvent;
import com.fenrano.navigation.engine.event.CameraEvent;
import com.fenrano.navigation.engine.event.CongestionEvent;
import com.fenrano.navigation.engine.event.DestinationEvent;
import com.fenrano.navigation.engine.event.DownloadEvent;
import com.fenrano.navigation.engine.event.DownloadVecEvent;
import com.fenrano.navigation.engine.event.EnlargeMapEvent;
import com.fenrano.navigation.engine.event.HawkEyeEvent;
import com.fenrano.navigation.engine.event.IntersectionEvent;
import com.fenrano.navigation.engine.event.LaneEvent;
import com.fenrano.navigation.engine.event.LimitSpeedCameraEvent;
import com.fenrano.navigation.engine.event.MatchLocationEvent;
import com.fenrano.navigation.engine.event.MissionEvent;
import com.fenrano.navigation.engine.event.NaviEvent;
import com.fenrano.navigation.engine.event.RegulationsReasonEvent;
import com.fenrano.navigation.engine.event.RiskHintEvent;
import com.fenrano.navigation.engine.event.RoutesEvent;
import com.fenrano.navigation.engine.event.SpeedIconEvent;
import com.fenrano.navigation.engine.event.SpeedIconEventV2;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.engine.event.TrafficUpdateEvent;
import com.fenrano.navigation.engine.event.VDRInfoEvent;
import com.fenrano.navigation.engine.event.VecEnlargeMapEvent;
import com.fenrano.navigation.engine.event.VoiceEvent;
import com.fenrano.navigation.engine.event.YawEvent;
import com.fenrano.navigation.engine.simple.SimpleLocation;
import com.fenrano.navigation.jni.swig.RGDIIntersection_RoadBookList;
import com.fenrano.navigation.jni.swig.RGMapRoutePoint_t;
import com.fenrano.navigation.jni.swig.SpeedIconInfo;
import com.fenrano.navigation.location.ILocationRunner;
import com.fenrano.navigation.route.IRouteProgress;
import com.fenrano.navigation.route.OnLineVisibleChangedListener;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.MvpApolloUtils;
import com.fenrano.navigation.utils.PickUpWrapGate;
import app.nav.event.HandlerEventPoster;
import alvavel.FlpConfig;
import app.navi.tracking.MapEventTracker;
import session.DriverSession;
import nav.route.RouteProgressState;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as presenter, message callback, engine listener, option listener and bubble listener at
 * once, so the constructor can register the same instance with the engine and the option object.
 */
class NaviPresenter implements INaviContract.IPresenter, Handler.Callback, INaviEventListener, INaviOptionExt.OptionChangedListener, IBubbleStatusListener {
    /**
     * Taken from the helper rather than created here; it is paused and resumed with navigation and
     * stopped only in destroy.
     */
    final ILocationRunner locationRunner;
    /**
     * Chosen in the constructor from the map vendor, and receives most per-event work from
     * handleEvent.
     */
    private final BaseNaviPresenter naviHelper;
    private final MapLayerOptions mapView;
    final INaviEngine naviEngine;
    final INaviContract.IModel naviModel;
    /**
     * Shared with the model; its off-route flag gates every posted event in handleMessage, and
     * startNavi clears it.
     */
    final RouteProgressState routeProgress;
    @Nullable
    final INaviContract.IView naviView;
    @Nullable
    private INaviEventListener naviEventListener;
    @Nullable
    INaviLifecyle lifecycleCallback;
    @NonNull
    final HashMap<INaviPlanner.Type, INaviPlanner.Callback> plannerCallbacks = new HashMap<>();
    private final HandlerEventPoster eventPoster;

    /**
     * Starts false, so MissionEvents are logged and consumed without reaching the helper or the
     * listener until setEnableHandleMissionEvent(true) is called.
     */
    boolean enableHandleMissionEvent = false;

    /**
     * Remembers the route last passed to startNavi.
     */
    private IRoute route;
    /**
     * Written by updatePassPointYawState and reset to false by both startNavi and stopNavi.
     */
    private boolean passPointYawState = false;

    private Handler mainHandler;
    private boolean enableFlag = true;

    NaviPresenter(INaviContext ctx, MapLayerOptions mapOption) {
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        mapView = mapOption;
        // The view is built before the helper because the helper is given this presenter and may
        // reach the view through it.
        naviView = NaviFactory.createNaviView(ctx, mapOption);
        eventPoster = new HandlerEventPoster(true, this);
        routeProgress = new RouteProgressState();
        // One map vendor gets BaseNaviPresenter and every other vendor gets BasePresenter; both
        // are used only through the BaseNaviPresenter type.
        if (mapOption.getMapVendor() == MapVendor.DIDI) {
            naviHelper = new BaseNaviPresenter(ctx, this);
        } else {
            naviHelper = new MapViewController(ctx, this);
        }
        // Must follow helper creation, because the location runner comes from the helper.
        locationRunner = naviHelper.getLocationRunner();
        naviEngine = NaviEngineFactory.createNaviEngine(ctx);
        // Registers this instance so engine events enter onEvent and go through the poster.
        naviEngine.setNaviEventListener(this);
        // The model is created after the engine and shares the same routeProgress object, so the
        // model and the presenter see one progress state.
        naviModel = NaviFactory.createNaviModel(ctx, routeProgress, mapOption, naviEngine);
        // The cast throws ClassCastException if the context's option object does not implement
        // INaviOptionExt; after this cast, option changes reach onChanged.
        INaviOptionExt naviOptionExt = (INaviOptionExt) (ctx.getNaviOption());
        naviOptionExt.setOptionChangedListener(this);
        // Binding the map view comes last, once the engine, model and listeners all exist.
        naviHelper.bindMapView(mapOption);
    }

    // 返回true表示事件已在本地处理，不再分发给外部监听
    private boolean handleEvent(NaviEvent naviEvent) {
        // Starts false, so event types that get only local work, such as arrive, camera, lane or
        // route events, still reach the external listener afterwards.
        boolean handled = false;
        if (naviEvent instanceof ArriveEvent) {
            //到达终点
            naviHelper.onArriveEvent((ArriveEvent) naviEvent);

        } else if (naviEvent instanceof CameraEvent) {
            //到达电子眼事件
            naviHelper.onCameraEvent((CameraEvent) naviEvent, isRouteDisplayed());

        } else if (naviEvent instanceof DestinationEvent) {
            //到达点事件
            DestinationEvent destinationEvent = (DestinationEvent) naviEvent;
            //途经点索引大于0时视为已处理
            handled = destinationEvent.getIndex() > 0;
            // For example, an index of 0 leaves handled false and the listener sees the event,
            // while an index of 2 keeps it local; the helper is called in both cases.
            naviHelper.onDestinationEvent(destinationEvent);

        } else if (naviEvent instanceof IntersectionEvent) {
            //路口放大图事件
            naviHelper.onIntersectionEvent((IntersectionEvent) naviEvent);

        } else if (naviEvent instanceof LaneEvent) {
            //车道线事件
            naviHelper.onLaneEvent((LaneEvent) naviEvent);

        } else if (naviEvent instanceof LimitSpeedCameraEvent) {
            //限速电子眼事件
            naviHelper.onLimitSpeedCameraEvent((LimitSpeedCameraEvent) naviEvent);
            // Limit-speed camera events are always consumed here and never forwarded.
            handled = true;

        } else if (naviEvent instanceof MatchLocationEvent) {
            //匹配点事件
            naviHelper.onMatchLocationEvent((MatchLocationEvent) naviEvent);

        } else if (naviEvent instanceof RoutesEvent) {
            //路线更新事件
            naviHelper.onRoutesEvent((RoutesEvent) naviEvent);

        } else if (naviEvent instanceof SpeedIconEvent) {
            // 车速图标事件
            SpeedIconEvent speedIconEvent = (SpeedIconEvent) naviEvent;
            // Both speed icon versions feed the same helper method with GPS speed and limit speed,
            // and both are still forwarded.
            naviHelper.onCameraPanelHeightChange(speedIconEvent.getGpsSpeed(), speedIconEvent.getLimitSpeed());

        } else if (naviEvent instanceof SpeedIconEventV2) {
            // 车速图标事件(V2)
            SpeedIconEventV2 speedIconEventV2 = (SpeedIconEventV2) naviEvent;
            naviHelper.onCameraPanelHeightChange(speedIconEventV2.getGpsSpeed(), speedIconEventV2.getLimitSpeed());

        } else if (naviEvent instanceof VoiceEvent) {
            //触发语音事件
            return PickUpWrapGate.Companion.isPickUpWrapAllowed(isRouteDisplayed());

        } else if (naviEvent instanceof YawEvent) {
            //偏航事件
            if (MvpApolloUtils.isImuControlEnable() && MvpApolloUtils.isImuControlEnableYaw()) {
                // With both IMU flags on, a yaw that arrives while the motion detector reports the
                // device as static is only tracked, not acted on by the helper; in both cases
                // handled stays false, so the listener still gets the event.
                if (!MotionDetector.getInstance().isStatic()) {
                    naviHelper.onYawEvent((YawEvent) naviEvent);
                } else {
                    MapEventTracker.trackImuYaw(Location.Location2GpsLocation(((YawEvent) naviEvent).getBindLocation()));
                }
            } else {
                naviHelper.onYawEvent((YawEvent) naviEvent);
            }

        } else if (naviEvent instanceof TrafficUpdateEvent) {
            //交通事件处理

        } else if (naviEvent instanceof DownloadEvent) {
            if (MvpApolloUtils.isEnableBitmapEnlarge()) {
                //发起下载大图请求
                naviHelper.onDownloadEvent((DownloadEvent) naviEvent);
            }
            // Set whether or not the bitmap enlarge switch is on, so download requests never reach
            // the listener.
            handled = true;
        } else if (naviEvent instanceof EnlargeMapEvent) {
            EnlargeMapEvent enlargeMapEvent = (EnlargeMapEvent) naviEvent;
            // The engine fills these two-element arrays and only index 0 is used; the meters are
            // written into the event before any forwarding, so the listener sees filled-in
            // distances.
            int[] total = new int[2];
            int[] left = new int[2];
            naviEngine.getActiveLargeMapDistances(total, left);
            ((EnlargeMapEvent) naviEvent).setTotalMeter(total[0]);
            ((EnlargeMapEvent) naviEvent).setLeftMeter(left[0]);
            // The event is consumed when bitmap enlarge is off and forwarded when it is on; the
            // hide branch below runs either way.
            handled = !MvpApolloUtils.isEnableBitmapEnlarge();
            // 更新类型2表示隐藏大图
            if (enlargeMapEvent.getUpdateType() == 2) {
                naviHelper.clearEnlargeCallback();
            }
        } else if (naviEvent instanceof DownloadVecEvent) {
            if (MvpApolloUtils.isEnableVecEnlarge()) {
                // The callback's onSuccess does nothing; only onVecSuccess pushes the bytes into
                // the view, and data is cached only when the view accepts it, so rejected data is
                // never reused by showVecEnlarge.
                naviHelper.onDownloadVecEvent((DownloadVecEvent) naviEvent, new IDownloader.DownloaderCallback() {

                    @Override
                    public void onFail(int error) {
                        HWLogWrapper.c("NaviPresenter", "DownloadVecEvent onFail error = " + error);
                    }


                    @Override
                    public void onSuccess(byte[] data) {
                    }


                    @Override
                    public void onVecSuccess(String url, String key, byte[] data, int x) {
                        INaviContract.IView view = naviView;
                        if (data != null && view != null) {
                            if (view.setVecEnlargeData(key, data, data.length, x)) {
                                HWLogWrapper.c("NaviPresenter", "DownloadVecEvent setVecEnlargeData success   key = " + key);
                                naviHelper.getDataManager().putVecToCache(url, key, data);
                            } else {
                                HWLogWrapper.c("NaviPresenter", "DownloadVecEvent setVecEnlargeData fail   key = " + key);
                            }
                        } else {
                            HWLogWrapper.c("NaviPresenter", "DownloadVecEvent result is null");
                        }
                    }

                });
            }
            // Vector download requests are consumed whether or not the vector switch is on.
            handled = true;
            //请求下载拓量图
        } else if (naviEvent instanceof VecEnlargeMapEvent) {
            if (MvpApolloUtils.isEnableVecEnlarge()) {
                VecEnlargeMapEvent vecEnlargeMapEvent = (VecEnlargeMapEvent) naviEvent;
                // Same distance fill as for bitmap enlarge events, again taking index 0 only.
                int[] totalMeter = new int[2];
                int[] leftMeter = new int[2];
                naviEngine.getActiveLargeMapDistances(totalMeter, leftMeter);
                vecEnlargeMapEvent.setTotalMeter(totalMeter[0]);
                vecEnlargeMapEvent.setLeftMeter(leftMeter[0]);
                // Type 2 hides by key and type 0 checks the cache; both of these, like any other
                // type, are forwarded unless handled is set below.
                int type = vecEnlargeMapEvent.getUpdateType();
                if (type == 2) {
                    if (naviView != null && !naviView.hideVecEnlarge(vecEnlargeMapEvent.getKey())) {
                        HWLogWrapper.c("NaviPresenter", "hideVecEnlarge fail");
                    }
                } else if (type == 0) {
                    byte[] data = naviHelper.getDataManager().getVecCache(vecEnlargeMapEvent.getUrl(), vecEnlargeMapEvent.getKey());
                    // If no cached data exists for a show request, the event is consumed so the
                    // listener never tries to show data that isn't there.
                    if (data == null) {
                        HWLogWrapper.c("NaviPresenter", "VecEnlargeMapEvent set dat to map fail");
                        handled = true;
                    }
                }
            } else {
                // With vector enlarge off, every VecEnlargeMapEvent is consumed.
                handled = true;
            }
            //拓量图路口放大图
        } else if (naviEvent instanceof MissionEvent) {
            HWLogWrapper.c("NaviPresenter", "receive MissionEvent !!!");
            if (this.enableHandleMissionEvent) {
                this.naviHelper.onMissionEvent((MissionEvent) naviEvent);
            } else {
                HWLogWrapper.c("NaviPresenter", "receive MissionEvent but isEnableHandleMissionEvent is false");
                handled = true;
            }
            //任务点PickUpDropOffEvent
        } else if (naviEvent instanceof TrafficLightEvent) {
            naviHelper.onTrafficLightEvent((TrafficLightEvent) naviEvent);
        } else if (naviEvent instanceof HawkEyeEvent) {
            //路面提示
            if (DriverSession.getInstance().getMode() == 1 || DriverSession.getInstance().getMode() == 4
                    || DriverSession.getInstance().getMode() == 6) {
                // Only in driver-session modes 1, 4 or 6 does the helper see the event; it is
                // forwarded only when its display value is not 0, and in every other mode it is
                // consumed.
                naviHelper.onHawkEyeEvent((HawkEyeEvent) naviEvent);
                if (((HawkEyeEvent) naviEvent).getEventDisplay() == 0) {
                    handled = true;
                }
            } else {
                handled = true;
            }
        } else if (naviEvent instanceof CongestionEvent) {
            if (DriverSession.getInstance().getMode() == 1 || DriverSession.getInstance().getMode() == 4 ||
                    DriverSession.getInstance().getMode() == 6) {
                // Congestion events are consumed in every mode, and reach the helper only in modes
                // 1, 4 or 6.
                naviHelper.onCongestionEvent((CongestionEvent) naviEvent);
            }
            handled = true;
        } else if (naviEvent instanceof RiskHintEvent) {
            //行车风险提示事件
            naviHelper.onRiskHintEvent((RiskHintEvent) naviEvent);
        } else if (naviEvent instanceof RegulationsReasonEvent) {
            //交通法规原因提示事件
            if (naviView != null) {
                // The view gets the regulation event, and because handled stays false, the
                // listener gets it too.
                naviView.updateTrafficRegulationsEvent((RegulationsReasonEvent) naviEvent);
            }
        } else if (naviEvent instanceof BubbleClickedEvent) {
            //气泡框点击
        } else if (naviEvent instanceof VDRInfoEvent) {
            //VDR信息事件
            naviHelper.onVDRInfoEvent((VDRInfoEvent) naviEvent);
        }
        // Branches with no body, such as TrafficUpdateEvent and BubbleClickedEvent, and any event
        // type not matched above return false and are forwarded.
        return handled;
    }

    private void dispatchToListener(NaviEvent naviEvent) {
        if (naviEventListener != null) {
            naviEventListener.onEvent(naviEvent);
        }
    }

    @Override
    public void addBusinessMarker(o_2 marker) {

        if (naviView != null) {
            naviView.addBusinessMarker(marker);
        }

    }

    /**
     * Tries four sources in order: the progress origin, the runner's last known location, the
     * matched location, and then the route's first point. It returns null only when all four are
     * missing, and route is read only after the first three sources come up empty.
     */
    INaviLocation resolveLocation(IRoute route) {
        INaviLocation location = routeProgress.getOriginLocation();
        if (location != null) return location;

        //最新的位置
        location = locationRunner.getLastKnownLocation();
        if (location != null) return location;

        //匹配到的位置
        location = routeProgress.getMatchedLocation();
        if (location != null) return location;

        //路线起点的位置
        if (route != null && (null != route.getRoutePoints()) && (route.getRoutePoints().size() > 0)) {
            // Wraps the first route point in a SimpleLocation so navigation can start at the
            // route's own start.
            return new SimpleLocation(route.getRoutePoints().get(0));
        }

        return null;
    }

    @Override
    public void changeNaviStatus(int i) {
        naviHelper.changeNaviStatus(i);
    }

    @Override
    public void changeRoadNamePosition(int i) {

        if (naviView != null) {
            naviView.changeRoadNamePosition(i);
        }

    }

    @Override
    public void changeRoute(IRoute route) {
        HWLogWrapper.c("nv", this + "changeRoute = " + (route == null ? "null" : route.getRouteId()));
        // The old model is torn down before the new route starts in the engine.
        naviModel.destroy();
        INaviLocation naviLocation = resolveLocation(route);
        // The resolved start is marked VIRTUAL before it is handed to the engine.
        if (naviLocation != null) {
            naviLocation.setNaviSource(INaviLocation.NaviSource.VIRTUAL);
        }
        //添加通行策略
        naviEngine.updateNaviPassNavMode();
        naviEngine.startNavi(route, naviLocation);

        // Polling starts only for a non-null route, while the engine is restarted even for null.
        if (route != null) {
            naviHelper.startOraPolling();
        }
    }

    @Override
    public void clearNaviViewOverlay() {
        if (naviView != null) {
            naviView.clearNaviOverlay();
        }
    }

    @Override
    public void destroy() {
        HWLogWrapper.c("nv", this + "destroy");
        // Stops the runner and the poster only; the helper is torn down in stopNavi, so both calls
        // are needed to end a session fully.
        locationRunner.stop();
        eventPoster.destroy();
    }


    @Override
    public void forcePassNext() {
        naviEngine.forcePassedNext();
    }

    @Override
    public SpeedIconInfo getCurrentSpeedIconInfo() {
        // The engine getters below fall back to null, 0, -1 or false when the engine or an
        // argument is missing.
        if (naviEngine != null) {
            return naviEngine.getCurrentSpeedIconInfo();
        }
        return null;
    }

    @Override
    public int getDistanceOfTwoRoutePoint(RGMapRoutePoint_t from, RGMapRoutePoint_t to) {
        if (naviEngine != null && from != null && to != null) {
            return naviEngine.getDistanceOfTwoRoutePoint(from, to);
        }
        return 0;
    }

    @Override
    public Bitmap getEnlargeImage(String url) {
        // Reads the helper's bitmap cache only, with null as the second argument, and starts no
        // download here.
        return naviHelper.getDataManager().getBitmapCache(url, null);
    }

    @Override
    public RGDIIntersection_RoadBookList getIntersectionEvents() {
        if (naviEngine != null) {
            return naviEngine.getIntersectionEvents();
        }
        return null;
    }

    @Override
    public int getNextIntersectionCode() {
        if (naviEngine != null) {
            return naviEngine.getNextIntersectionCode();
        }
        return -1;
    }

    @Override
    public void getNormalEnlarge(String ocId, String type, INormalEnlargeCallback callback) {
        naviHelper.getNormalEnlargeBitmap(ocId, type, callback);
    }

    @Override
    public int getRecentlyPassedIndex() {
        // Backed by the progress state's remain index.
        return routeProgress.getRemainIndex();
    }

    @Override
    public IRouteProgress getRouteProgress() {
        return this.routeProgress;
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // While off-route, every posted event is dropped, yet true is still returned so the
        // message counts as consumed.
        if (routeProgress.isOffRoute()) {
            return true;
        }
        // The cast relies on onEvent always putting a NaviEvent into message.obj.
        NaviEvent event = (NaviEvent) message.obj;
        // Forwarding happens only after local handling, and only when handleEvent returned false.
        if (!handleEvent(event)) {
            dispatchToListener(event);
        }
        return true;
    }

    @Override
    public boolean hideVecEnlarge(String ocId, String type) {

        if (naviView != null) {
            // The view hides by type alone, which is passed as its key; ocId plays no part.
            return naviView.hideVecEnlarge(type);
        }

        return false;
    }

    @Override
    public boolean isLineVisible() {

        if (naviView != null) {
            return naviView.isLineVisible();
        }

        // Defaults to true without a view, while the other display queries default to false.
        return true;
    }

    @Override
    public boolean isNearTrafficLight(int i) {
        if (naviEngine != null) {
            return naviEngine.isNearTrafficLight(i);
        }
        return false;
    }

    @Override
    public boolean isRouteDisplayed() {

        if (naviView != null) {
            return naviView.isRouteDisplayed();
        }

        return false;
    }

    @Override
    public boolean isVehicleDisplayed() {

        if (naviView != null) {
            return naviView.isVehicleDisplayed();
        }

        return false;
    }

    /**
     * 分离效果控制接口
     */
    @Override
    public boolean isVehicleRouteSeparated() {
        // Reports the helper's separate-feature switch.
        if (naviHelper != null) {
            return naviHelper.isSeparateFeatureOn();
        }
        return false;
    }

    @Override
    public boolean isPassPointYawState() {
        return false;
    }

    @Override
    public void onBubbleClicked(NaviEvent naviEvent) {
        // Bubble clicks go straight to the listener on the caller's thread, skipping the poster
        // and the off-route check in handleMessage.
        dispatchToListener(naviEvent);
    }

    @Override
    public void onChanged(String key, String value) {
        // Unknown keys are ignored. Boolean.parseBoolean gives false for any value other than a
        // case-insensitive "true", and Integer.parseInt throws NumberFormatException for a
        // non-numeric threshold.
        switch (key) {
            case "nav_full_mode":
                boolean enableFullMode = Boolean.parseBoolean(value);
                // The CameraReporter setting is updated even when there is no view.
                CameraReporter.setNaviPage(enableFullMode);
                if (naviView != null) {
                    naviView.fullNavModeChange(enableFullMode);
                }
                break;
            case "guide":
                if (naviView != null) {
                    naviView.setGuideVisible(Boolean.parseBoolean(value));
                }
                break;
            case "main_route":
                if (naviView != null) {
                    naviView.setMainRouteVisible(Boolean.parseBoolean(value));
                }
                break;
            case "main_route_bubble":
                if (naviView != null) {
                    naviView.setMainRouteBubbleVisible(Boolean.parseBoolean(value));
                    //主路线气泡和分离界面路线名称整体开关一起
                    naviView.setCurRouteNameVisible(Boolean.parseBoolean(value));
                }
                break;
            case "non_camera_over_speed_alert_state":
                if (naviEngine != null) {
                    naviEngine.updateNonCameraOverSpeedAlertState(Boolean.parseBoolean(value));
                }
                break;
            case "serious_over_speed_threshold":
                if (naviEngine != null) {
                    naviEngine.updateSeriousOverSpeedThreshold(Integer.parseInt(value));
                }
                break;
        }
    }

    @Override
    public void onEvent(NaviEvent naviEvent) {
        // Message.obtain reuses a pooled message, so the engine thread only enqueues the event,
        // and all handling happens later in handleMessage.
        Message msg = Message.obtain();
        msg.obj = naviEvent;
        eventPoster.sendMessage(msg);
    }

    @Override
    public void pauseNavi() {
        // The view pauses first, then location, then the lifecycle callback; resumeNavi follows
        // the same order.
        if (naviView != null) {
            naviView.pauseNavi();
        }
        //需要挂起定位
        locationRunner.pause();

        if (lifecycleCallback != null) {
            lifecycleCallback.onPause();
        }
    }

    @Override
    public void playMannalVoice() {
        naviEngine.playMannalVoice();
    }

    @Override
    public void playOpenningVoice() {
        // Does nothing without a current route; otherwise it uses the same location fallback as
        // changeRoute.
        if (routeProgress.getCurrentRoute() == null) return;
        INaviLocation naviLocation = resolveLocation(routeProgress.getCurrentRoute());

        naviEngine.playOpenningVoice(naviLocation);
    }

    @Override
    public void removeBusinessMarker(o_2 marker) {
        if (naviView != null) {
            naviView.removeBusinessMarker(marker);
        }

    }

    @Override
    public void resumeNavi() {

        if (naviView != null) {
            naviView.resumeNavi();
        }
        locationRunner.resume();
        if (lifecycleCallback != null) {
            lifecycleCallback.onResume();
        }
    }

    @Override
    public int selectRoute(BigInteger routeId, boolean needResetRouteProgress) {
        // Returns the engine's int result unchanged.
        return naviEngine.selectRoute(routeId, needResetRouteProgress);
    }

    @Override
    public void setAutoForceArrived(boolean enable) {
        if (naviHelper != null) {
            naviHelper.setAutoPassEnabled(enable);
        }
    }

    @Override
    public void setCallbackByType(INaviPlanner.Type type, INaviPlanner.Callback callback) {
        plannerCallbacks.put(type, callback);
    }

    @Override
    public void setDayNight(boolean nightMode) {
        naviHelper.setNightMode(nightMode);
    }

    @Override
    public void setEnableCarBeamOutSide(boolean conditionMatched) {

        if (naviView != null) {
            naviView.setEnableCarBeam(conditionMatched);
        }

    }

    @Override
    public void setEnableHandleMissionEvent(boolean isEnableHandleMissionEvent) {
        HWLogWrapper.c("NaviPresenter", "setEnableHandleMissionEvent = " + isEnableHandleMissionEvent);
        // Read by handleEvent for each later MissionEvent; events that were already consumed are
        // not replayed.
        this.enableHandleMissionEvent = isEnableHandleMissionEvent;
    }

    @Override
    public void setForceMapNorth(boolean forceMapNorth) {
        HWLogWrapper.c("NaviPresenter", "setForceMapNorth: " + forceMapNorth);
        if (naviView != null) {
            naviView.setForceMapNorth(forceMapNorth);
        }
    }


    @Override
    public void setLineVisible(boolean enable) {
        // Line visibility is set in both the helper and the view, so the two stay in step.
        if (naviHelper != null) {
            naviHelper.setLineVisible2(enable);
        }

        if (naviView != null) {
            naviView.setLineVisible(enable);
        }
    }

    @Override
    public void setLocatorBitmap(Bitmap locatorDay, Bitmap locatorNight) {
        if (naviView != null) {
            naviView.setLocatorBitmap(locatorDay, locatorNight);
        }
    }

    @Override
    public void setNaviEngineVecEnlargeInfo(int total, int left) {
        naviEngine.setVecEnlargeInfo(total, left);
    }

    @Override
    public void setNaviEventListener(@Nullable INaviEventListener naviEventListener) {
        this.naviEventListener = naviEventListener;
    }

    @Override
    public void setNaviLifeCyleCallback(INaviLifecyle naviLifeCallback) {
        lifecycleCallback = naviLifeCallback;
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (naviView != null) {
            naviView.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    @Override
    public void setOnLineVisibleChangedListener(OnLineVisibleChangedListener listener) {
        if (naviView != null) {
            naviView.setOnLineVisibleChangedListener(listener);
        }
    }

    @Override
    public void setOverlayForBestVision(List<LatLng> latLngList, List<route.RouteSection> routeSectionsX) {
        // Passes the points and sections to the helper's route overview.
        naviHelper.setRouteOverview(latLngList, routeSectionsX);
    }

    @Override
    public void setUseLegacyLaneIcon(boolean useLegacyIcon) {
        HWLogWrapper.c("NaviPresenter", "setUseLegacyLaneIcon: " + useLegacyIcon);
        if (naviHelper != null) {
            naviHelper.setLaneGrayEnabled(useLegacyIcon);
        }
    }


    @Override
    public void setVecEnlargeVisibleArea(int left, int top, int right, int bottom, float scale) {
        if (naviView != null) {
            naviView.setVecEnlargeVisibleArea(left, top, right, bottom, scale);
            HWLogWrapper.c("NaviPresenter", "init VecEnlargeVisibleArea");
        }
    }

    @Override
    public VecShowRes showVecEnlarge(String ocId, String type, int angle, int centerX, int centerY, int width, float height, int level) {
        if (naviView != null) {
            // Looks up cached bytes by ocId and type, the same pair that onVecSuccess caches under
            // url and key.
            byte[] vecData = naviHelper.getDataManager().getVecCache(ocId, type);
            if (vecData != null) {
                if (naviView.showVecEnlarge(type, angle, centerX, centerY, width, height, vecData, level)) {
                    return VecShowRes.SUCCESS;
                } else {
                    HWLogWrapper.c("NaviPresenter", "showVecEnlarge view.showVecEnlarge return false key=" + type);
                    // On a map engine failure the entry is evicted, so a later call with the same
                    // ids returns DOWNLOAD_FAIL instead of retrying the same bytes.
                    naviHelper.getDataManager().removeVecFromCache(ocId, type);
                    return VecShowRes.MAP_ENGINE_FAIL;
                }
            } else {
                HWLogWrapper.c("NaviPresenter", "showVecEnlarge view.showVecEnlarge return false data is null");
                return VecShowRes.DOWNLOAD_FAIL;
            }

        }
        // UNKNOWN is returned only when there is no view.
        return VecShowRes.UNKNOWN;
    }

    @Override
    public void startNavi(IRoute route) {
        HWLogWrapper.c("nv", this + "startNavi = " + (route == null ? "null" : route.getRouteId()));
        // The helper starts first; then clearing the off-route flag lets handleMessage process
        // events again.
        naviHelper.startNavi(route);
        if (routeProgress != null) {
            routeProgress.setOffRoute(false);
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onStart();
        }
        // The route is stored after the lifecycle onStart callback has run.
        this.route = route;
        updatePassPointYawState(false);
    }

    @Override
    public void stopNavi() {
        HWLogWrapper.c("nv", this + "stopNavi");
        // Destroys the helper but leaves the location runner and the poster running; destroy stops
        // those.
        naviHelper.destroy();
        if (lifecycleCallback != null) {
            lifecycleCallback.onStop();
        }
        updatePassPointYawState(false);
        // The stop signal goes to the location data center only when FLP is enabled.
        if(FlpConfig.getInstance().isFlpEnabled()) {
            LocationDataCenter.INSTANCE.setNaviStop(1);
        }
    }

    @Override
    public void syncMsg2Psg(IRoute route, boolean visible) {
        if (naviHelper != null) {
            // Passes the route and visibility to the helper for passenger sync.
            naviHelper.syncLineVisibleToPassenger(route, visible);
        }
    }

    @Override
    public void updateAppAction(int action) {
        naviEngine.updateAppAction(action);
    }

    @Override
    public void updatePassPointYawState(boolean enable) {
        this.passPointYawState = enable;
    }


    @Override
    public void zoomToLeftRoute(List<LatLng> latLngList, List<route.RouteSection> routeSectionsX, int i) {
        // Passes the points, sections and index to the helper's zoom with pass points.
        naviHelper.zoomToRouteWithPassPoint(latLngList, routeSectionsX, i);
    }


    @Override
    public void onChanged(boolean leftSpaceAdsorb, boolean rightSpaceAdsorb) {

        // The same left and right adsorb flags go to the view and to the helper's tips dialog
        // layout.
        if (naviView != null) {
            naviView.onChanged(leftSpaceAdsorb, rightSpaceAdsorb);
        }

        if (naviHelper != null) {
            naviHelper.updateTipsDialogLayout(leftSpaceAdsorb, rightSpaceAdsorb);
        }
    }

}
