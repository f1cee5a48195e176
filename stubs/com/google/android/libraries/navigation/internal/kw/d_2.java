/*
 * Stand-in for the Google Navigation SDK's minified metric keys (kw.d_2, not available): a is the
 * key of the acausal location mode metric.
 */
package com.google.android.libraries.navigation.internal.kw;

public final class d_2 {
    public static final d_2 a = new d_2("a");
    private final String name;

    private d_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
