/*
 * Satellite summary of the latest GNSS status event as TraceManager counts it: satellites seen,
 * with almanac, with ephemeris, used in the fix, and the per-satellite text it builds.
 */
package com.didi.vdr.entity;

public class GPSData {
    public int mSatelliteNumber;
    public int mHasAlmanacNumber;
    public int mHasEphemerisNumber;
    public int mUseInFixNumber;
    public String mSatelliteInfos = "";
}
