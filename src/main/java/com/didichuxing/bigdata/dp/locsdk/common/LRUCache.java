/*
 * A small thread-safe least-recently-used map of the location SDK: holds at most maxSize entries and
 * drops the one used longest ago when a new key would pass that size.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LRUCache<K, V> {
    private final int maxSize;
    private final LinkedHashMap<K, V> map;

    public LRUCache(int initialCapacity, int maxSize) {
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<K, V>(initialCapacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > LRUCache.this.maxSize;
            }
        };
    }

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized boolean isEmpty() {
        return map.isEmpty();
    }

    public synchronized int size() {
        return map.size();
    }

    /** A copy of the values, oldest use first, so callers may iterate while the cache changes. */
    public synchronized List<V> getValues() {
        return new ArrayList<>(map.values());
    }

    public synchronized void clear() {
        map.clear();
    }
}
