package com.telrofen.welcome_sdk.data.remote.beans;

import androidx.annotation.Keep;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import decoding.BitDecodeState;
import okhttp3.ResponseBody;

@Keep
public class ResponseSuccess {
    private boolean success;

    public ResponseSuccess(boolean success) {
        this.success = success;
    }

    public static ResponseSuccess parse(ResponseBody responseBody) throws IOException, JSONException {
        String body = responseBody.string();
        JSONObject jsonObject = new JSONObject(body);
        ResponseSuccess response = new ResponseSuccess(jsonObject.getBoolean(decode(false,new int[]{},"").intern()));
        int next = counter + 7;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return response;
    }

    private static char[] table;
    private static int counter;
    private static int step = 1;
    static {
        table = new char[]{};
        step = 1;
        counter = 0;
    }

    // Decodes an obfuscated string constant from a slice of the character table.
    private static String decode(boolean reverse, int[] params, String bits)  {
        try {
            byte[] bitBytes = (byte[]) (bits != null ? bits.getBytes("") : bits);
            synchronized (BitDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotation = params[3];
                char[] fromStartPos = table;
                char[] result = new char[length];
                System.arraycopy(fromStartPos, start, result, 0, length);
                if (bitBytes != null) {
                    char lastChar = '\u0000';
                    char[] decoded = new char[length];

                    for (BitDecodeState.index = 0; BitDecodeState.index < length; ++BitDecodeState.index) {
                        if (bitBytes[BitDecodeState.index] == 1) {
                            decoded[BitDecodeState.index] = (char)((result[BitDecodeState.index] << 1) + 1 - lastChar);
                        } else {
                            decoded[BitDecodeState.index] = (char)((result[BitDecodeState.index] << 1) - lastChar);
                        }
                        lastChar = decoded[BitDecodeState.index];
                    }
                    result = decoded;
                }
                if (rotation > 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(result, 0, rotated, 0, length);
                    System.arraycopy(rotated, 0, result, length - rotation, rotation);
                    System.arraycopy(rotated, rotation, result, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (BitDecodeState.index = 0; BitDecodeState.index < length; ++BitDecodeState.index) {
                        reversed[BitDecodeState.index] = result[length - BitDecodeState.index - 1];
                    }
                    result = reversed;
                }
                if (subtract > 0) {
                    for (BitDecodeState.index = 0; BitDecodeState.index < length; ++BitDecodeState.index) {
                        result[BitDecodeState.index] -= params[2];
                    }
                }
                return new String(result);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean isSuccess() {
        int current = counter = (step + 119) % 128;
        boolean success = this.success;
        int next = current + 61;
        step = next % 128;
        if (next % 2 == 0) {
            int fault = 35 / 0;
        }
        return success;
    }

    public void setSuccess(boolean success) {
        int current = step = (counter + 13) % 128;
        this.success = success;
        int next = current + 45;
        counter = next % 128;
        if (next % 2 != 0) {
            int fault = 84 / 0;
        }
    }

    @Override
    public String toString() {
        String toString = decode(true,new int[]{},"").intern() + success + '}';
        int next = counter + 73;
        step = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return toString;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
