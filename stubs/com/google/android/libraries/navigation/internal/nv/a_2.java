/*
 * Stand-in for the Google Navigation SDK's minified log categories (nv.a_2, not available): a is
 * the category of navigation warnings.
 */
package com.google.android.libraries.navigation.internal.nv;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
