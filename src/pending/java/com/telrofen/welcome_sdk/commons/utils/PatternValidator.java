/*
 * Checks whether text, upper-cased, fully matches a regular expression that is decoded and
 * compiled once in the static initializer. initDecoderState sets the static flags, alphabet and
 * shift that decode reads, so it has to run before any decode call. decode builds each output
 * character from the source read back to front: the code, adjusted by len, indexes alphabet, and
 * shift is subtracted from the result.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.view.ViewConfiguration;

import com.google.android.gms.common.util.Strings;

import java.util.regex.Pattern;

import decoder.ArrayDecoderState;

public final class PatternValidator {
    /**
     * Lookup table for decode. Each source code, adjusted by len, is an index into it.
     */
    private static char[] alphabet;
    private static int shift;
    /**
     * Chooses the char source, but only when useAlphabet is false, since decode tests useAlphabet
     * first.
     */
    private static boolean reverseInput;
    private static boolean useAlphabet;
    private static int guardNext = 1;
    private static Pattern pattern;
    private static int guardIndex;

    static {
        // Must come before the decode calls below, because they read alphabet, shift and the flags
        // it assigns.
        initDecoderState();
        decode(null, null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127,
                "").intern();
        pattern = Pattern.compile(decode(null, null, 127 - (ViewConfiguration.getTouchSlop() >> 8),
                "").intern());
        int next = guardNext + 117;
        guardIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    // Decodes an encoded string constant from one of the three possible sources.
    private static String decode(final int[] codes, final String str, final int len, final String k) {
        try {
            byte[] keyBytes = k != null ? k.getBytes("") : null;
            char[] data = str != null ? str.toCharArray() : null;

            synchronized (ArrayDecoderState.lock) {
                char[] rotateAlphabet = alphabet;
                int keyChar = shift;

                // decoding from the byte source
                if (useAlphabet) {
                    char[] outArray = new char[ArrayDecoderState.length = keyBytes.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int oi = ArrayDecoderState.index;

                        // Output position i reads source position length-1-i, so the text comes
                        // out reversed. Here the byte is added to len. For example, byte 3 with
                        // len 127 reads alphabet[130], and shift is then subtracted from it.
                        char encodedChar = rotateAlphabet[keyBytes[ArrayDecoderState.length - 1 - oi] + len];

                        int decodedByte = encodedChar - keyChar;

                        outArray[oi] = (char) decodedByte;
                        ArrayDecoderState.index = oi + 1;
                    }

                    return new String(outArray);
                }

                // decoding from the char source
                if (reverseInput) {
                    char[] outArray = new char[ArrayDecoderState.length = data.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        int oi = ArrayDecoderState.index;

                        // Unlike the byte path, the char and int paths subtract len from the
                        // source code before indexing alphabet.
                        char encodedChar = rotateAlphabet[data[ArrayDecoderState.length - 1 - oi] - len];

                        int decodedByte = encodedChar - keyChar;

                        outArray[oi] = (char) decodedByte;
                        ArrayDecoderState.index = oi + 1;
                    }

                    return new String(outArray);
                }

                // decoding from the int source
                char[] outArray = new char[ArrayDecoderState.length = codes.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    int oi = ArrayDecoderState.index;

                    char encodedChar = rotateAlphabet[codes[ArrayDecoderState.length - 1 - oi] - len];

                    int decodedByte = encodedChar - keyChar;

                    outArray[oi] = (char) decodedByte;
                    ArrayDecoderState.index = oi + 1;
                }

                return new String(outArray);
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as one from getBytes, escape unchanged and unwrapped even
            // though decode declares none.
            throw sneakyThrow(throwable);
        }
    }

    public static boolean isValid(CharSequence str) {
        int next = guardIndex + 73;
        guardNext = next % 128;
        if (next % 2 == 0) {
            Strings.isEmptyOrWhitespace(str.toString());
            throw null;
        }
        // The text must be non-blank, and matches() must accept the whole upper-cased string. A
        // partial match is not enough, and upper-casing uses the default locale.
        if (!Strings.isEmptyOrWhitespace(str.toString()) && pattern.matcher(str.toString().toUpperCase()).matches()) {
            int matchNext = guardNext + 67;
            guardIndex = matchNext % 128;
            return matchNext % 2 == 0;
        }
        int missNext = guardNext + 111;
        guardIndex = missNext % 128;
        if (missNext % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * With useAlphabet set to true, every later decode call takes the byte-source path.
     */
    static void initDecoderState() {
        reverseInput = true;
        shift = 155;
        useAlphabet = true;
        alphabet = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
