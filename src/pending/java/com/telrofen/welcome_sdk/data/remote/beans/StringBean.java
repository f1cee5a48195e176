/*
 * Turns a JSON response body into a holder for one string and prints it back out. parse reads the
 * body as a JSON object and takes the string under a key built by decodeChars, while getText and
 * toString read it. decodeChars copies a slice of charTable and may then unsalt, rotate, reverse
 * and shift it, using DecodeState2.index under that class's lock. parse, getText and toString step
 * the static counters modulo 128, and these counters are shared across instances.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import decoding.DecodeState2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringBean {
    // Counters that steer the opaque branches below.
    private static int opaqueState;
    private static int opaqueSeed = 1;
    private static char[] charTable = {};
    private String text;

    /**
     * pairs must hold at least four entries: start, length, delta and rotation. start+length must
     * lie inside charTable, and a non-null salt needs at least length bytes.
     */
    private static String decodeChars(boolean reverse, int[] pairs, String salt) {
        try {
            byte[] saltBytes = salt != null ? salt.getBytes("") : null;
            synchronized (DecodeState2.lock) {
                int start = pairs[0];
                int length = pairs[1];
                int delta = pairs[2];
                int rotation = pairs[3];
                char[] table = charTable;
                char[] encoded = new char[length];
                System.arraycopy(table, start, encoded, 0, length);
                if (saltBytes != null) {
                    char[] desalted = new char[length];
                    DecodeState2.index = 0;
                    char previous = 0;
                    while (DecodeState2.index < length) {
                        // Each output is twice the input, plus one when the salt byte is 1, minus
                        // the previous output; for input 3,5 with salt 1,0 that gives 3+4-0=7,
                        // then 5+5-7=3.
                        if (saltBytes[DecodeState2.index] == 1) {
                            desalted[DecodeState2.index] = (char) ((encoded[DecodeState2.index] + (encoded[DecodeState2.index] + 1)) - previous);
                        } else {
                            desalted[DecodeState2.index] = (char) ((encoded[DecodeState2.index] + encoded[DecodeState2.index]) - previous);
                        }
                        previous = desalted[DecodeState2.index];
                        DecodeState2.index++;
                    }
                    encoded = desalted;
                }
                if (rotation > 0) {
                    char[] swapped = new char[length];
                    System.arraycopy(encoded, 0, swapped, 0, length);
                    // Moves the first rotation characters to the end, so abcde with rotation 2
                    // becomes cdeab; copying from the snapshot keeps the two copies from
                    // overwriting their own source.
                    System.arraycopy(swapped, 0, encoded, length - rotation, rotation);
                    System.arraycopy(swapped, rotation, encoded, 0, length - rotation);
                }
                // Reversal runs after rotation, and the order matters: abcde rotated by 2 and then
                // reversed gives baedc.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        reversed[DecodeState2.index] = encoded[(length - DecodeState2.index) - 1];
                        DecodeState2.index++;
                    }
                    encoded = reversed;
                }
                if (delta > 0) {
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        // Only a positive delta is applied, and it lowers every character by the
                        // same amount after any reversal.
                        encoded[DecodeState2.index] = (char) (encoded[DecodeState2.index] - pairs[2]);
                        DecodeState2.index++;
                    }
                }
                return new String(encoded);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private StringBean(String text) {
        this.text = text;
    }

    public static StringBean parse(ResponseBody responseBody) throws IOException, JSONException {
        // string() consumes the whole body; getString throws JSONException when the key is
        // missing.
        StringBean stringBean = new StringBean(new JSONObject(responseBody.string()).getString(decodeChars(true, new int[0], "").intern()));
        int next = opaqueState + 3;
        opaqueSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return stringBean;
    }

    public final String getText() {
        int next = opaqueState + 91;
        int seed = next % 128;
        opaqueSeed = seed;
        if (next % 2 == 0) {
            throw null;
        }
        String text = this.text;
        // This step builds on the value just stored, so the counters advance by 91 and then 39,
        // both modulo 128.
        seed += 39;
        opaqueState = seed % 128;
        return text;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is the decoded prefix, the stored string, then a closing brace.
        String result = new StringBuilder().append(decodeChars(true, new int[0], "").intern()).append(this.text).append('}').toString();
        opaqueState = (opaqueSeed + 85) % 128;
        return result;
    }

    /**
     * The unchecked cast to T lets any throwable leave decodeChars without being wrapped or
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
