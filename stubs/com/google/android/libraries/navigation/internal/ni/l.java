/*
 * Stand-in for the Google Navigation SDK's minified layout values (ni.l) of its declarative layout
 * library (not available): c(value) is a layout property carrying that value.
 */
package com.google.android.libraries.navigation.internal.ni;

import com.google.android.libraries.navigation.internal.ng.m_2;

public final class l {
    private l() {
    }

    public static m_2 c(j value) {
        return new m_2("value", value);
    }
}
