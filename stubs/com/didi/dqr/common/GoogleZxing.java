/*
 * Stand-in helper for dqr's readers (the maker's renamed ZXing fork, absent): the readers hand the
 * bitmap's black matrix, as dqr's binarizer made it, to the served ZXing reader of the same kind,
 * and turn its answer and errors back into dqr's types.
 */
package com.didi.dqr.common;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.BinaryBitmap2;
import com.didi.dqr.ChecksumException;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.DecodeResult;
import com.didi.dqr.FormatException;
import com.didi.dqr.NotFoundException;
import com.didi.dqr.ReaderException;
import com.didi.dqr.ResultPoint;
import com.didi.dqr.ScanConfig2;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class GoogleZxing {
    private GoogleZxing() {
    }

    /** Decodes with the ZXing reader; the config's hints (or else the given ones) and character set apply. */
    public static DecodeResult decode(Reader reader, BinaryBitmap2 image, Map<DecodeHintType, ?> hints,
                                      ScanConfig2 config) throws ReaderException {
        Map<DecodeHintType, ?> given = config != null && config.hints != null ? config.hints : hints;
        Map<com.google.zxing.DecodeHintType, Object> zxingHints = toZxingHints(given);
        if (config != null && config.characterSet != null) {
            zxingHints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, config.characterSet);
        }
        BitMatrix matrix = toZxing(image.getBlackMatrix());
        try {
            Result result = reader.decode(new BinaryBitmap(new MatrixBinarizer(matrix)), zxingHints);
            return toDqr(result);
        } catch (com.google.zxing.ChecksumException e) {
            throw ChecksumException.getInstance();
        } catch (com.google.zxing.FormatException e) {
            throw FormatException.getInstance();
        } catch (com.google.zxing.NotFoundException e) {
            throw NotFoundException.getInstance();
        }
    }

    private static Map<com.google.zxing.DecodeHintType, Object> toZxingHints(Map<DecodeHintType, ?> hints) {
        Map<com.google.zxing.DecodeHintType, Object> out = new EnumMap<>(com.google.zxing.DecodeHintType.class);
        if (hints == null) {
            return out;
        }
        for (Map.Entry<DecodeHintType, ?> e : hints.entrySet()) {
            switch (e.getKey()) {
                case POSSIBLE_FORMATS:
                    List<com.google.zxing.BarcodeFormat> formats = new ArrayList<>();
                    for (Object f : (Collection<?>) e.getValue()) {
                        formats.add(com.google.zxing.BarcodeFormat.valueOf(((BarcodeFormat) f).name()));
                    }
                    out.put(com.google.zxing.DecodeHintType.POSSIBLE_FORMATS, formats);
                    break;
                case TRY_HARDER:
                    out.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
                    break;
                case CHARACTER_SET:
                    out.put(com.google.zxing.DecodeHintType.CHARACTER_SET, String.valueOf(e.getValue()));
                    break;
                default:
                    // ALSO_INVERTED is MultiFormatReader2's own retry; the point callback is not used.
                    break;
            }
        }
        return out;
    }

    private static BitMatrix toZxing(BitMatrix2 bits) {
        BitMatrix matrix = new BitMatrix(bits.getWidth(), bits.getHeight());
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) {
                if (bits.get(x, y)) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }

    private static DecodeResult toDqr(Result result) {
        com.google.zxing.ResultPoint[] points = result.getResultPoints();
        ResultPoint[] dqrPoints = new ResultPoint[points == null ? 0 : points.length];
        for (int i = 0; i < dqrPoints.length; i++) {
            dqrPoints[i] = points[i] == null ? null : new ResultPoint(points[i].getX(), points[i].getY());
        }
        return new DecodeResult(result.getText(), result.getRawBytes(), dqrPoints,
                BarcodeFormat.valueOf(result.getBarcodeFormat().name()));
    }

    /** ZXing's view of an already binarized image: the matrix as is, black 0 and white 255. */
    private static final class MatrixBinarizer extends Binarizer {
        private final BitMatrix matrix;

        MatrixBinarizer(BitMatrix matrix) {
            super(new MatrixLuminance(matrix));
            this.matrix = matrix;
        }

        @Override
        public BitArray getBlackRow(int y, BitArray row) {
            return matrix.getRow(y, row);
        }

        @Override
        public BitMatrix getBlackMatrix() {
            return matrix;
        }

        @Override
        public Binarizer createBinarizer(LuminanceSource source) {
            BitMatrix bits = new BitMatrix(source.getWidth(), source.getHeight());
            byte[] lum = source.getMatrix();
            for (int y = 0; y < source.getHeight(); y++) {
                for (int x = 0; x < source.getWidth(); x++) {
                    if ((lum[y * source.getWidth() + x] & 0xFF) < 128) {
                        bits.set(x, y);
                    }
                }
            }
            return new MatrixBinarizer(bits);
        }
    }

    /**
     * Under TRY_HARDER, a ZXing one-dimensional reader that finds nothing tries again on the image
     * turned a quarter turn, but only when the luminance source supports rotation. This source
     * keeps LuminanceSource's default of no rotation, so here a one-dimensional code is looked for
     * only in the image's own orientation.
     */
    private static final class MatrixLuminance extends LuminanceSource {
        private final BitMatrix matrix;

        MatrixLuminance(BitMatrix matrix) {
            super(matrix.getWidth(), matrix.getHeight());
            this.matrix = matrix;
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            int width = getWidth();
            if (row == null || row.length < width) {
                row = new byte[width];
            }
            for (int x = 0; x < width; x++) {
                row[x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
            return row;
        }

        @Override
        public byte[] getMatrix() {
            int width = getWidth();
            byte[] out = new byte[width * getHeight()];
            for (int y = 0; y < getHeight(); y++) {
                byte[] row = getRow(y, null);
                System.arraycopy(row, 0, out, y * width, width);
            }
            return out;
        }
    }
}
