package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Color;
import android.view.ViewConfiguration;

import codec.BlockCipher;

/**
 * Maps a key code to a display label, recovering each string at run time from an int array. Every
 * two ints form one 64-bit block that passes through sixteen Feistel rounds keyed by a per-call
 * copy of the subkey schedule. The working halves and position live in static BlockCipher fields,
 * so each decode holds that class's lock.
 */
public final class TeaStringCodec {
    private static int flowState;
    private static int flowSeed = 1;
    private static int[] keySchedule = {};

    public static String resolveLabel(String keyCode) {
        int next = flowState + 73;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int unused = 78 / 0;
        }

        // The null check runs before toLowerCase, so a null key code gets the default label
        // instead of failing.
        if (keyCode != null && keyCode.toLowerCase()
                .contains(decode(new int[]{},
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 3).intern())) {
            return decode(new int[]{}, Color.green(0) + 3).intern();
        }
        String label = decode(new int[]{},
                (ViewConfiguration.getPressedStateDuration() >> 16) + 5).intern();
        int last = flowState + 67;
        flowSeed = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return label;
    }

    // Decodes an obfuscated string with a 16-round Feistel block cipher.
    private static String decode(int[] encoded, int length) {
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] out = new char[encoded.length << 1];
            // Cloning means whatever permuteSubkeys does to its argument touches only this copy,
            // never keySchedule.
            int[] subkeys = keySchedule.clone();
            BlockCipher.index = 0;
            while (true) {
                int index = BlockCipher.index;
                if (index >= encoded.length) {
                    return new String(out, 0, length);
                }
                int word = encoded[index];
                // A word splits into its high and low 16 bits, so 0x00410042 gives 0x0041 and
                // 0x0042; the two words of a block make its left and right halves.
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (encoded[index + 1] >> 16);
                char c3 = block[3] = (char) encoded[index + 1];
                BlockCipher.left = (c0 << 16) + c1;
                BlockCipher.right = (c2 << 16) + c3;
                BlockCipher.permuteSubkeys(subkeys);
                // Each round xors left with that round's subkey, mixes roundFunction of the result
                // into right, then swaps the halves; subkeys 16 and 17 are applied afterwards, so
                // the schedule needs 18 entries.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= subkeys[round]) ^ BlockCipher.right;
                    int left = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = left;
                }
                int left = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = left;
                BlockCipher.right = left ^ subkeys[16];
                BlockCipher.left ^= subkeys[17];
                int newLeft = BlockCipher.left;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                int newRight = BlockCipher.right;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                BlockCipher.permuteSubkeys(subkeys);
                int position = BlockCipher.index;
                // Index counts input ints and each int gives two chars, so the block at index 2
                // fills out[4] to out[7].
                out[position << 1] = block[0];
                out[(position << 1) + 1] = block[1];
                out[(position << 1) + 2] = block[2];
                out[(position << 1) + 3] = block[3];
                BlockCipher.index = position + 2;
            }
        }
    }
}
