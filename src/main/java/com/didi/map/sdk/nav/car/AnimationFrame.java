/*
 * Holds one frame of a car's movement along a route. It keeps the fixed road point and index the
 * car was bound to, plus an offset from that bind point. It also holds mutable state: the progress
 * fraction, the jump flag, the road status, and a current road point that starts equal to the bind
 * point. Equality and hashing cover the fraction, bind data, jump and status but not the current
 * road point. So two frames at different road points can still compare equal.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.model.LatLng;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class AnimationFrame {

    /**
     * 进度
     */
    private float mFraction;

    /**
     * 对应点
     */
    private final LatLng mBindRoadPoint;

    /**
     * 绑点索引
     */
    private final int mBindRoadIndex;

    /**
     * 到绑定点偏移
     */
    private final int mBindRoadIndexOffset;

    /**
     * 移动是否跳变
     */
    private boolean jump = false;

    /**
     * 这个是会变化的
     */
    private LatLng roadPoint;

    /**
     * Package-private, so code in this package can read and write it without the accessors; it
     * starts at 0.
     */
    int roadStatus = 0;

    public AnimationFrame(LatLng bindRoadPoint, int bindRoadIndex, int bindRoadIndexOffset) {
        this.mFraction = 0f;
        mBindRoadPoint = bindRoadPoint;
        mBindRoadIndex = bindRoadIndex;
        mBindRoadIndexOffset = bindRoadIndexOffset;
        // Stays the bind point until setRoadPoint replaces it.
        roadPoint = mBindRoadPoint;
    }

    public int getBindRoadIndex() {
        return mBindRoadIndex;
    }

    public LatLng getRoadPoint() {
        return roadPoint;
    }

    public float getFraction() {
        return mFraction;
    }

    public int getBindRoadIndexOffset() {
        return mBindRoadIndexOffset;
    }

    public int getRoadStatus() {
        return roadStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnimationFrame that = (AnimationFrame) o;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(that.mFraction, mFraction) == 0 &&
                mBindRoadIndex == that.mBindRoadIndex &&
                mBindRoadIndexOffset == that.mBindRoadIndexOffset &&
                jump == that.jump &&
                roadStatus == that.roadStatus &&
                Objects.equals(mBindRoadPoint, that.mBindRoadPoint);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal frames hash alike. Changing the fraction, jump
        // or status changes the hash, so a frame should not be mutated while it sits in a hashed
        // collection.
        return Objects.hash(mFraction, mBindRoadPoint, mBindRoadIndex, mBindRoadIndexOffset, jump, roadStatus);
    }


    public LatLng getBindRoadPoint() {
        return mBindRoadPoint;
    }

    public boolean isJump() {
        return jump;
    }

    public void setRoadPoint(LatLng roadPoint) {
        this.roadPoint = roadPoint;
    }

    public void setFraction(float fraction) {
        this.mFraction = fraction;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

    public void setRoadStatus(int status) {
        this.roadStatus = status;
    }

    @NotNull
    @Override
    public String toString() {
        return "AnimationFrame{" +
                "mFraction=" + mFraction +
                ", mBindRoadPoint=" + mBindRoadPoint +
                ", mBindRoadIndex=" + mBindRoadIndex +
                ", mBindRoadIndexOffset=" + mBindRoadIndexOffset +
                ", jump=" + jump +
                ", mRoadStatus=" + roadStatus +
                '}';
    }
}
