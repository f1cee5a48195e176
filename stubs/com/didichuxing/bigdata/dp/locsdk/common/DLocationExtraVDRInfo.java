/*
 * Stand-in for the location SDK's VDR extra of a fused fix (locsdk.common, the maker's fusion
 * engine fills it): the VDR bearing, its confidence and source, the still status (1 = still), angle
 * changes over one and three steps, the fusion and slope status, the confidence for use, the
 * statistics source, and the speed and vertical accuracies.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * Holds one VDR record of a fused fix as twelve independent fields, each with its own getter and
 * setter; every field reads zero until it is set, so a status left unset reads 0 rather than 1,
 * and a setter stores its value as given.
 */
public class DLocationExtraVDRInfo {
    private float vdrBearing;
    private float vdrBearingConfidence;
    private int vdrBearingSrc;
    private int staticStatus;
    private float vdrAngleDiff;
    private float vdrAngleDiffThree;
    private int fusionStatus;
    private int slopeStatus;
    private float vdrAllSceneConfidence4Use;
    private int vdrSource4Statistics;
    private float speedConfidence;
    private float verticalAccuracy;

    public float getVdrBearing() {
        return vdrBearing;
    }

    public void setVdrBearing(float vdrBearing) {
        this.vdrBearing = vdrBearing;
    }

    public float getVdrBearingConfidence() {
        return vdrBearingConfidence;
    }

    public void setVdrBearingConfidence(float vdrBearingConfidence) {
        this.vdrBearingConfidence = vdrBearingConfidence;
    }

    public int getVdrBearingSrc() {
        return vdrBearingSrc;
    }

    public void setVdrBearingSrc(int vdrBearingSrc) {
        this.vdrBearingSrc = vdrBearingSrc;
    }

    public int getStaticStatus() {
        return staticStatus;
    }

    public void setStaticStatus(int staticStatus) {
        this.staticStatus = staticStatus;
    }

    public float getVdrAngleDiff() {
        return vdrAngleDiff;
    }

    public void setVdrAngleDiff(float vdrAngleDiff) {
        this.vdrAngleDiff = vdrAngleDiff;
    }

    public float getVdrAngleDiffThree() {
        return vdrAngleDiffThree;
    }

    public void setVdrAngleDiffThree(float vdrAngleDiffThree) {
        this.vdrAngleDiffThree = vdrAngleDiffThree;
    }

    public int getFusionStatus() {
        return fusionStatus;
    }

    public void setFusionStatus(int fusionStatus) {
        this.fusionStatus = fusionStatus;
    }

    public int getSlopeStatus() {
        return slopeStatus;
    }

    public void setSlopeStatus(int slopeStatus) {
        this.slopeStatus = slopeStatus;
    }

    public float getVdrAllSceneConfidence4Use() {
        return vdrAllSceneConfidence4Use;
    }

    public void setVdrAllSceneConfidence4Use(float vdrAllSceneConfidence4Use) {
        this.vdrAllSceneConfidence4Use = vdrAllSceneConfidence4Use;
    }

    public int getVdrSource4Statistics() {
        return vdrSource4Statistics;
    }

    public void setVdrSource4Statistics(int vdrSource4Statistics) {
        this.vdrSource4Statistics = vdrSource4Statistics;
    }

    public float getSpeedConfidence() {
        return speedConfidence;
    }

    public void setSpeedConfidence(float speedConfidence) {
        this.speedConfidence = speedConfidence;
    }

    public float getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public void setVerticalAccuracy(float verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }
}
