/*
 * Reverse lookup over a WeakHashMap from keys to integer ids. findKeyByValue returns the first key
 * holding a given id, and entries drop out once their key is garbage collected.
 */
package com.didichuxing.driver.sdk.mvp;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 键值索引器，按值反查弱引用的键
 */
final class KeyIndex<K> {

    private WeakHashMap<K, Integer> keyIds = new WeakHashMap<>();

    public synchronized K findKeyByValue(int value) {
        // Returns null early without iterating when no entry holds the value.
        if (!keyIds.containsValue(value)) {
            return null;
        }
        for (Map.Entry<K, Integer> entry : keyIds.entrySet()) {
            Integer val = entry.getValue();
            if (val !=null && val == value) {
                return entry.getKey();
            }
        }
        return null;
    }
}
