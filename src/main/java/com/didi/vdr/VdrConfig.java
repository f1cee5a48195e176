/*
 * Switches of the VDR (dead-reckoning) module that other modules read: bypassTransform hands WGS-84
 * coordinates back unconverted instead of offsetting them to GCJ-02; gnssCacheEnabled also keeps
 * GNSS measurements in a memory cache until tracing starts. Both are off unless set.
 */
package com.didi.vdr;

public final class VdrConfig {
    public static volatile boolean bypassTransform = false;
    public static volatile boolean gnssCacheEnabled = false;

    private VdrConfig() {
    }
}
