// Stand-in for com.google.android.libraries.navigation.internal.ku.c_2, the Google Navigation
// SDK's obfuscated metrics registry (not available): d(key) gives the metric kept under a key,
// made on first use.
package com.google.android.libraries.navigation.internal.ku;

import com.google.android.libraries.navigation.internal.kt.ak_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    private final Map<Object, ak_2> metrics = new ConcurrentHashMap<>();

    public Object d(Object key) {
        return metrics.computeIfAbsent(key, k -> new ak_2());
    }
}
