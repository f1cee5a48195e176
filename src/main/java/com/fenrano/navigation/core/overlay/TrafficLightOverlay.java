/*
 * Draws and removes a countdown bubble for the next traffic light on the map and reports its show
 * and hide events to analytics. Engine events enter through onTrafficLightEvent, pass
 * TrafficLightEventFilter, are recorded by NoShowTracker, and reach TrafficLightDisplayHandler,
 * whose listener calls back into updateBubble with 0 to show, 1 to refresh or 2 to hide.
 * updateBubble caches the latest light fields, which buildLabel and buildTrackingParams then read,
 * so analytics reflect the most recently shown or refreshed light. setRoute, setCarLocation and
 * the engine passed with each event feed the analytics fields, and destroy clears the handler,
 * bubble and tracker.
 */
package com.fenrano.navigation.core.overlay;

import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMapExt;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.core.overlay.trafficlight.ITrafficNotifyListener;
import com.fenrano.navigation.core.overlay.trafficlight.NoShowTracker;
import com.fenrano.navigation.core.overlay.trafficlight.TrafficLightDisplayHandler;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.utils.HWLogWrapper;
import app.pkg.gate.DownloadGate;
import app.fenmeza.GeoDistanceUtils;
import session.DriverSession;
import nightmode.NightModeChecker;
import traffic.TrafficLightData;

import java.util.HashMap;
import java.util.Map;

public class TrafficLightOverlay {

    private static final String TAG = "TrafficLightDisplay";
    private final LableMarkerManager_v3 labelManager;
    /**
     * When true, every incoming event hides bubble and label; it is set from DownloadGate at
     * construction and replaced by updateMode.
     */
    private boolean lightMode = false;
    /**
     * Set after a show and cleared on hide, so destroy reports a "clear" hide only when a bubble
     * is still on the map.
     */
    private boolean bubbleShown = false;
    /**
     * Only consulted in night mode by onTrafficLightEvent; destroy resets it to true.
     */
    private boolean trafficLightVisible = true; // 当前是否可见
    /**
     * Receives every event before filtering plus cancel reasons from the handler, and is told the
     * link pair of each bubble actually shown.
     */
    private final NoShowTracker notifier;
    /**
     * Decides when to show, refresh or hide; its decisions come back only through the listener set
     * in the constructor.
     */
    private final TrafficLightDisplayHandler controller;

    // 当前路线，用于埋点上报路线 ID（map_trafficlight_bubble_*）
    private IRoute route;

    // 最近一次红绿灯数据，用于埋点上报
    private int countdownSeconds;
    private int lightColor;
    private LatLng lightPosition;
    /**
     * Filled from data.getCycle() and reported as trafficlighttype.
     */
    private int lightType;
    private String linkPair;
    /**
     * Filled from data.getTargetLink() and reported as stringversion.
     */
    private String stringVersion;
    private TrafficLightEvent.TrafficLightsPhaseInfo phaseInfo;

    // 车标位置，用于计算距离
    private com.didi.map.outer.model.l carLocation;

    // 用于获取当前网络时间（getCurNetworkTimeSecond）做埋点上报（map_trafficlight_bubble_*）
    private INaviEngine naviEngine;

    /**
     * The handler's callbacks are wired before the label manager is taken from the map; with a
     * null context lightMode stays false.
     */
    public TrafficLightOverlay(@NonNull DidiMapExt didiMapExt, INaviContext context) {
        notifier = new NoShowTracker();
        controller = new TrafficLightDisplayHandler(false, "");
        // The handler's value is passed on as the bubble action code (0 show, 1 refresh, 2 hide)
        // and eventType as the hide reason.
        controller.setListener(new ITrafficNotifyListener() {
            @Override
            public void notifyTrafficLightCountdown(int value, TrafficLightData trafficLightData, String eventType) {
                updateBubble(value, trafficLightData, eventType);
            }

            @Override
            public void notifyNoShowReason(String value, int secondTimestamp) {
                if (null != notifier) {
                    notifier.setCancelReason(value, secondTimestamp);
                }
            }
        });

        labelManager = (LableMarkerManager_v3) didiMapExt.D();

        if (null != context) {
            lightMode = DownloadGate.INSTANCE.shouldUseAdapter(context.getAndroidContext());
        }
    }

    /**
     * 将 TrafficLightData 转换为 TextLableOnRoute，供地图渲染。
     * <p>
     * 包含闪烁动效控制逻辑（基础版/特殊版）。
     *
     * @param data 红绿灯数据源
     * @return 格式化后的地图图层对象
     */
    private TextLableOnRoute buildLabel(TrafficLightData data) {
        // Null data yields this empty label, so callers always get a non-null object.
        TextLableOnRoute lableOnRoute = new TextLableOnRoute();

        if (null == data) {
            return lableOnRoute;
        }

        DoublePoint position;
        int seconds;
        int lightColor;

        // 目标位置
        LatLng targetPos = data.getTargetPos();

        // 灯的下一个状态的时间
        seconds = data.getSeconds();
        final String lightSeconds = String.valueOf(seconds);
        // Pads single-digit counts to two characters, e.g. 7 becomes "07" while 12 stays "12".
        final String labelSeconds = seconds < 10 ? "0" + lightSeconds : lightSeconds;

        // 灯的颜色
        lightColor = data.getLightColor();
        lableOnRoute.name = "TrafficLightBubble";
        // Writes into the label's existing position object rather than replacing it; x takes
        // longitude and y latitude.
        position = lableOnRoute.position;
        position.x = targetPos.longitude;
        position.y = targetPos.latitude;
        lableOnRoute.type = 7;
        lableOnRoute.lable = labelSeconds;
        lableOnRoute.light = lightColor;

        lableOnRoute.direction = data.getLightDirect();
        lableOnRoute.linkPair = data.getLinkPair();
        //控制闪烁 基础版箭头闪烁，特征版气泡闪烁
        if (data.isBaseVersion()) {
            if (1 == lightColor) { // green
                lableOnRoute.arrowAnim = true;
                lableOnRoute.lightAnim = false;
            } else if (seconds <= 3) { // not green and seconds<=3
                lableOnRoute.lightAnim = true;
                lableOnRoute.arrowAnim = false;
            } else { // not green and seconds>3
                lableOnRoute.arrowAnim = false;
                lableOnRoute.lightAnim = false;
            }
        } else {
            lableOnRoute.arrowAnim = false;
            //seconds<=3||green,bubble blinking
            if (seconds > 3 && 1 != lightColor) { // not green and seconds>3
                lableOnRoute.lightAnim = false;
            } else { // green or seconds<=3
                lableOnRoute.lightAnim = true;
            }
        }

        lableOnRoute.baseVersion = data.isBaseVersion();
        return lableOnRoute;
    }

    /**
     * 构建用于埋点上报的数据参数 Map。
     * <p>
     * 包含司机ID、订单ID、路线ID、订单阶段、当前坐标/距离以及红绿灯详情等。
     *
     * @return 封装好的埋点数据 Map
     */
    private Map<String, Object> buildTrackingParams() {
        // Reads the fields cached by updateLightData, so a hide event reports the last shown or
        // refreshed light.
        Map<String, Object> params = new HashMap<>();

        params.put("driver_id", DriverSession.getInstance().getDriverId());
        params.put("order_id", DriverSession.getInstance().getOrderId());
        // Reports -1 when no route was set or the route has no ID.
        params.put("route_id", null != route && null != route.getRouteId() ? route.getRouteId().longValue() : -1L);
        params.put("navigation_type", CameraReporter.isNaviPage() ? "fullscreen" : "light");
        // Device time in seconds, sent next to the engine's network time, which is 0 until an
        // engine has arrived with an event.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        params.put("network_time", getNetworkTimeSecond());
        params.put("order_stage", DriverSession.getInstance().getOrderStage());
        params.put("light_showtype", "expanded");

        // Car coordinates and distance are added only when both the light position and a car
        // position exist.
        if (null != lightPosition) {
            params.put("light_lat", lightPosition.latitude);
            params.put("light_lng", lightPosition.longitude);
            if (null != carLocation && null != carLocation.d()) {
                com.didi.map.outer.model.LatLng carLatLng = carLocation.d();
                params.put("car_lat", carLatLng.latitude);
                params.put("car_lng", carLatLng.longitude);
                // A failure while computing distance only leaves the distance key out; all other
                // keys stay.
                try {
                    if (null != lightPosition) {
                        LatLng start = new LatLng(carLatLng.latitude, carLatLng.longitude);
                        params.put("distance", GeoDistanceUtils.getDistance(start, lightPosition));
                    }
                } catch (Throwable t) {

                }
            }
        }

        params.put("stringversion", stringVersion);
        params.put("trafficlighttype", lightType);
        params.put("linkpair", linkPair);
        // Maps 3, 1 and 2 to red, green and yellow; any other code gives an empty string.
        params.put("light_color", 3 == lightColor ? "red" : 1 == lightColor ? "green" : 2 == lightColor ? "yellow" : "");
        params.put("count_time", countdownSeconds);

        // Phase keys appear only when the last cached data carried phase info.
        if (null != phaseInfo) {
            params.put("light_info", phaseInfo.getLightInfo());
            params.put("light_start_time", phaseInfo.getStartTimestampSec());
            params.put("light_offset", phaseInfo.getOffset());
        }

        return params;
    }

    /**
     * 获取引擎提供的当前网络秒级时间戳。
     *
     * @return 秒级时间戳，若引擎未就绪则返回 0
     */
    private long getNetworkTimeSecond() {
        if (naviEngine != null) {
            return naviEngine.getCurNetworkTimeSecond();
        }
        return 0;
    }

    /**
     * 根据事件类型分发处理气泡的展示、更新与隐藏逻辑。
     * <p>
     * 该方法是 UI 渲染的核心调度点，负责管理气泡生命周期。
     *
     * @param type 事件类型：0-展示，1-更新，2-隐藏
     * @param data 红绿灯数据实体（展示和更新时必传）
     * @param closeType 关闭原因埋点标识（隐藏时传入）
     */
    private void updateBubble(int type, TrafficLightData data, String closeType) {
        // Without a label manager nothing is drawn, cached or tracked.
        if (labelManager == null) {
            return;
        }

        switch (type) {
            case 0: // 展示
                if (null != data) {
                    // Caching comes first so the show event and the tracker's link pair describe
                    // this light.
                    updateLightData(data);
                    HWLogWrapper.log(TAG, "covertLabel data = " + data);
                    TextLableOnRoute lableOnRoute = buildLabel(data);
                    labelManager.addTrafficLightBubble(lableOnRoute);
                    trackShowEvent();
                    if (null != notifier) {
                        notifier.markShown(linkPair);
                    }
                    bubbleShown = true;
                }
                break;
            case 1: // 更新
                // A refresh redraws the label and updates the cache but sends no analytics event.
                if (null != data) {
                    updateLightData(data);
                    TextLableOnRoute lableOnRoute = buildLabel(data);
                    labelManager.refreshTrafficLightBubble(lableOnRoute);
                }
                break;
            case 2: // 隐藏
                // Hide runs even if no bubble is up; the hide event then carries the last cached
                // light data.
                bubbleShown = false;
                HWLogWrapper.log(TAG, "HideEvent removeTrafficLightBubble");
                labelManager.removeTrafficLightBubble();
                trackHideEvent(closeType);
                break;
            default:
                break;
        }
    }

    /**
     * 将传入的红绿灯数据同步至 TrafficLightOverlay 内部成员变量。
     * <p>
     * 该方法作为数据缓存入口，确保后续气泡绘制、埋点上报使用最新的红绿灯状态。
     *
     * @param data 最新红绿灯信息实体
     */
    private void updateLightData(TrafficLightData data) {
        lightPosition = data.getTargetPos();
        countdownSeconds = data.getSeconds();
        lightColor = data.getLightColor();
        lightType = data.getCycle();
        stringVersion = data.getTargetLink();
        linkPair = data.getLinkPair();
        phaseInfo = data.getPhaseInfo();
    }

    /**
     * Writes the flag straight onto the manager's bubble switch, whereas setLabelVisible goes
     * through a manager method; both do nothing without a manager.
     */
    private void setBubbleVisible(boolean visible) {
        if (null != labelManager) {
            labelManager.getBubbleSwitch().trafficLightVisible = visible;
        }
    }

    private void setLabelVisible(boolean visible) {
        if (null != labelManager) {
            labelManager.setTrafficLightVisible(visible);
        }
    }

    /**
     * Same keys as the show event plus the hide reason; any failure, including while building
     * parameters, is swallowed so analytics cannot interrupt hiding.
     */
    private void trackHideEvent(String closeType) {
        try {
            Map<String, Object> params = buildTrackingParams();
            params.put("reason", closeType);
            OmegaSDKAdapter.trackEvent("map_trafficlight_bubble_ex", params);
            HWLogWrapper.log(TAG, "map_trafficlight_bubble_ex " + params);
        } catch (Throwable ignored) {
        }
    }

    private void trackShowEvent() {
        try {
            Map<String, Object> params = buildTrackingParams();
            OmegaSDKAdapter.trackEvent("map_trafficlight_bubble_sw", params);
            HWLogWrapper.log(TAG, "map_trafficlight_bubble_sw " + params);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The hide event is sent before the engine is released, so it still carries network time;
     * cached light fields are kept, so it still describes the last light.
     */
    public void destroy() {
        if (null != controller) {
            controller.clearAll();
        }

        if (null != labelManager) {
            labelManager.destroyTrafficLightBubble();
        }

        if (bubbleShown) {
            bubbleShown = false;
            trackHideEvent("clear");
        }

        if (null != notifier) {
            notifier.clearTracking();
        }

        trafficLightVisible = true;
        naviEngine = null;
    }

    /**
     * 更新红绿灯模式，影响显示逻辑（气泡/标签隐藏）
     * @param force    未使用
     * @param showMode 为 true 时隐藏红绿灯气泡和标签
     */
    public void updateMode(boolean force, boolean showMode) {
        // Repeated calls with the same mode do nothing; a change hides both when showMode is true
        // and shows both when it is false.
        if (this.lightMode == showMode) return;
        this.lightMode = showMode;

        setBubbleVisible(!showMode);
        setLabelVisible(!showMode);
    }

    public void setCarLocation(com.didi.map.outer.model.l carMarker) {
        this.carLocation = carMarker;
    }

    /**
     * Does not touch lightMode; the stored flag is checked again on each event, but only in night
     * mode.
     */
    public void setVisible(boolean visible) {
        trafficLightVisible = visible;
        setLabelVisible(visible);
        setBubbleVisible(visible);
    }

    public void onTrafficLightEvent(TrafficLightEvent msg, INaviEngine engine) {
        this.naviEngine = engine;
        // Hiding is reapplied on every event; nothing here turns bubble or label back on, which is
        // left to setVisible or updateMode.
        if (lightMode || (NightModeChecker.isNightMode() && !trafficLightVisible)){
            // 隐藏地图上的红绿灯气泡和标签
            setBubbleVisible(false);
            setLabelVisible(false);
        }

        boolean isDisplay = TrafficLightEventFilter.isDisplayable(msg);

        // 滤过前：用于无显示原因判断
        if (null != notifier) {
            notifier.recordEvent(msg, engine, isDisplay);
        }

        // Only events that pass the filter reach the handler and can produce show, refresh or hide
        // callbacks.
        if (null != controller && isDisplay) {
            controller.handleEvent(msg, engine);
        }
    }

    public void setRoute(IRoute route) {
        this.route = route;
    }

}
