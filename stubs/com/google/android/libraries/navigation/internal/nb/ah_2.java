/*
 * Stand-in for the Google Navigation SDK's minified layout properties (nb.ah_2) of its
 * declarative layout library (not available): af(binding) is the "items" property of a recycler
 * view node, carrying the binding.
 */
package com.google.android.libraries.navigation.internal.nb;

import com.google.android.libraries.navigation.internal.ng.m_2;

public final class ah_2 {
    private ah_2() {
    }

    public static m_2 af(u_2 binding) {
        return new m_2("items", binding);
    }
}
