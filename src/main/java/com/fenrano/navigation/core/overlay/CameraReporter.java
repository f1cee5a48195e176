/*
 * Builds and sends map-camera analytics events through OmegaSDKAdapter.trackEvent, logging each
 * one with DLog. All methods are static and share three fields. setNaviPage and setLocation store
 * the page flag and the vehicle position. buildCommonParams copies them into every event map,
 * together with the session's driver and order ids and a timestamp in seconds. Each report method
 * drops a null camera, adds its own keys and wraps the whole send in a catch of Throwable, so a
 * failing session lookup or tracker call never reaches the caller.
 */
package com.fenrano.navigation.core.overlay;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.DLog;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.fenrano.navigation.engine.core.camera.INaviCamera;

import session.DriverSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子眼埋点 Reporter
 *
 */
public class CameraReporter {
    /**
     * Stays 0.0, like longitude, until setLocation gets a non-null position; a later null keeps
     * the last value.
     */
    private static double latitude;

    private static double longitude;
    /**
     * 是否处于导航页面
     * 1:是
     * 0:否
     */
    private static int naviPage;

    /**
     * 填充通用参数
     */
    private static Map<String, Object> buildCommonParams(INaviCamera camera) {
        Map<String, Object> eventParamsMap = new HashMap<String, Object>();
        eventParamsMap.put("driver_id", DriverSession.getInstance().getDriverId());
        eventParamsMap.put("order_id", DriverSession.getInstance().getOrderId());
        // Whole seconds, truncated: a clock reading of 12999 ms becomes 12.
        eventParamsMap.put("timestamp", System.currentTimeMillis() / 1000L);

        eventParamsMap.put("navi_page", naviPage);
        eventParamsMap.put("latitude", latitude);
        eventParamsMap.put("longitude", longitude);
        return eventParamsMap;
    }

    /**
     * 获取电子眼类别
     */
    private static int getCameraType(INaviCamera camera) {
        // Order matters here. A null camera gives -1, and any attached fusion camera gives 4
        // whatever getType says. Otherwise type 1 maps to 2, types 3 and 4 map to 1, and type 2 or
        // any other value maps to 3. For example, type 4 with no fusion camera reports 1.
        if (camera == null) {
            return -1;
        }
        int type = camera.getType();
        if (camera.getFusionCamera() != null) {
            return 4;
        }
        switch (type) {
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
            case 4:
                return 1;
            default:
                return 3;
        }
    }

    /**
     * 是否是导航页面
     */
    public static boolean isNaviPage() {
        return naviPage == 1;
    }

    /**
     * 埋点：点击爱车电子眼图标（气泡）
     */
    public static void reportCameraClick(INaviCamera camera) {
        if (camera == null) {
            return;
        }
        try {
            // Bubble type 1 selects the bubble event key; any other value selects the icon key.
            boolean flagBubble = (camera.getBubbleType() == 1);
            Map<String, Object> eventParamsMap = buildCommonParams(camera);
            eventParamsMap.put("camera_type", getCameraType(camera));
            String eventKey = flagBubble ? "map_camera_bubble_ck" : "map_camera_icon_ck";
            OmegaSDKAdapter.trackEvent(eventKey, eventParamsMap);
            DLog.d("CameraReporter", "reportCameraClick " + eventKey + "_" + eventParamsMap);
        } catch (Throwable ignore) {
        }

    }

    /**
     * 埋点：显示爱车电子眼（气泡）
     */
    public static void reportCameraShow(INaviCamera camera) {
        if (camera == null) {
            return;
        }
        try {
            boolean flagBubble = (camera.getBubbleType() == 1);
            Map<String, Object> eventParamsMap = buildCommonParams(camera);
            eventParamsMap.put("camera_type", getCameraType(camera));
            String eventKey = flagBubble ? "map_camera_bubble_sw" : "map_camera_icon_sw";
            OmegaSDKAdapter.trackEvent(eventKey, eventParamsMap);
            DLog.d("CameraReporter", "reportCameraShow " + eventKey + "_" + eventParamsMap);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 埋点：弹窗关闭
     */
    public static void reportCameraPopupHide(INaviCamera camera, int closeReason, boolean popup_source) {
        if (camera == null) {
            return;
        }
        try {
            // Unlike the show and click events, the popup events carry no camera_type, and the
            // camera is used only for the null check.
            String eventKey = "map_camera_popup_ex";
            Map<String, Object> eventParamsMap = buildCommonParams(camera);
            // The boolean is sent as 1 or 0.
            eventParamsMap.put("popup_source", popup_source ? 1 : 0);
            eventParamsMap.put("close_reason", closeReason);
            OmegaSDKAdapter.trackEvent(eventKey, eventParamsMap);
            DLog.d("CameraReporter", "reportCameraPopupHide " + eventParamsMap);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 埋点：弹窗弹出
     */
    public static void reportCameraPopupShow(INaviCamera camera, boolean mode) {
        if (camera == null) {
            return;
        }
        try {
            Map<String, Object> eventParamsMap = buildCommonParams(camera);
            eventParamsMap.put("mode", mode ? 1 : 0);
            OmegaSDKAdapter.trackEvent("map_camera_popup_sw", eventParamsMap);
            DLog.d("CameraReporter", "reportCameraPopupShow " + eventParamsMap);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 当前页面是否是导航页面
     */
    public static void setNaviPage(boolean isNavi) {
        if (isNavi) {
            // Stored as 1 or 0 so that isNaviPage and the navi_page parameter read the same value.
            CameraReporter.naviPage = 1;
        } else {
            CameraReporter.naviPage = 0;
        }
    }

    /**
     * 爱车当前位置经度纬度
     */
    public static void setLocation(LatLng latLng) {
        if (latLng != null) {
            CameraReporter.latitude = latLng.latitude;
            CameraReporter.longitude = latLng.longitude;
        }
    }


}
