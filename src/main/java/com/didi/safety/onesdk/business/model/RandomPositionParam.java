/*
 * The steady-face window of a liveness run (the guide's "steady" settings: whether the face is
 * held at an offset, the offset and the size ratios) as the tracker reports it with a detect
 * frame or a random-position event.
 */
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
    private String needOffset;
    private float maxRatios;
    private float minRatios;
    private float offsetY;
    private float satisfyRatios;

    public void setNeedOffset(String needOffset) {
        this.needOffset = needOffset;
    }

    public void setMaxRatios(float maxRatios) {
        this.maxRatios = maxRatios;
    }

    public void setMinRatios(float minRatios) {
        this.minRatios = minRatios;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setSatisfyRatios(float satisfyRatios) {
        this.satisfyRatios = satisfyRatios;
    }

    public String getNeedOffset() {
        return needOffset;
    }

    public float getMaxRatios() {
        return maxRatios;
    }

    public float getMinRatios() {
        return minRatios;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getSatisfyRatios() {
        return satisfyRatios;
    }
}
