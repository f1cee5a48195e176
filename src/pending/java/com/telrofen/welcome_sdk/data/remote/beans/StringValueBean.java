/*
 * Wraps one string read from a JSON response body under a key produced by decodeString, and
 * toString prints that string after a decoded prefix. fromResponse and toString also step the
 * static stateA and stateB counters.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.view.View;

import java.io.IOException;

import decoder.DecodeState3;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

public final class StringValueBean {

    private String value;

    private StringValueBean(String value){
        this.value = value;
    }

    public static StringValueBean fromResponse(ResponseBody r)
            throws IOException, JSONException {

        JSONObject json = new JSONObject(r.string());
        // optString returns an empty string when the key is absent, so a missing field does not
        // throw.
        StringValueBean bean = new StringValueBean(json.optString(decodeString("",
                42611 - View.MeasureSpec.getMode(0)).intern()));
        int next = stateA + 25;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bean;
    }

    @Override
    public final String toString() {
        String text = decodeString("", Color.rgb(0, 0, 0) + 16798775).intern() + value + '}';
        stateA = (stateB + 29) % 128;
        return text;
    }
    private static long cipherKey = 4343822530929693417L;
    private static int stateA = 0 ^ 0 ^ 0;
    private static int stateB = 1 ^ 1 ^ 1;

    // Decodes an obfuscated string constant.
    private static String decodeString(String encoded, int factor) {
        char[] chars = (encoded != null) ? encoded.toCharArray() : null;
        char[] input = chars;
        synchronized (DecodeState3.lock) {
            // factor is stored in the shared DecodeState3.factor, which is why the lock is held
            // for the whole loop.
            DecodeState3.factor = factor;
            char[] tempCharArray = new char[input.length];
            DecodeState3.index = 0;
            while (DecodeState3.index < input.length) {
                // Multiplication binds before XOR, so char i becomes input[i] ^ (factor * i) ^
                // cipherKey, cut to 16 bits. At index 0 only cipherKey applies.
                tempCharArray[DecodeState3.index] = (char) (input[DecodeState3.index] ^ DecodeState3.factor * DecodeState3.index ^ cipherKey);
                DecodeState3.index++;
            }

            return new String(tempCharArray);
        }
    }
}
