package com.didiglobal.driver.core.support.util;

import android.util.Log;

import com.didiglobal.driver.core.MmkvHelper;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.service_api.model.NDriverInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Off-app benefits (rewards a driver is sent into the app for) and the page trail around them.
 * handleBenefits keeps the latest benefit entry (scene, order count, and whether the driver was
 * logged in and recording) in the "offapp_benefits" store for the benefits page; the trace calls
 * log which page or link the driver came through. saveDriveInfo keeps the signed-in driver's name,
 * city, business and car type there too.
 */
public class BenefitsUtil {

    private static final String TAG = "BenefitsUtil";

    private static final String STORE = "offapp_benefits";

    public static void handleBenefits(int sceneEnum, int orderNum, int recording) {
        MmkvHelper.putInt(STORE, "scene_enum", sceneEnum);
        MmkvHelper.putInt(STORE, "order_num", orderNum);
        MmkvHelper.putInt(STORE, "recording", recording);
        MmkvHelper.putLong(STORE, "received_at", System.currentTimeMillis());
        Log.i(TAG, "benefits scene=" + sceneEnum + " orders=" + orderNum + " recording=" + recording);
    }

    public static void trackWakeUp(String uri) {
        Log.i(TAG, "woken by " + uri);
    }

    public static void trackPage(String page) {
        Log.i(TAG, "page " + page);
    }

    /** Logs that the named page was opened. */
    public static void logPageEnter(String page) {
        Log.i(TAG, "enter page " + page);
    }

    public static void handleResumeError() {
        Log.w(TAG, "onResume failed; page kept open");
    }

    /** Called each time the reward activity page comes to the front: keeps when it was seen. */
    public static void onRewardPageResume() {
        MmkvHelper.putLong(STORE, "reward_page_resumed_at", System.currentTimeMillis());
        Log.i(TAG, "reward page resumed");
    }

    /** Called once at start-up: counts the launches kept in the benefits store. */
    public static void init() {
        int launches = MmkvHelper.getInt(STORE, "launch_count", 0) + 1;
        MmkvHelper.putInt(STORE, "launch_count", launches);
        Log.i(TAG, "init, launch " + launches);
    }

    /** Called when the last activity is gone: the benefits entry of this run ends here. */
    public static void onAllActivitiesDestroyed() {
        MmkvHelper.putLong(STORE, "closed_at", System.currentTimeMillis());
        Log.i(TAG, "all activities destroyed");
    }

    public static void setOmegaId(String omegaId) {
        MmkvHelper.putString(STORE, "omega_id", omegaId);
    }

    /** Tracks a benefits event of the given type with its attributes. */
    public static void reportEvent(int type, Map attrs) {
        Map<String, Object> event = new HashMap<>();
        if (attrs != null) {
            for (Object key : attrs.keySet()) {
                event.put(String.valueOf(key), attrs.get(key));
            }
        }
        event.put("type", type);
        Omega.trackEvent("offapp_benefits_event", event);
    }

    /** Keeps the signed-in driver's details the benefits page shows. */
    public static void saveDriveInfo(NDriverInfo info) {
        if (info == null) {
            return;
        }
        MmkvHelper.putString(STORE, "driver_name", info.mName);
        MmkvHelper.putString(STORE, "driver_city", info.mCityName);
        MmkvHelper.putInt(STORE, "business_id", info.mBusinessId);
        MmkvHelper.putString(STORE, "car_type", info.mCarType);
    }

    /** Tracks a login that came back with an empty or non-numeric uid. */
    public static void reportInvalidUid(String uid) {
        Map<String, Object> event = new HashMap<>();
        event.put("uid", String.valueOf(uid));
        Omega.trackEvent("offapp_benefits_invalid_uid", event);
    }
}
