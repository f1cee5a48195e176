/*
 * Static helpers that copy caller attributes with one extra field added, and build a cache name
 * from the current trace name.
 */
package com.didiglobal.lambo.collect;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.trace.ErrorInfo2;
import app.trace.TraceUtils;

public class CollectUtils {
    
    public static Map<String, Object> withSpanDesc(String spanDesc, Map<String, Object> customAttrs) {
        Map<String, Object> data = null;
        // Returns null when both inputs are null, so callers get no map at all. Otherwise the
        // caller's map is copied, not changed, and spanDesc overrides any entry with the same
        // name.
        if (spanDesc != null || customAttrs != null) {
            data = new HashMap<>();
            if (customAttrs != null) {
                data.putAll(customAttrs);
            }
            if (spanDesc != null) {
                data.put("spanDesc", spanDesc);
            }
        }
        return data;
    }
    
    public static Map<String, Object> withNetworkInfo(Map<String, Object> customAttrs, ErrorInfo2 errorInfo) {
        Map<String, Object> data = null;
        if (errorInfo != null || customAttrs != null) {
            data = new HashMap<>();
            if (customAttrs != null) {
                data.putAll(customAttrs);
            }
            if (errorInfo != null) {
                // Stores the error's toString text, replacing any networkInfo entry copied from
                // customAttrs.
                data.put("networkInfo", errorInfo.toString());
            }
        }
        return data;
    }
    
    public static String getBtCacheName() {
        // A current trace name of "ride" gives "ride_lambo_collect_bt", and a null or empty one
        // gives the bare name.
        return !TextUtils.isEmpty(TraceUtils.currentTraceName) ?
                TraceUtils.currentTraceName + "_lambo_collect_bt" : "lambo_collect_bt";
    }
}
