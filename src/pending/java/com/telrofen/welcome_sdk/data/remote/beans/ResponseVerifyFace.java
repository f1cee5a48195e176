package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Keep;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import cipher.DigraphCipherState;

@Keep
public class ResponseVerifyFace {

    private double confidence;

    public ResponseVerifyFace(double confidence) {
        this.confidence = confidence;
    }

    public double getConfidence() {
        int i = counter;
        int next = i + 31;
        stateCounter = next % 128;
        double confidence;
        if (next % 2 == 0) {
            confidence = this.confidence;
            int fault = 92 / 0;
        } else {
            confidence = this.confidence;
        }
        i += 27;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return confidence;
    }

    @Override
    public String toString() {
        String s = new StringBuilder()
                .append(decodeText((byte) ((KeyEvent.getMaxKeyCode() >> 16) + 97),
                        "",
                        31 - TextUtils.indexOf("", '0', 0, 0)).intern())
                .append(confidence)
                .append('}')
                .toString();
        int i = stateCounter + 119;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return s;
    }

    public static ResponseVerifyFace parse(okhttp3.b0_2 response) throws IOException, JSONException {
        ResponseVerifyFace responseVerifyFace;
        double result;
        JSONObject jsonObject = new JSONObject(response.t());
        String format = decodeText((byte) (39 - View.resolveSizeAndState(0, 0, 0)),
                "",
                10 - TextUtils.getCapsMode("", 0, 0)).intern();
        if (jsonObject.has(format)) {
            int i = counter + 49;
            stateCounter = i % 128;
            String format2 = (i % 2 == 0
                    ? decodeText((byte) (102 * Color.green(0)),
                    "",
                    91 >>> TextUtils.lastIndexOf("", 'Q', 1, 1))
                    : decodeText((byte) (39 - Color.green(0)),
                    "",
                    9 - TextUtils.lastIndexOf("", '0', 0, 0))).intern();
            result = jsonObject.getDouble(format2);
        } else {
            stateCounter = (counter + 89) % 128;
            result = -1.0d;
        }
        responseVerifyFace = new ResponseVerifyFace(result);
        return responseVerifyFace;
    }

    // Obfuscation state advanced by the accessors above.
    private static int counter = 0;
    private static int stateCounter = 1;

    // Decodes an obfuscated string literal with a digraph substitution over the table.
    private static String decodeText(byte addition, String keyword, int length) {
        char[] array = (char[]) (keyword != null ? keyword.toCharArray() : keyword);
        String str;
        synchronized (DigraphCipherState.lock) {
            char[] sik = table;
            char dlc = divisor;
            char[] dst = new char[length];
            int len = length % 2 != 0 ? length - 1 : length;
            if (length % 2 != 0) {
                dst[len] = (char) (array[len] - addition);
            }
            if (len > 1) {
                DigraphCipherState.index = 0;

                while (DigraphCipherState.index < len) {
                    DigraphCipherState.first = array[DigraphCipherState.index];
                    DigraphCipherState.second = array[DigraphCipherState.index + 1];
                    if (DigraphCipherState.first == DigraphCipherState.second) {
                        dst[DigraphCipherState.index] = (char) (DigraphCipherState.first - addition);
                        dst[DigraphCipherState.index + 1] = (char) (DigraphCipherState.second - addition);
                    } else {
                        DigraphCipherState.firstRow = DigraphCipherState.first / dlc;
                        DigraphCipherState.firstColumn = DigraphCipherState.first % dlc;
                        DigraphCipherState.secondRow = DigraphCipherState.second / dlc;
                        DigraphCipherState.secondColumn = DigraphCipherState.second % dlc;
                        if (DigraphCipherState.firstColumn == DigraphCipherState.secondColumn) {
                            DigraphCipherState.firstRow = (DigraphCipherState.firstRow + dlc - 1) % dlc;
                            DigraphCipherState.secondRow = (DigraphCipherState.secondRow + dlc - 1) % dlc;
                            int firstCell = DigraphCipherState.firstRow * dlc + DigraphCipherState.firstColumn;
                            int secondCell = DigraphCipherState.secondRow * dlc + DigraphCipherState.secondColumn;
                            dst[DigraphCipherState.index] = sik[firstCell];
                            dst[DigraphCipherState.index + 1] = sik[secondCell];
                        } else if (DigraphCipherState.firstRow == DigraphCipherState.secondRow) {
                            DigraphCipherState.firstColumn = (DigraphCipherState.firstColumn + dlc - 1) % dlc;
                            DigraphCipherState.secondColumn = (DigraphCipherState.secondColumn + dlc - 1) % dlc;
                            int firstCell = DigraphCipherState.firstRow * dlc + DigraphCipherState.firstColumn;
                            int secondCell = DigraphCipherState.secondRow * dlc + DigraphCipherState.secondColumn;
                            dst[DigraphCipherState.index] = sik[firstCell];
                            dst[DigraphCipherState.index + 1] = sik[secondCell];
                        } else {
                            int firstCell = DigraphCipherState.firstRow * dlc + DigraphCipherState.secondColumn;
                            int secondCell = DigraphCipherState.secondRow * dlc + DigraphCipherState.firstColumn;
                            dst[DigraphCipherState.index] = sik[firstCell];
                            dst[DigraphCipherState.index + 1] = sik[secondCell];
                        }
                    }
                    DigraphCipherState.index += 2;
                }
            }
            for (int i = 0; i < length; ++i) {
                dst[i] = (char) (dst[i] ^ 0x359a);
            }
            str = new String(dst);
        }
        return str;
    }

    private static char[] table = {};
    private static char divisor = '\u0005';

}
