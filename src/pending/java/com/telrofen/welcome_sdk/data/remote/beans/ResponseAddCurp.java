/*
 * Turns an HTTP response body into a holder of a validity flag, an error text, a curp string and a
 * map of the whole JSON object. parse reads the body once and looks fields up with keys that
 * decode rebuilds at run time. It then hands the four values to the constructor, and the getters
 * return them. Every getter and parse also rewrites one or both of the static counter and step
 * fields, modulo 128, which all instances share without locking.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.telrofen.welcome_sdk.commons.utils.ResultsParser;

import decoding.TableDecodeState;
import okhttp3.ResponseBody;

@Keep
public class ResponseAddCurp {

    private boolean valid;
    private String error;
    private String curp;
    private Map<String, Object> data;

    public ResponseAddCurp(boolean valid, String error, String curp, Map<String, Object> data) {
        this.valid = valid;
        this.error = error;
        this.curp = curp;
        this.data = data;
    }

    public boolean isValid() {
        // counter becomes (step + 61) mod 128 and step becomes that result plus one, mod 128; from
        // the initial step of 1, counter turns 62 and step 63. The returned flag depends on
        // neither.
        int next = counter = (step + 61) % 128;
        boolean valid = this.valid;
        step = (next + 1) % 128;
        return valid;
    }

    public String getError() {
        int next = counter + 19;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return error;
    }

    public String getCurp() {
        int next = counter = (step + 105) % 128;
        String curp = this.curp;
        step = (next + 87) % 128;
        return curp;
    }

    public Map<String, Object> getData() {
        int current = step;
        Map<String, Object> data = this.data;
        int next = current + 11;
        counter = next % 128;
        if (next % 2 != 0) {
            int fault = 22 / 0;
        }
        return data;
    }

    public static ResponseAddCurp parse(ResponseBody responseBody) throws IOException, JSONException {
        // string() reads and consumes the whole body, so it cannot be read a second time.
        // Malformed text or a non-object makes the JSONObject constructor throw JSONException.
        String body = responseBody.string();
        JSONObject json = new JSONObject(body);

        // optBoolean yields false when the key is absent or not a boolean, so a missing flag reads
        // as invalid instead of throwing.
        boolean valid = json.optBoolean(decode(null, null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "").intern());
        String error = json.optString(decode(null, null, 127 + TextUtils.getOffsetBefore("", 0), "").intern());
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // The table offset is 126 plus the sign of the timeout, so it is 125, 126 or 127.
        String curp = json.optString(decode(null, null, 126 + (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)), "").intern());
        Map<String, Object> data = ResultsParser.toMap(json);

        ResponseAddCurp response = new ResponseAddCurp(valid,error,curp,data);
        int next = counter + 7;
        step = next % 128;
        if (next % 2 == 0) {
            int fault = 49 / 0;
        }
        return response;
    }
    private static char[] table;
    private static int counter;
    private static int step;
    private static int charOffset;
    private static boolean useByteInput;
    private static boolean useCharInput;
    static {
        table = (new char[]{});
        charOffset = 52;
        step = 1;
        counter = 0;
        useByteInput = true;
        useCharInput = true;
    }

    // Decodes an obfuscated string constant by a reversed lookup in the character table.
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        // Each string argument becomes an array, or stays null when null; the branch that runs
        // needs its own input to be non-null.
        try {
            byte[] byteInput = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charInput = (char[]) (chars != null ? chars.toCharArray() : chars);
            // The loop index and length live in shared TableDecodeState fields, so holding its
            // lock keeps concurrent decodes from overwriting each other's position.
            synchronized (TableDecodeState.lock) {
                char[] lookup = table;
                int shift = charOffset;
                if (useByteInput) {
                    char[] output = new char[TableDecodeState.length = byteInput.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        // Output index i reads the input in reverse, at length-1-i, adds offset to
                        // pick a table entry and subtracts shift; for a three-byte input,
                        // output[0] comes from byteInput[2]. A byte over 127 is negative in Java
                        // and lowers the index.
                        output[TableDecodeState.index] = (char) (lookup[offset + byteInput[TableDecodeState.length - 1 - TableDecodeState.index]] - shift);
                        TableDecodeState.index += 1;
                    }
                    return new String(output);
                }
                if (useCharInput) {
                    char[] output = new char[TableDecodeState.length = charInput.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        output[TableDecodeState.index] = (char) (lookup[charInput[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                        TableDecodeState.index += 1;
                    }
                    return new String(output);
                } else {
                    char[] output = new char[TableDecodeState.length = codes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        output[TableDecodeState.index] = (char) (lookup[codes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - shift);
                        TableDecodeState.index += 1;
                    }
                    return new String(output);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to the type parameter is erased at run time, so the original throwable propagates
     * while the compiler treats it as unchecked. The return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
