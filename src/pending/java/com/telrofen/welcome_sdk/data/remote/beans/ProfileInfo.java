/*
 * Carries one profile read from a remote response: three strings, four integers and a mirrored
 * flag. parse reads a JSON object from the response and looks up each field under a key produced
 * by decodeText or decodeSegment. It applies defaults to the optional fields and passes all values
 * to the private constructor. toString joins the fields with labels from the same two decoders.
 * Each decoder holds a lock on its own shared state class while it works, and the accessors update
 * two static counters modulo 128.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import cipher.ShiftCipherState;
import cipher.XorCipherState;

public class ProfileInfo {

    private String
            type,
            title,
            subtitle;
    private int
            width,
            height,
            quality,
            rotation;
    private boolean mirrored;

    private ProfileInfo(String type, String title, String subtitle, int width, int height, int quality, int rotation, boolean mirrored) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.rotation = rotation;
        this.mirrored = mirrored;
    }

    /**
     * Returns a fully populated profile. When a key is absent, width and height default to 25,
     * quality and rotation to 3, mirrored to false, and title and subtitle to empty strings.
     */
    public static ProfileInfo parse(okhttp3.b0_2 response) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject(response.t());
        // Only type is required: getString throws JSONException when its key is missing, while
        // every other field falls back to a default.
        String type = jsonObject.getString(decodeSegment(false, new int[]{}, "").intern());
        String title = jsonObject.optString(decodeText("",
                19477 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
        String subtitle = jsonObject.optString(decodeText("",
                View.getDefaultSize(0, 0) + 13001).intern());
        int width = jsonObject.optInt(decodeSegment(false, new int[]{},
                "").intern(), 25);
        int height = jsonObject.optInt(decodeText("",
                6197 - TextUtils.getTrimmedLength("")).intern(), 25);
        int quality = jsonObject.optInt(decodeSegment(false, new int[]{},
                "").intern(), 3);
        int rotation = jsonObject.optInt(decodeSegment(true, new int[]{},
                "").intern(), 3);
        boolean mirrored = jsonObject.optBoolean(decodeText("",
                5209 + (ViewConfiguration.getEdgeSlop() >> 16)).intern(), false);
        ProfileInfo profileInfo = new ProfileInfo(type, title, subtitle, width, height, quality, rotation, mirrored);
        counter = (stateCounter + 59) % 128;
        return profileInfo;
    }

    public final String getType() {
        int i = counter + 39;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.type;
    }

    public final int getWidth() {
        int i = counter + 69;
        stateCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.width;
    }



    public final int getHeight() {
        // Reads stateCounter and writes counter. On a fresh start stateCounter is 1, so counter
        // becomes (1 + 55) % 128 = 56.
        int current = stateCounter;
        int height = this.height;
        counter = (current + 55) % 128;
        return height;
    }

    public final int getQuality() {
        int i = stateCounter + 31;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.quality;
    }

    public final int getRotation() {
        // One call moves both counters. From a fresh start, stateCounter becomes 31 and counter
        // becomes (31 + 47) % 128 = 78.
        int i = stateCounter = (counter + 31) % 128;
        int rotation = this.rotation;
        int next = i + 47;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return rotation;
    }

    public final String getSubtitle() {
        int i = counter + 1;
        int next = i % 128;
        stateCounter = next;
        if (i % 2 == 0) {
            throw null;
        }
        String subtitle = this.subtitle;
        next += 83;
        counter = next % 128;
        return subtitle;
    }

    public final boolean isMirrored() {
        int i = stateCounter + 77;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.mirrored;
    }

    public final String getTitle() {
        int i = counter + 91;
        int next = i % 128;
        stateCounter = next;
        if (i % 2 == 0) {
            throw null;
        }
        String title = this.title;
        next += 29;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return title;
    }

    @Override
    public String toString() {
        // Every label comes from a decoder call. Each string field is followed by a single quote,
        // and the text ends with a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append(
                decodeSegment(true, new int[]{},
                        "").intern());
        sb.append(this.type);
        sb.append('\'');
        sb.append(
                decodeText("",
                        38767 - TextUtils.getOffsetBefore("", 0)).intern());
        sb.append(this.title);
        sb.append('\'');
        sb.append(
                decodeSegment(false, new int[]{},
                        "").intern());
        sb.append(this.subtitle);
        sb.append('\'');
        sb.append(
                decodeSegment(true, new int[]{},
                        "").intern());
        sb.append(this.width);
        sb.append(
                decodeText("",
                        24799 + Color.green(0)).intern());
        sb.append(this.height);
        sb.append(
                decodeSegment(true, new int[]{},
                        "").intern());
        sb.append(this.quality);
        sb.append(
                decodeText("",
                        43391 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
        sb.append(this.rotation);
        sb.append(
                decodeText("",
                        59659 + (ViewConfiguration.getTapTimeout() >> 16)).intern());
        sb.append(this.mirrored);
        sb.append('}');
        String s = sb.toString();
        stateCounter = (counter + 43) % 128;
        return s;
    }

    /**
     * Sets only the four integer fields. type, title and subtitle stay null and mirrored stays
     * false, so toString appends "null" for each of the strings.
     */
    public ProfileInfo(int width, int height, int quality, int rotation) {
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.rotation = rotation;
    }

    /**
     * Source characters for decodeSegment, which copies cfg[1] of them starting at index cfg[0].
     */
    private static char[] segmentTable = {};
    // Obfuscation state advanced by the accessors above.
    private static int counter = 0;
    /**
     * XORed into every character that decodeText produces.
     */
    private static long xorKey = -4488763120991495462L;
    /**
     * Starts at 1 beside counter's 0. The accessors read one of the pair to compute the other.
     */
    private static int stateCounter = 1;

    // Decodes an obfuscated string literal by XOR with a position-dependent key.
    private static String decodeText(String keyword, int lineSeed) {
        // A null keyword leaves array null, so array.length below throws NullPointerException.
        char[] array = (char[]) (keyword != null ? keyword.toCharArray() : keyword);
        synchronized (XorCipherState.lock) {
            // Character i is XORed with key * i and with xorKey, keeping the low 16 bits. At index
            // 0 the key term is 0, so the first character depends only on xorKey.
            XorCipherState.key = lineSeed;
            char[] byteStream = new char[array.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < array.length) {
                byteStream[XorCipherState.index] = (char) (int) (array[XorCipherState.index] ^ ((long) (XorCipherState.key * XorCipherState.index)) ^ xorKey);
                XorCipherState.index += 1;
            }
            return new String(byteStream);
        }
    }



    // Decodes an obfuscated string literal from a segment of the shared table.
    private static String decodeSegment(boolean markFlag, int[] cfg, String keyword) {
        try {
            // The keyword's bytes act as per-position flags. A byte equal to 1 adds one to the
            // matching output character, and the array must be at least cfg[1] long.
            byte[] array = (byte[]) (keyword != null ? keyword.getBytes("") : keyword);
            String fin;
            synchronized (ShiftCipherState.lock) {
                // cfg must hold at least four entries: a start offset, a count, an amount
                // subtracted from every character, and a rotation length.
                int offset = cfg[0];
                int remain = cfg[1];
                int chunk = cfg[2];
                int tail = cfg[3];
                char[] cp = segmentTable;
                char[] fragment = new char[remain];
                // arraycopy throws IndexOutOfBoundsException when offset + count passes the end of
                // the table. The catch below rethrows it.
                System.arraycopy(cp, offset, fragment, 0, remain);
                char[] output;
                if (array != null) {
                    output = new char[remain];
                    ShiftCipherState.index = 0;
                    char prev = 0;
                    // Each character is twice the table character, plus one where the flag is 1,
                    // minus the previous output. For example, table characters 3 then 5 with flags
                    // 0 give 6, then 10 - 6 = 4.
                    while (ShiftCipherState.index < remain) {
                        if (array[ShiftCipherState.index] == 1) {
                            output[ShiftCipherState.index] = (char) ((fragment[ShiftCipherState.index] * 2) + 1 - prev);
                        } else {
                            output[ShiftCipherState.index] = (char) ((fragment[ShiftCipherState.index] * 2) - prev);
                        }
                        prev = output[ShiftCipherState.index];
                        ShiftCipherState.index += 1;
                    }
                } else {
                    output = fragment;
                }
                char[] chunk2;
                // Moves the first tail characters to the end: with tail 2, "abcde" becomes
                // "cdeab". The copy in chunk2 keeps the source intact while output is overwritten.
                if (tail > 0) {
                    chunk2 = new char[remain];
                    System.arraycopy(output, 0, chunk2, 0, remain);
                    System.arraycopy(chunk2, 0, output, remain - tail, tail);
                    System.arraycopy(chunk2, tail, output, 0, remain - tail);
                }
                char[] left = output;
                // markFlag reverses the characters into a new array, leaving output unchanged.
                if (markFlag) {
                    left = new char[remain];
                    ShiftCipherState.index = 0;
                    while (ShiftCipherState.index < remain) {
                        left[ShiftCipherState.index] = output[(remain - ShiftCipherState.index) - 1];
                        ShiftCipherState.index += 1;
                    }
                }
                // When cfg[2] is positive, it is subtracted from every character. Without markFlag
                // this edits output in place.
                if (chunk > 0) {
                    ShiftCipherState.index = 0;
                    while (ShiftCipherState.index < remain) {
                        left[ShiftCipherState.index] = (char) (left[ShiftCipherState.index] - cfg[2]);
                        ShiftCipherState.index += 1;
                    }
                }
                fin = new String(left);
            }
            return fin;
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves through sneakyThrow, so callers such as parse
            // get it without a throws clause naming it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), but a value is
        // never returned.
        throw (T) thrown;
    }


}
