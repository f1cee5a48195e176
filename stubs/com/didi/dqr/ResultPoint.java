/*
 * Stand-in for dqr's result point (the maker's renamed ZXing fork, absent): a point of a found
 * barcode (a finder pattern or an end of a 1D code) in image coordinates.
 */
package com.didi.dqr;

public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "(" + x + ',' + y + ')';
    }
}
