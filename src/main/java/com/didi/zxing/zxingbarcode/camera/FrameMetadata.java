/*
 * Immutable size and rotation of one analysed frame. BarcodeResult uses the rotation to decide
 * whether width and height swap, and builds one with rotation 0 for bitmap sources.
 */
package com.didi.zxing.zxingbarcode.camera;

public class FrameMetadata {
    private final int width;
    private final int height;
    private final int rotation;

    public FrameMetadata(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "FrameMetadata{"
                + "width="
                + width
                + ", height="
                + height
                + ", rotation="
                + rotation
                + "}";
    }
}
