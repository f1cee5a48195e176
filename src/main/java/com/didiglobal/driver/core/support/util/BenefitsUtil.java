package com.didiglobal.driver.core.support.util;

import android.util.Log;

import java.util.Map;

import com.didiglobal.driver.core.MmkvHelper;

/**
 * Off-app benefits (rewards a driver is sent into the app for) and the page trail around them.
 * handleBenefits keeps the latest benefit entry (scene, order count, and whether the driver was
 * logged in and recording) in the "offapp_benefits" store for the benefits page; the trace calls
 * log which page or link the driver came through.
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

    public static void reportEvent(int type, Map params) {
        Log.i(TAG, "event " + type + " " + params);
    }

    public static void handleResumeError() {
        Log.w(TAG, "onResume failed; page kept open");
    }
}
