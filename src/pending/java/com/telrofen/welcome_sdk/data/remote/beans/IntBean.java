/*
 * Turns a JSON response body into a holder for one int and prints it back out. parse reads the
 * whole body as a JSON object, looks up an int under a key built by decodeText, and wraps it,
 * while getValue and toString read that value. decodeText works under a lock because its loop
 * index and length live in static fields of TextDecodeState. parse, getValue and toString also
 * step the two static counters modulo 128, so those counters are shared by all instances and
 * threads.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import decoding.TextDecodeState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntBean {
    /**
     * Subtracted from every table entry that decodeText picks, so changing it shifts every decoded
     * character by the same amount.
     */
    private static int decodeOffset = 145;
    private static boolean useCharInput = true;
    /**
     * Tested first, so while it is true decodeText takes the byte branch and ignores the char and
     * int inputs.
     */
    private static boolean useByteInput = true;
    // Counters that steer the opaque branches below.
    private static int opaqueState;
    private static int opaqueSeed = 1;
    private static char[] textTable = {};
    private int value;

    private IntBean(int value) {
        this.value = value;
    }

    public static IntBean parse(ResponseBody responseBody) throws IOException, JSONException {
        // string() consumes the whole body; getInt throws JSONException when the key is absent or
        // its value cannot be read as an int.
        int value = new JSONObject(responseBody.string()).getInt(decodeText(null, null, 127 - TextUtils.getOffsetBefore("", 0), "").intern());
        IntBean intBean = new IntBean(value);
        opaqueSeed = (opaqueState + 81) % 128;
        return intBean;
    }

    // Reads the input backwards and maps each value through the table.
    private static String decodeText(int[] codes, String chars, int shift, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            // Held for the whole decode because TextDecodeState.index and length are static and
            // another thread decoding at the same time would overwrite them.
            synchronized (TextDecodeState.lock) {
                char[] table = textTable;
                int offset = decodeOffset;
                if (useByteInput) {
                    char[] decoded = new char[TextDecodeState.length = byteInput.length];
                    TextDecodeState.index = 0;
                    while (TextDecodeState.index < TextDecodeState.length) {
                        // Output position i reads input position length-1-i, so for bytes b0 b1 b2
                        // the output is table[b2+shift]-offset, then the entries for b1 and b0;
                        // the table must cover each byte value plus shift.
                        decoded[TextDecodeState.index] = (char) (table[byteInput[(TextDecodeState.length - 1) - TextDecodeState.index] + shift] - offset);
                        TextDecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (useCharInput) {
                    char[] decoded = new char[TextDecodeState.length = charInput.length];
                    TextDecodeState.index = 0;
                    while (TextDecodeState.index < TextDecodeState.length) {
                        decoded[TextDecodeState.index] = (char) (table[charInput[(TextDecodeState.length - 1) - TextDecodeState.index] - shift] - offset);
                        TextDecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[TextDecodeState.length = codes.length];
                TextDecodeState.index = 0;
                while (TextDecodeState.index < TextDecodeState.length) {
                    decoded[TextDecodeState.index] = (char) (table[codes[(TextDecodeState.length - 1) - TextDecodeState.index] - shift] - offset);
                    TextDecodeState.index++;
                }
                return new String(decoded);
            }
        } catch (Throwable t) {
            // rethrow passes the original throwable on unchanged, so checked exceptions such as
            // those from getBytes escape without being wrapped.
            throw rethrow(t);
        }
    }

    public final int getValue() {
        // The counters step by 63 here and then by 37 from the stored state, both modulo 128; the
        // parity of the first sum selects the branch.
        int next = opaqueSeed + 63;
        int state = next % 128;
        opaqueState = state;
        if (next % 2 != 0) {
            throw null;
        }
        int value = this.value;
        state += 37;
        opaqueSeed = state % 128;
        return value;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is the decoded prefix, the value in decimal, then a closing brace.
        String text = new StringBuilder().append(decodeText(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern()).append(this.value).append('}').toString();
        int next = opaqueState + 51;
        opaqueSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return text;
    }

    /**
     * The unchecked cast lets the compiler treat any throwable as unchecked; the RuntimeException
     * return type is only there so callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
