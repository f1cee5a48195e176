/*
 * The IPs the app itself knows for a host: for the push host that ConfigManager holds, the push
 * IPs stored with it (several joined by "_", as PushIpResolver2 writes them); for any other host,
 * or while none is stored, an empty list, so callers fall back to DNS.
 */
package com.didiglobal.driver.core.sdk.push;

import android.text.TextUtils;

import com.didiglobal.driver.core.support.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public final class PushIpResolver {

    private PushIpResolver() {
    }

    public static List<String> resolveIps(String host) {
        List<String> ips = new ArrayList<>();
        ConfigManager config = ConfigManager.getInstance();
        if (TextUtils.isEmpty(host) || !host.equals(config.getPushHost())) {
            return ips;
        }
        for (String ip : config.getPushIp().split("_")) {
            if (!ip.trim().isEmpty()) {
                ips.add(ip.trim());
            }
        }
        return ips;
    }
}
