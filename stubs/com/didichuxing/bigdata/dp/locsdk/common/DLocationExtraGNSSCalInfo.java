/*
 * Stand-in for the location SDK's GNSS-solution extra of a fused fix (locsdk.common): measurement
 * and solution status, error code, the solution's time, position and accuracy, satellite and
 * observation counts, the mean carrier-to-noise density and the RTD correction status.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * Holds one GNSS-solution record of a fused fix as plain fields, each with its own getter and
 * setter; every field reads zero until it is set, and a setter stores its value as given, with
 * nothing derived from or shared with the other fields.
 */
public class DLocationExtraGNSSCalInfo {
    private int gnssMeasurementStatus;
    private int gnssSolStatus;
    private int gnssErrorCode;
    private long gnssSolTimestampMs;
    private double gnssSolLon;
    private double gnssSolLat;
    private float gnssSolAcc;
    private int gnssSatCnt;
    private int gnssObsCnt;
    private float gnssObsCn0Mean;
    private int gnssRtdRtcmStatus;

    public int getGnssMeasurementStatus() {
        return gnssMeasurementStatus;
    }

    public void setGnssMeasurementStatus(int gnssMeasurementStatus) {
        this.gnssMeasurementStatus = gnssMeasurementStatus;
    }

    public int getGnssSolStatus() {
        return gnssSolStatus;
    }

    public void setGnssSolStatus(int gnssSolStatus) {
        this.gnssSolStatus = gnssSolStatus;
    }

    public int getGnssErrorCode() {
        return gnssErrorCode;
    }

    public void setGnssErrorCode(int gnssErrorCode) {
        this.gnssErrorCode = gnssErrorCode;
    }

    public long getGnssSolTimestampMs() {
        return gnssSolTimestampMs;
    }

    public void setGnssSolTimestampMs(long gnssSolTimestampMs) {
        this.gnssSolTimestampMs = gnssSolTimestampMs;
    }

    public double getGnssSolLon() {
        return gnssSolLon;
    }

    public void setGnssSolLon(double gnssSolLon) {
        this.gnssSolLon = gnssSolLon;
    }

    public double getGnssSolLat() {
        return gnssSolLat;
    }

    public void setGnssSolLat(double gnssSolLat) {
        this.gnssSolLat = gnssSolLat;
    }

    public float getGnssSolAcc() {
        return gnssSolAcc;
    }

    public void setGnssSolAcc(float gnssSolAcc) {
        this.gnssSolAcc = gnssSolAcc;
    }

    public int getGnssSatCnt() {
        return gnssSatCnt;
    }

    public void setGnssSatCnt(int gnssSatCnt) {
        this.gnssSatCnt = gnssSatCnt;
    }

    public int getGnssObsCnt() {
        return gnssObsCnt;
    }

    public void setGnssObsCnt(int gnssObsCnt) {
        this.gnssObsCnt = gnssObsCnt;
    }

    public float getGnssObsCn0Mean() {
        return gnssObsCn0Mean;
    }

    public void setGnssObsCn0Mean(float gnssObsCn0Mean) {
        this.gnssObsCn0Mean = gnssObsCn0Mean;
    }

    public int getGnssRtdRtcmStatus() {
        return gnssRtdRtcmStatus;
    }

    public void setGnssRtdRtcmStatus(int gnssRtdRtcmStatus) {
        this.gnssRtdRtcmStatus = gnssRtdRtcmStatus;
    }
}
