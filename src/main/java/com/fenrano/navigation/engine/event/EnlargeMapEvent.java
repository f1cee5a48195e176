/*
 * The junction enlargement (large map) picture: update type 0 shows it, 1 refreshes it, 2 hides
 * it. The presenter fills in the junction's total and remaining distance, in metres, from the
 * engine.
 */
package com.fenrano.navigation.engine.event;

public class EnlargeMapEvent extends NaviEvent {

    private final int updateType;
    private int totalMeter;
    private int leftMeter;

    public EnlargeMapEvent(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getTotalMeter() {
        return totalMeter;
    }

    public void setTotalMeter(int totalMeter) {
        this.totalMeter = totalMeter;
    }

    public int getLeftMeter() {
        return leftMeter;
    }

    public void setLeftMeter(int leftMeter) {
        this.leftMeter = leftMeter;
    }

    @Override
    public String toString() {
        return "EnlargeMapEvent{updateType=" + updateType + ", totalMeter=" + totalMeter + ", leftMeter=" + leftMeter + '}';
    }
}
