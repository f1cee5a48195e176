package com.didichuxing.driver.sdk.util;

import android.util.Log;

/**
 * Counts the deep links the app is opened with in this process and logs each with its number.
 */
public class DeepLinkStat {

    private static int receivedCount;

    public static synchronized void onDeepLinkReceived() {
        receivedCount++;
        Log.i("DeepLinkStat", "deep link received, #" + receivedCount + " in this process");
    }
}
