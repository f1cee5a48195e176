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
}
