/*
 * Part of the DRouter stand-in (obfuscated com.didi.drouter.store.d_2): c(key) gives the route
 * records whose key matches a uri key, given as text or as a Uri.
 */
package com.didi.drouter.store;

import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

public final class d_2 {
    private d_2() {
    }

    public static Set<c_2> c(String uriKey) {
        return new LinkedHashSet<>(RouterStore.findAll(uriKey == null ? null : Uri.parse(uriKey)));
    }

    public static Set<c_2> c(Uri uriKey) {
        return new LinkedHashSet<>(RouterStore.findAll(uriKey));
    }
}
