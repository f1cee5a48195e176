/*
 * Holds visibility flags for the navigation overlays. Most of them are plain getters and setters
 * with fixed defaults. The constructor reads three values from GlobalRouteNameApollo. While that
 * config reports allow(), three getters return the remote values instead of the local flags. Calls
 * to the matching setters still store a value, but it has no effect until the remote config is
 * off.
 */
package com.fenrano.navigation.core.overlay;

import apollo.navi.GlobalRouteNameApollo;

public class OverlayVisibilityState implements IOverlayStatus {
    /**
     * The defaults on these three fields are always replaced by the constructor's reads.
     */
    private boolean fullscreenEnabled = true;
    private boolean lightEnabled = true;
    private boolean remoteConfigAllowed = false;  // remoteConfig 是否下发

    public OverlayVisibilityState() {
        remoteConfigAllowed = GlobalRouteNameApollo.getInstance().allow();
        fullscreenEnabled = GlobalRouteNameApollo.getInstance().isShowBubble();
        lightEnabled = GlobalRouteNameApollo.getInstance().isShowLabel();
    }

    private boolean trafficBarEnabled = true;
    private boolean showLightCountdown = false;
    private boolean showTrafficEventCard = true;
    private boolean showRouteLineTraffic = true;
    /**
     * Returned as-is by getLightMode; only setLightMode changes it.
     */
    private int lightMode = 1;

    public int getLightMode() {
        return lightMode;
    }

    public boolean isRouteTrafficVisible() {
        return routeTrafficVisible;
    }

    public boolean isCameraVisible() {
        return cameraVisible;
    }

    public boolean isLightBubbleVisible() {
        return lightBubbleVisible;
    }

    public boolean isTrafficLightEventVisible() {
        return trafficLightEventVisible;
    }

    public boolean isTrafficLightLayerVisible() {
        return trafficLightLayerVisible;
    }

    /**
     * Under remote config, this getter and isTrafficLightIconVisible both return the same
     * fullscreenEnabled value, which comes from isShowBubble().
     */
    public boolean isFullscreenLightVisible() {
        // 如果 remote config 开启了，就按照 remoteConfig 下发为准
        if (remoteConfigAllowed) {
            return fullscreenEnabled;
        } else {
            // remote config 未下发就按自己配置的来
            return fullscreenLightVisible;
        }
    }


    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public boolean isTrafficLightIconVisible() {
        // 如果 remote config 开启了，就按照 remoteConfig 下发为准
        if (remoteConfigAllowed) {
            return fullscreenEnabled;
        } else {
            // remote config 未下发就按自己配置的来
            return trafficLightIconVisible;
        }
    }

    @Override
    public boolean isGuideLineVisible() {
        return guideLineVisible;
    }

    /**
     * Under remote config this returns lightEnabled, which comes from isShowLabel(); otherwise it
     * returns the local remoteLightVisible, which defaults to false.
     */
    public boolean isRemoteLightVisible() {
        // 如果 remote config 开启了，就按照 remoteConfig 下发为准
        if (remoteConfigAllowed) {
            return lightEnabled;
        } else {
            // remote config 未下发就按自己配置的来
            return remoteLightVisible;
        }
    }

    public void setRouteTrafficVisible(boolean flag) {
        routeTrafficVisible = flag;
    }

    public void setCameraVisible(boolean flag) {
        cameraVisible = flag;
    }

    public void setLightBubbleVisible(boolean flag) {
        lightBubbleVisible = flag;
    }

    public void setTrafficLightEventVisible(boolean flag) {
        trafficLightEventVisible = flag;
    }

    public void setTrafficLightLayerVisible(boolean flag) {
        trafficLightLayerVisible = flag;
    }

    public void setFullscreenLightVisible(boolean flag) {
        fullscreenLightVisible = flag;
    }

    public void setArrowVisible(boolean flag) {
        arrowVisible = flag;
    }

    public void setTrafficLightIconVisible(boolean flag) {
        trafficLightIconVisible = flag;
    }

    public void setRemoteLightVisible(boolean flag) {
        remoteLightVisible = flag;
    }

    @Override
    public void setGuideLineVisible(boolean flag) {
        guideLineVisible = flag;
    }

    public void setLightMode(int mode) {
        lightMode = mode;
    }

    private boolean lightBubbleVisible = false;
    private boolean guideLineVisible = false;
    private boolean trafficLightLayerVisible = true;
    private boolean trafficLightEventVisible = true;
    private boolean arrowVisible = true;
    private boolean congestionVisible = false;
    private boolean routeTrafficVisible = true;
    private boolean tollVisible = true;
    private boolean cameraVisible = false;
    private boolean trafficLightIconVisible = true;
    private boolean remoteLightVisible = false;
    private boolean fullscreenLightVisible = false;
}
