/*
 * Part of the DRouter stand-in: holds the route table that the generated
 * com.didi.drouter.loader.host.RouterLoader fills, and finds the record for a uri (exact key
 * first, then each record's scheme, host and path read as patterns, case-insensitive).
 */
package com.didi.drouter.store;

import android.net.Uri;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RouterStore {
    private static final String TAG = "DRouter";
    private static final String LOADER = "com.didi.drouter.loader.host.RouterLoader";
    private static Map<String, Object> table;

    private RouterStore() {
    }

    static synchronized Map<String, Object> table() {
        if (table == null) {
            Map<String, Object> map = new LinkedHashMap<>();
            try {
                ((a_2) Class.forName(LOADER).getDeclaredConstructor().newInstance()).load(map);
            } catch (Throwable t) {
                Log.w(TAG, "route table not loaded: " + t);
            }
            table = map;
        }
        return table;
    }

    public static c_2 find(Uri uri) {
        java.util.List<c_2> all = findAll(uri);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every record whose key matches the uri, best first. */
    public static java.util.List<c_2> findAll(Uri uri) {
        java.util.List<c_2> found = new java.util.ArrayList<>();
        if (uri == null) {
            return found;
        }
        String key = nonNull(uri.getScheme()) + "://" + nonNull(uri.getHost()) + nonNull(uri.getPath());
        for (Map.Entry<String, Object> entry : table().entrySet()) {
            if (!(entry.getValue() instanceof c_2)) {
                continue;
            }
            c_2 meta = (c_2) entry.getValue();
            if (entry.getKey().equalsIgnoreCase(key)) {
                found.add(0, meta);
                continue;
            }
            try {
                if (Pattern.compile(meta.pattern(), Pattern.CASE_INSENSITIVE).matcher(key).matches()) {
                    found.add(meta);
                }
            } catch (PatternSyntaxException ignored) {
                // a plain key that is not a valid pattern only matches exactly
            }
        }
        return found;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
