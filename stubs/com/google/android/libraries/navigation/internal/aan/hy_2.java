/*
 * Stand-in for the Google Navigation SDK's minified map builder (aan.hy_2, in the style of Guava's
 * MapMaker; not available): c() is one of its options and returns the builder, f() makes the map,
 * a thread-safe map.
 */
package com.google.android.libraries.navigation.internal.aan;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class hy_2 {
    public hy_2 c() {
        return this;
    }

    public <K, V> Map<K, V> f() {
        return new ConcurrentHashMap<>();
    }
}
