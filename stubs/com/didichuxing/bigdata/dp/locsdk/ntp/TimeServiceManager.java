// Stand-in for the maker's location SDK NTP clock (com.didichuxing.bigdata.dp.locsdk.ntp, not
// served by any registry). No NTP server is reached here, so the clock is never synced: the
// offset is 0 and NTP time is the system time.
package com.didichuxing.bigdata.dp.locsdk.ntp;

public final class TimeServiceManager {
    private static final TimeServiceManager INSTANCE = new TimeServiceManager();
    private volatile long ntpOffsetMsec;
    private volatile boolean ntpSynced;

    private TimeServiceManager() {
    }

    public static TimeServiceManager getInstance() {
        return INSTANCE;
    }

    /** Short name of {@link #getInstance()}. */
    public static TimeServiceManager e() {
        return INSTANCE;
    }

    public boolean isNtpSynced() {
        return ntpSynced;
    }

    public boolean isNtpAvailable() {
        return ntpSynced;
    }

    public long getNtpOffsetMsec() {
        return ntpOffsetMsec;
    }

    /** The NTP offset, milliseconds, under its short name. */
    public long getNtpOffset() {
        return ntpOffsetMsec;
    }

    public long getNtpTimeMillis() {
        return System.currentTimeMillis() + ntpOffsetMsec;
    }

    /** Short name of {@link #getNtpTimeMillis()}. */
    public long f() {
        return getNtpTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return getNtpTimeMillis();
    }

    /** The network (NTP) time in milliseconds. */
    public long getNetworkTime() {
        return getNtpTimeMillis();
    }
}
