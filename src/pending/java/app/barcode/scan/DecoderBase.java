/*
 * Narrows FrameAnalyzer's whole-frame decode to a region decode. decodeFrame forwards to
 * decodeRegion with a region covering the full frame, so subclasses implement only decodeRegion.
 */
package app.barcode.scan;

import androidx.annotation.Nullable;

import com.didi.dqr.j;

/**
 * 二维码解码器
 */
public abstract class DecoderBase extends FrameAnalyzer {

    private float threshold = 0.8f;
    private int cropX = 0;
    private int cropY = 0;

    @Nullable
    public abstract j[] decodeRegion(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height);

    @Nullable
    @Override
    public j[] decodeFrame(byte[] data, int frameWidth, int frameHeight) {
        return decodeRegion(data, frameWidth, frameHeight, 0, 0, frameWidth, frameHeight);
    }
}
