/*
 * Shows the shrunken traffic light countdown bubble for one intersection at a time. The linkPair
 * field records which intersection this display owns. onTrafficLightEvent updates that ownership
 * and passes the event to a TrafficLightDisplayHandler. The handler reports back through
 * onCountdown with a code to add, refresh or remove a label in the map's LableMarkerManager_v3.
 * Showing and hiding are reported to OmegaSDKAdapter with a parameter map built from the current
 * light, the car position, the route and the engine's network time. clear releases everything, so
 * the display can take a new intersection.
 */
package com.fenrano.navigation.core.overlay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.common.map.model.LatLng;
import com.didi.map.alpha.maps.internal.LableMarkerManager_v3;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CarPosition;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.base.route.IRoute;
import com.fenrano.navigation.core.overlay.trafficlight.ITrafficNotifyListener;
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

public class TrafficLightDisplay {
    private final TrafficLightDisplayHandler trafficLightOverlay;

    private final LableMarkerManager_v3 labelManager;

    private CarPosition carLocation;
    /**
     * The light data from the latest add or refresh; buildTrackParams reads it.
     */
    private TrafficLightData currentLight; // 路口灯数据

    private IRoute route;
    private INaviEngine engine;
    /**
     * Set by event update type 2. The next hide callback then releases linkPair.
     */
    private boolean lightHidden; // 当前前方路口灯是否隐藏

    private String logTag = "ShrinkLightDisplay";

    private boolean darkMode = false;
    private boolean bubbleShown = false; // 前方路口是否显示精简气泡

    private boolean trafficLightVisible = true;
    /**
     * Empty or null means the display is free. A value means only events with this link pair are
     * accepted, as checked in isMatchingEvent.
     */
    private String linkPair = "";

    public TrafficLightDisplay(@NonNull DidiMapExt map, String logTag) {
        // The tag passed in is appended, so group member "0" logs as "ShrinkLightDisplay0".
        this.logTag += logTag;
        trafficLightOverlay = new TrafficLightDisplayHandler(true, logTag);
        // Countdown callbacks from the handler are forwarded to onCountdown; no-show reasons are
        // ignored.
        trafficLightOverlay.setListener(new ITrafficNotifyListener() {
            @Override
            public void notifyTrafficLightCountdown(int code, TrafficLightData lightData, String trafficLightBubbleVisibleReason) {
                onCountdown(code, lightData, trafficLightBubbleVisibleReason);
            }

            @Override
            public void notifyNoShowReason(String reason, int requestCode) {

            }
        });
        labelManager = (LableMarkerManager_v3) map.getLabelMarkerManager();
        if (map.getMapView() != null) {
            darkMode = DownloadGate.INSTANCE.shouldUseAdapter(map.getMapView().getContext());
        }
    }

    /**
     * Converts light data into a type 7 route label. Its position takes longitude as x and
     * latitude as y, and its text is the remaining seconds. The method also copies the light's
     * linkPair into this display's field as a side effect. When lightData is null, a blank label
     * is returned.
     */
    private TextLableOnRoute buildLabel(TrafficLightData lightData) {
        TextLableOnRoute text = new TextLableOnRoute();
        if (lightData != null) {
            LatLng lightPoint = lightData.getTargetPos();
            int countdown = lightData.getSeconds();
            String countdownText = String.valueOf(countdown);
            int lightColor = lightData.getLightColor();
            text.name = "TrafficLightBubble";
            DoublePoint point = text.position;
            point.x = lightPoint.longitude;
            point.y = lightPoint.latitude;
            text.type = 7;
            text.lable = countdownText;
            text.light = lightColor;
            text.direction = lightData.getLightDirect();
            text.linkPair = lightData.getLinkPair();
            linkPair = lightData.getLinkPair();

            // Base version: a green light (colour 1) animates the arrow. A red or yellow light
            // animates the light only at 3 seconds or less. For example, red with 2 seconds sets
            // lightAnim to true. Otherwise: the arrow never animates, and the light animates when
            // the light is green or at 3 seconds or less.
            if (lightData.isBaseVersion()) {
                if (lightColor == 1) { // 绿灯
                    text.arrowAnim = true;
                    text.lightAnim = false;
                } else if (countdown <= 3) { // 红黄灯
                    text.lightAnim = true;
                    text.arrowAnim = false;
                } else {
                    text.lightAnim = false;
                    text.arrowAnim = false;
                }
            } else {
                text.arrowAnim = false;
                if (countdown <= 3 || lightColor == 1) {
                    text.lightAnim = true;
                } else {
                    text.lightAnim = false;
                }
            }

            text.baseVersion = lightData.isBaseVersion();
        }

        return text;
    }

    /**
     * route_id falls back to -1L. network_time is 0 when no engine has been set. Light, car and
     * phase fields are added only when their sources are non-null.
     */
    private Map<String, Object> buildTrackParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("driver_id", DriverSession.getInstance().getDriverId());
        params.put("order_id", DriverSession.getInstance().getOrderId());
        params.put("route_id", route != null && route.getRouteId() != null ? route.getRouteId() : -1L);
        params.put("navigation_type", CameraReporter.isNaviPage() ? "fullscreen" : "light");
        params.put("timestamp", System.currentTimeMillis() / 1000L);
        params.put("network_time", getNetworkTime());
        params.put("order_stage", DriverSession.getInstance().getOrderStage());
        params.put("light_showtype", "collapsed"); // 精简气泡

        if (currentLight != null) {
            LatLng lightLocation = currentLight.getTargetPos();
            if (lightLocation != null) {
                params.put("light_lat", lightLocation.latitude);
                params.put("light_lng", lightLocation.longitude);
            }

            if (carLocation != null && carLocation.getPosition() != null) {
                com.didi.map.outer.model.LatLng car = carLocation.getPosition();
                params.put("car_lat", car.latitude);
                params.put("car_lng", car.longitude);

                if (lightLocation != null) {
                    // The distance is added only when it can be computed; any failure leaves the
                    // key out and does not stop the tracking.
                    try {
                        params.put("distance", GeoDistanceUtils.getDistance(new LatLng(car.latitude, car.longitude), lightLocation));
                    } catch (Throwable ignore) {
                    }
                }
            }
            params.put("stringversion", currentLight.getTargetLink());
            params.put("trafficlighttype", currentLight.getCycle());
            params.put("linkpair", linkPair);
            params.put("count_time", currentLight.getSeconds());
            int color = currentLight.getLightColor();
            // Colour codes map as 3 to red, 1 to green and 2 to yellow; any other code gives an
            // empty string.
            params.put("light_color", 3 == color ? "red" : 1 == color ? "green" : 2 == color ? "yellow" : "");

            TrafficLightEvent.TrafficLightsPhaseInfo phaseInfo = currentLight.getPhaseInfo();
            if (phaseInfo != null) {
                params.put("light_info", phaseInfo.getLightInfo());
                params.put("light_start_time", phaseInfo.getStartTimestampSec());
                params.put("light_offset", phaseInfo.getOffset());
            }
        }

        return params;
    }

    private long getNetworkTime() {
        if (engine != null) {
            return engine.getCurNetworkTimeSecond();
        }
        return 0;
    }

    private void setBubbleTrafficLightVisible(boolean flag) {
        if (labelManager != null) {
            labelManager.getBubbleSwitch().trafficLightVisible = flag;
        }
    }

    private void setTrafficLightVisible(boolean trafficLightVisible) {
        if (labelManager != null) {
            labelManager.setTrafficLightVisible(trafficLightVisible);
        }
    }

    /**
     * Tracking errors are swallowed so that analytics can never interrupt showing or hiding the
     * bubble.
     */
    private void trackHide(String reason) {
        try {
            Map<String, Object> track = buildTrackParams();
            track.put("reason", reason);
            OmegaSDKAdapter.trackEvent("map_trafficlight_bubble_ex", track);
            HWLogWrapper.info(logTag, "map_trafficlight_bubble_ex " + track);
        } catch (Throwable ignore) {
        }
    }

    private void trackShow() {
        try {
            Map<String, Object> track = buildTrackParams();
            OmegaSDKAdapter.trackEvent("map_trafficlight_bubble_sw", track);
            HWLogWrapper.info(logTag, "map_trafficlight_bubble_sw " + track);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 判断 TrafficLightEvent 是否由当前显示处理
     *
     * @param firstGroup 为 true 时仅匹配已记录的相同 linkPair
     */
    public boolean isMatchingEvent(TrafficLightEvent event, boolean firstGroup) {
        if (event == null) {
            return false;
        }

        if (!TrafficLightEventFilter.isDisplayable(event)) {
            return false;
        }

        if (firstGroup && TextUtils.isEmpty(linkPair)) {
            return false;
        }

        if (TextUtils.isEmpty(linkPair)) {
            return true;
        }

        return TextUtils.equals(linkPair, event.getLinkPair());
    }

    /**
     * Removes everything the handler and label manager hold for this display. A hide event with
     * reason "clear" is tracked only if a bubble was showing. Afterwards the display is free and
     * its traffic light flag is back to its default of true.
     */
    public void clear() {
        if (trafficLightOverlay != null) {
            trafficLightOverlay.clearAll();
        }

        if (labelManager != null) {
            labelManager.destroyTrafficLightBubble();
        }

        if (bubbleShown) {
            bubbleShown = false;
            trackHide("clear");
        }

        trafficLightVisible = true;
        engine = null;
        linkPair = null;
    }

    public void onCountdown(int code, TrafficLightData data, String trafficLightBubbleVisibleReason) {
        if (labelManager == null) {
            return;
        }

        // Code 0 adds the bubble and tracks a show. Code 1 only refreshes it, without tracking.
        // Code 2 removes it and tracks a hide with the handler's reason. Any other code is
        // ignored.
        switch (code) {
            case 0:
                if (data != null) {
                    currentLight = data;
                    HWLogWrapper.info(logTag, "covertLabel data = " + data);
                    TextLableOnRoute label = buildLabel(data);
                    labelManager.addShrinkLightBubble(label);
                    trackShow();
                    bubbleShown = true;
                }
                break;
            case 1:
                if (data != null) {
                    currentLight = data;
                    TextLableOnRoute label = buildLabel(data);
                    labelManager.refreshShrinkLightBubble(label);
                    bubbleShown = true;
                }
                break;
            case 2:
                bubbleShown = false;
                HWLogWrapper.info(logTag, "HideEvent removeTrafficLightBubble");
                // Without data, null is passed to removeShrinkLightBubble. With data, the label
                // carries only the linkPair of the bubble to remove.
                TextLableOnRoute removeLabel = data != null ? new TextLableOnRoute() : null;
                if (data != null) {
                    removeLabel.linkPair = data.getLinkPair();
                }

                labelManager.removeShrinkLightBubble(removeLabel);
                trackHide(trafficLightBubbleVisibleReason);

                // The display gives up its intersection only once it has been marked hidden, so
                // that a later event for another link can claim it.
                if (lightHidden) {
                    linkPair = null;
                }

                break;
            default:
                break;
        }

    }

    // 暗黑模式/白天模式切换
    public void updateVisibility(boolean visible, boolean darkMode) {
        // Acts only on a real mode change. Dark mode hides both the bubble light and the light
        // layer; light mode shows them again.
        if (this.darkMode == darkMode) {
            return;
        }

        this.darkMode = darkMode;
        setBubbleTrafficLightVisible(!darkMode);
        setTrafficLightVisible(!darkMode);
    }

    public void setCarLocation(CarPosition location) {
        carLocation = location;
    }

    public void setTrafficLightEnabled(boolean trafficLightEnabled) {
        // The flag is stored so that onTrafficLightEvent can keep lights off at night when they
        // are disabled.
        trafficLightVisible = trafficLightEnabled;
        setTrafficLightVisible(trafficLightEnabled);
        setBubbleTrafficLightVisible(trafficLightEnabled);
    }

    public void onTrafficLightEvent(TrafficLightEvent event, INaviEngine engine) {
        if (event == null) {
            return;
        }

        // Types 0 and 1 claim the event's link pair and clear the hidden mark. Type 2 marks the
        // light hidden, and the link pair is released later, on the hide callback. Type 5 releases
        // the link pair immediately. Any other type leaves ownership unchanged.
        switch (event.getUpdateType()) {
            case 0:
            case 1:
                lightHidden = false;
                linkPair = event.getLinkPair();
                break;
            case 2:
                lightHidden = true;
                break;
            case 5:
                linkPair = null;
                break;
        }

        this.engine = engine;

        // This check runs on every event, so lights stay forced off in dark mode, or at night when
        // disabled, even if something else re-enabled them.
        if (darkMode || (NightModeChecker.isNightMode() && !trafficLightVisible)) { // 暗黑模式、夜间关闭路口灯时
            setBubbleTrafficLightVisible(false);
            setTrafficLightVisible(false);
        }

        if (trafficLightOverlay != null) {
            trafficLightOverlay.handleEvent(event, engine);
        }
    }

    public void setRoute(IRoute route) {
        this.route = route;
    }
}
