/*
 * Stand-in for dqr's plain luminance source (the maker's renamed ZXing fork, absent): a
 * width x height array of 8-bit luminance values, row after row.
 */
package com.didi.dqr;

public final class RawLuminanceSource extends LuminanceSource2 {
    private final byte[] matrix;

    public RawLuminanceSource(byte[] matrix, int width, int height) {
        super(width, height);
        this.matrix = matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(matrix, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return matrix;
    }
}
