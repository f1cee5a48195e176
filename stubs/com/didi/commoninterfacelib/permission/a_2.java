/*
 * Stand-in for the common interface library's permission helper (commoninterfacelib permission
 * a_2, obfuscated name; not in the repository): d gives the one instance, e registers the app's
 * permission texts for the library's permission dialogs.
 */
package com.didi.commoninterfacelib.permission;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private volatile d_2 texts;

    private a_2() {
    }

    public static a_2 d() {
        return INSTANCE;
    }

    public void e(d_2 provider) {
        texts = provider;
    }
}
