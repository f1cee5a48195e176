/*
 * Stand-in for the navigation engine's JNI business bridge (com.fenrano.navigation.jni.swig.
 * NaviBusinessBridge, the map vendor's native library, not served by any registry). No native
 * engine runs: the callback handed over by handle is kept, and getApolloCallBack gives what the
 * engine would call for its toggles (null until one is set or for an unknown handle). The engine's
 * request event-type values are read from it through NaviBusinessJNI, so they fail without it.
 */
package com.fenrano.navigation.jni.swig;

public class NaviBusinessBridge {
    private static volatile ApolloCallBack apolloCallBack;

    public static void SetApolloCallBack(long callback) {
        apolloCallBack = ApolloCallBack.BY_HANDLE.get(callback);
    }

    public static ApolloCallBack getApolloCallBack() {
        return apolloCallBack;
    }

    public static int getAPI_EXTREME_SPEED_ROUTE() {
        return NaviBusinessJNI.API_EXTREME_SPEED_ROUTE_get();
    }

    public static int getAPI_PREFERENCE_ROUTE() {
        return NaviBusinessJNI.API_PREFERENCE_ROUTE_get();
    }

    public static int getAPI_YAW_ROUTE() {
        return NaviBusinessJNI.API_YAW_ROUTE_get();
    }

    public static int getAPI_MOVE_SELECT_ROUTE() {
        return NaviBusinessJNI.API_MOVE_SELECT_ROUTE_get();
    }

    public static int getAPI_CLICK_SELECT_ROUTE() {
        return NaviBusinessJNI.API_CLICK_SELECT_ROUTE_get();
    }

    public static int getAPI_MULTI_ROUTE() {
        return NaviBusinessJNI.API_MULTI_ROUTE_get();
    }

    public static int getAPI_POLL_TRAFFIC() {
        return NaviBusinessJNI.API_POLL_TRAFFIC_get();
    }

    public static int getAPI_SYNC_ROUTE() {
        return NaviBusinessJNI.API_SYNC_ROUTE_get();
    }

    public static int getAPI_UPDATE_TRAFFIC() {
        return NaviBusinessJNI.API_UPDATE_TRAFFIC_get();
    }

    /** Engine mode with full guidance (navigation page); read from the engine. */
    public static int getNAVI_MODEL_FULL() {
        return NAVI_MODEL_FULL_get();
    }

    /** Engine mode with light guidance (beside the order); read from the engine. */
    public static int getNAVI_MODEL_LIGHT() {
        return NAVI_MODEL_LIGHT_get();
    }

    /** Pass-point mode in which a reached pass point is skipped automatically; read from the engine. */
    public static int getAUTO_PASS_NAVI_MODE() {
        return AUTO_PASS_NAVI_MODE_get();
    }

    private static native int NAVI_MODEL_FULL_get();

    private static native int NAVI_MODEL_LIGHT_get();

    private static native int AUTO_PASS_NAVI_MODE_get();
}
