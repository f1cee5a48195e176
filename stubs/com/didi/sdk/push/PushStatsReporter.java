/*
 * Stand-in for PushStatsReporter, the connection-statistics reporter of the maker's push SDK
 * (absent). It keeps the DNS type of the current address and writes each reported push event to
 * the push log.
 */
package com.didi.sdk.push;

public class PushStatsReporter {
    private static final PushStatsReporter INSTANCE = new PushStatsReporter();
    private volatile int dnsType;

    public static PushStatsReporter getInstance() {
        return INSTANCE;
    }

    public void setDnsType(int dnsType) {
        this.dnsType = dnsType;
    }

    public void report(int code, int from, String msg) {
        PushLog.debug("push-stats", "code=" + code + " from=" + from + " dns=" + dnsType + " msg=" + msg);
    }
}
