/*
 * The part of the preview a face must stay inside during a video selfie step, in preview pixels
 * (ScanStep.isWithinBounds reads its edges).
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

public final class ScanBounds {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public ScanBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
