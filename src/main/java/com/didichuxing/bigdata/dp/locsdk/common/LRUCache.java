/*
 * A small thread-safe least-recently-used map of the location SDK: holds at most maxSize entries and
 * drops the one used longest ago when a new key would pass that size. The platform's LruCache does
 * the work (keys and values are never null).
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

public class LRUCache<K, V> {
    private final LruCache<K, V> cache;

    /** The platform cache sizes its own table, so initialCapacity is only a hint that goes unused. */
    public LRUCache(int initialCapacity, int maxSize) {
        this.cache = new LruCache<>(maxSize);
    }

    public V put(K key, V value) {
        return cache.put(key, value);
    }

    public boolean isEmpty() {
        return cache.size() == 0;
    }

    public int size() {
        return cache.size();
    }

    /** A copy of the values, oldest use first, so callers may iterate while the cache changes. */
    public List<V> getValues() {
        return new ArrayList<>(cache.snapshot().values());
    }

    public void clear() {
        cache.evictAll();
    }
}
