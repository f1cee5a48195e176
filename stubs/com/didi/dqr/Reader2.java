/*
 * Stand-in for dqr's reader type (the maker's renamed ZXing fork, absent): decodes one barcode from
 * a black-and-white bitmap, with the default or the given scan options.
 */
package com.didi.dqr;

public interface Reader2 {
    DecodeResult decode(BinaryBitmap2 image) throws ReaderException;

    DecodeResult decodeWithConfig(BinaryBitmap2 image, ScanConfig2 config) throws ReaderException;

    void reset();
}
