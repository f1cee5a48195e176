/*
 * Stand-in for a minified navigation event of the Google Navigation SDK (de.w_2, not available);
 * the navigator's handler only casts to it, so it has no members.
 */
package com.google.android.libraries.navigation.internal.de;

public class w_2 extends com.google.android.libraries.navigation.internal.hh.a_2 {
}
