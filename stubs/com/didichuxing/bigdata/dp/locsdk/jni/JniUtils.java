/*
 * Stand-in for the location SDK's native bridge (com.didichuxing.bigdata.dp.locsdk.jni.JniUtils,
 * the maker's location SDK, not served by any registry). Its native library is not loaded, so a
 * call fails with UnsatisfiedLinkError. wgToChinaGjc(mode, lng, lat, type, gpsWeek, gpsWeekTime)
 * converts a WGS-84 point in 1/3686400 degree units to GCJ-02 in the same units.
 */
package com.didichuxing.bigdata.dp.locsdk.jni;

public final class JniUtils {
    private JniUtils() {
    }

    public static native int[] wgToChinaGjc(int mode, int longitude, int latitude, int type, int gpsWeek,
                                            int gpsWeekTime);
}
