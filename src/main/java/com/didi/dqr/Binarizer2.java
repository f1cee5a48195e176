/*
 * Base type for binarizers that turn a LuminanceSource2 into black-and-white bits. Subclasses
 * produce the whole black matrix and single rows, both plain and inverted. The inverted flag is
 * read by subclasses when they fill their matrices. The width and height reported here are the
 * source's height and width swapped.
 */
package com.didi.dqr;

import com.didi.dqr.common.BitArray;
import com.didi.dqr.common.BitMatrix2;

/**
 * 二值化类
 */
public abstract class Binarizer2 {

    private final LuminanceSource2 source;

    /**
     * Subclasses read this when they fill their matrix. OpenCvBinarizer, for example, uses it to
     * decide which pixel value counts as set.
     */
    protected boolean inverted = false;

    private LuminanceSource2 invertedSource;

    protected Binarizer2(LuminanceSource2 source) {
        this.source = source;
    }

    public abstract Binarizer2 createBinarizer(LuminanceSource2 source);

    public abstract BitMatrix2 getBlackMatrix() throws NotFoundException;

    public abstract BitArray getBlackRow(int y, BitArray row) throws NotFoundException;

    public abstract BitArray getInvertedBlackRow(int y, BitArray row) throws NotFoundException;


    public final LuminanceSource2 getLuminanceSource() {
        return source;
    }

    public final LuminanceSource2 getInvertedLuminanceSource() {
        if(invertedSource == null) {
            // Built on the first call from the source's raw matrix and reused afterwards.
            invertedSource = new RawLuminanceSource(source.getMatrix(), getWidth(), getHeight());
        }
        return invertedSource;
    }

    public final int getWidth() {
        // Returns the source's height, not its width. Binarizer dimensions are the source
        // dimensions transposed.
        return source.getHeight();
    }

    public final int getHeight() {
        // Returns the source's width, for the same transposed reason.
        return source.getWidth();
    }

    public void setInverted(boolean inverted){
        this.inverted = inverted;
    }
}
