// Stand-in for com.google.android.libraries.navigation.internal.aap.j, the Google Navigation
// SDK's obfuscated logger (not available): e(name) gives the logger of a class name; b is the
// shared navigation logger; G(site) starts a warning-level log call (h_2) at a numbered call site.
package com.google.android.libraries.navigation.internal.aap;

import android.util.Log;

public final class j {
    public static final j b = new j("navigation");

    private final String name;

    private j(String name) {
        this.name = name;
    }

    public static j e(String name) {
        return new j(name);
    }

    public String getName() {
        return name;
    }

    public Object G(int site) {
        String tag = name.length() > 23 ? name.substring(name.length() - 23) : name;
        return new h_2(tag, Log.WARN);
    }
}
