/*
 * Wraps a single flow id read from a JSON response body. toString puts the id between a decoded
 * prefix and a closing quote and brace. Getters, toString and parse also set the shared static
 * step from counter, modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.view.KeyEvent;

import androidx.annotation.Keep;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import decoding.XorDecodeState;
import okhttp3.ResponseBody;

@Keep
public class ResponseAttachFlow {

    private String flowId;

    public ResponseAttachFlow(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowId() {
        int current = counter;
        String flowId = this.flowId;
        int next = current + 25;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return flowId;
    }

    @Override
    public String toString() {
        // The byte cast applies to the meta-state mask alone, before 4994 is added.
        String toString = decode("", (byte) KeyEvent.getModifierMetaStateMask() + 4994).intern() + flowId + '\'' + '}';
        step = (counter + 59) % 128;
        return toString;
    }

    public static ResponseAttachFlow parse(ResponseBody responseBody) throws IOException, JSONException {

        String str = responseBody.string();
        JSONObject jsonObject = new JSONObject(str);
        // getString throws JSONException when the key is missing, so a response without the id
        // fails instead of yielding an empty one.
        ResponseAttachFlow flow = new ResponseAttachFlow(jsonObject.getString(decode("", 37507 - KeyEvent.keyCodeFromString("")).intern()));
        step = (counter + 31) % 128;
        return flow;
    }

    private static int counter;
    private static int step = 1;
    private static long xorKey = -4766811438075956355L;

    // Decodes an obfuscated string constant by XOR with a position-dependent key.
    private static String decode(String input, int key)  {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        synchronized (XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] output = new char[chars.length];
            for (XorDecodeState.index = 0; XorDecodeState.index < chars.length; XorDecodeState.index += 1) {
                // Multiplication binds before XOR, so char i is XORed with key * i and with
                // xorKey. At index 0 only xorKey acts, and the char cast keeps the low 16 bits.
                output[XorDecodeState.index] = (char) (chars[XorDecodeState.index] ^ XorDecodeState.key * XorDecodeState.index ^ xorKey);
            }
            return new String(output);
        }
    }
}
