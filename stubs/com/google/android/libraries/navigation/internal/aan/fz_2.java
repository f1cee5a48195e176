/*
 * Stand-in for the Google Navigation SDK's minified immutable-map builder (aan.fz_2, in the style
 * of Guava's ImmutableMap.Builder; not available): b(key, value) adds an entry, a() gives an
 * unmodifiable map of the entries in the order added.
 */
package com.google.android.libraries.navigation.internal.aan;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class fz_2<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    public fz_2<K, V> b(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public Map<K, V> a() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }
}
