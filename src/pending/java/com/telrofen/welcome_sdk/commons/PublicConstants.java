/*
 * Holds three public region default strings that are built once, when the class loads, by passing
 * text through decode. The static initializer must call initKey first, because decode folds xorKey
 * into every character and xorKey is zero until initKey sets it. Each decode call stores its key
 * and loop index in fields of DecodeState3. It holds DecodeState3.lock for the whole loop, so
 * concurrent callers that share those fields cannot interleave.
 */
package com.telrofen.welcome_sdk.commons;

import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;

import androidx.annotation.Keep;

import decoder.DecodeState3;

@Keep
public class PublicConstants {
    public static final String DEFAULT_REGION_EMOJI;
    public static final String DEFAULT_REGION_LABEL;
    public static final String DEFAULT_REGION_ISO_CODE;
    private static long xorKey;
    private static int seed = 1;

    private static int nextIndex;

    static {
        // The order matters: initKey has to run before the first decode call below.
        initKey();
        // intern makes each constant the canonical pooled String instance for its contents.
        DEFAULT_REGION_EMOJI = decode("", 32530 - TextUtils.lastIndexOf("", '0', 0)).intern();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        DEFAULT_REGION_LABEL = decode("", 38729 - (convertQuartSecToDecDegrees > 0.0 ? 1 : (convertQuartSecToDecDegrees == 0.0 ? 0 : -1))).intern();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        DEFAULT_REGION_ISO_CODE = decode("", (elapsedRealtimeNanos < 0 ? -1 : (elapsedRealtimeNanos == 0 ? 0 : 1)) + 20638).intern();
        nextIndex = (seed + 5) % 128;
    }

    static void initKey() {
        xorKey = 8412499775368193994L;
    }

    // XOR-decodes the characters with a position-dependent key.
    private static String decode(String encoded, int key) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecodeState3.lock) {
            DecodeState3.key = key;
            char[] decoded = new char[charArray.length];
            DecodeState3.index = 0;
            while (true) {
                int position = DecodeState3.index;
                if (position >= charArray.length) {
                    return new String(decoded);
                }
                // Each output char is the input char XORed with key times its position, then with
                // xorKey, and the char cast keeps the low 16 bits. At position 0 the key term is
                // 0, so only xorKey changes that character.
                decoded[position] = (char) ((((long) charArray[position]) ^ (DecodeState3.key * ((long) DecodeState3.index))) ^ xorKey);
                DecodeState3.index++;
            }
        }
    }
}
