/*
 * Stand-in for the analytics (Omega) SDK's performance-switch store
 * (com.didichuxing.omega.sdk.common.perforence, not served by any registry), written from its
 * callers: booleans kept in the preferences file "omega_performance" of the application context
 * the SDK has seen (AnalysisHelper), so a saved switch is read again by a later process; before
 * any context is known the values live in memory only.
 */
package com.didichuxing.omega.sdk.common.perforence;

import android.content.Context;
import android.content.SharedPreferences;

import com.didichuxing.omega.sdk.analysis.AnalysisHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PerformanceStore {
    private static final PerformanceStore INSTANCE = new PerformanceStore();
    private final Map<String, Boolean> memory = new ConcurrentHashMap<>();

    private PerformanceStore() {
    }

    public static PerformanceStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AnalysisHelper.appContext();
        return context == null ? null : context.getSharedPreferences("omega_performance", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            return prefs.getBoolean(key, defaultValue);
        }
        Boolean value = memory.get(key);
        return value == null ? defaultValue : value;
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        } else {
            memory.put(key, value);
        }
    }
}
