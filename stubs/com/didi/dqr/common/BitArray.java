/*
 * Stand-in for dqr's bit row (the maker's renamed ZXing fork, absent): one row of black (set) and
 * white bits, 32 to an int, as ZXing keeps them.
 */
package com.didi.dqr.common;

import java.util.Arrays;

public final class BitArray {
    private int[] bits;
    private int size;

    public BitArray(int size) {
        this.size = size;
        this.bits = new int[(size + 31) / 32];
    }

    public int getSize() {
        return size;
    }

    public boolean get(int i) {
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public void set(int i) {
        bits[i / 32] |= 1 << (i & 0x1F);
    }

    /** Sets the 32 bits from i (a multiple of 32) to the given word. */
    public void setBulk(int i, int newBits) {
        bits[i / 32] = newBits;
    }

    public void clear() {
        Arrays.fill(bits, 0);
    }

    public int[] getBitArray() {
        return bits;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            result.append(get(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
