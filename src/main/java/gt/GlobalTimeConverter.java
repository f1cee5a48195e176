/*
 * Converts phone time to global time for traffic-light phases that the engine sends without a
 * global time. Global time is the network-synced (NTP) clock of the location SDK; conversion is
 * enabled only once that clock has synced, and then adds its offset to the phone time.
 */
package gt;

import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;

public final class GlobalTimeConverter {
    private GlobalTimeConverter() {
    }

    public static boolean isEnabled() {
        return TimeServiceManager.getInstance().isNtpSynced();
    }

    /** Phone time in seconds to global time in seconds. */
    public static long toGlobalSec(long localSec) {
        return localSec + TimeServiceManager.getInstance().getNtpOffsetMsec() / 1000L;
    }
}
