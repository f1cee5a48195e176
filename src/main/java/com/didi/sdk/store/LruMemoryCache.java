/*
 * Thread-safe in-memory map from string keys to values, each wrapped with its lifetime and
 * creation time. Entries sit in an androidx LruCache of 32 entries, so adding a 33rd key drops the
 * least recently used one.
 */
package com.didi.sdk.store;

import androidx.collection.LruCache;

import java.util.Map;
import java.util.Set;

class LruMemoryCache<T> {

    private LruCache<String, CacheEntry> cache;


    public LruMemoryCache() {
        cache = new LruCache<>(32);
    }

    private CacheEntry getEntry(String key) {
        synchronized (cache) {
            return cache.get(key);
        }
    }



    public boolean containsKey(String key) {
        // Checks a snapshot copy rather than calling get, so the lookup does not mark the key as
        // recently used; a key holding a null value still counts as present.
        Map<String, CacheEntry> map = cache.snapshot();
        Set<String> keySet = map.keySet();
        return keySet.contains(key);
    }

    /**
     * A hit moves the key to most recently used. A missing key, a stored null and an entry older
     * than its lifetime all return null; a negative lifetime never expires.
     */
    public T get(String key) {
        CacheEntry entry = getEntry(key);
        if (entry == null || entry.ttl >= 0 && System.currentTimeMillis() - entry.timestamp > entry.ttl) {
            return null;
        }
        return entry.getValue();
    }

    public void put(String key, T value, long lifetime) {
        // The new entry, with a fresh timestamp, replaces any earlier one for the key.
        CacheEntry entry = new CacheEntry(value, lifetime);
        synchronized (cache) {
            cache.put(key, entry);
        }
    }

    public void remove(String key) {
        synchronized (cache) {
            cache.remove(key);
        }
    }

    private class CacheEntry {

        private T value;
        private long ttl;
        private long timestamp;

        /**
         * @param value 要缓存的对象
         * @param ttl   缓存多长时间 Time To Live
         */
        public CacheEntry(T value, long ttl) {
            this.value = value;
            this.ttl = ttl;
            this.timestamp = System.currentTimeMillis();
        }

        public T getValue() {
            return value;
        }
    }
}
