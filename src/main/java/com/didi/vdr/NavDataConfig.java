/*
 * Switches of the VDR module for navigation data and its reports, read by other modules: whether
 * VDR status reports are sent (isEnabled / isReportEnabled) and the largest route-guidance payload
 * TraceManager records (0 or less: no limit). Reports are off and the size unlimited unless set.
 */
package com.didi.vdr;

public final class NavDataConfig {
    public static volatile boolean reportEnabled = false;
    public static volatile int maxRgDataLength = 0;

    private NavDataConfig() {
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static boolean isEnabled() {
        return reportEnabled;
    }

    public static int getMaxRgDataLength() {
        return maxRgDataLength;
    }
}
