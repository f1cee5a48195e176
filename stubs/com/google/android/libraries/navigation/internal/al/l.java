/*
 * Stand-in for a minified navigation event of the Google Navigation SDK (al.l, not available);
 * the navigator's handler only casts to it, so it has no members.
 */
package com.google.android.libraries.navigation.internal.al;

public class l extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
