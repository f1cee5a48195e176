/*
 * Stand-in for dqr's decode result (the maker's renamed ZXing fork, absent): the decoded text, its
 * raw bytes, the points where the code was found and its format.
 */
package com.didi.dqr;

public final class DecodeResult {
    private final String text;
    private final byte[] rawBytes;
    private final ResultPoint[] resultPoints;
    private final BarcodeFormat format;

    public DecodeResult(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public ResultPoint[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    @Override
    public String toString() {
        return text;
    }
}
