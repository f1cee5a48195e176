/*
 * Process-wide Bloom filter: load unpacks a packed bit array and builds three seeded string hashes
 * over it, and mightContain reports a hit only when all three hashed positions are set. Callers
 * check isReady, which load sets and reset clears; reset leaves the loaded bits in place.
 */
package com.didichuxing.omega.sdk.common.utils;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class BloomFilter {
    private static BloomFilter instance = null;

    public static synchronized BloomFilter getInstance() {
        if (instance == null)
            instance = new BloomFilter();
        return instance;
    }

    private BloomFilter() {
    }

    private volatile BitSet bits = null;
    private final int[] seeds = new int[]{11, 61, 113};
    private HashFunction[] hashFunctions = new HashFunction[seeds.length];
    private AtomicBoolean ready = new AtomicBoolean(false);

    public void reset() {
        ready.set(false);
    }

    public boolean mightContain(String value) {
        // bits.length() is the highest set bit plus one, so an unloaded or all-zero filter answers
        // false.
        if (value == null || value.length() == 0 || bits == null || bits.length() == 0) {
            return false;
        }
        try {
            for (HashFunction hashFunction : hashFunctions) {
                if (!bits.get(hashFunction.hash(value))) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public void load(byte[] data, int width) {
        bits = new BitSet(width);
        for (int i = 0, j = 0; i < data.length; i++) {
            // Bits are taken most significant first: bit 7 of byte i becomes position 8*i, and bit
            // 0 becomes position 8*i+7.
            for (int k = 7; k >= 0; k--) {
                int bitValue = (data[i] & (1 << k)) >> k;
                bits.set(j++, bitValue == 1);
            }
        }
        for (int i = 0; i < seeds.length; i++) {
            hashFunctions[i] = new HashFunction(width, seeds[i]);
        }
        ready.set(true);
    }

    public boolean isReady() {
        return ready.get();
    }

    public class HashFunction {
        private int size;
        private int seed;

        public HashFunction(int width, int seed) {
            this.size = width;
            this.seed = seed;
        }

        /**
         * Polynomial hash reduced modulo size at each step; e.g. size 100, seed 11 and "a" (97)
         * give 11*1+97=108, then 8.
         */
        public int hash(String s) {
            int hash = 1;
            for (int i = 0, n = s.length(); i < n; i++) {
                hash = seed * hash + s.charAt(i);
                hash %= size;
            }
            return Math.abs(hash) % size;
        }
    }
}
