/*
 * Static wrappers that read and write int, long, boolean and string values, plus removal, in an
 * MMKV store chosen by mmkvId, reopening the store by ID on every call. Readers and remove return
 * the default or do nothing when the store lookup gives null; the put methods call encode without
 * that check.
 */
package com.didiglobal.driver.core;

import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static int getInt(String mmkvId, String key, int defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        if (mmkv != null) {
            // decodeInt answers defaultValue for an absent key, so getInt(id, k, 0) returns 0 both
            // for a missing key and for a stored 0; callers cannot tell the two apart.
            return mmkv.decodeInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putInt(String mmkvId, String key, int value) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        mmkv.encode(key, value);
    }

    public static long getLong(String mmkvId, String key, long defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        if (mmkv != null) {
            return mmkv.decodeLong(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putLong(String mmkvId, String key, long value) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        mmkv.encode(key, value);
    }

    public static boolean getBoolean(String mmkvId, String key, boolean defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        if (mmkv != null) {
            return mmkv.decodeBool(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putBoolean(String mmkvId, String key, boolean value) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        mmkv.encode(key, value);
    }

    public static String getString(String mmkvId, String key, String defaultValue) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        if (mmkv != null) {
            // A null store and an absent key both yield defaultValue, which may itself be null.
            return mmkv.decodeString(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putString(String mmkvId, String key, String value) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        mmkv.encode(key, value);
    }

    public static void remove(String mmkvId, String key) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        if (mmkv != null) {
            mmkv.remove(key);
        }
    }
}
