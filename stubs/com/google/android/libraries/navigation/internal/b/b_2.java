/*
 * Stand-in for the Google Navigation SDK's minified log helper (b.b_2, not available):
 * d(category, message, site, logger) writes a warning through the logger at a numbered call site.
 */
package com.google.android.libraries.navigation.internal.b;

import com.google.android.libraries.navigation.internal.aap.h_2;
import com.google.android.libraries.navigation.internal.aap.j;

public final class b_2 {
    private b_2() {
    }

    public static void d(Object category, String message, char site, j logger) {
        ((h_2) logger.G(site)).q(message);
    }
}
