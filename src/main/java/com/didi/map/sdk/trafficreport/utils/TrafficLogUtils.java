/*
 * Passes a debug message and its format arguments straight to DLog's debug level.
 */
package com.didi.map.sdk.trafficreport.utils;

import com.didi.common.map.util.DLog;

public class TrafficLogUtils {
    public static void logDebug(String tag, String msg, Object... args){
        DLog.d(tag, msg, args);
    }
}
