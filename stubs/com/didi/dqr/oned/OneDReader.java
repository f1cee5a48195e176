/*
 * Stand-in for dqr's one-dimensional reader (UPC, EAN, Code 39/93/128, Codabar, ITF, RSS; the
 * maker's renamed ZXing fork, absent): decodes the bitmap's black matrix with the served ZXing
 * MultiFormatOneDReader.
 */
package com.didi.dqr.oned;

import com.didi.dqr.BinaryBitmap2;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.DecodeResult;
import com.didi.dqr.Reader2;
import com.didi.dqr.ReaderException;
import com.didi.dqr.ScanConfig2;
import com.didi.dqr.common.GoogleZxing;

import java.util.Map;

public final class OneDReader implements Reader2 {
    private final com.google.zxing.oned.MultiFormatOneDReader reader = new com.google.zxing.oned.MultiFormatOneDReader(null);
    private final Map<DecodeHintType, ?> hints;

    public OneDReader(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
    }

    @Override
    public DecodeResult decode(BinaryBitmap2 image) throws ReaderException {
        return decodeWithConfig(image, null);
    }

    @Override
    public DecodeResult decodeWithConfig(BinaryBitmap2 image, ScanConfig2 config) throws ReaderException {
        return GoogleZxing.decode(reader, image, hints, config);
    }

    @Override
    public void reset() {
        reader.reset();
    }
}
