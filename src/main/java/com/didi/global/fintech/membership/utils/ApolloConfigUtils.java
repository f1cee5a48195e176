/*
 * Reads remote feature-toggle states and per-toggle config values, and decides whether a request
 * host should be monitored. getValueIfToggleOn is the main path: it checks isToggleOn, where a
 * missing toggle counts as off, and reads the keyed value only when the toggle is on; otherwise it
 * returns the caller's default. Both lookups catch any exception, log it and fall back to the
 * default, so callers never see an SDK failure.
 */
package com.didi.global.fintech.membership.utils;

import android.text.TextUtils;

import logging.AppLogger;

public class ApolloConfigUtils {

    public static String getLoginSource(String defaultValue) {
        return getValueIfToggleOn("fintech_member_login_source_from_path", defaultValue, defaultValue);
    }

    public static <T> T getConfigValue(String toggle_name, String key, T defaultValue) {
        T value = defaultValue;
        try {
            value = com.didichuxing.apollo.sdk.a_2.f(toggle_name).c().b(key, defaultValue);

        } catch (Exception e) {
            AppLogger.logger.d("WalletApollo", e);

        }
        return value;
    }

    public static <T> T getValueIfToggleOn(String toggleName, String key, T defaultValue) {
        if (isToggleOn(toggleName)) {
            return getConfigValue(toggleName, key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static boolean isToggleOn(String toggle_name) {
        return getToggleState(toggle_name, false);
    }

    public static boolean getToggleState(String toggle_name, boolean defaultValue) {
        boolean state = defaultValue;
        try {
            com.didichuxing.apollo.sdk.k toggle = com.didichuxing.apollo.sdk.a_2.g(toggle_name, state);
            if (toggle != null) {
                state = toggle.a();
            }
        } catch (Exception e) {
            AppLogger.logger.d("WalletApollo", e);
        }
        return state;

    }

    public static boolean isRequestMonitorHost(String requestHost) {
        if (TextUtils.isEmpty(requestHost)) {
            return false;
        }

        // A toggle that is off yields "", which, like an unconfigured list, means every non-empty
        // host is monitored.
        String hostList = getValueIfToggleOn("wallet_request_monitor_toggle", "host_list", "");

        if (TextUtils.isEmpty(hostList)) {
            return true; // 用户没配置就使用默认
        }

        // Every listed host is compared: with "a.com,b.com", both "A.com" and "B.com" give true;
        // a list of just "," splits to an empty array and gives false.
        String[] hosts = hostList.split(",");
        for (String host : hosts) {
            if (requestHost.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

}
