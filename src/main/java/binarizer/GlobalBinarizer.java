/*
 * The QR "extend" scan page's global-threshold binarizer: one black point for the whole frame,
 * from its luminance histogram (ZXing's GlobalHistogramBinarizer), which copes with frames whose
 * light is even but whose contrast is low.
 */
package binarizer;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;

public class GlobalBinarizer extends GlobalHistogramBinarizer {
    public GlobalBinarizer(LuminanceSource source) {
        super(source);
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new GlobalBinarizer(source);
    }
}
