/*
 * Converts JSON results into string-keyed pairs holding a ResultsStatus, and converts nested JSON
 * into plain maps and lists. Field names are rebuilt by decode from slices of the shared table.
 * parseResultPair and parseStatus read one object, parseResults reads every object of an array,
 * and toMap and toList recurse through nested values. ResultsStatus.valueOf rejects unknown names
 * with IllegalArgumentException, which is logged and becomes either a null result or a skipped
 * entry.
 */
package com.telrofen.welcome_sdk.commons.utils;

import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import decoder.DecodeState2;
import timber.log.Timber;

public final class ResultsParser {
    private static int guardIndex;
    private static int guardNext = 1;
    private static char[] table = {};

    public static Pair<String, Pair<String, ResultsStatus>> parseResultPair(JSONObject json) {
        Pair<String, Pair<String, ResultsStatus>> pair;
        try {
            // The outer pair holds the first field, and the inner pair holds the second field and
            // the parsed status. optString returns "" for a missing field, and valueOf rejects it.
            // So a missing status also ends in the catch below and yields null.
            pair = new Pair<>(
                    json.optString(decode(false, new int[0], "")
                            .intern()),
                    new Pair<>(
                            json.optString(decode(true, new int[0], "").intern()),
                            ResultsStatus.valueOf(json.optString(decode(false, new int[0], "")
                                    .intern()))));
        } catch (IllegalArgumentException e) {
            Timber.d((Throwable) e);
            return null;
        }
        int next = guardNext + 91;
        guardIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 7 / 0;
        }
        return pair;
    }

    public static Pair<String, ResultsStatus> parseStatus(JSONObject json) {
        Pair<String, ResultsStatus> pair;
        try {
            // Same as the inner pair of parseResultPair: a string field and a status. A missing or
            // unknown status returns null instead of throwing.
            pair = new Pair<>(
                    json.optString(decode(true, new int[0], "").intern()),
                    ResultsStatus.valueOf(json.optString(
                            decode(false, new int[0], "").intern())));
        } catch (IllegalArgumentException e) {
            Timber.d((Throwable) e);
            return null;
        }
        int next = guardIndex + 39;
        guardNext = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return pair;
    }

    // Decodes an encoded string constant from a slice of the table.
    private static String decode(final boolean skipPad, final int[] subkeys, final String str) {
        try {
            byte[] keyBytes = str != null ? str.getBytes("") : null;
            String result;

            synchronized (DecodeState2.lock) {
                // subkeys must hold four entries: the start offset in table, the slice length, the
                // shift and the rotation. offset + length must stay within table.
                int offset = subkeys[0];
                int length = subkeys[1];
                int shift = subkeys[2];
                int rotation = subkeys[3];

                char[] data = table;
                char[] outArray = new char[length];
                System.arraycopy(data, offset, outArray, 0, length);


                // Each character becomes twice the slice value, plus 1 when the key byte is 1,
                // minus the previous output. Values 5 and 6 with key bytes 1 and 0 give 10+1-0=11,
                // then 12-11=1. keyBytes needs at least length entries.
                if (keyBytes != null) {
                    char[] tmpArray = new char[length];
                    DecodeState2.index = 0;

                    char prev = 0;
                    char next;
                    while (DecodeState2.index < length) {
                        int index = DecodeState2.index;
                        if (keyBytes[index] == 1) {
                            next = (char) ((outArray[index] << 1) + 1 - prev);
                        } else {
                            next = (char) ((outArray[index] << 1) - prev);
                        }
                        tmpArray[index] = next;
                        prev = tmpArray[index];
                        DecodeState2.index = index + 1;
                    }

                    outArray = tmpArray;
                }


                // Rotates left by rotation places before the optional reversal and the shift. The
                // order matters, because reversing first would move different characters.
                if (rotation > 0) {
                    char[] tmpArray = new char[length];
                    System.arraycopy(outArray, 0, tmpArray, 0, length);
                    System.arraycopy(tmpArray, 0, outArray, length - rotation, rotation);
                    System.arraycopy(tmpArray, rotation, outArray, 0, length - rotation);
                }


                if (skipPad) {
                    char[] tmpArray = new char[length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        int index = DecodeState2.index;
                        tmpArray[index] = outArray[length - index - 1];
                        DecodeState2.index = index + 1;
                    }
                    outArray = tmpArray;
                }


                // The shift is subtracted last and only when it is positive. A shift of 0 or below
                // leaves the characters as they are.
                if (shift > 0) {
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        int index = DecodeState2.index;
                        outArray[index] -= subkeys[2];
                        DecodeState2.index = index + 1;
                    }
                }

                result = new String(outArray);
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static LinkedHashMap<String, Pair<String, ResultsStatus>> parseResults(JSONArray array) {
        // LinkedHashMap keeps entries in array order. A duplicate key replaces the earlier value
        // but keeps its original position.
        LinkedHashMap<String, Pair<String, ResultsStatus>> resultsMap = new LinkedHashMap<>();
        guardIndex = (guardNext + 67) % 128;
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                resultsMap.put(obj.optString(decode(false, new int[0], "").intern()),
                        new Pair<>(obj.optString(decode(true, new int[0], "").intern()),
                                ResultsStatus.valueOf(obj.optString(decode(false, new int[0],
                                        "").intern()))));
            } catch (IllegalArgumentException e) {
                Timber.d((Throwable) e);
                continue;
            } catch (JSONException e) {
                Timber.d((Throwable) e);
                continue;
            }
            guardNext = (guardIndex + 59) % 128;
        }
        return resultsMap;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // HashMap does not keep the JSON key order. Nested JSONArray and JSONObject values are
        // replaced by Lists and Maps through mutual recursion with toList. Strings, numbers,
        // booleans and JSONObject.NULL are stored as they are.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            int next = guardIndex + 111;
            guardNext = next % 128;
            String key = keysItr.next();
            Object value = object.get(key);
            if (next % 2 == 0) {
                int trap = 28 / 0;
            }
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
                guardIndex = (guardNext + 13) % 128;
            } else if (value instanceof JSONObject) {
                guardIndex = (guardNext + 115) % 128;
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Mirrors toMap for arrays and keeps element order. Deeply nested input recurses once per
     * level through toList and toMap.
     */
    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                int next = guardIndex + 55;
                guardNext = next % 128;
                if (next % 2 == 0) {
                    toList((JSONArray) value);
                    throw null;
                }
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                int next = guardIndex + 73;
                guardNext = next % 128;
                if (next % 2 == 0) {
                    value = toMap((JSONObject) value);
                    int trap = 53 / 0;
                } else {
                    value = toMap((JSONObject) value);
                }
            }
            list.add(value);
        }
        guardNext = (guardIndex + 13) % 128;
        return list;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
