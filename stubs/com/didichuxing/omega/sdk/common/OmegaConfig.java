/*
 * Stand-in for the analytics (Omega) SDK's settings (com.didichuxing.omega.sdk.common.OmegaConfig):
 * switches the app reads and the getters it installs for city, phone, uid, locale and dialing code.
 */
package com.didichuxing.omega.sdk.common;

public final class OmegaConfig {
    public static final String SDK_VERSION = "stand-in";
    public static volatile boolean IS_INIT = false;
    public static volatile boolean SWITCH_EVENT = true;
    public static volatile boolean LOG_PRINT = false;
    public static volatile boolean SWITCH_PRINT_TRACE_LOG = false;
    public static volatile boolean SWITCH_SAVED_STATE_SYNC = false;
    public static volatile boolean SWITCH_OMEGA_TRACKER_SESSION = false;
    public static volatile String PHONE_NUMBER = "";
    public static volatile String UPLOAD_HOST = "";
    public static volatile CityIdGetter iGetCityId;
    private static volatile boolean debugModel;

    private OmegaConfig() {
    }

    public static void setUploadHost(String host) {
        UPLOAD_HOST = host;
    }

    public static boolean isDebugModel() {
        return debugModel;
    }

    public static void setDebugModel(boolean debug) {
        debugModel = debug;
    }

    /** Whether cloud-side control is on; there is none here. */
    public static boolean getYunStatus() {
        return false;
    }

    public interface CityIdGetter {
        int getCityId();
    }

    public interface UidGetter {
        String getUid();
    }

    public interface PhoneGetter {
        String getPhone();
    }

    public interface CustomLocaleGetter {
        String getLocale();
    }

    public interface DialingCountryCodeGetter {
        String getDialingCountryCode();
    }

    public interface InitListener {
        void onInit();
    }
}
