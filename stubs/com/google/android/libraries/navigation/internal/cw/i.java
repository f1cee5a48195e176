/*
 * Stand-in for the Google Navigation SDK's minified location kinds (cw.i, not available): the
 * navigator records no event for kinds c and d; the kinds' meanings are not in the repository.
 */
package com.google.android.libraries.navigation.internal.cw;

public enum i {
    a,
    b,
    c,
    d
}
