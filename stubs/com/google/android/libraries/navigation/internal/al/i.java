/*
 * Stand-in for a minified navigation event of the Google Navigation SDK (al.i, not available); the
 * route-state handler only casts to it, so it has no members.
 */
package com.google.android.libraries.navigation.internal.al;

public class i extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
