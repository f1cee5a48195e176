/*
 * Stand-in for dqr's bit matrix (the maker's renamed ZXing fork, absent): a width x height grid of
 * black (set) and white bits, rows of 32-bit words as in ZXing; (x, y) is column x of row y.
 */
package com.didi.dqr.common;

public final class BitMatrix2 {
    private final int width;
    private final int height;
    private final int rowSize;
    private final int[] bits;

    public BitMatrix2(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) {
        int offset = y * rowSize + (x / 32);
        return ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
    }

    public void set(int x, int y) {
        int offset = y * rowSize + (x / 32);
        bits[offset] |= 1 << (x & 0x1f);
    }

    /** Turns every black bit white and every white bit black. */
    public void flip() {
        for (int i = 0; i < bits.length; i++) {
            bits[i] = ~bits[i];
        }
    }

    /** Row y, in the given array when it is wide enough (cleared first), else in a new one. */
    public BitArray getRow(int y, BitArray row) {
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        } else {
            row.clear();
        }
        int offset = y * rowSize;
        for (int x = 0; x < rowSize; x++) {
            row.setBulk(x * 32, bits[offset + x]);
        }
        return row;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result.append(get(x, y) ? 'X' : ' ');
            }
            result.append('\n');
        }
        return result.toString();
    }
}
