/*
 * Plain mutable holder pairing a fixed-satellite count and signal level with their GnssStatus,
 * printable for logging; a null status prints as "null".
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

import android.location.GnssStatus;

public class GnssData {
    public int fixedSatelliteNum;
    public float signalLevel;
    public GnssStatus gnssStatus;

    @Override
    public String toString() {
        return "GNSSData{" +
                "fixedSatelliteNum=" + fixedSatelliteNum +
                ", signalLevel=" + signalLevel +
                ", gnssStatus=" + (null == gnssStatus ? "null" : gnssStatus.toString()) +
                '}';
    }
}
