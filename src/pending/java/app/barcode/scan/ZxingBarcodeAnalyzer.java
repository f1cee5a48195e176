/*
 * Decodes barcodes from frame bytes by running one reader over several wrappings of the same data
 * until one gives a result. decodeRegion drives the attempts: first the plain region, then a
 * transposed copy, then source.e(). Each of these passes through decodeWithFallbacks, which itself
 * tries up to four wrappings. frameCount rises once per decodeRegion call and decides on which
 * frames the last fallback runs. The reader is reset after every region.
 */
package app.barcode.scan;

import androidx.annotation.Nullable;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.g_2;
import com.didi.dqr.i;
import com.didi.dqr.j;
import com.didi.dqr.multi.qrcode.QRCodeMultiReader;
import com.didi.zxing.barcodescanner.f_2;
import com.didi.zxing.barcodescanner.h_2;

import multi.MultiBarcodeReader;
import recorder.FrameRecorder;
import dqr.statistics.DqrStatistics;

import java.util.Collection;

public class ZxingBarcodeAnalyzer extends DecoderBase {

    private final i reader;
    private int frameCount;
    private byte[] rotatedBuffer2;

    /**
     * barcodeAlbum selects a QRCodeMultiReader, otherwise a com.didi.dqr.f_2 is used. Both are
     * configured from the same request, built from formats and the presenter's provider string,
     * which becomes "" when presenter is null.
     */
    public ZxingBarcodeAnalyzer(boolean barcodeAlbum, @Nullable com.didi.zxing.barcodescanner.d_2 presenter, @Nullable Collection<BarcodeFormat> formats) {
        String provider = presenter != null ? presenter.v() : "";
        f_2 authRequest = new h_2(formats, provider).a(null);
        if (barcodeAlbum) {
            QRCodeMultiReader multiReader = new QRCodeMultiReader();
            multiReader.i(authRequest.a());
            reader = multiReader;
        } else {
            com.didi.dqr.f_2 multiFormatReader = new com.didi.dqr.f_2();
            multiFormatReader.f(authRequest.a().b);
            multiFormatReader.e(authRequest.a());
            reader = multiFormatReader;
        }
    }

    /**
     * Returns the first non-null result of up to four attempts, each wrapping source differently.
     * Every attempt swallows its exceptions, so a failed attempt leaves results null and the next
     * one runs. Within an attempt, the reader's type picks the call: decodeMultiple for a
     * MultiBarcodeReader, d for f_2, b otherwise. Single results are wrapped in a one-element
     * array.
     */
    private j[] decodeWithFallbacks(com.didi.dqr.e_2 source) {
        j[] results = null;
        // 依次尝试不同的二值化方式
        try {
            // This attempt is skipped while g_2.n() returns true, and the same check gates the
            // last attempt.
            if (!g_2.n()) {
                if (reader instanceof MultiBarcodeReader) {
                    results = ((MultiBarcodeReader) reader).decodeMultiple(new com.didi.dqr.b_2(new g_2(source)));
                } else if (reader instanceof com.didi.dqr.f_2){
                    results = new j[] {((com.didi.dqr.f_2)reader).d(new com.didi.dqr.b_2(new g_2(source)))};
                }   else {
                    results = new j[] {reader.b(new com.didi.dqr.b_2(new g_2(source)))};
                }
            }
        } catch (Exception ignored) {
        }

        if (results == null) {
            try {
                if (reader instanceof MultiBarcodeReader) {
                    results = ((MultiBarcodeReader) reader).decodeMultiple(new com.didi.dqr.b_2(new com.didi.dqr.common.j(source)));
                } else if (reader instanceof com.didi.dqr.f_2){
                    results = new j[] {((com.didi.dqr.f_2)reader).d(new com.didi.dqr.b_2(new com.didi.dqr.common.j(source)))};
                }   else {
                    results = new j[] {reader.b(new com.didi.dqr.b_2(new com.didi.dqr.common.j(source)))};
                }
            } catch (Exception ignored) {
            }
        }
        if (results == null) {
            try {
                if (reader instanceof MultiBarcodeReader) {
                    results = ((MultiBarcodeReader) reader).decodeMultiple(new com.didi.dqr.b_2(new com.didi.dqr.common.h_2(source)));
                } else if (reader instanceof com.didi.dqr.f_2){
                    results = new j[] {((com.didi.dqr.f_2)reader).d(new com.didi.dqr.b_2(new com.didi.dqr.common.h_2(source)))};
                }   else {
                    results = new j[] {reader.b(new com.didi.dqr.b_2(new com.didi.dqr.common.h_2(source)))};
                }
            } catch (Exception ignored) {
            }
        }
        // 按配置的帧间隔再尝试一次
        try {
            // Runs only on every Nth frame, where N is com.didi.util.b_2.a().e(). With N = 3 it
            // runs when frameCount is 3, 6, 9 and so on. N = 0 or a null a() disables it, which
            // also avoids dividing by zero.
            if (results == null && com.didi.util.b_2.a() != null && com.didi.util.b_2.a().e() != 0 && frameCount % com.didi.util.b_2.a().e() == 0 && !g_2.n()) {
                com.didi.dqr.a_2 binarizer2 = new g_2(source);
                // This uses the same wrapping as the first attempt, but calls i(true) before
                // decoding.
                binarizer2.i(true);
                if (reader instanceof MultiBarcodeReader) {
                    results = ((MultiBarcodeReader) reader).decodeMultiple(new com.didi.dqr.b_2(binarizer2));
                } else if (reader instanceof com.didi.dqr.f_2){
                    results = new j[] {((com.didi.dqr.f_2)reader).d(new com.didi.dqr.b_2(binarizer2))};
                }   else {
                    results = new j[] {reader.b(new com.didi.dqr.b_2(binarizer2))};
                }
            }
        } catch (Exception ignored) {
        }
        return results;
    }

    @Nullable
    @Override
    public j[] decodeRegion(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        j[] results = null;
        if (reader != null) {
            // Every region is recorded and counted before decoding, so frameCount also advances on
            // frames that find nothing.
            FrameRecorder.getInstance().record(data);
            DqrStatistics.getInstance().setDecodeProvider("zxing");
            frameCount += 1;
            // Any exception is swallowed, and the method returns the results found so far, or null
            // if there are none.
            try {
                long start = System.currentTimeMillis();
                com.didi.dqr.e_2 source = new com.didi.dqr.h_2(data, dataWidth, dataHeight, left, top, width, height, false);
                results = decodeWithFallbacks(source);

                if (results == null) {
                    // The buffer is reallocated only when the input length changes, so a steady
                    // camera stream reuses one buffer.
                    if (rotatedBuffer2 == null || rotatedBuffer2.length != data.length) {
                        rotatedBuffer2 = new byte[data.length];
                    }
                    // Applies the same clockwise transpose as FrameAnalyzer, over the region's
                    // width and height. The new source covers the whole transposed region, with
                    // width and height swapped.
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            rotatedBuffer2[x * height + height - y - 1] = data[left + x + (top + y) * dataWidth];
                        }
                    }
                    com.didi.dqr.e_2 rotated = new com.didi.dqr.h_2(rotatedBuffer2, height, width, 0, 0,
                            height, width, false);
                    results = decodeWithFallbacks(rotated);
                }
                if (results == null) {
                    // As a last resort, retries with source.e() in place of source.
                    results = decodeWithFallbacks(source.e());
                }

                if (results != null) {
                    long end = System.currentTimeMillis();
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append("Found barcode in ").append(end - start).append(" ms");
                }
            } catch (Exception ex) {
            } finally {
                // Runs after success, failure or an exception, so no reader state carries into the
                // next call.
                reader.reset();
            }
        }
        return results;
    }

    @Override
    public void clear() {
        // Drops the transpose buffer too, so the next decode allocates one sized for the new
        // input.
        super.clear();
        rotatedBuffer2 = null;
    }
}
