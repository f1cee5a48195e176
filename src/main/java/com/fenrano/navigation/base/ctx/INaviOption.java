/*
 * The options a navigation session was started with, as the overlays read them: whether it is
 * full-screen navigation (rather than the light guidance shown beside the order); and as the
 * navigation view reads them: the car marker's z order, the main route line's width, whether the
 * guide line, the main-route bubbles and the current road name show.
 */
package com.fenrano.navigation.base.ctx;

public interface INaviOption {
    boolean isFullNavMode();

    int getVehicleZIndex();

    float getMainRouteLineWidth();

    boolean isGuideLineEnable();

    boolean isMainRouteBubbleVisible();

    boolean isCurRouteNameVisible();

    /** Pass-point mode handed to the engine (NaviBusinessBridge AUTO_PASS_NAVI_MODE: pass points are skipped on arrival). */
    int getPassNavMode();

    /** Fix sources accepted: above 0 GPS, above 1 VDR, above 2 Wi-Fi/network, above 3 cell. */
    int getNaviLocLevel();

    /** Whether HOV lanes are drawn grey in the lane picture. */
    boolean isLaneHovGrayEnable();

    /** The route line shown or hidden (passenger-synced visibility). */
    void setLineVisible(boolean visible);
}
