/*
 * Stand-in for dqr's QR code reader (the maker's renamed ZXing fork, absent): decodes the bitmap's
 * black matrix with the served ZXing QRCodeReader.
 */
package qrcode;

import com.didi.dqr.BinaryBitmap2;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.DecodeResult;
import com.didi.dqr.Reader2;
import com.didi.dqr.ReaderException;
import com.didi.dqr.ScanConfig2;
import com.didi.dqr.common.GoogleZxing;

import java.util.Map;

public final class QRCodeReader implements Reader2 {
    private final com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
    private final Map<DecodeHintType, ?> hints;

    public QRCodeReader() {
        this.hints = null;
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
