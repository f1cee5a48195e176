/*
 * Stand-in for the location SDK's raw-GNSS extra of a fused fix (locsdk.common): the GNSS fix
 * time in milliseconds (-1 when there was none), its position and accuracy.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

public class DLocationExtraOriginGPSInfo {
    private long gnssTsMs = -1;
    private double gnssLon;
    private double gnssLat;
    private float gnssAcc;

    public long getGnssTsMs() {
        return gnssTsMs;
    }

    public void setGnssTsMs(long gnssTsMs) {
        this.gnssTsMs = gnssTsMs;
    }

    public double getGnssLon() {
        return gnssLon;
    }

    public void setGnssLon(double gnssLon) {
        this.gnssLon = gnssLon;
    }

    public double getGnssLat() {
        return gnssLat;
    }

    public void setGnssLat(double gnssLat) {
        this.gnssLat = gnssLat;
    }

    public float getGnssAcc() {
        return gnssAcc;
    }

    public void setGnssAcc(float gnssAcc) {
        this.gnssAcc = gnssAcc;
    }
}
