/*
 * The QR "extend" scan page's fallback binarizer, run beside the hybrid and global ones: the frame
 * enlarged twice (RowEdgeBinarizer) when its longer side is at most MAX_ENLARGED_SIDE pixels, so a
 * code far from the camera still gets enough pixels per module; larger frames are taken as they
 * are.
 */
package binarizer;

import com.didiglobal.driver.core.sdk.qr.extend.common.advanced.rowedge.RowEdgeBinarizer;
import com.google.zxing.LuminanceSource;

public class FallbackBinarizer extends RowEdgeBinarizer {
    static final int MAX_ENLARGED_SIDE = 1280;

    public FallbackBinarizer(LuminanceSource source) {
        super(source, Math.max(source.getWidth(), source.getHeight()) <= MAX_ENLARGED_SIDE ? 2 : 1);
    }
}
