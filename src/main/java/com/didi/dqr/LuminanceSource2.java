/*
 * Base for image data given to the binarizers: a fixed width and height, plus rows and a full
 * matrix of 8-bit luminance values. Subclasses supply getRow and getMatrix. Inversion wraps this
 * source in InvertedLuminanceSource, and rotation throws unless a subclass overrides it. toString
 * draws the image as text by sorting each pixel into one of four brightness bands.
 */
package com.didi.dqr;

/**
 * 用于解码的数据存储类
 */
public abstract class LuminanceSource2 {

    private final int width;
    private final int height;

    protected LuminanceSource2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getRow(int y, byte[] row);

    public abstract byte[] getMatrix();

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public boolean isCropSupported() {
        return false;
    }

    /**
     * Returns a wrapper, so each later read computes inverted values from this source.
     */
    public LuminanceSource2 invert() {
        return new InvertedLuminanceSource(this);
    }

    /**
     * @return a wrapper of this {@code LuminanceSource2} which rotates the image 90 degrees counter-clockwise.
     */
    public LuminanceSource2 rotateCounterClockwise() {
        // Subclasses that support rotation must override this. The default always throws.
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        // One buffer is reused for every row. getRow may return a different array, so its result
        // is assigned back.
        byte[] row = new byte[width];
        // width + 1 characters per row leaves room for each row's trailing newline.
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                int luminance = row[x] & 0xFF;
                char c;
                // The bands are 0–63 '#', 64–127 '+', 128–191 '.', and 192–255 a space. For
                // example, a value of 100 prints '+'.
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
