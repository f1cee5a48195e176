/*
 * Static helpers for NavTopViewApi with empty or constant bodies. isOverview always returns false,
 * so NavTopViewApi's default isOverviewMode does too. getTravelStage always returns -1, the value
 * NavCommonTopView uses for no stage.
 */
package com.didi.map.sdk.sharetrack.external.view;

import com.didi.map.sdk.nav.car.CameraMode;

public final class NavViewHelper {

    public static boolean isOverview(NavTopViewApi e) {
        return false;
    }

    public static void setCameraMode(NavTopViewApi e, CameraMode cameraMode) {
    }

    public static void setGpsTipsStatus(NavTopViewApi e, int gpsState) {
    }

    public static void setChangeListener(NavTopViewApi e, NavChangeListener listener) {
    }

    public static void setCaller(NavTopViewApi e, String caller) {
    }

    public static int getTravelStage(NavTopViewApi e) {
        return -1;
    }

}
