/*
 * Static holder of switch values that are read once in the class's static initialiser. Each getter
 * returns its cached field, and nothing else assigns these fields, so the values stay fixed for
 * the life of the class. Each block looks up a toggle by key and checks it for null and a(). It
 * then fetches params with c(), checks those for null, and only then overwrites the defaults
 * declared on the fields. The two enlarge getters instead delegate to the EnlargeApollo singleton,
 * which is created on first use.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.Keep;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;

@Keep
public class MvpApolloUtils {
    private static final String HAWAII_NAVI_IMU_CONTROL = "";
    private static final String HAWAII_NAVI_IMU_CONTROL_THREAD = "hawaii_navi_imu_control_thread";
    private static boolean sYawRetryEnable = false;
    private static boolean sYawStartPointOpt = false;
    private static boolean sYawOptEnable = false;
    private static boolean sEnableSeparateFeature = false;
    private static boolean arrowHidden = false;
    private static boolean sClearYawBySelfEnable = false;
    private static boolean stopYawRouteReq = false;
    /**
     * Default 200, which the clear-yaw block replaces with its "eda_reduce" value.
     */
    private static int clearYawEDAThreshold = 200;
    private static boolean imuControlEnable = false;
    private static boolean imuControlEnableYaw = false;
    /**
     * IMU defaults: 50 checks, 1000 ms, static threshold 0.02, gyro 0.2, GPS accuracy 30 and
     * velocity 3. Each is replaced only when the IMU toggle and its params exist.
     */
    private static int imuControlCheckCount = 50;
    private static int imuControlCheckMills = 1000;
    private static float imuControlStaticThreshold = 0.02f;
    private static float imuGyroThreshold = 0.2f;
    private static int imuControlGpsAccuracy = 30;
    private static int imuControlGpsvelocity = 3;
    private static boolean imuControlEnableThread = false;

    // 路线刷新后执行bestview
    private static boolean bestViewOnRouteChange = false;

    static {
        // Yaw strategy: sYawOptEnable becomes true only when "enable" yields exactly 1.
        k differenceOptimizeToggle2 = a_2.f("global_map_driver_yaw_strategy_AB");
        if (differenceOptimizeToggle2 != null && differenceOptimizeToggle2.a()) {
            i params = differenceOptimizeToggle2.c();
            if (params != null) {
                sYawOptEnable = 1 == params.b("enable", 0).intValue();
            }
        }

        // Same pattern for sEnableSeparateFeature, read from its own toggle's "enable" value.
        k differenceOptimizeToggle3 = a_2.f("global_map_driver_hawaii_car_animation_opt_ab");
        if (differenceOptimizeToggle3 != null && differenceOptimizeToggle3.a()) {
            i params = differenceOptimizeToggle3.c();
            if (params != null) {
                sEnableSeparateFeature = 1 == params.b("enable", 0).intValue();
            }
        }

        k displayEngineToggle = a_2.f("global_map_hawaii_display_engine");
        if (displayEngineToggle != null && displayEngineToggle.a()) {
            i params = displayEngineToggle.c();
            if (params != null) {
                // arrowHidden is true only when "hidden_arrow" yields exactly 1.
                arrowHidden = 1 == params.b("hidden_arrow", 0).intValue();
            }
        }
        // One toggle sets three values: the clear-by-self flag, the threshold from "eda_reduce"
        // (default 200) and stopYawRouteReq from "stop_retry". With the toggle off or without
        // params, all three keep their field defaults.
        k yawControlToggle = a_2.f("global_map_driver_clear_yaw_by_self_ab");
        if (yawControlToggle != null && yawControlToggle.a()) {
            i params = yawControlToggle.c();
            if (params != null) {
                sClearYawBySelfEnable = 1 == params.b("enable", 0).intValue();
                clearYawEDAThreshold = params.b("eda_reduce", 200).intValue();
                stopYawRouteReq = 1 == params.b("stop_retry", 0).intValue();
            }
        }
        k imuControl = a_2.f("");
        // The IMU settings are only overwritten together, inside this block; if the toggle or its
        // params are missing, every IMU field keeps its declared default.
        if (imuControl != null && imuControl.a()) {
            i params = imuControl.c();
            if (params != null) {
                imuControlEnable = 1 == params.b("enable", 0).intValue();
                imuControlEnableYaw = 1 == params.b("enable_yaw", 0).intValue();
                imuControlCheckCount = params.b("imu_check_count", 50).intValue();
                imuControlCheckMills = params.b("imu_check_mills", 1000).intValue();
                // Unlike the integer settings, this threshold goes through Float.valueOf with the
                // string default "0.02"; a value that is not a number would throw here and abort
                // the class's static initialisation.
                imuControlStaticThreshold = Float.valueOf(params.b("imu_static_threshold", "0.02"));
                imuGyroThreshold = Float.valueOf(params.b("", "0.2"));
                imuControlGpsAccuracy = params.b("imu_gps_accuracy", 30).intValue();
                imuControlGpsvelocity = params.b("imu_gps_velocity", 3).intValue();
            }
        }
        k imuControlThread = a_2.f(HAWAII_NAVI_IMU_CONTROL_THREAD);
        if (imuControlThread != null && imuControlThread.a()) {
            i params = imuControlThread.c();
            if (params != null) {
                // The thread flag is read from a separate toggle, so it can be on while the other
                // IMU settings stay at their defaults.
                imuControlEnableThread = 1 == params.b("enable", 0).intValue();
            }
        }

        k bestViewOnRouteChangeSwitch = a_2.f("global_map_hawaii_bestView_after_route_changed");
        // This switch is read without params: the flag simply reflects whether the toggle exists
        // and a() returns true.
        if (bestViewOnRouteChangeSwitch == null || !bestViewOnRouteChangeSwitch.a()) {
            bestViewOnRouteChange = false;
        } else {
            bestViewOnRouteChange = true;
        }
    }

    public static boolean isEnableBitmapEnlarge() {
        // The first call of either enlarge getter constructs EnlargeApollo and runs its init();
        // later calls reuse that instance.
        return EnlargeApollo.getInstance().isBitmapEnable();
    }

    public static boolean isEnableVecEnlarge() {
        return EnlargeApollo.getInstance().isVecEnable();
    }

    public static boolean isYawOptEnable() {
        return sYawOptEnable;
    }

    public static boolean isSeparateFeatureEnabled() {
        return sEnableSeparateFeature;
    }

    public static boolean isArrowHidden() {
        return arrowHidden;
    }

    public static boolean isClearYawBySelfEnabled() {
        return sClearYawBySelfEnable;
    }

    public static boolean isStopYawRouteReq() {
        return stopYawRouteReq;
    }

    /**
     * Returns the "eda_reduce" value, or 200 when the clear-yaw toggle or its params are missing.
     */
    public static int getClearYawEDAThreshold() {
        return clearYawEDAThreshold;
    }

    public static boolean isImuControlEnable() {
        return imuControlEnable;
    }

    public static boolean isImuControlEnableYaw() {
        return imuControlEnableYaw;
    }

    public static int imuControlCheckCount() {
        return imuControlCheckCount;
    }

    public static int imuControlCheckMills() {
        return imuControlCheckMills;
    }

    public static float imuControlStaticThreshold() {
        return imuControlStaticThreshold;
    }

    public static float imuGyroThreshold() {
        return imuGyroThreshold;
    }

    public static int imuControlGpsAccuracy() {
        return imuControlGpsAccuracy;
    }

    public static int imuControlGpsvelocity() {
        return imuControlGpsvelocity;
    }

    public static boolean isImuControlEnableThread() { return imuControlEnableThread; }

    public static boolean doBestViewOnRouteChange() {
        return bestViewOnRouteChange;
    }
}
