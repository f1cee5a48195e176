/*
 * Stand-in for the navigation engine's JNI business bridge (com.fenrano.navigation.jni.swig.
 * NaviBusinessBridge, the map vendor's native library, not served by any registry), plain Java.
 * The callback handed over by handle is kept, and getApolloCallBack gives what the engine would
 * call for its toggles (null until one is set or for an unknown handle). The engine's request
 * event types, engine modes and pass-point mode are plain distinct codes, values chosen here.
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
        return 1;
    }

    public static int getAPI_PREFERENCE_ROUTE() {
        return 2;
    }

    public static int getAPI_YAW_ROUTE() {
        return 3;
    }

    public static int getAPI_MOVE_SELECT_ROUTE() {
        return 4;
    }

    public static int getAPI_CLICK_SELECT_ROUTE() {
        return 5;
    }

    public static int getAPI_MULTI_ROUTE() {
        return 6;
    }

    public static int getAPI_POLL_TRAFFIC() {
        return 7;
    }

    public static int getAPI_SYNC_ROUTE() {
        return 8;
    }

    public static int getAPI_UPDATE_TRAFFIC() {
        return 9;
    }

    /** Engine mode with full guidance (navigation page). */
    public static int getNAVI_MODEL_FULL() {
        return 1;
    }

    /** Engine mode with light guidance (beside the order). */
    public static int getNAVI_MODEL_LIGHT() {
        return 2;
    }

    /** Pass-point mode in which a reached pass point is skipped automatically. */
    public static int getAUTO_PASS_NAVI_MODE() {
        return 1;
    }
}
