/*
 * Wraps a Binarizer2 and gives readers one image to work on. The full black matrix is computed on
 * the first request and cached in this object, while row requests always go straight to the
 * binarizer. Rotating does not change this object. It builds a new bitmap with a new binarizer of
 * the same type over a rotated source, so the new bitmap has its own empty cache.
 */
package com.didi.dqr;

import com.didi.dqr.common.BitArray;
import com.didi.dqr.common.BitMatrix2;

/**
 * 黑白位图
 */
public final class BinaryBitmap2 {

    private final Binarizer2 binarizer;

    /**
     * Stays null until getBlackMatrix succeeds once. Every later caller gets this same object
     * back, so a change made to it by one reader is seen by all the others.
     */
    private BitMatrix2 cachedMatrix;

    /**
     * @param binarizer 二值化类
     * @throws IllegalArgumentException 输入空输入时抛出异常
     */
    public BinaryBitmap2(Binarizer2 binarizer) {
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.binarizer = binarizer;
    }

    /**
     * 调用 {@link Binarizer2#getBlackMatrix()}
     */
    public BitMatrix2 getBlackMatrix() throws NotFoundException {
        // The matrix is created on demand the first time it is requested, then cached. There are two
        // reasons for this:
        // 1. This work will never be done if the caller only installs 1D Reader objects, or if a
        // 1D Reader finds a barcode before the 2D Readers run.
        // 2. This work will only be done once even if the caller installs multiple 2D Readers.
        if (cachedMatrix == null) {
            // If the binarizer throws, nothing is cached and the next call tries again.
            cachedMatrix = binarizer.getBlackMatrix();
        }
        return cachedMatrix;
    }

    /**
     *   {@link Binarizer2#getBlackRow(int, BitArray)}.
     */
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        // Rows are not cached here. Any caching of rows is up to the binarizer.
        return binarizer.getBlackRow(y, row);
    }

    /**
     *   {@link Binarizer2#getInvertedBlackRow(int, BitArray)}.
     */
    public BitArray getInvertedBlackRow(int y, BitArray row) throws NotFoundException {
        return binarizer.getInvertedBlackRow(y, row);
    }

    /**
     *   {@link Binarizer2#getWidth()}.
     */
    public int getWidth() {
        return binarizer.getWidth();
    }

    /**
     *   {@link Binarizer2#getLuminanceSource()}.
     */
    public LuminanceSource2 getLuminanceSource() {
        return binarizer.getLuminanceSource();
    }

    /**
     *   {@link Binarizer2#getHeight()}.
     */
    public int getHeight() {
        return binarizer.getHeight();
    }

    /**
     * @return whether this bitmap can be cropped
     */
    public boolean isRotateSupported() {
        // Returns the source's crop-support flag, which is false unless the source overrides it.
        return binarizer.getLuminanceSource().isCropSupported();
    }

    /**
     * @return a wrapper of this {@code BinaryBitmap2} which rotates 90 degrees counter-clockwise
     */
    public BinaryBitmap2 rotateCounterClockwise() {
        // A source that keeps the base rotateCounterClockwise throws UnsupportedOperationException
        // here.
        LuminanceSource2 newSource = binarizer.getLuminanceSource().rotateCounterClockwise();
        // createBinarizer keeps the binarizer type. The rotated bitmap recomputes its own black
        // matrix on demand.
        return new BinaryBitmap2(binarizer.createBinarizer(newSource));
    }

    /**
     * @return 当图片呈现时，真实含义的字符串（截至目前，通过 cachedMatrix）
     */
    @Override
    public String toString() {
        try {
            return getBlackMatrix().toString();
        } catch (NotFoundException e) {
            // A failed binarization gives an empty string instead of an exception.
            return "";
        }
    }
}
