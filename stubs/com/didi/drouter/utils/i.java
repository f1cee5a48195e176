/*
 * Stand-in for DRouter's uri text helper (com.didi.drouter.utils, obfuscated i), written from its
 * caller: e(uri) gives the key routes are stored under, the uri's scheme://host/path in lower
 * case, without query or fragment (the RouterStore lookup key).
 */
package com.didi.drouter.utils;

import android.net.Uri;

public final class i {

    private i() {
    }

    public static Uri e(Uri uri) {
        if (uri == null) {
            return Uri.parse("://");
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        return Uri.parse(scheme + "://" + host + path);
    }
}
