/*
 * Static fallbacks for some IBestVision calls: the setters and destroy do nothing, and the margin
 * getter always returns 0.
 */
package com.fenrano.navigation.core.overlay.vision;

public final class BestVisionDefaults {

    public static void setNaviStatusDefault(IBestVision pv_Action, int type) {}

    public static void destroyDefault(IBestVision pv_Action) {}

    public static int getMarginTopDefault(IBestVision pv_Action) {
        return 0;
    }

    public static void setFollowDefault(IBestVision pv_Action, boolean isFollowCar) {

    }
}
