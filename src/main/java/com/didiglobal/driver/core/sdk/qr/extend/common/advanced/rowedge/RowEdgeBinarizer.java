/*
 * A binarizer of the QR "extend" scan page's decoder that works on the frame enlarged getScale()
 * times (each pixel repeated), so small, distant codes get enough pixels per module; black and
 * white are then told apart as ZXing's HybridBinarizer does. Points found on the enlarged frame
 * are divided by getScale() to come back to frame pixels (DecodeHandler does this). A rotated copy
 * keeps the scale without enlarging again.
 */
package com.didiglobal.driver.core.sdk.qr.extend.common.advanced.rowedge;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

public class RowEdgeBinarizer extends Binarizer {
    private final int scale;
    private final HybridBinarizer delegate;

    public RowEdgeBinarizer(LuminanceSource source, int scale) {
        this(enlarge(source, Math.max(1, scale)), Math.max(1, scale), true);
    }

    private RowEdgeBinarizer(LuminanceSource enlarged, int scale, boolean unused) {
        super(enlarged);
        this.scale = scale;
        this.delegate = new HybridBinarizer(enlarged);
    }

    public int getScale() {
        return scale;
    }

    /** The source with each pixel repeated scale times in both directions. */
    static LuminanceSource enlarge(LuminanceSource source, int scale) {
        if (scale <= 1) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] pixels = source.getMatrix();
        int bigWidth = width * scale;
        int bigHeight = height * scale;
        byte[] big = new byte[bigWidth * bigHeight];
        for (int y = 0; y < bigHeight; y++) {
            int from = (y / scale) * width;
            int to = y * bigWidth;
            for (int x = 0; x < bigWidth; x++) {
                big[to + x] = pixels[from + x / scale];
            }
        }
        return new PlanarYUVLuminanceSource(big, bigWidth, bigHeight, 0, 0, bigWidth, bigHeight, false);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return delegate.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return delegate.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new RowEdgeBinarizer(source, scale, true);
    }
}
