package com.telrofen.welcome_sdk.commons.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

/**
 * Finds the device's first non-loopback IPv4 address by walking every network interface and each
 * of its addresses in turn, and returns it as text. It returns an empty string when there is no
 * such address or when the lookup throws.
 */
public final class IpAddressUtils {
    private static int flowState;
    private static int flowSeed = 1;

    public static String getLocalIpAddress() {
        try {
            // Any exception from listing interfaces or their addresses lands in the catch, which
            // turns it into an empty string.
            Iterator<NetworkInterface> en = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (en.hasNext()) {
                int next = flowState + 93;
                flowSeed = next % 128;
                Iterator<InetAddress> enumIpAddr = Collections.list(en.next().getInetAddresses()).iterator();
                if (next % 2 == 0) {
                    int unused = 88 / 0;
                }
                while (enumIpAddr.hasNext()) {
                    InetAddress inetAddress = enumIpAddr.next();
                    // Loopback addresses are skipped so the local-only address is never reported.
                    if (inetAddress.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = inetAddress.getHostAddress();
                    // 58 is ':', so only IPv4 addresses are returned
                    if (hostAddress.indexOf(58) < 0) {
                        flowState = ((flowSeed = ((flowSeed + 65) % 128 + 87) % 128) + 73) % 128;
                        return hostAddress;
                    }
                }
                flowState = (flowSeed + 117) % 128;
            }
        } catch (Exception ignored) {
            return "";
        }

        // Reached when no interface has a non-loopback IPv4 address, including when there are no
        // interfaces at all.
        return "";
    }
}
