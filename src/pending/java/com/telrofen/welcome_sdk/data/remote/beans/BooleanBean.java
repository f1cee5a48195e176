/*
 * Reads a whole HTTP response body as a JSON object and wraps one boolean from it. The lookup key
 * is built by decodeString from the static char table. fromResponse and getValue also step the
 * static counters stateA and stateB, which all instances share. decodeString holds
 * DecodeState2.lock while it uses the shared DecodeState2.index as its loop counter, so two
 * decodes cannot interleave their loops.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import decoder.DecodeState2;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import static java.lang.System.arraycopy;

public final class BooleanBean  {

    private boolean value;

    private BooleanBean(boolean value){
        this.value = value;
    }

    public static BooleanBean fromResponse(ResponseBody r)
            throws IOException, JSONException {

        // r.string() reads the entire body into memory before parsing, so the body cannot be read
        // a second time.
        JSONObject json = new JSONObject(r.string());
        // optBoolean yields false instead of throwing when the key is absent or its value cannot
        // be read as a boolean.
        boolean value = json.optBoolean(decodeString(false, new int[]{}, "").intern());

        BooleanBean bean = new BooleanBean(value);
        int next = stateA + 79;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bean;
    }

    public final boolean getValue() {
        int previous = stateB;
        int next = previous + 45;
        stateA = next % 128;
        boolean result = value;
        if (next % 2 != 0) {
            int trap = 37 / 0;
        }
        previous += 5;
        stateA = previous % 128;
        return result;
    }

    private static char[] table = {};
    private static int stateA = 0, stateB = 1;

    // Decodes an obfuscated string constant from the shared table.
    private static String decodeString(boolean revFirst, int[] swapIndexes,
                                       String mask) throws UnsupportedEncodingException {
        byte[] delta = (mask != null) ? mask
                .getBytes("ISO-8859-1") : null;
        synchronized (DecodeState2.lock) {
            char[] tempCharArray;
            // swapIndexes packs four values: the start offset into table, the slice length, an
            // amount subtracted from every char at the end, and a left-rotation count.
            int idx1 = swapIndexes[0], idx2 = swapIndexes[1], idx3 = swapIndexes[2], cycles = swapIndexes[3];
            tempCharArray = new char[idx2];
            arraycopy(table, idx1, tempCharArray, 0, idx2);
            if (delta != null) {
                char[] tempCharArray2 = new char[idx2];
                char c = 0;
                for (DecodeState2.index = 0; DecodeState2.index < idx2; DecodeState2.index++) {
                    // Each output char is twice the input char, plus one where the mask byte is 1,
                    // minus the previous output char. For example, inputs 3 and 4 with mask bytes
                    // 0 and 1 give 6 and then 8 + 1 - 6 = 3.
                    if (delta[DecodeState2.index] != 1) {
                        tempCharArray2[DecodeState2.index] = (char) ((tempCharArray[DecodeState2.index] << 1) - c);
                    } else {
                        tempCharArray2[DecodeState2.index] = (char) ((tempCharArray[DecodeState2.index] << 1) + 1 - c);
                    }
                    c = tempCharArray2[DecodeState2.index];
                }
                tempCharArray = tempCharArray2;
            }
            if (cycles > 0) {
                char[] tempCharArray3 = new char[idx2];
                arraycopy(tempCharArray, 0, tempCharArray3, 0, idx2);
                // The two copies rotate the chars left by cycles. With idx2 at 5 and cycles at 2,
                // abcde becomes cdeab.
                arraycopy(tempCharArray3, 0, tempCharArray, idx2 - cycles, cycles);
                arraycopy(tempCharArray3, cycles, tempCharArray, 0, idx2 - cycles);
            }
            if (revFirst) {
                char[] tempCharArray2 = new char[idx2];
                for (DecodeState2.index = 0; DecodeState2.index < idx2; DecodeState2.index++) {
                    tempCharArray2[DecodeState2.index] = tempCharArray[(idx2 - DecodeState2.index) - 1];
                }
                tempCharArray = tempCharArray2;
            }
            if (idx3 > 0) {
                for (DecodeState2.index = 0; DecodeState2.index < idx2; DecodeState2.index++) {
                    tempCharArray[DecodeState2.index] = (char) (tempCharArray[DecodeState2.index] - swapIndexes[2]);
                }
            }

            return new String(tempCharArray);

        }
    }
}
