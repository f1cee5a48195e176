/*
 * Builds a holder of a validity flag, an error text, a curp string and a map of the whole object
 * from a JSON response body. Lookup keys come from decode, which regenerates each string from a
 * keystream shaped by its seed and shift arguments. Getters and parse rewrite the shared static
 * step or counter fields modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.telrofen.welcome_sdk.commons.utils.ResultsParser;

import decoding.KeystreamDecodeState;
import okhttp3.ResponseBody;

@Keep
public class ResponseAddCurpV2 {

    private boolean valid;
    private String error;
    private String curp;
    private Map<String, Object> data;

    public ResponseAddCurpV2(boolean valid, String error, String curp, Map<String, Object> data) {
        this.valid = valid;
        this.error = error;
        this.curp = curp;
        this.data = data;
    }

    public boolean isValid() {
        // current is reused, so counter is set first to (step + 115) mod 128 and then to (step +
        // 11) mod 128; from step 1 that gives 116, then 12.
        int current = step;
        int next = current + 115;
        counter = next % 128;
        boolean valid;
        if (next % 2 != 0) {
            valid = this.valid;
            int fault = 4 / 0;
        } else {
            valid = this.valid;
        }
        current += 11;
        counter = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return valid;
    }

    public String getError() {
        int current = step;
        String error = this.error;
        counter = (current + 61) % 128;
        return error;
    }

    public String getCurp() {
        String curp;
        int next = counter + 29;
        int current = next % 128;
        step = current;
        if (next % 2 == 0) {
            curp = this.curp;
            int fault = 6 / 0;
        } else {
            curp = this.curp;
        }
        current += 79;
        counter = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return curp;
    }

    public Map<String, Object> getData() {
        int current = step;
        Map<String, Object> data = this.data;
        counter = (current + 13) % 128;
        return data;
    }

    public static ResponseAddCurpV2 parse(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        JSONObject json = new JSONObject(body);

        float complexToFloat = TypedValue.complexToFloat(0);
        // The seed is the sign of complexToFloat(0) cast to char, so it is 0, 1, or 65535 for a
        // negative result.
        boolean valid = json.optBoolean(decode(((char) (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1))), "", -1662123286 - Color.argb(0, 0, 0, 0), "", "").intern());
        String error = json.optString(decode(((char) (46591 + TextUtils.getTrimmedLength(""))), "", Color.blue(0) - 36914680, "", "").intern());
        String curp = json.optString(decode(((char) (21259 - View.resolveSizeAndState(0,0,0))), "", ViewConfiguration.getJumpTapTimeout() >> 16, "", "").intern());
        Map<String, Object> data = ResultsParser.toMap(json);

        ResponseAddCurpV2 responseAddCurpV2 = new ResponseAddCurpV2(valid, error, curp, data);
        int next = step + 47;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return responseAddCurpV2;
    }

    private static int step = 1;
    private static int counter;
    private static long keyLong;
    private static int keyMask;
    private static char keyChar = '\ucc92';

    // Decodes an obfuscated string constant with a keystream built from the key and state characters.
    private static String decode(char seed, String input, int shift, String keyChars, String stateChars)  {
        // decode needs non-null key, state and input strings. Key and state must be at least four
        // chars long, since the loop indexes positions 0 to 3.
        char[] state = (char[]) (stateChars != null ? stateChars.toCharArray() : stateChars);
        char[] key = (char[]) (keyChars != null ? keyChars.toCharArray() : keyChars);
        char[] encoded = (char[]) (input != null ? input.toCharArray() : input);
        synchronized (KeystreamDecodeState.lock) {
            // Working on clones leaves the arrays made from the strings intact. The seed is XORed
            // into the first key char and the shift is added to the third state char.
            char[] keyCopy = (char[]) key.clone();
            char[] stateCopy = (char[]) state.clone();
            keyCopy[0] = (char) (keyCopy[0] ^ seed);
            stateCopy[2] = (char) (stateCopy[2] + shift);
            int length = encoded.length;
            char[] output = new char[length];
            for (KeystreamDecodeState.index = 0; KeystreamDecodeState.index < length; KeystreamDecodeState.index += 1) {
                // Four key and four state slots rotate: at index 0 the step reads state slot 2 and
                // rewrites slot 3, and at index 1 it reads slot 3 and rewrites slot 0.
                int source = (KeystreamDecodeState.index + 2) % 4;
                int target = (KeystreamDecodeState.index + 3) % 4;
                // The new key char is (key[i mod 4] * 32718 + state[source]) mod 65535. The
                // matching quotient by 65535 becomes the state carry, and next replaces
                // key[target] for a later step.
                char next = (char) (((keyCopy[KeystreamDecodeState.index % 4] * 32718) + stateCopy[source]) % 65535);
                KeystreamDecodeState.value = next;
                stateCopy[target] = (char) (((keyCopy[target] * 32718) + stateCopy[source]) / 65535);
                keyCopy[target] = next;
                // Each output char is the input char XORed with next and the three static keys,
                // truncated to 16 bits.
                output[KeystreamDecodeState.index] = (char) (int) (next ^ encoded[KeystreamDecodeState.index] ^ keyLong ^ keyMask ^ keyChar);
            }
            return new String(output);
        }
    }
}
