/*
 * Decodes a bitmap by trying a list of readers in order, returning the first success. setHints
 * rebuilds that list from the POSSIBLE_FORMATS and TRY_HARDER hints, falling back to a QR-only
 * list. decode always resets to the default list, decodeFallback reuses the current list, and
 * decodeWithConfig replaces it only when a config is given. If every reader fails and the
 * ALSO_INVERTED hint is set, the bitmap's black matrix is flipped and every reader runs again.
 */
package com.didi.dqr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * 可进行多种形式的解码
 */
public final class MultiFormatReader2 implements Reader2 {

    private static final Reader2[] EMPTY_READERS = new Reader2[0];

    /**
     * Kept after setHints, because tryReaders checks it for ALSO_INVERTED.
     */
    private Map<DecodeHintType, ?> hints;
    private Reader2[] readers;
    /**
     * This is the config passed to each reader. decodeWithConfig's argument only supplies hints,
     * so readers receive whatever setConfig stored.
     */
    private ScanConfig2 config;

    @Override
    public DecodeResult decodeWithConfig(BinaryBitmap2 image, ScanConfig2 scanConfig2) throws NotFoundException {
        // With a null config, the earlier reader list is kept. If no list was ever built,
        // tryReaders throws NotFoundException.
        if(scanConfig2 != null) {
            setHints(scanConfig2.hints);
        }
        return tryReaders(image);
    }

    /**
     * 不带提示，使用默认 reader 解码
     *
     * @param image 待解码的位图
     * @return 解码结果
     * @throws NotFoundException 所有 reader 都未能解码时抛出
     */
    @Override
    public DecodeResult decode(BinaryBitmap2 image) throws NotFoundException {
        // Rebuilds the QR-only default list on every call, dropping any readers built earlier.
        setHints(null);
        return tryReaders(image);
    }

    /**
     * 使用已有的 reader 解码，尚未创建时使用默认 reader
     **/
    public DecodeResult decodeFallback(BinaryBitmap2 image) throws NotFoundException {
        // Builds the default list only when no readers exist yet. Otherwise it reuses the readers
        // and hints from the last setHints.
        if(readers == null) {
            setHints(null);
        }
        return tryReaders(image);
    }

    @Override
    public void reset() {
        // Forwards the reset to each reader. It does nothing if no list has been built.
        if (readers != null) {
            for (Reader2 reader : readers) {
                reader.reset();
            }
        }
    }

    /**
     * 依次尝试所有 reader
     **/
    private DecodeResult tryReaders(BinaryBitmap2 image) throws NotFoundException {
        // Reads the field once, so the loop keeps working on the same array even if setHints
        // replaces it.
        Reader2[] readers = this.readers;
        if (readers != null) {
            for (Reader2 reader : readers) {
                // Checked before each reader. An interrupted thread ends the decode with
                // NotFoundException.
                if (Thread.currentThread().isInterrupted()) {
                    throw NotFoundException.getInstance();
                }
                try {
                    // The first reader to return wins. Any ReaderException, such as checksum,
                    // format or not found, just moves on to the next reader.
                    return reader.decodeWithConfig(image, config);
                } catch (ReaderException re) {
                    // 继续尝试下一个
                }
            }
            // The flip acts on the black matrix cached in the bitmap, so anything that later calls
            // getBlackMatrix on this bitmap gets the same flipped object.
            if (hints != null && hints.containsKey(DecodeHintType.ALSO_INVERTED)) {
                // 尝试反向扫描

                image.getBlackMatrix().flip();
                // 重新再试
                for (Reader2 reader : readers) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw NotFoundException.getInstance();
                    }
                    try {
                        return reader.decodeWithConfig(image, config);
                    } catch (ReaderException re) {
                        // 继续尝试下一个
                    }
                }
            }
        }
        // Reached when no reader list exists, or when every pass failed.
        throw NotFoundException.getInstance();
    }

    public void setConfig(ScanConfig2 config) {
        this.config = config;
    }

    public void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;

        // Only the presence of TRY_HARDER matters. Its value is ignored.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> formats =
                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<Reader2> readers = new ArrayList<Reader2>(10);
        if (formats != null) {
            // Any one-dimensional format adds a single OneDReader, and that reader receives all
            // the hints.
            boolean addOneDReader =
                    formats.contains(BarcodeFormat.UPC_A) ||
                            formats.contains(BarcodeFormat.UPC_E) ||
                            formats.contains(BarcodeFormat.EAN_13) ||
                            formats.contains(BarcodeFormat.EAN_8) ||
                            formats.contains(BarcodeFormat.CODABAR) ||
                            formats.contains(BarcodeFormat.CODE_39) ||
                            formats.contains(BarcodeFormat.CODE_93) ||
                            formats.contains(BarcodeFormat.CODE_128) ||
                            formats.contains(BarcodeFormat.ITF) ||
                            formats.contains(BarcodeFormat.RSS_14) ||
                            formats.contains(BarcodeFormat.RSS_EXPANDED);
            // 非 TRY_HARDER 时一维码 reader 放在最前，否则放在最后
            if (addOneDReader && !tryHarder) {
                // For example, the formats {QR_CODE, EAN_13} give [OneD, QR] without TRY_HARDER
                // and [QR, OneD] with it.
                readers.add(new com.didi.dqr.oned.OneDReader(hints));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new qrcode.QRCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new datamatrix.DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new pdf417.PDF417Reader());
            }
            if(addOneDReader && tryHarder){
                readers.add(new com.didi.dqr.oned.OneDReader(hints));
            }
        }
        // Reached when there are no hints, no POSSIBLE_FORMATS, or only formats not checked above.
        // The result is a single QR reader.
        if (readers.isEmpty()) {
            readers.add(new qrcode.QRCodeReader());
        }

        // The old array is replaced without calling reset on its readers.
        this.readers = readers.toArray(EMPTY_READERS);
    }

}
