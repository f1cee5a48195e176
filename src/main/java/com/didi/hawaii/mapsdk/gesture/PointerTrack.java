/*
 * Tracks one pointer's latest position, its step since the previous update, and its offset from a
 * fixed anchor.
 */
package com.didi.hawaii.mapsdk.gesture;

/**
 * 用于记录单个手指移动轨迹
 */
public final class PointerTrack {

    private float x;
    private float y;

    private float deltaX;

    private float deltaY;

    private float prevX;
    private float prevY;

    private float offsetX;
    private float offsetY;

    private final float anchorX;

    private final float anchorY;

    public PointerTrack(final float anchorX, final float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /**
     * Steps and offsets are previous or anchor minus current, so moving right by 5 gives deltaX
     * -5; the first update compares with (0,0), e.g. (100,50) gives deltas (-100,-50).
     */
    public void update(final float x, final float y) {
        prevX = this.x;
        prevY = this.y;
        this.x = x;
        this.y = y;

        deltaX = this.prevX - this.x;
        deltaY = this.prevY - this.y;

        offsetX = anchorX - this.x;
        offsetY = anchorY - this.y;
    }

    public float getDeltaX() {
        return this.deltaX;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getDeltaY() {
        return this.deltaY;
    }

    public float getOffsetY() {
        return offsetY;
    }
}
