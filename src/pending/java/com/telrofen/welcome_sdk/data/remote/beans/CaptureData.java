package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import decoding.PairDecodeState;
import decoding.TextDecodeState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptureData {
    private static int decodeOffset = 289;
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    // Counters that steer the opaque branches below.
    private static int opaqueState;
    private static int opaqueSeed = 1;
    private static char[] textTable = {};
    private static char[] pairTable = {};
    private static char pairWidth = '\u0005';
    private int code;
    private int size;
    private boolean enabled;
    private double score;
    private String label;
    private boolean flag;

    private CaptureData(int code, int size, boolean enabled, double score, String label, boolean flag) {
        this.code = code;
        this.size = size;
        this.enabled = enabled;
        this.score = score;
        this.label = label;
        this.flag = flag;
    }

    public static CaptureData parse(ResponseBody responseBody) throws IOException, JSONException {
        JSONObject jSONObject = new JSONObject(responseBody.string());
        int code = jSONObject.optInt(decodeText(null, null, 126 - TextUtils.lastIndexOf("", '0', 0), "").intern());
        int size = jSONObject.optInt(decodePairs((byte) (KeyEvent.getDeadChar(0, 0) + 120), "", TextUtils.lastIndexOf("", '0', 0) + 6).intern());
        long firstUptime = SystemClock.uptimeMillis();
        boolean enabled = jSONObject.optBoolean(decodeText(null, null, 128 - (firstUptime < 0L ? -1 : (firstUptime == 0L ? 0 : 1)), "").intern());
        byte scoreMask = (byte) (KeyEvent.keyCodeFromString("") + 120);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        double score = jSONObject.optDouble(decodePairs(scoreMask, "", 16 - (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1))).intern());
        String label = jSONObject.optString(decodeText(null, null, 127 - Color.argb(0, 0, 0, 0), "").intern());
        long secondUptime = SystemClock.uptimeMillis();
        boolean flag = jSONObject.optBoolean(decodeText(null, null, (secondUptime < 0L ? -1 : (secondUptime == 0L ? 0 : 1)) + 126, "").intern(), true);
        CaptureData captureData = new CaptureData(code, size, enabled, score, label, flag);
        int next = opaqueSeed + 39;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return captureData;
    }

    // Reads the input backwards and maps each value through the table.
    private static String decodeText(int[] codes, String chars, int shift, String bytes) {
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            synchronized (TextDecodeState.lock) {
                char[] table = textTable;
                int offset = decodeOffset;
                if (useByteInput) {
                    char[] decoded = new char[TextDecodeState.length = byteInput.length];
                    TextDecodeState.index = 0;
                    while (TextDecodeState.index < TextDecodeState.length) {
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
            throw rethrow(t);
        }
    }

    // Decodes two characters at a time through a square substitution table.
    private static String decodePairs(byte mask, String input, int length) {
        char[] source = input != null ? input.toCharArray() : null;
        synchronized (PairDecodeState.lock) {
            char[] table = pairTable;
            char width = pairWidth;
            char[] decoded = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                decoded[pairedLength] = (char) (source[pairedLength] - mask);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < pairedLength) {
                    PairDecodeState.first = source[PairDecodeState.index];
                    PairDecodeState.second = source[PairDecodeState.index + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        decoded[PairDecodeState.index] = (char) (PairDecodeState.first - mask);
                        decoded[PairDecodeState.index + 1] = (char) (PairDecodeState.second - mask);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / width;
                        PairDecodeState.firstColumn = PairDecodeState.first % width;
                        PairDecodeState.secondRow = PairDecodeState.second / width;
                        PairDecodeState.secondColumn = PairDecodeState.second % width;
                        if (PairDecodeState.firstColumn == PairDecodeState.secondColumn) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + width - 1) % width;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + width - 1) % width;
                            decoded[PairDecodeState.index] = table[PairDecodeState.firstRow * width + PairDecodeState.firstColumn];
                            decoded[PairDecodeState.index + 1] = table[PairDecodeState.secondRow * width + PairDecodeState.secondColumn];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstColumn = (PairDecodeState.firstColumn + width - 1) % width;
                            PairDecodeState.secondColumn = (PairDecodeState.secondColumn + width - 1) % width;
                            decoded[PairDecodeState.index] = table[PairDecodeState.firstRow * width + PairDecodeState.firstColumn];
                            decoded[PairDecodeState.index + 1] = table[PairDecodeState.secondRow * width + PairDecodeState.secondColumn];
                        } else {
                            decoded[PairDecodeState.index] = table[PairDecodeState.firstRow * width + PairDecodeState.secondColumn];
                            decoded[PairDecodeState.index + 1] = table[PairDecodeState.secondRow * width + PairDecodeState.firstColumn];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            for (int position = 0; position < length; position++) {
                decoded[position] ^= 0x359a;
            }
            return new String(decoded);
        }
    }

    public final int getCode() {
        int seed = opaqueSeed;
        int code = this.code;
        int next = seed + 37;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return code;
    }

    public final String getLabel() {
        int state = opaqueState = (opaqueSeed + 9) % 128;
        String label = this.label;
        opaqueSeed = (state + 45) % 128;
        return label;
    }

    public final int getSize() {
        int seed = opaqueSeed = (opaqueState + 111) % 128;
        int size = this.size;
        int next = seed + 7;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return size;
    }

    public final boolean isEnabled() {
        int seed = opaqueSeed;
        int next = seed + 107;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        boolean enabled = this.enabled;
        seed += 49;
        opaqueState = seed % 128;
        return enabled;
    }

    public final double getScore() {
        int next = opaqueSeed + 65;
        opaqueState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.score;
    }

    public final boolean isFlag() {
        int seed = opaqueSeed;
        boolean flag = this.flag;
        opaqueState = (seed + 21) % 128;
        return flag;
    }

    @Override // java.lang.Object
    public final String toString() {
        String text = new StringBuilder().append(decodeText(null, null, 127 - (Process.getThreadPriority(0) + 20 >> 6), "").intern()).append(this.code).append(decodePairs((byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 101), "", TextUtils.getOffsetAfter("", 0) + 8).intern()).append(this.size).append(decodePairs((byte) (66 - Process.getGidForName("")), "", 16 - TextUtils.indexOf("", '0', 0, 0)).intern()).append(this.enabled).append(decodePairs((byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 91), "", View.resolveSize(0, 0) + 14).intern()).append(this.flag).append('}').toString();
        opaqueState = (opaqueSeed + 11) % 128;
        return text;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
