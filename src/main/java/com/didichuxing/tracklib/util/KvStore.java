/*
 * Stores byte arrays in the MMKV instance with the id "security_tracker_mmkv", looked up by that
 * id on each call. Every operation does nothing until init succeeds, and null or empty keys are
 * logged and skipped.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class KvStore {
    /**
     * Set only after MMKV.initialize returns; if it throws, the flag stays false and getBytes
     * keeps returning null.
     */
    private static boolean initialized = false;

    private KvStore() {
    }

    public static byte[] getBytes(String key) {
        if (!initialized) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            Logger2.logError("KVUtils", "key is empty");
            return null;
        }
        MMKV mmkv = getMmkv();
        return mmkv != null ? mmkv.decodeBytes(key, null) : null;
    }

    private static MMKV getMmkv() {
        if (!initialized) {
            return null;
        }
        return MMKV.mmkvWithID("security_tracker_mmkv");
    }

    public static void init(Context context) {
        try {
            MMKV.initialize(context);
            initialized = true;
        } catch (Exception e) {

        }
    }

    public static void putBytes(String key, byte[] value) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            Logger2.logError("KVUtils", "key is empty");
        } else {
            MMKV mmkv = getMmkv();
            if (mmkv != null) {
                mmkv.encode(key, value);
            }
        }

    }

    public static void remove(String key) {
        if (!initialized) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            Logger2.logError("KVUtils", "key is empty");
        } else {
            MMKV mmkv = getMmkv();
            if (mmkv != null) {
                mmkv.removeValueForKey(key);
            }
        }
    }
}
