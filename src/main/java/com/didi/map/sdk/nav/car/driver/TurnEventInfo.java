/*
 * Tracks the turn event currently ahead: each updateEvent stores the latest eda, and when the geo
 * index changes it also keeps that first eda as the total and remembers the previous index. The
 * turning flags are only stored for callers to set and read.
 */
package com.didi.map.sdk.nav.car.driver;

public class TurnEventInfo {
    private int mLastEventGeoIndex = -1;
    private int mCurrentEventGeoIndex = -1;
    private float mEda = 0f;
    private float mTotalDistance = 0f;

    private boolean isKeepTurning = false;
    private boolean isInLastIntersection = false;

    public boolean isKeepTurning() {
        return isKeepTurning;
    }

    public void setKeepTurning(boolean keepTurning) {
        isKeepTurning = keepTurning;
    }

    public boolean isInLastIntersection() {
        return isInLastIntersection;
    }

    public void setInLastIntersection(boolean inLastIntersection) {
        isInLastIntersection = inLastIntersection;
    }

    public int getCurrentEventGeoIndex() {
        return mCurrentEventGeoIndex;
    }

    public float getEda() {
        return mEda;
    }

    /**
     * Total minus current eda, e.g. an event first seen at 150 and now at 100 gives 50, a value
     * that grows as eda shrinks.
     */
    public float getRemainingDistance() {
        return mTotalDistance - mEda;
    }

    public float getTotalDistance() {
        return mTotalDistance;
    }

    /**
     * A repeat call with the same index only replaces eda; the total stays at the value from the
     * index change.
     */
    public void updateEvent(int turnGeoIndex, float turnEda) {
        if (turnGeoIndex != mCurrentEventGeoIndex) {
            mLastEventGeoIndex = mCurrentEventGeoIndex;
            mTotalDistance = turnEda;
        }
        mEda = turnEda;
        mCurrentEventGeoIndex = turnGeoIndex;
    }

    @Override
    public String toString() {
        return "TurnEventInfo{" +
                "mLastEventGeoIndex=" + mLastEventGeoIndex +
                ", mCurrentEventGeoIndex=" + mCurrentEventGeoIndex +
                ", mEda=" + mEda +
                ", mTotalDistance=" + mTotalDistance +
                ", isKeepTurning=" + isKeepTurning +
                ", isInLastIntersection=" + isInLastIntersection +
                '}';
    }
}
