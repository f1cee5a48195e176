/*
 * Stand-in for the Google Navigation SDK's minified preconditions (aal.aq_2, in the style of
 * Guava's Preconditions; not available): k(reference) fails with NullPointerException on null and
 * gives the reference back.
 */
package com.google.android.libraries.navigation.internal.aal;

public final class aq_2 {
    private aq_2() {
    }

    public static <T> T k(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
