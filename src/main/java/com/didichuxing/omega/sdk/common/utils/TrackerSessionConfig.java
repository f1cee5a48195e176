/*
 * Mirrors one persisted boolean, the tracker session switch, between a ConfigSource, the
 * PerformanceStore and the global OmegaConfig flag. saveSessionSwitch only persists the value; the
 * flag changes only when initialize runs.
 */
package com.didichuxing.omega.sdk.common.utils;

import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.perforence.PerformanceStore;

public class TrackerSessionConfig {

    private static volatile boolean initialized;

    public static void initialize() {
        // The store is read once per process, so a later save reaches the flag only in a later
        // process.
        if (!initialized) {
            OmegaConfig.SWITCH_OMEGA_TRACKER_SESSION = PerformanceStore
                    .getInstance()
                    .getBoolean("omega_tracker_session_android_global", false);
            initialized = true;
        }
    }

    public static void saveSessionSwitch(ConfigSource configSource) {
        PerformanceStore.getInstance().putBoolean(
                "omega_tracker_session_android_global",
                configSource.getBoolean("omega_tracker_session_android_global"));
    }
}
